package com.baidu.idl.vae.fr.activity;

import android.view.View;

/**
 * Hides the region in both b and c.
 */
class ExpandAnimatorListener implements com.d.a.b {    
    final ExpandClickListener expandHolder;
    
    ExpandAnimatorListener(ExpandClickListener expandHolder) {
        this.expandHolder = expandHolder;
    }
    
    @Override
    public void a(com.d.a.a_2 animation) {
    }

    @Override
    public void b(com.d.a.a_2 animation) {
        // The GONE state is what ScreenshotLayoutListener waits for before capturing.
        expandHolder.activity.unscreenshotRegion.setVisibility(View.GONE);
    }

    @Override
    public void c(com.d.a.a_2 animation) {
        expandHolder.activity.unscreenshotRegion.setVisibility(View.GONE);        
    }
    
    @Override
    public void d(com.d.a.a_2 animation) {
    }
}
