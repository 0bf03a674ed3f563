package com.baidu.idl.vae.fr.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.net.data.FoodListData;
import com.baidu.idl.vae.fr.net2.NetController;
import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.idl.vae.fr.widget.SlideMaskView;
import com.baidu.idl.vae.fr.widget.SlidingTabLayout;
import com.baidu.sapi2.SapiAccountManager;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 选择菜谱: the foods of one meal of one day, picked from three category tabs that load page by page.
 * It starts from the day, meal and foods in MealState and hands the picks back through MealState.
 */
public class FoodListActivity extends BaseToolbarActivity {

    Calendar calendar = MealState.currentDate;
    // The meal index (0 to 2).
    int mealIndex = MealState.mealIndex;
    // New picks go to the front.
    List<FoodItem> selectedFoods = new ArrayList<FoodItem>(MealState.mealFoods);

    ViewPager viewPager;
    final FoodItemAdapter categoryPageOne = new FoodItemAdapter(this);
    final FoodItemAdapter categoryPageTwo = new FoodItemAdapter(this);
    final FoodItemAdapter categoryPageThree = new FoodItemAdapter(this);
    // The last page each tab loaded.
    FoodListData categoryOneData;
    FoodListData categoryTwoData;
    FoodListData categoryThreeData;
    // Each tab's scroll state.
    int firstScrollState;
    int secondScrollState;
    int thirdScrollState;

    final View.OnClickListener checkBoxClickListener = new CheckBoxClickListener(this);
    final View.OnClickListener containerClickListener = new FoodItemClickListener(this);
    final View.OnClickListener selectedClickListener = new ExpandToggleClickListener(this);
    final ValueAnimator.AnimatorUpdateListener animatorListener = new ScaleUpdateListener(this);

    SlideMaskView maskView;
    // Whether the selection panel is open.
    boolean panelOpen;
    ImageView selectedImage;
    View scaleAnimationContainer;
    ViewGroup selectAnimationContainer;
    TextView selectedNumText;
    TextView selectedText;
    boolean counterBouncing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_list);
        viewPager = findView(R.id.vp_food_list);
        FoodPagerAdapter pagerAdapter = new FoodPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // FoodListLoadCallback reads the pages as children 0 to 2, so all three stay attached.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        ((SlidingTabLayout) findView(R.id.tabs)).setViewPager(viewPager, pagerAdapter.tabTitles);
        maskView = findView(R.id.smv_food_selected);
        maskView.setOnItemDeleteListener(new FoodSelectionListener(this));
        selectedImage = findView(R.id.iv_food_selected);
        selectedImage.setOnClickListener(selectedClickListener);
        selectedNumText = findView(R.id.tv_food_selected_num);
        selectedText = findView(R.id.tv_food_selected);
        selectedText.setOnClickListener(new TriggerClickListener(this));
        findView(R.id.tv_food_confirm).setOnClickListener(new ConfirmClickListener(this));
        findView(R.id.tv_food_search).setOnClickListener(new SearchEntryClickListener(this));
        scaleAnimationContainer = findView(R.id.ll_food_list_content);
        selectAnimationContainer = findView(R.id.fl_food_select_animation);
        refreshSelectedState();
        initToolbar();
    }

    @Override
    protected void configureToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.selector_toolbar_navigation_back);
        toolbar.setTitle(R.string.food_list_title);
    }

    @Override
    public void onEnterAnimationComplete() {
        // Back from a detail page where the food was added or cancelled.
        if (MealState.isFoodToggled) {
            MealState.isFoodToggled = false;
            new DelayedSelectRunnable(this).run();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the search screen: apply what was added and cancelled there.
        if (MealState.pendingFoods != null) {
            MealState.diffFoodLists(selectedFoods, MealState.pendingFoods);
            getWindow().getDecorView().post(new FoodListRefreshRunnable(this));
        }
        // The platform calls onEnterAnimationComplete from Lollipop on only.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && MealState.isFoodToggled) {
            MealState.isFoodToggled = false;
            Runnable runnable = new DelayedSelectRunnable(this);
            if (!getWindow().getDecorView().postDelayed(runnable,
                    getResources().getInteger(android.R.integer.config_mediumAnimTime) + 100)) {
                runnable.run();
            }
        }
    }

    /**
     * Asks for the next page of the tab keyed 1, 16 or 256, for this meal.
     */
    void loadFoodList(int category) {
        FoodListData data = category == FoodItem.CATEGORY_DISH ? categoryOneData : category == FoodItem.CATEGORY_MAIN_COURSE ? categoryTwoData : categoryThreeData;
        SapiAccountManager accounts = SapiAccountManager.getInstance();
        NetController.getInstance().loadNextFoodList(data, accounts.getSession("uid"), accounts.getSession("username"),
                accounts.getSession("displayname"), category, mealIndex, new FoodListLoadCallback(this, category));
    }

    /**
     * Re-binds the food's row in the tab at that pager position, or in every tab for -1.
     */
    void updateCategories(FoodItem item, int position) {
        if (position == -1 || position == 0) {
            categoryPageOne.refreshItem(item);
        }
        if (position == -1 || position == 1) {
            categoryPageTwo.refreshItem(item);
        }
        if (position == -1 || position == 2) {
            categoryPageThree.refreshItem(item);
        }
    }

    void refreshSelectedState() {
        selectedText.setText(String.format(Locale.getDefault(), "已选择%d个菜谱", selectedFoods.size()));
        selectedNumText.setText(String.format(Locale.getDefault(), "%d", selectedFoods.size()));
    }

    /**
     * A tick flies from the check box to the counter along a parabola bulging to the side of the
     * line between them.
     */
    void flyToSelected(View checkBox) {
        int[] from = new int[2];
        int[] to = new int[2];
        int[] origin = new int[2];
        checkBox.getLocationInWindow(from);
        selectedNumText.getLocationInWindow(to);
        selectAnimationContainer.getLocationInWindow(origin);
        ImageView tick = new ImageView(this);
        tick.setImageResource(R.drawable.ic_food_select_checked);
        selectAnimationContainer.addView(tick, new FrameLayout.LayoutParams(checkBox.getWidth(), checkBox.getHeight()));
        // It runs back from the counter (distance 0) to the check box (the full distance).
        float targetX = to[0] + (selectedNumText.getWidth() - checkBox.getWidth()) / 2 - origin[0];
        float targetY = to[1] + (selectedNumText.getHeight() - checkBox.getHeight()) / 2 - origin[1];
        float dx = from[0] - origin[0] - targetX;
        float dy = from[1] - origin[1] - targetY;
        float distance = Math.max(1, (float) Math.hypot(dx, dy));
        ValueAnimator animator = ValueAnimator.ofFloat(distance, 0);
        animator.setDuration(500);
        animator.addUpdateListener(new ParabolicFlyUpdater(this, distance, distance, dx / distance, -dy / distance, tick, targetX, targetY));
        animator.addListener(new FlyAnimationListener(this, tick));
        animator.start();
    }

    void animateFloats(ValueAnimator.AnimatorUpdateListener updateListener, Animator.AnimatorListener listener, float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setDuration(500);
        animator.addUpdateListener(updateListener);
        animator.addListener(listener);
        animator.start();
    }

    void rotateSelectedImage(int fromDegrees, int toDegrees) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setAnimationListener(new ButtonAnimationListener(this));
        selectedImage.startAnimation(animation);
    }

    /**
     * A null interpolator is a linear one; the listener may be null.
     */
    void animateValue(float from, float to, Interpolator interpolator, long duration, ValueAnimator.AnimatorUpdateListener updateListener, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(updateListener);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
