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
    final float directionX;
    final float directionY;
    final float startX;
    final ImageView target;
    final float travelDistance;

    /**
     * The parabola's height is a quarter of travelDistance but at least 33.33 dp (minHeight). For
     * example, a travelDistance of 400 px gives 100 px unless 33.33 dp is larger. directionX and
     * directionY are the unit direction from the origin back to the start, with directionY
     * pointing up: the caller passes dx / distance and -dy / distance.
     */
    ParabolicFlyUpdater(FoodListActivity activity, float span, float travelDistance, float directionX, float directionY, ImageView target, float originX, float originY) {
        this.activity = activity;
        this.startX = span;
        this.travelDistance = travelDistance;
        this.directionX = directionX;
        this.directionY = directionY;
        this.target = target;
        this.originX = originX;
        this.originY = originY;
        PointF end = new PointF(span, 0.0f);
        int minHeight = DensityUtils.dpToPx(activity, 33.33f);
        this.coefficients = CommonUtil.computeParabolaCoeffs(end, travelDistance / 4.0f > minHeight ? travelDistance / 4.0f : minHeight);
    }

    /**
     * The animated value must be a Float: distanceLeft, the pixels still to go. y2 is
     * coefficients[0]·t² + coefficients[1]·t with t = distanceLeft. The target is distanceLeft
     * from the origin along (directionX, directionY), moved off that line by -y2·directionY in x
     * and by y2·directionX upwards. The code divides by directionX, so it must be nonzero.
     */
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
        float distanceLeft = (Float) animator.getAnimatedValue();
        float y2 = (this.coefficients[0] * distanceLeft * distanceLeft) + (this.coefficients[1] * distanceLeft);
        float xRatio = distanceLeft - ((y2 / this.directionX) * this.directionY);
        this.target.setX(this.originX + (this.directionX * xRatio));
        this.target.setY(this.originY - ((xRatio * this.directionY) + (y2 / this.directionX)));
    }
}
