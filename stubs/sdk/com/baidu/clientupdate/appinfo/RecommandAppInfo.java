/*
 * Stand-in for the maker's update SDK (com.baidu.clientupdate.appinfo.RecommandAppInfo): an app the maker recommends. The app only
 * names the type; the stand-in's checkUpdate passes null.
 */
package com.baidu.clientupdate.appinfo;

public class RecommandAppInfo {
}
