/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): a voice check's answer.
 * signUp: the account has a voice password. authSid: lets the account set one. needVerify: the
 * session must be confirmed first, on the auth widget page with authToken.
 */
package com.baidu.sapi2.result;

public class VoiceCheckResult extends SapiResult {

    public String uid;
    public boolean signUp;
    public String authSid;
    public boolean needVerify;
    public String authToken;
}
