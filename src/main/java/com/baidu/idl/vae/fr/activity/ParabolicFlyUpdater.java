package com.baidu.idl.vae.fr.activity;

import android.graphics.PointF;
import android.widget.ImageView;

import com.baidu.idl.vae.fr.util.CommonUtil;
import com.baidu.idl.vae.fr.util.DensityUtils;

// Moves the target view along a parabolic path as the animated value advances.
class ParabolicFlyUpdater implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    private final float[] coefficients;
    final FoodListActivity activity;
    final float originX;
    final float originY;
    final float pathLength;
    final float speedFactor;
    final float startX;
    final ImageView target;
    final float travelDistance;

    /**
     * The parabola's height is a quarter of travelDistance but at least 33.33 dp. For example, a
     * travelDistance of 400 px gives 100 px unless 33.33 dp is larger.
     */
    ParabolicFlyUpdater(FoodListActivity activity, float startX, float travelDistance, float pathLength, float speedFactor, ImageView target, float originX, float originY) {
        this.activity = activity;
        this.startX = startX;
        this.travelDistance = travelDistance;
        this.pathLength = pathLength;
        this.speedFactor = speedFactor;
        this.target = target;
        this.originX = originX;
        this.originY = originY;
        PointF vertex = new PointF(startX, 0.0f);
        int dpToPx = DensityUtils.dpToPx(activity, 33.33f);
        this.coefficients = CommonUtil.computeParabolaCoeffs(vertex, travelDistance / 4.0f > dpToPx ? travelDistance / 4.0f : dpToPx);
    }

    /**
     * The animated value must be a Float. y2 is coefficients[0]·t² + coefficients[1]·t. It shifts
     * x back and lifts y, both scaled by pathLength and speedFactor.
     */
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
        float originRatio = (Float) animator.getAnimatedValue();
        float y2 = (this.coefficients[0] * originRatio * originRatio) + (this.coefficients[1] * originRatio);
        float xRatio = originRatio - ((y2 / this.pathLength) * this.speedFactor);
        this.target.setX(this.originX + (this.pathLength * xRatio));
        this.target.setY(this.originY - ((xRatio * this.speedFactor) + (y2 / this.pathLength)));
    }
}
