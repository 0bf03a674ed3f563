/*
 * Base activity for screens with a toolbar. initToolbar looks up R.id.toolbar, installs it as the
 * support action bar with no title, and lets the subclass configure it. It then sets the secondary
 * typeface on the toolbar's text children and takes the first image button child as homeButton.
 * The lookup uses findViewById, so a call made before the layout holds the toolbar sets nothing
 * up. onResume and onPause report to StatService, and scaleView and fadeView start one-shot
 * animations on a view.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.util.TypefaceHolder;
import com.baidu.mobstat.StatService;

/**
 * 提供Toolbar的Activity
 */
public abstract class BaseToolbarActivity extends android.support.v7.app.AppCompatActivity {

    protected Toolbar toolbar;

    protected View homeButton;

    private void setupToolbar() {
        toolbar = findView(R.id.toolbar);

        // A layout without R.id.toolbar skips all setup, which leaves toolbar null and homeButton
        // unset.
        if (toolbar == null) {
            return;
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // configureToolbar runs before the children are scanned, so any child it adds to the
        // toolbar is also styled and can become homeButton.
        configureToolbar(toolbar);

        toolbar.setNavigationOnClickListener(new BackClickListener2(this));

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView)
                ((TextView) toolbar.getChildAt(i)).setTypeface(TypefaceHolder.secondaryTypeface);
            // Only the first ImageButton is taken, and its background is cleared; because of the
            // null check, a later call keeps the earlier button.
            if (toolbar.getChildAt(i) instanceof ImageButton && homeButton == null) {
                homeButton = toolbar.getChildAt(i);
                homeButton.setBackground(null);
            }
        }
    }

    protected <T extends View> T findView(int viewId) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment rather than here.
        return (T) findViewById(viewId);
    }

    protected abstract void configureToolbar(Toolbar toolbar);

    protected void initToolbar() {
        setupToolbar();
    }

    protected boolean onNavigationClick() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    final void scaleView(View view, float fromWidth, float toWidth, float fromHeight, float toHeight, boolean fillAfter, long duration, Animation.AnimationListener listener) {
        // The pivots at 0.5 relative to the view scale it around its own center. The from and to
        // values are scale factors, so 1 to 0 shrinks the view to a point.
        ScaleAnimation animation = new ScaleAnimation(fromWidth, toWidth, fromHeight, toHeight, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    final void fadeView(View view, float fromAlpha, float toAlpha, boolean fillAfter, long duration, Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setFillAfter(fillAfter);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
