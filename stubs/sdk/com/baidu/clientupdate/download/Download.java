/*
 * Stand-in for the maker's update SDK (com.baidu.clientupdate.download.Download): one package
 * download at one state, the "download" extra of the STATUS_CHANGE broadcast.
 */
package com.baidu.clientupdate.download;

import java.io.Serializable;

public class Download implements Serializable {

    public long mId;
    private final DownloadState state;

    public Download(long id, DownloadState state) {
        this.mId = id;
        this.state = state;
    }

    public DownloadState getState() {
        return state;
    }
}
