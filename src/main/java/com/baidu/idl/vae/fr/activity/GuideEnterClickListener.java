/*
 * Closes the first-run guide when its enter button is clicked: it stores "isshowguide" as false,
 * hides the activity's guide layout and clears the full-screen window flag.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;
import android.view.WindowManager;

import com.baidu.idl.vae.fr.util.PrefsUtil;

class GuideEnterClickListener implements View.OnClickListener {
    final GuidePagerAdapter pagerAdapter;

    @Override
    public void onClick(View view) {
        PrefsUtil.putBoolean(pagerAdapter.activity.getApplicationContext(), "isshowguide", false);
        pagerAdapter.activity.guideLayout.setVisibility(View.GONE);
        pagerAdapter.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    GuideEnterClickListener(GuidePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }
}
