/*
 * Process-wide entry point for the app's server calls. init must run once before getInstance; it
 * creates the controller and, through DataProviderHolder, the provider every method forwards to.
 * Most methods pass their arguments straight through. loadNextFoodList adds paging: it works out
 * the next page from the page the current data came from, and it tags the new result with its own
 * page through FoodListPageCallback.
 */
package com.baidu.idl.vae.fr.net2;

import android.content.Context;

import com.baidu.idl.vae.fr.domain.UserBehavior;
import com.baidu.idl.vae.fr.net.callback.ResponseCallback;
import com.baidu.idl.vae.fr.net.data.FoodListData;
import com.baidu.idl.vae.fr.net.data.HotFoodTagListData;
import com.baidu.idl.vae.fr.net.data.RecommendFoodListData;
import com.baidu.idl.vae.fr.net.data.ResponseJsonData;
import com.baidu.idl.vae.fr.net.data.SearchFoodListData;
import com.baidu.idl.vae.fr.net.data.SyncUserData;

import java.util.List;

public class NetController {

    private static NetController instance = null;

    private NetController() {
    }

    /**
     * Throws until init has run; it never creates the controller itself.
     */
    public static final NetController getInstance() {
        if (instance == null) {
            throw new RuntimeException("NetController没有初始化");
        }
        return instance;
    }

    /**
     * Calls after the first do nothing, whatever context they pass.
     */
    public static final synchronized void init(Context context) {
        if (instance == null) {
            instance = new NetController();
            DataProviderHolder.init(context);
        }
    }

    public void getHotFoodTagList(int type, int maxcount,
                                  ResponseCallback<HotFoodTagListData> callback) {
        DataProviderHolder.getInstance().getHotFoodTagList(type, maxcount, callback);

    }

    public void searchFoodList(int type, int maxCount, String text, String cuid, String username, String displayname,
                               ResponseCallback<SearchFoodListData> callback) {
        DataProviderHolder.getInstance().searchFoodList(type, maxCount, text, cuid, username, displayname, callback);
    }

    /**
     * Pass null to load the first page, 0. Otherwise the next page is the stored page plus one, so
     * data from page 2 loads page 3. currentData must then carry pageInfo, which
     * FoodListPageCallback sets on every non-null result. Each request asks for 20 entries.
     */
    public void loadNextFoodList(FoodListData currentData, String cuid, String username, String displayname,
                                 int category, int type, ResponseCallback<FoodListData> callback) {
        int nextPageNum = 0;
        if (currentData != null) {
            nextPageNum = currentData.pageInfo.pageNum + 1;
        }
        DataProviderHolder.getInstance().getFoodList(cuid, username, displayname, category, type,
                nextPageNum, 20, new FoodListPageCallback(this, nextPageNum, callback));
    }

    public void syncUserData(String cuid, String username, String displayname,
                             String lastSyncTimestamp, ResponseCallback<SyncUserData> callback) {
        DataProviderHolder.getInstance().syncUserData(cuid, username, displayname, lastSyncTimestamp, callback);
    }

    public void syncUserBehavior(String cuid, String username, String displayname,
                                 List<UserBehavior> userBehaviors, ResponseCallback<ResponseJsonData> callback) {
        DataProviderHolder.getInstance().syncUserBehavior(cuid, username, displayname, userBehaviors, callback);
    }

    public void getRecommendFoodList(int type, int maxCount, String text, String cuid, String username, String displayname,
                                     ResponseCallback<RecommendFoodListData> callback) {
        DataProviderHolder.getInstance().getRecommendFoodList(type, maxCount, text, cuid, username, displayname, callback);
    }
}
