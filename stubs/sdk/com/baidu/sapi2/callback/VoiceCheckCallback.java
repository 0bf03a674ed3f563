/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): the answer of a voice check.
 * The stand-in knows no incomplete users, expiring sessions or account type conflicts, so it only
 * ever calls the SapiCallback methods, with VoiceCheckResult results.
 */
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.result.VoiceCheckResult;

public abstract class VoiceCheckCallback implements SapiCallback {

    public abstract void onIncompleteUser(SapiResult result);

    public abstract void onBdussExpired(SapiResult result);

    public abstract void onAccountTypeConflict(VoiceCheckResult result);
}
