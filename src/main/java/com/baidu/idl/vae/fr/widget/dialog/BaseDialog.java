package com.baidu.idl.vae.fr.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * The app's dialogs: a plain Dialog without a title, as wide as widthScale of the screen, that plays
 * its show animation on its content when it is shown and its dismiss animation before it goes.
 */
public abstract class BaseDialog extends Dialog {

    private com.flyco.a.a_2 showAnim;
    private com.flyco.a.a_2 dismissAnim;
    private float widthScale = 0.88f;
    private boolean dismissing;

    protected BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog showAnim(com.flyco.a.a_2 anim) {
        this.showAnim = anim;
        return this;
    }

    public BaseDialog dismissAnim(com.flyco.a.a_2 anim) {
        this.dismissAnim = anim;
        return this;
    }

    public BaseDialog widthScale(float scale) {
        this.widthScale = scale;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (showAnim != null) {
            play(showAnim);
        }
    }

    /**
     * With a dismiss animation the dialog goes once it has played.
     */
    @Override
    public void dismiss() {
        if (dismissAnim == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        play(dismissAnim).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                BaseDialog.super.dismiss();
            }
        });
    }

    private com.nineoldandroids.animation.AnimatorSet play(com.flyco.a.a_2 anim) {
        View content = getWindow().getDecorView();
        anim.b = new com.nineoldandroids.animation.AnimatorSet();
        anim.a(content);
        anim.b.setDuration(anim.a);
        anim.b.start();
        return anim.b;
    }
}
