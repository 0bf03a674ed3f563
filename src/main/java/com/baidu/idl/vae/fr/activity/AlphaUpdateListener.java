package com.baidu.idl.vae.fr.activity;

class AlphaUpdateListener implements com.d.a.au {
    final FoodDetailWebActivity activity;

    AlphaUpdateListener(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    /**
     * The animated value must be a Float; it becomes the progress bar's alpha.
     */
    public void a(com.d.a.an animator) {
        activity.progressBar.setAlpha(((Float) animator.l()).floatValue());
    }
}
