package com.baidu.idl.vae.fr.activity;

/**
 * Both b and c clear waitingEnter, so the flag resets whichever of them fires. a and d do nothing.
 */
class AnimatorResetListener implements com.d.a.b {
    AnimatorResetListener(FlyAnimationListener flyAnimationListener) {
        this.flyAnimationListener = flyAnimationListener;
    }

    //复位
    @Override
    public void b(com.d.a.a_2 animation) {
        flyAnimationListener.activity.waitingEnter = false;

    }

    @Override
    public void a(com.d.a.a_2 animation) {

    }

    @Override
    public void c(com.d.a.a_2 animation) {
        flyAnimationListener.activity.waitingEnter = false;
    }

    @Override
    public void d(com.d.a.a_2 animation) {

    }

    final FlyAnimationListener flyAnimationListener;
}
