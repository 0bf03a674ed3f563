/*
 * Shows a panel holding a three-column grid of selected food items and a clear button, and
 * animates the panel's height open and closed. setExpanded stores the caller's list, loads it into
 * the adapter and animates the container to a height chosen from the item count, or to zero when
 * collapsing. removeFood removes an item from both the adapter and that same stored list, so the
 * caller's list shrinks too, then steps the height down at row boundaries and reports the
 * deletion. Because foodItems starts null, removeFood relies on setExpanded having been called
 * first.
 */
package com.baidu.idl.vae.fr.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.util.DensityUtils;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.List;

public class SlideMaskView extends RelativeLayout {

    private RelativeLayout container;
    private TextView clearButton;
    private UltimateRecyclerView foodList;
    UnTouchableLayout untouchLayout;
    /**
     * The same list instance passed to setExpanded; removeFood removes from it directly.
     */
    List<FoodItem> foodItems;
    FoodMaskAdapter adapter;
    FoodSelectListener deleteListener;
    /**
     * Holds the last requested state and changes as soon as setExpanded is called, before the
     * height animation has finished.
     */
    boolean expanded = false;
    boolean animating = false;

    public SlideMaskView(Context context) {
        super(context);
        initView();
    }

    public SlideMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlideMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Kept so that a new height animation can cancel the running one, rather than both writing the
     * container height at once.
     */
    private com.nineoldandroids.animation.ValueAnimator heightAnimator;

    /**
     * Animates from the given start height to the target height; the two listeners below receive
     * the updates. A height animation still running is cancelled first.
     */
    private void animateHeight(final int startHeight, final int targetHeight, final long duration) {

        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        heightAnimator = com.nineoldandroids.animation.ValueAnimator.ofInt(startHeight, targetHeight);
        heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        heightAnimator.setDuration(duration);
        heightAnimator.addUpdateListener(heightUpdateListener);
        heightAnimator.addListener(animationStateListener);
        heightAnimator.start();
    }

    private void initView() {

        // Inflated with attachToRoot false and then added explicitly, so the child views are
        // looked up on the inflated root before it joins this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_food_list_mask, this, false);

        container = (RelativeLayout) view.findViewById(R.id.rl_container);
        clearButton = (TextView) view.findViewById(R.id.tv_clear);
        foodList = (UltimateRecyclerView) view.findViewById(R.id.urv_food_list_selected);
        untouchLayout = (UnTouchableLayout) view.findViewById(R.id.utl_untouch);

        addView(view);
        clearButton.setOnClickListener(clearClickListener);


        adapter = new FoodMaskAdapter(this);
        // Three columns per row, which is what the 3- and 6-item thresholds in getExpandHeight and
        // removeFood count as row boundaries.
        foodList.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        // DefaultItemAnimator fades items in and out.
        foodList.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        // A transparent 5 dp divider that only adds spacing between rows.
        foodList.addItemDecoration(new com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration.Builder(getContext()).color(Color.TRANSPARENT)
                .size(DensityUtils.dpToPx(getContext(), 5.0F)).build());
        foodList.setOverScrollMode(OVER_SCROLL_NEVER);
        foodList.setHasFixedSize(false);
        foodList.setAdapter(adapter);
    }


    // Expanded container height in dp, depending on how many rows of items are shown
    private int getExpandHeight() {
        // For example, 2 items give 254, 5 items give 409, 7 items give 414, and a null list also
        // gives 254; callers convert the dp value with dpToPx.
        int height = 254;
        if (foodItems != null) {
            int size = foodItems.size();
            if (size > 6) {
                height = 414;
            } else if (size > 3) {
                height = 409;
            }
        }
        return height;
    }

    /**
     * The height is in pixels; setLayoutParams is what makes the container lay out again with the
     * new height.
     */
    final void setContainerExpandHeight(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
    }


    /**
     * The size checks run on the already shrunk list and use ==, so the height changes only when
     * the count drops to exactly 6 (from 7: 414 to 409 dp in 150 ms) or to exactly 3 (from 4: down
     * to 254 dp in 400 ms).
     */
    public void removeFood(FoodItem foodItem) {
        adapter.removeItem(foodItem);
        foodItems.remove(foodItem);
        if (foodItems.size() == 6) {
            animateHeight(container.getHeight(), DensityUtils.dpToPx(getContext(), 409.0F), 150L);
        }
        if (foodItems.size() == 3) {
            animateHeight(container.getHeight(), DensityUtils.dpToPx(getContext(), 254.0F), 400L);
        }
        if (deleteListener != null) {
            deleteListener.onItemDeleted(foodItem);
            // onItemsChanged(null) is sent only when the last item is removed, and only if a
            // listener is set.
            if (foodItems.size() == 0) {
                deleteListener.onItemsChanged(null);
            }
        }
    }

    public void setExpanded(boolean expanded, List<FoodItem> foodItems) {

        this.expanded = expanded;
        this.foodItems = foodItems;
        // Expanding reloads the adapter and scrolls to the top before animating; collapsing leaves
        // the adapter contents unchanged.
        if (expanded) {
            adapter.setItems(foodItems, true);
            foodList.scrollVerticallyToPosition(0);
            // Starting from the current height instead of 0 lets a reversal part-way through
            // continue from the size already on screen.
            animateHeight(container.getHeight(), DensityUtils.dpToPx(getContext(), getExpandHeight()), 400L);
        } else {
            animateHeight(container.getHeight(), 0, 400L);
        }

    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isAnimating() {
        return animating;
    }

    private final View.OnClickListener clearClickListener = new ClearClickListener(this);
    final View.OnClickListener detailClickListener = new CloseClickListener(this);
    final View.OnClickListener deleteClickListener = new ExpandClickListener(this);
    private final AnimatorUpdateListener heightUpdateListener = new ContainerAnimatorListener(this);
    private final com.nineoldandroids.animation.Animator.AnimatorListener animationStateListener = new ContainerAnimatorUpdateListener(this);

    public void setOnItemDeleteListener(FoodSelectListener foodSelectListener) {
        this.deleteListener = foodSelectListener;
    }

}
