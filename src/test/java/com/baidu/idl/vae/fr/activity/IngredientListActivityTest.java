/*
 * Checks IngredientListActivity, which merges the space-separated ingredient strings of chosen
 * meals into one list without duplicates. Setup gives today's plan through MealState.currentPlan
 * and stores tomorrow's breakfast in the database. It then opens the screen and waits until the
 * meal-time picker has 7 children, of which child 1 is tomorrow. ingredients() reads the rows'
 * names in display order. One test adds tomorrow's breakfast through the picker and the other
 * saves the screen as a JPEG.
 */
package com.baidu.idl.vae.fr.activity;

import static com.baidu.idl.vae.fr.activity.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.domain.FoodSource;
import com.baidu.idl.vae.fr.domain.Plan;
import com.baidu.idl.vae.fr.util.DateUtil;
import com.baidu.idl.vae.fr.util.DefaultText;
import com.baidu.idl.vae.fr.util.MealState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IngredientListActivityTest {

    private IngredientListActivity list;

    /**
     * Today's lunch holds two foods and tomorrow's breakfast one (stored for the logged-out user);
     * the ingredient button opens the list for today with all its meals shown.
     */
    @Before
    public void openTodaysList() {
        DateUtil.initDates();
        // The logged-out user, the same uid passed to insertPlanItems below, so the activity finds
        // tomorrow's breakfast under it.
        DefaultText.uid = "";
        Plan today = new Plan(DateUtil.getToday());
        today.morningPlan = new ArrayList<>();
        // 鸡蛋 (egg) is in both foods but the expected list holds it once, in first-seen order: 番茄,
        // 鸡蛋, 盐 from food 1, then only 葱 from food 2.
        today.noonPlan = Arrays.asList(food("1", FoodItem.TYPE_NOON, "番茄 鸡蛋 盐"), food("2", FoodItem.TYPE_NOON, "鸡蛋 葱"));
        today.eveningPlan = new ArrayList<>();
        // All three meals of today are flagged to show; only lunch has foods.
        today.isShowMorningIngredientList = today.isShowNoonIngredientList = today.isShowEveningIngredientList = true;
        // Today's plan reaches the activity through this static field, not the database; only
        // tomorrow's breakfast goes through DBManager.
        MealState.currentPlan = today;
        DBManager.getInstance().insertPlanItems("", DateUtil.getTomorrow(),
                Collections.singletonList(food("3", FoodItem.TYPE_MORNING, "牛奶 燕麦")));
        list = Robolectric.buildActivity(IngredientListActivity.class).setup().get();
        // The picker's rows are built after setup() returns, so their count is awaited.
        idleUntil(() -> ((ViewGroup) list.findViewById(R.id.ll_meal_time_add_layer_container)).getChildCount() == 7);
    }

    @Test
    public void listsTheMergedIngredientsAndGrowsWithTomorrowsBreakfast() {
        assertEquals(Arrays.asList("番茄", "鸡蛋", "盐", "葱"), ingredients());

        list.findViewById(R.id.tv_meal_time_add).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_meal_time_add_layer).getVisibility());
        View tomorrow = ((ViewGroup) list.findViewById(R.id.ll_meal_time_add_layer_container)).getChildAt(1);
        TextView breakfast = tomorrow.findViewById(R.id.tv_meal_time_item_morning);
        // Tomorrow's breakfast slot shows 早餐 (breakfast) because a meal is stored for it, while
        // lunch shows 未设定 (not set) because none is.
        assertEquals("早餐", breakfast.getText().toString());
        assertEquals("未设定", ((TextView) tomorrow.findViewById(R.id.tv_meal_time_item_noon)).getText().toString());
        tomorrow.findViewById(R.id.rl_meal_time_item_morning_container).performClick();
        // Clicking the slot turns its text opaque white, 0xFFFFFFFF.
        assertEquals(0xFFFFFFFF, breakfast.getCurrentTextColor());

        // Back closes the picker instead of leaving the screen, and the chosen breakfast is then
        // applied.
        list.onBackPressed();
        assertEquals(View.GONE, list.findViewById(R.id.rl_meal_time_add_layer).getVisibility());
        // 牛奶 and 燕麦 from tomorrow's breakfast follow today's four ingredients.
        assertEquals(Arrays.asList("番茄", "鸡蛋", "盐", "葱", "牛奶", "燕麦"), ingredients());
        // The row of chosen meals now holds 2 children.
        assertEquals(2, ((ViewGroup) list.findViewById(R.id.ll_meal_time_container)).getChildCount());
    }

    @Test
    public void savesTheListAsAnImage() {
        // The JPEG is expected under 食谱/食材清单 (recipes / ingredient list) in external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "食谱/食材清单");
        list.findViewById(R.id.tv_create_screenshot).performClick();
        // Success is reported by the toast 截屏成功 (screenshot succeeded), which is awaited because
        // the save completes through the main looper.
        idleUntil(() -> "截屏成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = dir.listFiles();
        // Exactly one file, which must be a non-empty .jpg.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        // Once saved, the region is visible and the button is enabled.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_unscreenshot_region).getVisibility());
        assertTrue(list.findViewById(R.id.tv_create_screenshot).isEnabled());
    }

    private List<String> ingredients() {
        ViewGroup rows = list.findViewById(R.id.ll_ingredient_list_container);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Reads each row's name view in child order, so the list keeps the display order and
            // any duplicates shown.
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_ingredient_list_item_name)).getText().toString());
        }
        return names;
    }

    private static FoodItem food(String id, int type, String ingredients) {
        // Name is 菜 plus the id, for example 菜1, and each food gets one source whose URL ends with
        // its id.
        FoodItem food = new FoodItem(id, "菜" + id, null);
        food.type = type;
        food.ingredients = ingredients;
        food.url = Collections.singletonList(new FoodSource(FoodSource.FOOD_SOURCE_XCF, "http://localhost/recipe/" + id, null));
        return food;
    }
}
