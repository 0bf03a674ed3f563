/*
 * Stand-in for the maker's update SDK (com.baidu.clientupdate.download.DownloadState): the states a
 * package download goes through.
 */
package com.baidu.clientupdate.download;

public enum DownloadState {
    DOWNLOADING, FINISH, FAILED, CANCEL
}
