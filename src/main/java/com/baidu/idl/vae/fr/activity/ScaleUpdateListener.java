package com.baidu.idl.vae.fr.activity;

class ScaleUpdateListener implements com.d.a.au {
    ScaleUpdateListener(FoodListActivity activity) {
        this.activity = activity;
    }

    /**
     * The same l() value goes to X and Y, so the container scales uniformly.
     */
    @Override
    public void a(com.d.a.an animation) {
        activity.scaleAnimationContainer.setScaleX((Float) animation.l());
        activity.scaleAnimationContainer.setScaleY((Float) animation.l());
    }

    final FoodListActivity activity;
}
