/*
 * Contract for the app's server calls: hot food tags, keyword search, paged food list,
 * recommendations, user data sync and user behavior upload. Each method takes its request values
 * and a ResponseCallback. In VolleyDataProvider each call only queues a request, and the outcome
 * arrives later through onResult with a code, the parsed data and a message. NetController reaches
 * the implementation through DataProviderHolder.
 */
package com.baidu.idl.vae.fr.net2;

import com.baidu.idl.vae.fr.domain.UserBehavior;
import com.baidu.idl.vae.fr.net.callback.ResponseCallback;
import com.baidu.idl.vae.fr.net.data.FoodListData;
import com.baidu.idl.vae.fr.net.data.HotFoodTagListData;
import com.baidu.idl.vae.fr.net.data.RecommendFoodListData;
import com.baidu.idl.vae.fr.net.data.ResponseJsonData;
import com.baidu.idl.vae.fr.net.data.SearchFoodListData;
import com.baidu.idl.vae.fr.net.data.SyncUserData;

import java.util.List;

public interface DataProvider {

    void getHotFoodTagList(int type, int maxcount,
                           ResponseCallback<HotFoodTagListData> callback);

    void searchFoodList(int type, int maxCount, String text, String cuid, String username, String displayname,
                        ResponseCallback<SearchFoodListData> callback);

    void getFoodList(String cuid, String username, String displayname, int category, int type,
                     int pageNum, int pageSize, ResponseCallback<FoodListData> callback);

    void syncUserData(String cuid, String username, String displayname,
                      String lastSyncTimestamp, ResponseCallback<SyncUserData> callback);

    void syncUserBehavior(String cuid, String username, String displayname,
                          List<UserBehavior> userBehaviors, ResponseCallback<ResponseJsonData> callback);

    void getRecommendFoodList(int type, int maxCount, String text, String cuid, String username, String displayname,
                              ResponseCallback<RecommendFoodListData> callback);
}
