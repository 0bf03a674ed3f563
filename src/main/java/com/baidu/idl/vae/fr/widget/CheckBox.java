package com.baidu.idl.vae.fr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.idl.vae.fr.R;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * A round check box: an empty ring with the tick icon on top, scaled to 1 when checked and to 0
 * when not. The click listener is set from outside.
 */
public class CheckBox extends FrameLayout {

    // The tick icon, scaled by CheckBoxScaleListener while animating.
    final ImageView selectedIcon;

    private ValueAnimator animator;

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.ic_food_select_normal);
        selectedIcon = new ImageView(context);
        selectedIcon.setImageResource(R.drawable.ic_food_select_checked);
        selectedIcon.setScaleX(0);
        selectedIcon.setScaleY(0);
        addView(selectedIcon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * With animate the icon grows or shrinks from its present scale; otherwise it jumps there.
     */
    public void setChecked(boolean checked, boolean animate) {
        float scale = checked ? 1 : 0;
        if (animator != null) {
            animator.cancel();
        }
        if (animate) {
            animator = ValueAnimator.ofFloat(selectedIcon.getScaleX(), scale);
            animator.setDuration(200);
            animator.addUpdateListener(new CheckBoxScaleListener(this));
            animator.start();
        } else {
            selectedIcon.setScaleX(scale);
            selectedIcon.setScaleY(scale);
        }
    }
}
