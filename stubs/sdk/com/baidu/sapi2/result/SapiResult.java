/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): the code and message of an
 * answer, and the stand-in's failure codes.
 */
package com.baidu.sapi2.result;

public class SapiResult {

    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_EMPTY_FIELD = -201;
    public static final int ERROR_CODE_UNKNOWN_ACCOUNT = -202;
    public static final int ERROR_CODE_WRONG_PASSWORD = -203;
    public static final int ERROR_CODE_NAME_TAKEN = -204;
    public static final int ERROR_CODE_INVALID_TOKEN = -205;
    public static final int ERROR_CODE_NO_VOICE_PASSWORD = -206;

    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
