/*
 * Robolectric tests of the recipe web page opened from a meal row. Before each test, setup
 * searches the food server for 宫保鸡丁 through NetController, waits for the answer, and puts its
 * first item and today's lunch into the static MealState fields. Each test then builds a fresh
 * FoodDetailWebActivity. The tests check the names shown, the source list, the URLs the WebView
 * loads, and the order of back-button steps.
 */
package com.baidu.idl.vae.fr.activity;

import static com.baidu.idl.vae.fr.activity.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.vae.fr.FrConstants;
import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.net.callback.ResponseCallback;
import com.baidu.idl.vae.fr.net.data.SearchFoodListData;
import com.baidu.idl.vae.fr.net2.NetController;
import com.baidu.idl.vae.fr.run.StandIns;
import com.baidu.idl.vae.fr.util.DateUtil;
import com.baidu.idl.vae.fr.util.MealState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FoodDetailWebActivityTest {

    private FoodItem food;

    /**
     * Today's lunch holds 宫保鸡丁 as the food server gives it, and its row in the meal is tapped
     * (ExpandableItemClickListener sets these).
     */
    @Before
    public void openFromMeal() throws Exception {
        StandIns.start();
        AtomicReference<SearchFoodListData> found = new AtomicReference<>();
        // The callback runs only once the main looper is idled, so found stays null until the
        // idleUntil below sees the answer.
        NetController.getInstance().searchFoodList(FoodItem.TYPE_NOON, 10, "宫保鸡丁", "", "", "",
                new ResponseCallback<SearchFoodListData>() {
                    @Override
                    public void onResult(int code, SearchFoodListData data, String message) {
                        found.set(data);
                    }
                });
        idleUntil(() -> found.get() != null);
        food = found.get().getFoodItemList().get(0);
        // Dates are initialised before today's date is read into MealState.currentDate.
        DateUtil.initDates();
        MealState.currentDate = DateUtil.getToday();
        MealState.mealIndex = FoodItem.TYPE_NOON;
        MealState.currentFood = food;
        MealState.isFoodAddable = false;
        MealState.closeOnToggle = true;
        MealState.showAddButton = true;
        MealState.isFoodToggled = false;
    }

    @Test
    public void showsNameAndSourcesAndLoadsTheFirstThenTheChosenSource() {
        FoodDetailWebActivity page = Robolectric.buildActivity(FoodDetailWebActivity.class).setup().get();
        assertEquals("宫保鸡丁", text(page, R.id.tv_food_name));
        assertEquals("美食杰", text(page, R.id.tv_food_source));
        LinearLayout sources = page.findViewById(R.id.ll_food_source_container);
        assertEquals(2, sources.getChildCount());
        assertEquals("下厨房", ((TextView) sources.getChildAt(1).findViewById(R.id.tv_food_source_item)).getText().toString());
        ShadowWebView web = shadowOf(page.webView);
        // The first load is source 0: "/service/oldapi" in FrConstants.serverUrl is replaced by
        // the recipe path ending in d01-0.html. Choosing the source at index 1 later gives
        // d01-1.html.
        assertEquals(FrConstants.serverUrl.replace("/service/oldapi", "/recipe/d01-0.html"), web.getLastLoadedUrl());

        page.findViewById(R.id.ll_food_source).performClick();
        // idleFor runs the main-looper work due within one second, so the list's visibility is
        // checked only after that work.
        shadowOf(page.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, sources.getVisibility());
        // Choosing the second source loads its page, renames the source label, closes the list,
        // and shows iv_food_source_item only on row 1.
        sources.getChildAt(1).performClick();
        assertEquals(FrConstants.serverUrl.replace("/service/oldapi", "/recipe/d01-1.html"), web.getLastLoadedUrl());
        assertEquals("下厨房", text(page, R.id.tv_food_source));
        assertEquals(View.GONE, sources.getVisibility());
        assertEquals(View.VISIBLE, sources.getChildAt(1).findViewById(R.id.iv_food_source_item).getVisibility());
        assertEquals(View.GONE, sources.getChildAt(0).findViewById(R.id.iv_food_source_item).getVisibility());
    }

    @Test
    public void backWalksThePageHistoryThenAsksOnceBeforeClosing() {
        FoodDetailWebActivity page = Robolectric.buildActivity(FoodDetailWebActivity.class).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        // While the WebView can go back, back steps through its history. Once it cannot, the first
        // back only shows a toast and keeps the page open, and the second back finishes the
        // activity.
        web.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        page.onBackPressed();
        assertEquals("再按一次退出第三方页面", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    private static String text(FoodDetailWebActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
