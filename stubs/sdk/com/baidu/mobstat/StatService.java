/*
 * Stand-in for the maker's statistics SDK (com.baidu.mobstat.StatService), which can't be had here.
 * It records the events and page visits it is given in the log ("StatService") and sends nothing.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    private static final String TAG = "StatService";

    private StatService() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " (" + label + ")");
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }

    public static void setSessionTimeOut(int seconds) {
        Log.i(TAG, "session timeout " + seconds + " s");
    }

    public static void setLogSenderDelayed(int seconds) {
        Log.i(TAG, "send delay " + seconds + " s");
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval, boolean wifiOnly) {
        Log.i(TAG, "send strategy " + strategy + ", interval " + interval + ", wifi only " + wifiOnly);
    }

    public static void setDebugOn(boolean debugOn) {
        Log.i(TAG, "debug " + debugOn);
    }
}
