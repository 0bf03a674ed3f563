/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): its error log.
 */
package com.baidu.sapi2.utils;

import android.util.Log;

public final class L {

    private static final String TAG = "sapi";

    private L() {
    }

    public static void e(Throwable e) {
        Log.e(TAG, e.toString(), e);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
