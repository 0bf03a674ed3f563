package com.baidu.idl.vae.fr.net.data;

import com.baidu.idl.vae.fr.domain.FoodItem;

import java.util.List;

/**
 * The user's planned foods changed on the server since the last sync, keys "isrequiresyncuserdata"
 * and "syncuserdatalist". The items of one day come one after another.
 */
public class SyncUserData extends ResponseJsonData {

    private boolean isrequiresyncuserdata;

    private List<SyncUserDataItem> syncuserdatalist;

    public boolean isRequireSyncUserData() {
        return isrequiresyncuserdata;
    }

    public List<SyncUserDataItem> getSyncUserDataList() {
        return syncuserdatalist;
    }

    /**
     * A planned food with its day ("yyyy-MM-dd") and the time it was added ("yyyy-MM-dd HH:mm:ss").
     */
    public static class SyncUserDataItem extends FoodItem {

        public String day;

        public String timestamp;
    }
}
