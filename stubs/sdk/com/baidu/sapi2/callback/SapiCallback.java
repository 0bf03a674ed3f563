/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): the answer of an account
 * service call, on the main thread: onStart, onFinish, then onSuccess or onFailure.
 */
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.SapiResult;

public interface SapiCallback {

    void onStart();

    void onFinish();

    void onSuccess(SapiResult result);

    void onFailure(SapiResult result);
}
