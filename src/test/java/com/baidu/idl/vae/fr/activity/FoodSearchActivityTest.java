/*
 * Exercises FoodSearchActivity's search flow. setUp leaves MealState as the food list's search
 * entry would and builds the screen. search() types a keyword, waits until the suggestion work has
 * settled, taps the menu button and checks that the result list is filled. The single test
 * searches a hit, cancels with the same menu button, and then searches a miss, so that button
 * searches or cancels depending on searchMode.
 */
package com.baidu.idl.vae.fr.activity;

import static com.baidu.idl.vae.fr.activity.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.run.StandIns;
import com.baidu.idl.vae.fr.util.MealState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Searching foods for a meal, against the stand-in food server.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodSearchActivityTest {

    private FoodSearchActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // As the food list's search entry leaves them.
        MealState.mealIndex = FoodItem.TYPE_EVENING;
        // A new empty list, so no food picked in an earlier test is pending here.
        MealState.pendingFoods = new ArrayList<FoodItem>();
        activity = Robolectric.buildActivity(FoodSearchActivity.class).setup().get();
    }

    /** Types the keyword, waits for its suggestions, then taps the menu's search. */
    private void search(final String keyword) throws Exception {
        activity.searchInput.setText(keyword);
        // Waits until handler message 1 is no longer queued and pendingRequests is back to 0, so
        // the keyword's suggestions are done before the search tap sends its own request.
        idleUntil(() -> !activity.handler.hasMessages(1) && activity.pendingRequests == 0);
        activity.findViewById(R.id.rl_search_menu).performClick();
        // Exactly one loading dialog right after the tap, because nothing has idled the looper and
        // the search is still in flight.
        assertEquals(1, activity.loadingDialogs.size());
        // searchMode turns true once results arrive, and by then the loading dialog has been
        // dismissed.
        idleUntil(() -> activity.searchMode);
        assertTrue(activity.loadingDialogs.isEmpty());
        assertEquals(View.VISIBLE, activity.searchResultContainer.getVisibility());
        assertTrue(activity.searchAdapter.getItemCount() > 0);
    }

    @Test
    public void aHitShowsResultsAndAMissTheNotFoundBanner() throws Exception {
        // The hot-food list is filled at start; waiting for it ensures that request is done before
        // searching.
        idleUntil(() -> activity.hotFoodLayout.getChildCount() > 0);

        search("番茄");
        // For 番茄 (tomato) the not-found banner stays hidden, and the recommend list is filled as
        // well.
        assertEquals(View.GONE, activity.searchFailContainer.getVisibility());
        assertTrue(activity.recommendAdapter.getItemCount() > 0);

        // 取消 leaves the results.
        activity.findViewById(R.id.rl_search_menu).performClick();
        // With searchMode on, the same menu button cancels and hides the results.
        assertEquals(View.GONE, activity.searchResultContainer.getVisibility());

        search("没有这道菜");
        // A keyword with no match still passes search()'s check that the result adapter is
        // non-empty, yet the not-found banner is shown.
        assertEquals(View.VISIBLE, activity.searchFailContainer.getVisibility());
    }
}
