/*
 * Stand-in for FlycoAnimation's base animator set (not served), under the short name the app calls:
 * a(View) sets up an animation's animators on a view into the nineoldandroids AnimatorSet b, which
 * is played for a milliseconds; a(long) sets that duration.
 */
package com.flyco.a;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

public abstract class a_2 {

    /** Duration in milliseconds. */
    public long a = 500;
    public AnimatorSet b = new AnimatorSet();

    public abstract void a(View view);

    public a_2 a(long duration) {
        this.a = duration;
        return this;
    }
}
