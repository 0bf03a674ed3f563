package com.baidu.idl.vae.fr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.util.DateUtil;
import com.baidu.idl.vae.fr.util.DefaultText;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One meal of one day: a header that expands and collapses the meal, then a row per food (click:
 * its detail page, long press: the "取消菜谱" menu) and, from today on, the "-1" placeholder row
 * that opens the food list. Every change of the list goes to the MealPlanListener.
 */
public class ExpandableView extends FrameLayout {

    private static final String[] MEAL_TITLES = {"早餐", "午餐", "晚餐"};

    /**
     * The header and the rows; its height animates between the header's 40 dp and the full height.
     */
    View contentView;

    boolean expanded = true;

    Calendar planDate;

    /**
     * The meal: 0 morning, 1 noon, 2 evening.
     */
    int mealIndex;

    /**
     * The meal's foods, without the placeholder.
     */
    List<FoodItem> planItems = new ArrayList<>();

    FoodItemListener deleteListener;

    private MealPlanListener planChangeListener;

    private final TextView titleText;
    private final View arrowView;
    private final LinearLayout itemContainer;
    private final View.OnClickListener itemClickListener = new ExpandableItemClickListener(this);
    private final View.OnLongClickListener itemLongClickListener = new ExpandableLongClickListener(this);
    private final ValueAnimator.AnimatorUpdateListener heightListener = new ExpandHeightListener(this);

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_expandable, this, true);
        contentView = findViewById(R.id.ll_expandable_content);
        titleText = (TextView) findViewById(R.id.tv_expandable_title);
        arrowView = findViewById(R.id.tv_expandable_arrow);
        itemContainer = (LinearLayout) findViewById(R.id.ll_expandable_items);
        findViewById(R.id.rl_expandable_header).setOnClickListener(new ExpandToggleListener(this));
    }

    /**
     * Shows meal mealIndex of date as stored for the session's user (DefaultText.uid).
     */
    public void setPlanDay(int mealIndex, Calendar date) {
        this.mealIndex = mealIndex;
        planDate = date;
        titleText.setText(MEAL_TITLES[mealIndex]);
        setPlanList(DBManager.getInstance().getPlanItemsByType(DefaultText.uid, date, mealIndex));
    }

    /**
     * Loads the meal again as stored for the user uid ("" when logged out).
     */
    public void reloadPlanList(String uid) {
        setPlanList(DBManager.getInstance().getPlanItemsByType(uid, planDate, mealIndex));
    }

    public void setOnItemDeleteListener(FoodItemListener listener) {
        deleteListener = listener;
    }

    /**
     * The listener hears the meal's list at once, then each change.
     */
    public void setOnPlanChangeListener(MealPlanListener listener) {
        planChangeListener = listener;
        listener.onMealPlanChanged(planDate, mealIndex, planItems);
    }

    public void setPlanList(List<FoodItem> foods) {
        planItems = foods;
        itemContainer.removeAllViews();
        for (FoodItem food : foods) {
            addItemView(food, food.name, 0xFF52504F);
        }
        if (DateUtil.daysBetween(DateUtil.getToday(), planDate) >= 0) {
            addItemView(new FoodItem("-1"), "＋ 添加菜谱", 0xFFB1B0B0);
        }
        if (expanded) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentView.setLayoutParams(params);
        }
        if (planChangeListener != null) {
            planChangeListener.onMealPlanChanged(planDate, mealIndex, planItems);
        }
    }

    public List<FoodItem> getPlanList() {
        return planItems;
    }

    public boolean hasPlan() {
        return !planItems.isEmpty();
    }

    public void removeItem(FoodItem item) {
        planItems.remove(item);
        setPlanList(planItems);
    }

    private void addItemView(FoodItem food, String text, int color) {
        TextView itemView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_expandable_item, itemContainer, false);
        itemView.setText(text);
        itemView.setTextColor(color);
        itemView.setTag(food);
        itemView.setOnClickListener(itemClickListener);
        itemView.setOnLongClickListener(itemLongClickListener);
        itemContainer.addView(itemView);
    }

    /**
     * Turns the header's arrow from one angle to the other (180 collapsed, 0 expanded) and flips
     * expanded.
     */
    void animateExpand(int fromDegrees, int toDegrees) {
        expanded = !expanded;
        ObjectAnimator.ofFloat(arrowView, "rotation", fromDegrees, toDegrees).setDuration(300).start();
    }

    void animateHeight(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(heightListener);
        animator.start();
    }

    /**
     * The height of the header with all rows.
     */
    int getExpandHeight() {
        contentView.measure(MeasureSpec.makeMeasureSpec(contentView.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return contentView.getMeasuredHeight();
    }

}
