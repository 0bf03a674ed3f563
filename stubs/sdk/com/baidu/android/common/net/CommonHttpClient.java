/*
 * Stand-in for the HTTP client of the maker's common library, which can't be had: a plain
 * httpclient 4.x client with no proxy. release() shuts its connections down.
 */
package com.baidu.android.common.net;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;

public class CommonHttpClient extends DefaultHttpClient {

    public CommonHttpClient(Context context, ConnectionSettings settings) {
        super();
    }

    public void release() {
        getConnectionManager().shutdown();
    }
}
