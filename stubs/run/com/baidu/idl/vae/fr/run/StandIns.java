/*
 * Stand-in: starts the small servers of stubs/run that replace the app's outside services on this
 * machine, each on a free 127.0.0.1 port, and points the app's settings at them. The launcher and
 * the tests call it inside Robolectric's sandbox, where the app's classes live.
 */
package com.baidu.idl.vae.fr.run;

import com.baidu.idl.vae.fr.FrConstants;

public final class StandIns {

    private static FoodServer foodServer;

    private StandIns() {
    }

    /** Starts the servers once per class loader and (re)points the app's settings at them. */
    public static synchronized void start() throws Exception {
        if (foodServer == null) {
            foodServer = new FoodServer();
        }
        FrConstants.serverUrl = foodServer.base + "/service/oldapi";
    }
}
