/*
 * Stand-in for the maker's update SDK (com.baidu.clientupdate.appinfo.ClientUpdateInfo): the newest
 * version the update endpoint announces. Serializable only, as the app puts it in an Intent.
 */
package com.baidu.clientupdate.appinfo;

import java.io.Serializable;

public class ClientUpdateInfo implements Serializable {

    /** "1" when the announced version is newer than the app's, else "0". */
    public String mStatus;
    public String mVername;
    public String mChangelog;
    /** Where the package is fetched from, and the hex SHA-256 digest the endpoint announces for it. */
    public String mDownloadUrl;
    public String mDigest;
}
