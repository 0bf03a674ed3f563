/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): its helpers. A login sign, as
 * the stand-in's own QR codes carry it, is the text QR_LOGIN_SCHEMA + "?lp=app&sign=<user name>".
 */
package com.baidu.sapi2.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class SapiUtils {

    public static final String QR_LOGIN_SCHEMA = "sapiqr://login";

    private SapiUtils() {
    }

    public static boolean hasActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isQrLoginSchema(String text) {
        return text != null && text.startsWith(QR_LOGIN_SCHEMA + "?");
    }

    public static Map<String, String> parseQrLoginSchema(String text) {
        Map<String, String> params = new HashMap<String, String>();
        Uri uri = Uri.parse(text);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
