/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): the answer of a voice login,
 * with VoiceLoginResult results. onPwdVerifyFailure: the voice did not match.
 */
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.VoiceLoginResult;

public abstract class VoiceLoginCallback implements SapiCallback {

    public abstract void onPwdVerifyFailure(VoiceLoginResult result);
}
