/*
 * Calls each NetController data request against the server started by StandIns.start() and checks
 * what comes back. Every call gets a fresh Answer, which records the single callback and whose
 * await idles the main looper until it arrives, failing the test on any non-zero code. The covered
 * requests are category paging, search, suggestions, hot foods, and the round trip of user
 * behaviours. That round trip uploads an item, fetches it back as sync data, and stores it through
 * DBManager as a plan.
 */
package com.baidu.idl.vae.fr.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import com.baidu.idl.vae.fr.activity.MainLooper;
import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.database.ProgressTask;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.domain.UserBehavior;
import com.baidu.idl.vae.fr.net.callback.ResponseCallback;
import com.baidu.idl.vae.fr.net.data.FoodListData;
import com.baidu.idl.vae.fr.net.data.HotFoodTagListData;
import com.baidu.idl.vae.fr.net.data.RecommendFoodListData;
import com.baidu.idl.vae.fr.net.data.ResponseJsonData;
import com.baidu.idl.vae.fr.net.data.SearchFoodListData;
import com.baidu.idl.vae.fr.net.data.SyncUserData;
import com.baidu.idl.vae.fr.util.DateUtil;
import com.baidu.idl.vae.fr.run.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each data job through NetController against the stand-in food server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetControllerTest {

    private NetController net;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // NetController is a singleton, so each test reuses the same instance after the server is
        // started.
        net = NetController.getInstance();
    }

    @Test
    public void foodListPagesThroughACategoryUntilEmpty() {
        Set<String> seen = new HashSet<>();
        // The first call passes null and each later call passes the page just received, so
        // NetController works out which page comes next.
        FoodListData page = null;
        int[] sizes = new int[3];
        for (int i = 0; i < 3; i++) {
            Answer<FoodListData> answer = new Answer<>();
            net.loadNextFoodList(page, "", "", "", FoodItem.CATEGORY_DISH, FoodItem.TYPE_NOON, answer);
            page = answer.await();
            assertEquals(i, page.pageInfo.pageNum);
            for (FoodItem item : page.getFoodItemList()) {
                assertEquals(FoodItem.CATEGORY_DISH, item.category);
                assertEquals(FoodItem.TYPE_NOON, item.type);
                // HashSet.add returns false for a repeated id, so an item appearing on two pages
                // fails here.
                assertTrue(seen.add(item.id));
            }
            sizes[i] = page.getFoodItemList().size();
        }
        // The first page is full at 20 items, the second holds the rest, and the third is empty,
        // which marks the end of the category.
        assertEquals(20, sizes[0]);
        assertTrue(sizes[1] > 0);
        assertEquals(0, sizes[2]);
    }

    @Test
    public void searchTellsHitsFromMisses() {
        Answer<SearchFoodListData> hit = new Answer<>();
        net.searchFoodList(FoodItem.TYPE_NOON, 10, "番茄", "", "", "", hit);
        SearchFoodListData found = hit.await();
        // The test treats getIsSearchSuccess as 0 for a hit and non-zero for a miss, whatever the
        // name suggests.
        assertEquals(0, found.getIsSearchSuccess());
        assertFalse(found.getFoodItemList().isEmpty());
        for (FoodItem item : found.getFoodItemList()) {
            // A hit may match either the name or the ingredients, so both are joined before
            // checking.
            assertTrue((item.name + item.ingredients).contains("番茄"));
        }

        Answer<SearchFoodListData> miss = new Answer<>();
        net.searchFoodList(FoodItem.TYPE_NOON, 10, "月饼", "", "", "", miss);
        assertNotEquals(0, miss.await().getIsSearchSuccess());
    }

    @Test
    public void suggestionsMatchTheTypedText() {
        Answer<RecommendFoodListData> answer = new Answer<>();
        net.getRecommendFoodList(FoodItem.TYPE_MORNING, 3, "蛋", "", "", "", answer);
        List<FoodItem> list = answer.await().getFoodItemList();
        // Passing 3 as the count allows between 1 and 3 suggestions.
        assertTrue(list.size() > 0 && list.size() <= 3);
        for (FoodItem item : list) {
            assertTrue((item.name + item.ingredients).contains("蛋"));
        }
    }

    @Test
    public void hotFoodsComeForTheMeal() {
        Answer<HotFoodTagListData> answer = new Answer<>();
        net.getHotFoodTagList(FoodItem.TYPE_EVENING, 5, answer);
        List<FoodItem> list = answer.await().getFoodItemList();
        assertEquals(5, list.size());
        for (FoodItem item : list) {
            assertEquals(FoodItem.TYPE_EVENING, item.type);
        }
    }

    @Test
    public void uploadedBehavioursComeBackAsPlansForTheirUserOnly() {
        Calendar day = Calendar.getInstance();
        // The sync is requested from one day before, so the behaviour uploaded today falls inside
        // that window.
        Calendar lastSync = (Calendar) day.clone();
        lastSync.add(Calendar.DATE, -1);
        UserBehavior add = new UserBehavior();
        add.timestamp = DateUtil.formatDateTime(day);
        add.foodid = "s01";
        add.foodname = "包子";
        add.op = "1";
        add.day = DateUtil.formatDate(day);
        // The item is uploaded with foodtype "0" and is expected back in the TYPE_MORNING plan.
        add.foodtype = "0";
        Answer<ResponseJsonData> upload = new Answer<>();
        net.syncUserBehavior("sync-a", "a", "A", Collections.singletonList(add), upload);
        // await is called only to wait for the upload and check its code; its data is not used.
        upload.await();

        Answer<SyncUserData> mine = new Answer<>();
        net.syncUserData("sync-a", "a", "A", DateUtil.formatDateTime(lastSync), mine);
        SyncUserData data = mine.await();
        // User sync-a has a newer behaviour, so the reply requires a sync and carries exactly that
        // one item, with its timestamp unchanged.
        assertTrue(data.isRequireSyncUserData());
        assertEquals(1, data.getSyncUserDataList().size());
        assertEquals(add.timestamp, data.getSyncUserDataList().get(0).timestamp);

        // The app stores them as that day's plan.
        DateUtil.initDates();
        // A ProgressTask that does nothing is enough to satisfy syncUserData's parameter.
        ProgressTask progress = new ProgressTask() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return null;
            }
        };
        assertTrue(DBManager.getInstance().syncUserData("sync-a", data.getSyncUserDataList(), progress, 100));
        List<FoodItem> plan = DBManager.getInstance().getPlanItemsByType("sync-a", day, FoodItem.TYPE_MORNING);
        assertEquals(1, plan.size());
        assertEquals("包子", plan.get(0).name);

        Answer<SyncUserData> other = new Answer<>();
        net.syncUserData("sync-b", "b", "B", DateUtil.formatDateTime(lastSync), other);
        // User sync-b uploaded nothing, so its reply must not require a sync, which shows the data
        // is kept per user.
        assertFalse(other.await().isRequireSyncUserData());
    }

    /**
     * Keeps one answer; Volley delivers it on the main looper, which await idles until it comes.
     */
    private static final class Answer<V> extends ResponseCallback<V> {

        /**
         * done is set last in onResult; await polls it and returns only after the callback has
         * run.
         */
        private boolean done;
        private int code;
        private V data;

        @Override
        public void onResult(int code, V data, String message) {
            this.done = true;
            this.code = code;
            this.data = data;
        }

        V await() {
            MainLooper.idleUntil(() -> done);
            // Any non-zero code fails the test here, so callers check only the data.
            assertEquals(0, code);
            return data;
        }
    }
}
