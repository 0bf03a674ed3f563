package com.baidu.idl.vae.fr.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

public class RequestQueueFactory extends Volley {

    public static RequestQueue createQueue(Context context) {
        return createQueue(context, null);
    }

    /**
     * Creates and starts a new request queue.
     *
     * @param context a {@link Context} to use for creating the cache dir.
     * @param stack   an {@link HttpStack} to use for the network, or null for default.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue createQueue(Context context, HttpStack stack) {
        // Every queue built here shares the one TieredCache instance.
        TieredCache cache = TieredCache.getInstance(context);

        // Used only if the package lookup fails; otherwise the agent is the package name, a slash
        // and the versionCode.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (stack == null) {
            stack = new HurlStack();
        }

        Network network = new BasicNetwork(stack);
        RequestQueue requestQueue = new RequestQueue(cache, network);
        // Started before returning, so requests added by callers are processed without another
        // call.
        requestQueue.start();
        return requestQueue;
    }
}
