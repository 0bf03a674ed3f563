package com.baidu.idl.vae.fr;

/**
 * App-wide settings. Being final, it cannot be subclassed.
 */
public final class FrConstants {

    /**
     * The food server's single endpoint; every data request posts here. Not final, so a test or
     * launcher can point it at a local server.
     */
    public static String serverUrl = "https://food-api.example/service/oldapi";
}
