/*
 * Stand-in for the maker's feedback SDK (com.baidu.ufosdk.b_2), which can't be had here. It keeps
 * what the app sets (context, colours, sizes, the string table and the locale hook), and b(Context)
 * runs the hook and hands back the Intent of the plain feedback screen FeedbackActivity, which
 * keeps the sent text on the device and sends nothing.
 */
package com.baidu.ufosdk;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class b_2 {

    static Context context;
    // The callers don't show what these three settings mean; they are only kept.
    static boolean flag;
    static a_2 localeHook;
    static int valueA;
    static int valueG;
    static float textSize = 16f;
    static Map<String, String> strings = new HashMap<>();
    static int textColor = 0xff333333;
    static int hintColor = 0xffbbbbbb;
    static int barColor = 0xff5c5c5c;
    static int barTextColor = 0xffffffff;
    static int backgroundColor = 0xffffffff;

    private b_2() {
    }

    public static void a(Context c) {
        context = c;
    }

    public static void a(boolean on) {
        flag = on;
    }

    public static void a(a_2 hook) {
        localeHook = hook;
    }

    public static void a(int value) {
        valueA = value;
    }

    public static void g(int value) {
        valueG = value;
    }

    public static void a(float size) {
        textSize = size;
    }

    public static void a(Map<String, String> table) {
        strings = table;
    }

    public static void f(int color) {
        textColor = color;
    }

    public static void c(int color) {
        hintColor = color;
    }

    public static void d(int color) {
        barColor = color;
    }

    public static void b(int color) {
        barTextColor = color;
    }

    public static void e(int color) {
        backgroundColor = color;
    }

    /** Runs the locale hook, then returns the Intent that opens the feedback screen. */
    public static Intent b(Context c) {
        if (localeHook != null) {
            localeHook.a();
        }
        return new Intent(c, FeedbackActivity.class);
    }

    static String text(String key) {
        String value = strings.get(key);
        return value == null ? "" : value;
    }
}
