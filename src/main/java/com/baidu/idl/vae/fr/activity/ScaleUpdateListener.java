package com.baidu.idl.vae.fr.activity;

class ScaleUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    ScaleUpdateListener(FoodListActivity activity) {
        this.activity = activity;
    }

    /**
     * The same getAnimatedValue() value goes to X and Y, so the container scales uniformly.
     */
    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        activity.scaleAnimationContainer.setScaleX((Float) animation.getAnimatedValue());
        activity.scaleAnimationContainer.setScaleY((Float) animation.getAnimatedValue());
    }

    final FoodListActivity activity;
}
