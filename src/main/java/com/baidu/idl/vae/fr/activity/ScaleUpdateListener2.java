package com.baidu.idl.vae.fr.activity;

class ScaleUpdateListener2 implements com.d.a.au {
    final FlyAnimationListener listener;

    ScaleUpdateListener2(FlyAnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Scales the counter text uniformly in X and Y by the animated Float value.
     */
    public void a(com.d.a.an animator) {
        listener.activity.selectedNumText.setScaleX(((Float) animator.l()).floatValue());
        listener.activity.selectedNumText.setScaleY(((Float) animator.l()).floatValue());
    }
}
