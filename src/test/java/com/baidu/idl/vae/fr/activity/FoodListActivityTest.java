/*
 * Drives FoodListActivity, the screen where a meal's foods are chosen, through Robolectric. Each
 * test opens the list, either from set MealState fields or from a day screen's add row, and waits
 * through idleUntil until the pager's three category adapters have filled. It then ticks row
 * checkboxes and uses the bottom bar. The helpers pair pager child i with the i-th adapter in
 * categoryPageOne to categoryPageThree order. Pages and images only arrive as the main looper is
 * idled, so every wait goes through idleUntil rather than a plain assertion.
 */
package com.baidu.idl.vae.fr.activity;

import static com.baidu.idl.vae.fr.activity.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.run.StandIns;
import com.baidu.idl.vae.fr.util.DateUtil;
import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.idl.vae.fr.widget.ExpandableView;
import com.baidu.idl.vae.fr.widget.NetworkImageView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Choosing a meal's foods in the food list, against the stand-in food server.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, so the page requests sent during setup() go to what
        // StandIns.start() has started.
        StandIns.start();
    }

    /** Opens the list for a meal of today with no foods yet, as a meal's add entry does. */
    private static FoodListActivity open(int meal) {
        // The activity is built with no Intent here, so it can only learn the day and meal from
        // these static MealState fields, and they must be set before buildActivity.
        MealState.currentDate = Calendar.getInstance();
        MealState.mealIndex = meal;
        // A fresh empty list, so a selection left in the static field by an earlier test does not
        // count as already chosen.
        MealState.mealFoods = new ArrayList<FoodItem>();
        // setup() runs create through resume, so the pager and adapters exist on return, though
        // their first pages may still be loading.
        return Robolectric.buildActivity(FoodListActivity.class).setup().get();
    }

    /**
     * Each tab's first page; scrolled to its end, each asks for its second page, which is empty, and
     * the load-more row leaves that tab.
     */
    private static void awaitBreakfastLists(final FoodListActivity activity) throws Exception {
        // The order must match the pager's children: tabs.indexOf(tab) gives 0, 1, 2, and list()
        // takes the pager child at that index.
        final List<FoodItemAdapter> tabs = Arrays.asList(activity.categoryPageOne, activity.categoryPageTwo, activity.categoryPageThree);
        for (final FoodItemAdapter tab : tabs) {
            // Waits for this tab's first page; scrolling before it arrives would scroll an empty
            // list.
            idleUntil(() -> tab.getAdapterItemCount() > 0);
            // Position getAdapterItemCount() is one past the last food, which is the load-more
            // row; bringing it into view asks for the tab's next page.
            list(activity, tabs.indexOf(tab)).scrollToPosition(tab.getAdapterItemCount());
        }
        // Done once no tab shows the extra load-more row. For example, with 20 foods a tab counts
        // 21 items until its empty second page comes back, and then 20, matching its adapter
        // count.
        idleUntil(() -> {
            for (FoodItemAdapter tab : tabs) {
                if (tab.getItemCount() != tab.getAdapterItemCount()) {
                    return false;
                }
            }
            return true;
        });
    }

    private static RecyclerView list(FoodListActivity activity, int page) {
        // Casts each pager child to UltimateRecyclerView and takes its inner RecyclerView, which
        // relies on the pager keeping all three pages as children in tab order.
        return ((UltimateRecyclerView) activity.viewPager.getChildAt(page)).mRecyclerView;
    }

    private static View row(FoodListActivity activity, int position) {
        // Always reads from the first tab; findViewHolderForAdapterPosition returns null for a row
        // that is not laid out, so position must be on screen or this throws.
        return list(activity, 0).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * From a day's breakfast, through the food list, back to the day: the meal shows the two foods
     * and the database holds them.
     */
    @Test
    public void ticksTwoBreakfastFoodsAndTheMealAndTheDatabaseHoldThem() throws Exception {
        DateUtil.initDates();
        final Calendar day = DateUtil.getToday();
        // The day travels as the "day" extra; a Calendar is Serializable, so putExtra stores it
        // that way.
        ActivityController<MainCalendarPlanActivity> dayScreen = Robolectric.buildActivity(MainCalendarPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainCalendarPlanActivity.class).putExtra("day", day)).setup();
        ExpandableView breakfast = (ExpandableView) dayScreen.get().findViewById(R.id.ev_morning);
        // The add row is found by tag through equals against a new FoodItem with id "-1", the id
        // MainActivityTest sees on the row after the foods.
        breakfast.findViewWithTag(new FoodItem("-1")).performClick();
        // The click only records the Intent in the day screen's shadow; the food list is then
        // built from that recorded Intent, so it opens just as the day screen asked.
        final FoodListActivity activity = Robolectric.buildActivity(FoodListActivity.class,
                shadowOf(dayScreen.get()).getNextStartedActivity()).setup().get();
        awaitBreakfastLists(activity);
        final NetworkImageView image = (NetworkImageView) row(activity, 0).findViewById(R.id.niv_food_img);
        // Image loading also completes through the main looper, so the first row's image is
        // awaited the same way as the lists.
        idleUntil(() -> image.loaded);

        row(activity, 0).findViewById(R.id.cb_food_select).performClick();
        row(activity, 1).findViewById(R.id.cb_food_select).performClick();
        // The bottom bar's count updates at once, with no idling, and reads 2 recipes selected
        // after rows 0 and 1 are ticked.
        assertEquals("已选择2个菜谱", ((TextView) activity.findViewById(R.id.tv_food_selected)).getText().toString());
        activity.findViewById(R.id.tv_food_confirm).performClick();
        // Confirm finishes the list; the day screen is not called directly and must pick the foods
        // up on its own return to the front.
        assertTrue(activity.isFinishing());

        // Pausing and resuming the day screen plays its return from the food list, and the
        // breakfast view holds the two foods right after the resume.
        dayScreen.pause().resume();
        assertEquals(2, breakfast.getPlanList().size());
        // The database write is awaited rather than asserted at once, since it may finish later
        // through the main looper.
        idleUntil(() -> DBManager.getInstance().getPlanItemsByType("", day, FoodItem.TYPE_MORNING).size() == 2);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        final FoodListActivity activity = open(FoodItem.TYPE_NOON);
        // The lunch list's first page holds 20 foods.
        idleUntil(() -> activity.categoryPageOne.getAdapterItemCount() == 20);
        // Position 20 is the load-more row just past them, so this requests the second page.
        list(activity, 0).scrollToPosition(20);
        // 23 means the second page added 3 foods to the same adapter.
        idleUntil(() -> activity.categoryPageOne.getAdapterItemCount() == 23);
    }

    @Test
    public void thePanelsClearAllEmptiesTheSelection() throws Exception {
        final FoodListActivity activity = open(FoodItem.TYPE_MORNING);
        awaitBreakfastLists(activity);
        row(activity, 0).findViewById(R.id.cb_food_select).performClick();
        row(activity, 1).findViewById(R.id.cb_food_select).performClick();
        // Tapping the selected-foods icon opens the panel; its expansion is animated, so one
        // second of main looper time is let pass before isExpanded is read.
        activity.findViewById(R.id.iv_food_selected).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.maskView.isExpanded());

        // Clear all empties selectedFoods and collapses the panel; the collapse is animated too,
        // hence the second idle.
        activity.maskView.findViewById(R.id.tv_clear).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.selectedFoods.isEmpty());
        assertFalse(activity.maskView.isExpanded());
        // The bottom bar goes back to 0 recipes selected.
        assertEquals("已选择0个菜谱", ((TextView) activity.findViewById(R.id.tv_food_selected)).getText().toString());
    }
}
