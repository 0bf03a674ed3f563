/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): its account service, answered
 * from the accounts that SapiAccountManager keeps. Each answer comes on the main thread: onStart,
 * onFinish, then the result; an account that logs in is the session before onSuccess. A voice
 * token is the speech recognizer's getToken() text, stored at voiceReg and compared at voiceLogin.
 */
package com.baidu.sapi2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.callback.VoiceCheckCallback;
import com.baidu.sapi2.callback.VoiceLoginCallback;
import com.baidu.sapi2.dto.VoiceCheckDTO;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.result.VoiceCheckResult;
import com.baidu.sapi2.result.VoiceLoginResult;
import com.baidu.sapi2.result.VoiceRegResult;

public class SapiAccountService {

    private final SapiAccountManager manager;

    SapiAccountService(SapiAccountManager manager) {
        this.manager = manager;
    }

    /** Logs in the account last used on this device; false, and no answer, when there is none. */
    public boolean deviceLogin(SapiCallback callback) {
        String uid = manager.prefs().getString("last_uid", null);
        if (uid == null) {
            return false;
        }
        answer(callback, new SapiResult(), SapiResult.RESULT_CODE_SUCCESS, null, uid);
        return true;
    }

    /** Logs in the account that a scanned login sign names. */
    public void qrAppLogin(SapiCallback callback, String sign, String action) {
        String uid = manager.uidOf(sign);
        answer(callback, new SapiResult(), uid == null ? SapiResult.ERROR_CODE_UNKNOWN_ACCOUNT : SapiResult.RESULT_CODE_SUCCESS,
                uid == null ? "帐号不存在" : null, uid);
    }

    /** Checks the session that the bduss stands for; setting a voice password then needs the auth widget's confirmation. */
    public void voiceCheck(VoiceCheckCallback callback, String bduss) {
        check(callback, manager.uidOfBduss(bduss), true);
    }

    public void voiceCheck(VoiceCheckCallback callback, VoiceCheckDTO dto) {
        check(callback, manager.uidOf(dto.account), false);
    }

    private void check(VoiceCheckCallback callback, String uid, boolean bySession) {
        VoiceCheckResult result = new VoiceCheckResult();
        if (uid == null) {
            answer(callback, result, SapiResult.ERROR_CODE_UNKNOWN_ACCOUNT, "帐号不存在", null);
            return;
        }
        result.uid = uid;
        result.signUp = manager.voiceToken(uid) != null;
        if (bySession) {
            result.authSid = manager.issueToken(uid);
            result.needVerify = true;
            result.authToken = manager.issueToken(uid);
        }
        answer(callback, result, SapiResult.RESULT_CODE_SUCCESS, null, null);
    }

    /** Stores the voice token of the session's account; authSid must stand for that account. */
    public void voiceReg(SapiCallback callback, String voiceToken, String bduss, String authSid, boolean otherActionType) {
        String uid = manager.uidOfBduss(bduss);
        VoiceRegResult result = new VoiceRegResult();
        if (uid == null) {
            answer(callback, result, SapiResult.ERROR_CODE_UNKNOWN_ACCOUNT, "帐号未登录", null);
        } else if (!uid.equals(manager.tokenOwner(authSid))) {
            answer(callback, result, SapiResult.ERROR_CODE_INVALID_TOKEN, "验证已失效", null);
        } else if (TextUtils.isEmpty(voiceToken)) {
            answer(callback, result, SapiResult.ERROR_CODE_EMPTY_FIELD, "声纹为空", null);
        } else {
            manager.setVoiceToken(uid, voiceToken);
            answer(callback, result, SapiResult.RESULT_CODE_SUCCESS, null, null);
        }
    }

    /** Logs the account in when the voice token is the one it registered. */
    public void voiceLogin(VoiceLoginCallback callback, String voiceToken, String uid) {
        String registered = uid == null ? null : manager.voiceToken(uid);
        VoiceLoginResult result = new VoiceLoginResult();
        if (registered == null) {
            answer(callback, result, SapiResult.ERROR_CODE_NO_VOICE_PASSWORD, "未设置声纹密码", null);
        } else if (!registered.equals(voiceToken)) {
            answer(callback, result, SapiResult.ERROR_CODE_WRONG_PASSWORD, "声纹不匹配", null);
        } else {
            answer(callback, result, SapiResult.RESULT_CODE_SUCCESS, null, uid);
        }
    }

    /** Posts the answer; on success the account loginUid, when given, logs in first. */
    private void answer(final SapiCallback callback, final SapiResult result, final int code, String msg, final String loginUid) {
        result.setResultCode(code);
        result.setResultMsg(msg);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                if (code == SapiResult.RESULT_CODE_SUCCESS && loginUid != null) {
                    manager.login(loginUid);
                }
                callback.onFinish();
                if (code == SapiResult.RESULT_CODE_SUCCESS) {
                    callback.onSuccess(result);
                } else if (code == SapiResult.ERROR_CODE_WRONG_PASSWORD && callback instanceof VoiceLoginCallback) {
                    ((VoiceLoginCallback) callback).onPwdVerifyFailure((VoiceLoginResult) result);
                } else {
                    callback.onFailure(result);
                }
            }
        });
    }
}
