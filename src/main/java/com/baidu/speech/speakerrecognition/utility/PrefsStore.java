/*
 * Reads and writes string values in one private SharedPreferences file, whose name is computed
 * once from g.a at class load.
 */
package com.baidu.speech.speakerrecognition.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.android.common.d.g;

final class PrefsStore {

    private final static String prefsName = g.a("bdttssetting".getBytes(), false);

    public static String get(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    public static void put(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // commit writes synchronously, and its success flag is not checked.
        preferences.edit().putString(key, value).commit();
    }
}
