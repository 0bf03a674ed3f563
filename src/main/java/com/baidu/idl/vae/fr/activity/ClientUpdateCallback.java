/*
 * Receives the result of a client update check for MainActivity. When the returned info has status
 * "1", it is stored on the activity and the update badge is shown; errors and exceptions are only
 * logged as JSON text.
 */
package com.baidu.idl.vae.fr.activity;

import android.util.Log;

import com.baidu.clientupdate.IClientUpdaterCallback;
import com.baidu.clientupdate.appinfo.AppSearchInfo;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RecommandAppInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;

import org.json.JSONObject;

class ClientUpdateCallback implements IClientUpdaterCallback {

    final MainActivity activity;

    ClientUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(ClientUpdateInfo clientUpdateInfo, RecommandAppInfo recommandAppInfo,
                            AppSearchInfo appSearchInfo, RuleInfo ruleInfo) {
        if (clientUpdateInfo != null && "1".equals(clientUpdateInfo.mStatus)) {
            activity.clientUpdateInfo = clientUpdateInfo;
            // clientUpdateInfo is set before the runnable is posted, and runOnUiThread makes the
            // badge change run on the UI thread.
            activity.runOnUiThread(new ShowUpdateButtonRunnable(this));
        }
    }

    @Override
    public void onError(JSONObject jsonObject) {
        Log.e("MainActivity", jsonObject.toString());
    }

    @Override
    public void onException(JSONObject jsonObject) {
        Log.e("MainActivity", jsonObject.toString());
    }

    @Override
    public void onFetched(JSONObject jsonObject) {}
}
