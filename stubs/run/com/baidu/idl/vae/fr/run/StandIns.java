/*
 * Stand-in: starts the small servers of stubs/run that replace the app's outside services on this
 * machine, each on a free 127.0.0.1 port, and points the app's settings at them. The launcher and
 * the tests call it inside Robolectric's sandbox, where the app's classes live.
 */
package com.baidu.idl.vae.fr.run;

import com.baidu.clientupdate.ClientUpdater;
import com.baidu.idl.vae.fr.FrConstants;

public final class StandIns {

    private static FoodServer foodServer;

    private StandIns() {
    }

    /** Starts the servers once per class loader and (re)points the app's settings at them. */
    public static synchronized void start() throws Exception {
        ClientUpdater.endpoint = UpdateServer.start() + "/update";
        com.baidu.speech.speakerrecognition.utility.Constants.SERVER_URL = SpeechServer.start();
        // Robolectric's network has no type name, which a device's always has and the speech
        // library reads before each upload: a connected Wi-Fi network, as on a phone.
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
            .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        if (foodServer == null) {
            foodServer = new FoodServer();
        }
        FrConstants.serverUrl = foodServer.base + "/service/oldapi";
    }
}
