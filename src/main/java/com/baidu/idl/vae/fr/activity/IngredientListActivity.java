/*
 * Shows a shopping list of ingredients for chosen meals over one or more days, with a row per day
 * marking which meals are included and a combined ingredient list below it. All days live in
 * planMap, which starts with the current plan from MealState and is then extended by a background
 * load. renderLists rebuilds both lists from planMap each time it runs: on startup and whenever
 * the back key closes the meal-time add layer. The create-screenshot button is enabled only while
 * at least one day row is shown.
 */
package com.baidu.idl.vae.fr.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.domain.Plan;
import com.baidu.idl.vae.fr.util.DateUtil;
import com.baidu.idl.vae.fr.util.DensityUtils;
import com.baidu.idl.vae.fr.util.IngredientUtil;
import com.baidu.idl.vae.fr.util.MealState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IngredientListActivity extends BaseToolbarActivity {
    private LinearLayout mealTimeContainer;
    private LinearLayout ingredientListContainer;
    private TextView mealTimeAddButton;
    TextView createScreenshotButton;
    private RelativeLayout mealTimeAddLayer;
    LinearLayout mealTimeAddLayerContainer;
    ScrollView screenshotScrollView;
    LinearLayout unscreenshotRegion;

    Plan plan;
    /**
     * Keyed by the month-day label that renderLists shows as the day text. Because it is a
     * LinkedHashMap, days render in insertion order, and putting a label that already exists
     * replaces its plan but keeps its position.
     */
    Map<String, Plan> planMap = new LinkedHashMap<>();

    /**
     * Decides what the back key does: close the add layer, or leave the activity.
     */
    boolean isMealTimeAddLayerShown = false;
    boolean isCapturing = false;

    /**
     * Held in a field so that onDestroy can remove the same listener instance that initViews
     * registers.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ScreenshotLayoutListener(this);
    private final View.OnClickListener screenshotClickListener = new ExpandClickListener(this);
    final View.OnClickListener mealTimeItemClickListener = new MealTimeClickListener(this);

    /**
     * The animator runs from fromScale to toScale over duration milliseconds with ease-in-out
     * timing. Each frame's value goes to animatorListener and the finish goes to
     * animatorEndListener, so the caller applies the scale itself.
     */
    final void animateScale(float fromScale, float toScale, long duration, com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener animatorListener, com.nineoldandroids.animation.Animator.AnimatorListener animatorEndListener) {
        com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(fromScale, toScale);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(animatorListener);
        animator.addListener(animatorEndListener);
        animator.start();
    }

    /**
     * The empty style centres the label horizontally, while the other two set a 9 dp left margin
     * instead. For example, isShown true and isEmptyPlan false gives the selected background, a 9
     * dp margin and white text.
     */
    void styleMealTimeItem(RelativeLayout container, TextView textView, boolean isShown, boolean isEmptyPlan) {
        // The empty style wins even when isShown is also true.
        if (isEmptyPlan) {
            container.setBackgroundResource(R.drawable.selector_ingredient_list_meal_time_item_none_background);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(0xFFCDCDCD);
        } else if (isShown) {
            container.setBackgroundResource(R.drawable.selector_ingredient_list_meal_time_item_selected_background);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(this, 9.0f);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(0xFFFFFFFF);
        } else {
            container.setBackgroundResource(R.drawable.selector_ingredient_list_meal_time_item_unselected_background);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(this, 9.0f);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(0xFF52504F);
        }
    }

    /**
     * Both containers are cleared first, so each call rebuilds the rows from planMap from scratch
     * rather than appending to the old ones.
     */
    private void renderLists() {
        mealTimeContainer.removeAllViews();
        ingredientListContainer.removeAllViews();
        List<FoodItem> gatheredPlan = new ArrayList<>();

        for (Map.Entry<String, Plan> entry : planMap.entrySet()) {
            String dateLabel = entry.getKey();
            Plan currentPlan = entry.getValue();
            // A day is skipped only when all three meals fail. A meal passes when its show flag is
            // set and its list is non-null and non-empty. For example, morning flagged but empty,
            // noon unflagged and evening flagged with two items still gives a row, with only the
            // evening label made visible.
            if (!(currentPlan.isShowMorningIngredientList && currentPlan.morningPlan != null && currentPlan.morningPlan.size() > 0)) {
                if (!(currentPlan.isShowNoonIngredientList && currentPlan.noonPlan != null && currentPlan.noonPlan.size() > 0)) {
                    if (!(currentPlan.isShowEveningIngredientList && currentPlan.eveningPlan != null && currentPlan.eveningPlan.size() > 0)) {
                        continue;
                    }
                }
            }

            // Inflating against the container without attaching gives the row that container's
            // layout params; addView then attaches it.
            View mealTimeView = getLayoutInflater().inflate(R.layout.activity_ingredient_list_meal_time_item, mealTimeContainer, false);
            TextView dayView = (TextView) mealTimeView.findViewById(R.id.tv_meal_time_item_day);
            TextView morningView = (TextView) mealTimeView.findViewById(R.id.tv_meal_time_item_morning);
            TextView noonView = (TextView) mealTimeView.findViewById(R.id.tv_meal_time_item_noon);
            TextView eveningView = (TextView) mealTimeView.findViewById(R.id.tv_meal_time_item_evening);
            mealTimeContainer.addView(mealTimeView);

            // The day's date decides whether the today suffix is added to the label.
            if (DateUtil.isToday(currentPlan.day)) {
                dayView.setText(String.format(Locale.getDefault(), "%s（今天）", dateLabel));
            } else {
                dayView.setText(dateLabel);
            }

            // Each meal uses the same test as the skip check above. Its food items are added to
            // gatheredPlan, so the ingredient list covers only the meals shown.
            if (currentPlan.isShowMorningIngredientList && currentPlan.morningPlan != null && currentPlan.morningPlan.size() > 0) {
                morningView.setVisibility(View.VISIBLE);
                gatheredPlan.addAll(currentPlan.morningPlan);
            }

            if (currentPlan.isShowNoonIngredientList && currentPlan.noonPlan != null && currentPlan.noonPlan.size() > 0) {
                noonView.setVisibility(View.VISIBLE);
                gatheredPlan.addAll(currentPlan.noonPlan);
            }

            if (currentPlan.isShowEveningIngredientList && currentPlan.eveningPlan != null && currentPlan.eveningPlan.size() > 0) {
                eveningView.setVisibility(View.VISIBLE);
                gatheredPlan.addAll(currentPlan.eveningPlan);
            }
        }

        // Adds one row per string from collectIngredients, in the order it returns them.
        for (String ingredient : IngredientUtil.collectIngredients(gatheredPlan)) {
            View ingredientItem = getLayoutInflater().inflate(R.layout.activity_ingredient_list_item, ingredientListContainer, false);
            TextView ingredientNameView = (TextView) ingredientItem.findViewById(R.id.tv_ingredient_list_item_name);
            ingredientListContainer.addView(ingredientItem);
            ingredientNameView.setText(ingredient);
        }

        // No rows means every day was skipped or planMap was empty. Placeholders fill both lists,
        // and the screenshot button stays disabled while only placeholders show.
        if (mealTimeContainer.getChildCount() == 0) {
            View emptyMealTimeView = getLayoutInflater().inflate(R.layout.activity_ingredient_list_meal_time_item_empty, mealTimeContainer, false);
            View emptyIngredientView = getLayoutInflater().inflate(R.layout.activity_ingredient_list_item_empty, ingredientListContainer, false);
            mealTimeContainer.addView(emptyMealTimeView);
            ingredientListContainer.addView(emptyIngredientView);
            createScreenshotButton.setEnabled(false);
        } else {
            createScreenshotButton.setEnabled(true);
        }
    }

    /**
     * The loading runs in LoadMealPlansTask, which receives this activity. This method only starts
     * it, with no parameters.
     */
    private void loadNextDaysAsync() {
        new LoadMealPlansTask(this).execute(new Void[0]);
    }

    /**
     * The layer is made visible before it scales from 0 to 1 over 400 ms. The flag is set so that
     * a back press closes the layer.
     */
    final void showMealTimeAddLayer() {
        mealTimeAddLayer.setVisibility(View.VISIBLE);
        isMealTimeAddLayerShown = true;
        scaleView(mealTimeAddLayer, 0.0f, 1.0f, 0.0f, 1.0f, false, 400L, null);
    }

    /**
     * Hides the layer at once, with no animation, and does not refresh the lists; onBackPressed
     * calls renderLists right after this.
     */
    private void hideMealTimeAddLayer() {
        mealTimeAddLayer.setVisibility(View.GONE);
        isMealTimeAddLayerShown = false;
    }

    /**
     * Every view must be found before the listeners and renderLists use them.
     * MealState.currentPlan must be set beforehand, because plan.day is read at once. The current
     * plan is put into planMap before the first render so it shows straight away, and the
     * background load starts last.
     */
    private void initViews() {
        mealTimeContainer = findView(R.id.ll_meal_time_container);
        ingredientListContainer = findView(R.id.ll_ingredient_list_container);
        mealTimeAddButton = findView(R.id.tv_meal_time_add);
        createScreenshotButton = findView(R.id.tv_create_screenshot);
        mealTimeAddLayer = findView(R.id.rl_meal_time_add_layer);
        mealTimeAddLayerContainer = findView(R.id.ll_meal_time_add_layer_container);
        screenshotScrollView = findView(R.id.sv_screenshot_region);
        unscreenshotRegion = findView(R.id.ll_unscreenshot_region);
        plan = MealState.currentPlan;
        planMap.put(DateUtil.formatMonthDay(plan.day), plan);
        mealTimeAddButton.setOnClickListener(new HideKeyboardClickListener(this));
        createScreenshotButton.setOnClickListener(screenshotClickListener);
        // Registered on the region kept out of the screenshot; onDestroy removes it.
        unscreenshotRegion.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        renderLists();
        loadNextDaysAsync();
    }

    @Override
    protected void configureToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.selector_toolbar_navigation_back);
        toolbar.setTitle(R.string.ingredient_list);
    }

    @Override
    public void onBackPressed() {
        // While the add layer is open, back closes it and re-renders the lists instead of leaving
        // the activity.
        if (!isMealTimeAddLayerShown) {
            super.onBackPressed();
        } else {
            hideMealTimeAddLayer();
            renderLists();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews looks up its views.
        setContentView(R.layout.activity_ingredient_list);
        initViews();
        super.initToolbar();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener that initViews added to the same view's tree observer.
        unscreenshotRegion.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDestroy();
    }
}
