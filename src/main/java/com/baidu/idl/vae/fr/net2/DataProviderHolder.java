/*
 * Keeps the single DataProvider, a VolleyDataProvider made from the application context by the
 * first init call; getInstance throws until then.
 */
package com.baidu.idl.vae.fr.net2;

import android.content.Context;

public class DataProviderHolder {

    private static DataProvider instance = null;

    public static final DataProvider getInstance() {
        if (instance == null) {
            throw new RuntimeException("DataProvider没有初始化");
        }
        return instance;
    }

    public static final synchronized void init(Context context) {
        if (instance == null) {
            instance = new VolleyDataProvider(context.getApplicationContext());
        }
    }

}
