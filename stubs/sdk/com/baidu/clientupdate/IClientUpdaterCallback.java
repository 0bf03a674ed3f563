/*
 * Stand-in for the maker's update SDK (com.baidu.clientupdate.IClientUpdaterCallback): the answers
 * of ClientUpdater.checkUpdate. They arrive on a background thread.
 */
package com.baidu.clientupdate;

import com.baidu.clientupdate.appinfo.AppSearchInfo;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RecommandAppInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;

import org.json.JSONObject;

public interface IClientUpdaterCallback {

    void onCompleted(ClientUpdateInfo info, RecommandAppInfo recommandAppInfo, AppSearchInfo appSearchInfo, RuleInfo ruleInfo);

    /** The endpoint can't be reached. */
    void onError(JSONObject error);

    /** The endpoint's answer can't be read. */
    void onException(JSONObject error);

    /** The endpoint's answer as it came. */
    void onFetched(JSONObject answer);
}
