/*
 * Stand-in for the connection settings of the maker's common library, which can't be had. The
 * stand-in client connects directly, so there is nothing to set.
 */
package com.baidu.android.common.net;

import android.content.Context;

public class ConnectionSettings {

    public ConnectionSettings(Context context) {
    }
}
