/*
 * Shows and edits the three meal plans of one calendar day, which arrives as the "day" Calendar
 * extra. initViews binds each meal view to its meal type and that day, and all three views share
 * one delete listener and one plan-change listener. When another screen sets MealState.isDirty,
 * onResume refreshes the changed meal, computes a plan summary and starts SyncPlanTask2. It then
 * writes the day's lists back into MealState with isDayPlanChanged, which MainActivity's onResume
 * consumes. A toggled food is replayed in onEnterAnimationComplete, or from onResume before
 * Lollipop.
 */
package com.baidu.idl.vae.fr.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.domain.Plan;
import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.idl.vae.fr.widget.ExpandableView;
import com.baidu.idl.vae.fr.widget.FoodItemListener;
import com.baidu.idl.vae.fr.widget.MealPlanListener;

import java.util.Calendar;
import java.util.Locale;

public class MainCalendarPlanActivity extends BaseToolbarActivity {

    /**
     * Set from the "day" intent extra in initViews, and also the date written back to
     * MealState.currentDate.
     */
    private Calendar calendarDay;
    Plan plan;

    private ImageView ingredientButton;
    private final View.OnClickListener ingredientClickListener = new IngredientListClickListener(this);
    private final MealPlanListener planChangeListener = new MealPlanChangeListener2(this);
    final FoodItemListener deleteListener = new FoodItemChangeListener2(this);

    ExpandableView morningView;
    ExpandableView noonView;
    ExpandableView eveningView;

    /**
     * Unlike MainActivity's version, there is no page or date check. A null plan hides the button,
     * and any non-empty meal list shows it when all three lists exist. If any list is null, the
     * visibility is left unchanged.
     */
    final void updateIngredientButton() {
        if (plan == null) {
            ingredientButton.setVisibility(View.GONE);
        } else {
            if (plan.morningPlan != null && plan.noonPlan != null && plan.eveningPlan != null) {
                if (plan.morningPlan.size() > 0 || plan.noonPlan.size() > 0 || plan.eveningPlan.size() > 0) {
                    ingredientButton.setVisibility(View.VISIBLE);
                } else {
                    ingredientButton.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initViews() {
        morningView = findView(R.id.ev_morning);
        noonView = findView(R.id.ev_noon);
        eveningView = findView(R.id.ev_evening);
        ingredientButton = findView(R.id.iv_ingredient_list);
        // The cast needs the extra to be a Calendar. The plan and all three meal views are built
        // from this same day.
        calendarDay = (Calendar) getIntent().getSerializableExtra("day");
        plan = new Plan(calendarDay);
        morningView.setPlanDay(FoodItem.TYPE_MORNING, calendarDay);
        noonView.setPlanDay(FoodItem.TYPE_NOON, calendarDay);
        eveningView.setPlanDay(FoodItem.TYPE_EVENING, calendarDay);
        morningView.setOnItemDeleteListener(deleteListener);
        noonView.setOnItemDeleteListener(deleteListener);
        eveningView.setOnItemDeleteListener(deleteListener);
        morningView.setOnPlanChangeListener(planChangeListener);
        noonView.setOnPlanChangeListener(planChangeListener);
        eveningView.setOnPlanChangeListener(planChangeListener);
        ingredientButton.setOnClickListener(ingredientClickListener);
    }

    @Override
    protected void configureToolbar(Toolbar tb) {
        tb.setNavigationIcon(R.drawable.selector_toolbar_navigation_back);
        // Calendar.MONTH is zero-based, hence the + 1; March 5 gives "3月5日".
        tb.setTitle(String.format(Locale.getDefault(), "%d月%d日", calendarDay.get(Calendar.MONTH) + 1, calendarDay.get(Calendar.DATE)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_calendar_plan);
        // initViews runs before initToolbar and assigns calendarDay, which configureToolbar reads
        // for the title.
        initViews();
        super.initToolbar();
    }

    @Override
    public void onEnterAnimationComplete() {
        // Consumes isFoodToggled once. The pending change is replayed only when isFoodAddable is set.
        if (MealState.isFoodToggled) {
            MealState.isFoodToggled = false;
            if (MealState.isFoodAddable) {
                deleteListener.onFoodItemDeleted(MealState.currentDate,
                        MealState.mealIndex, MealState.currentFood);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MealState.isDirty) {
            MealState.isDirty = false;
            // Only the meal named by mealIndex receives MealState.mealFoods.
            switch (MealState.mealIndex) {
                case FoodItem.TYPE_MORNING:
                    morningView.setPlanList(MealState.mealFoods);
                    break;
                case FoodItem.TYPE_NOON:
                    noonView.setPlanList(MealState.mealFoods);
                    break;
                case FoodItem.TYPE_EVENING:
                    eveningView.setPlanList(MealState.mealFoods);
                    break;
            }
            // one flag digit per meal that has a plan, 1 when none has
            int planSummary = 0;
            if (morningView.hasPlan()) planSummary += 0x10;
            if (noonView.hasPlan()) planSummary += 0x100;
            if (eveningView.hasPlan()) planSummary += 0x1000;
            if (planSummary == 0) planSummary = 1;
            // For example, a noon-only plan gives 0x100. The same value is stored as
            // MealState.planType for the calendar cell in MainActivity.
            new SyncPlanTask2(this).execute(planSummary);
            // Stores the day, the planSummary and all three lists, then sets isDayPlanChanged so
            // MainActivity's onResume applies them when it comes back.
            MealState.currentDate = calendarDay;
            MealState.planType = planSummary;
            MealState.morningFoods = morningView.getPlanList();
            MealState.noonFoods = noonView.getPlanList();
            MealState.eveningFoods = eveningView.getPlanList();
            MealState.isDayPlanChanged = true;
        }
        // Before Lollipop, onEnterAnimationComplete is not called, so RefreshPlanRunnable runs
        // after the medium animation time plus 100 ms, or at once if posting fails.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (MealState.isFoodToggled) {
                MealState.isFoodToggled = false;
                Runnable runnable = new RefreshPlanRunnable(this);
                if (!getWindow().getDecorView().postDelayed(runnable,
                        getResources().getInteger(android.R.integer.config_mediumAnimTime) + 100)) {
                    runnable.run();
                }
            }
        }
    }
}
