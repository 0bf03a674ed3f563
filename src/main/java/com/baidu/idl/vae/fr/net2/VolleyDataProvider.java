/*
 * Makes each server call a POST of a DataJsonRequest to FrConstants.serverUrl on one Volley
 * request queue. Every method builds a map of values from its arguments and adds the same common
 * fields: app version, device id and six fields fixed to "0". It then names the server method and
 * queues the request; the call returns at once, and the outcome arrives through the callback. The
 * constructor uses the context to create the queue and to read the version name and device id,
 * which are kept in static fields.
 */
package com.baidu.idl.vae.fr.net2;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.idl.vae.fr.FrConstants;
import com.baidu.idl.vae.fr.domain.UserBehavior;
import com.baidu.idl.vae.fr.net.callback.ResponseCallback;
import com.baidu.idl.vae.fr.net.data.FoodListData;
import com.baidu.idl.vae.fr.net.data.HotFoodTagListData;
import com.baidu.idl.vae.fr.net.data.RecommendFoodListData;
import com.baidu.idl.vae.fr.net.data.ResponseJsonData;
import com.baidu.idl.vae.fr.net.data.SearchFoodListData;
import com.baidu.idl.vae.fr.net.data.SyncUserData;
import com.baidu.idl.vae.fr.util.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VolleyDataProvider implements DataProvider {

    /**
     * Static, so all instances share it; each construction overwrites it with the version name
     * from CommonUtil.
     */
    private static String versionNum;

    /**
     * Holds "0" only until a provider is built; afterwards it holds whatever getDeviceId returned,
     * which can be null.
     */
    private static String deviceId = "0";

    private RequestQueue queue;

    public VolleyDataProvider(Context context) {
        queue = Volley.newRequestQueue(context);
        versionNum = CommonUtil.getVersionName(context);
        // getDeviceId needs the READ_PHONE_STATE permission; without it Android throws
        // SecurityException and construction fails.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = tm.getDeviceId();
    }

    /**
     * Numbers are sent as decimal strings, so maxcount 10 becomes "10"; this call sends no user
     * identity.
     */
    @Override
    public void getHotFoodTagList(int type, int maxcount,
                           ResponseCallback<HotFoodTagListData> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("maxcount", String.valueOf(maxcount));
        params.put("versionnum", versionNum);
        // This and the next five fields are sent as the literal "0" in every call of this class.
        params.put("logid", "0");
        params.put("cmdid", "0");
        params.put("androidid", "0");
        params.put("appid", "0");
        params.put("clientip", "0");
        params.put("imagetype", "0");
        params.put("deviceid", deviceId);
        DataJsonRequest<HotFoodTagListData> request = new DataJsonRequest<>(HotFoodTagListData.class,
                Request.Method.POST, FrConstants.serverUrl,
                "gethotfoodtaglist", params, callback);
        // Adding to the queue starts the request in the background; this method returns without
        // waiting.
        if (queue != null) {
            queue.add(request);
        }
    }

    /**
     * Null cuid, username or displayname are sent as empty strings, but text goes in as given,
     * null included.
     */
    @Override
    public void searchFoodList(int type, int maxCount, String text, String cuid, String username, String displayname,
                        ResponseCallback<SearchFoodListData> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("maxcount", String.valueOf(maxCount));
        params.put("keyword", text);
        params.put("cuid", cuid == null ? "" : cuid);
        params.put("username", username == null ? "" : username);
        params.put("displayname", displayname == null ? "" : displayname);

        params.put("versionnum", versionNum);
        params.put("logid", "0");
        params.put("cmdid", "0");
        params.put("androidid", "0");
        params.put("appid", "0");
        params.put("clientip", "0");
        params.put("imagetype", "0");
        params.put("deviceid", deviceId);
        DataJsonRequest<SearchFoodListData> request = new DataJsonRequest<>(SearchFoodListData.class,
                Request.Method.POST, FrConstants.serverUrl,
                "getsearchfoodlist", params, callback);
        if (queue != null) {
            queue.add(request);
        }
    }

    /**
     * NetController.loadNextFoodList supplies the computed page as pageNum and 20 as pageSize.
     */
    @Override
    public void getFoodList(String cuid, String username, String displayname, int category, int type, int pageNum, int pageSize,
                     ResponseCallback<FoodListData> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("cuid", cuid == null ? "" : cuid);
        params.put("username", username == null ? "" : username);
        params.put("displayname", displayname == null ? "" : displayname);
        params.put("category", String.valueOf(category));
        params.put("type", String.valueOf(type));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("pagenum", String.valueOf(pageNum));
        params.put("versionnum", versionNum);
        params.put("logid", "0");
        params.put("cmdid", "0");
        params.put("androidid", "0");
        params.put("appid", "0");
        params.put("clientip", "0");
        params.put("imagetype", "0");
        params.put("deviceid", deviceId);
        DataJsonRequest<FoodListData> request = new DataJsonRequest<>(FoodListData.class,
                Request.Method.POST, FrConstants.serverUrl,
                "getfoodlist", params, callback);
        if (queue != null) {
            queue.add(request);
        }
    }

    /**
     * lastSyncTimestamp is passed unchanged, with no empty-string default for null.
     */
    @Override
    public void syncUserData(String cuid, String username, String displayname,
                             String lastSyncTimestamp, ResponseCallback<SyncUserData> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("cuid", cuid == null ? "" : cuid);
        params.put("username", username == null ? "" : username);
        params.put("displayname", displayname == null ? "" : displayname);
        params.put("lastsynctimestamp", lastSyncTimestamp);
        params.put("versionnum", versionNum);
        params.put("logid", "0");
        params.put("cmdid", "0");
        params.put("androidid", "0");
        params.put("appid", "0");
        params.put("clientip", "0");
        params.put("imagetype", "0");
        params.put("deviceid", deviceId);
        DataJsonRequest<SyncUserData> request = new DataJsonRequest<>(SyncUserData.class,
                Request.Method.POST, FrConstants.serverUrl,
                "syncuserdata", params, callback);
        if (queue != null) {
            queue.add(request);
        }
    }

    /**
     * "upload" is the only value here that is a list rather than a string, and JsonUtil.encode
     * decides its form in the body. The reply type is ResponseJsonData itself, so DataJsonRequest
     * maps its errnum to the result code.
     */
    @Override
    public void syncUserBehavior(String cuid, String username, String displayname,
                                 List<UserBehavior> userBehaviors, ResponseCallback<ResponseJsonData> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("cuid", cuid == null ? "" : cuid);
        params.put("username", username == null ? "" : username);
        params.put("displayname", displayname == null ? "" : displayname);
        params.put("upload", userBehaviors);
        params.put("versionnum", versionNum);
        params.put("logid", "0");
        params.put("cmdid", "0");
        params.put("androidid", "0");
        params.put("appid", "0");
        params.put("clientip", "0");
        params.put("imagetype", "0");
        params.put("deviceid", deviceId);
        DataJsonRequest<ResponseJsonData> request = new DataJsonRequest<>(ResponseJsonData.class,
                Request.Method.POST, FrConstants.serverUrl,
                "syncuserbehavior", params, callback);
        if (queue != null) {
            queue.add(request);
        }
    }

    /**
     * Sends the same values as searchFoodList; only the server method name and the reply type
     * differ.
     */
    @Override
    public void getRecommendFoodList(int type, int maxCount, String text, String cuid, String username, String displayname,
                              ResponseCallback<RecommendFoodListData> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("maxcount", String.valueOf(maxCount));
        params.put("keyword", text);
        params.put("cuid", cuid == null ? "" : cuid);
        params.put("username", username == null ? "" : username);
        params.put("displayname", displayname == null ? "" : displayname);

        params.put("versionnum", versionNum);
        params.put("logid", "0");
        params.put("cmdid", "0");
        params.put("androidid", "0");
        params.put("appid", "0");
        params.put("clientip", "0");
        params.put("imagetype", "0");
        params.put("deviceid", deviceId);
        DataJsonRequest<RecommendFoodListData> request = new DataJsonRequest<>(RecommendFoodListData.class,
                Request.Method.POST, FrConstants.serverUrl,
                "getrecommendfoodlist", params, callback);
        if (queue != null) {
            queue.add(request);
        }
    }
}
