/*
 * Stand-in for the device-id helper of the maker's common library, which can't be had: a digest of
 * the device's Android id and model, the same on every call on one device.
 */
package com.baidu.android.common.d;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class a_2 {

    private a_2() {
    }

    public static String a(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return g.a((androidId + "|" + Build.MODEL).getBytes(), true);
    }
}
