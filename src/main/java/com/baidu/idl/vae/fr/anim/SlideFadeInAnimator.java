/*
 * Plays a slide down from 35 dp above together with a fade from 0.2 to full opacity; e.g. at
 * density 2 the slide starts at -70 px.
 */
package com.baidu.idl.vae.fr.anim;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 自上方下滑并淡入的动画
 */
public class SlideFadeInAnimator extends com.flyco.a.a_2 {

    @Override
    public void a(View view) {
        float density = view.getContext().getResources().getDisplayMetrics().density;
        b.playTogether(ObjectAnimator.ofFloat(view, "translationY", density * -35.0F, 0.0f),
                ObjectAnimator.ofFloat(view, "alpha", 0.2F, 1.0F));
    }

    public SlideFadeInAnimator() {
        this.a = 250L;
    }
}
