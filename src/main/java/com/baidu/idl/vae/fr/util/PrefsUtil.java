/*
 * Reads and writes long and boolean values in the private fr_config preferences file. buildKey
 * scopes a key to one user.
 */
package com.baidu.idl.vae.fr.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences prefs = context.getSharedPreferences("fr_config", Context.MODE_PRIVATE);
        return prefs.getLong(key, defValue);
    }

    /**
     * Appends an underscore and the uid, so (issyncuserdatasuccess, 42) becomes
     * issyncuserdatasuccess_42 and each account keeps its own values.
     */
    public static String buildKey(String key, String uid) {
        return key + "_" + uid;
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences prefs = context.getSharedPreferences("fr_config", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences("fr_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // commit writes synchronously and returns whether the write reached storage.
        return editor.putLong(key, value).commit();
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("fr_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return editor.putBoolean(key, value).commit();
    }
}
