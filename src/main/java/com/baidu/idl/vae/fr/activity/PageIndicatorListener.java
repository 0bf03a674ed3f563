/*
 * Keeps the four guide page indicators matched to the selected page. Every indicator is reset to
 * the normal drawable, and then the one at the selected position gets the touch drawable.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v4.view.ViewPager;

import com.baidu.idl.vae.fr.R;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    PageIndicatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Resetting all four first means the previously selected indicator never has to be
        // tracked.
        activity.guideIndicator1.setImageResource(R.drawable.shape_guide_indicator_normal);
        activity.guideIndicator2.setImageResource(R.drawable.shape_guide_indicator_normal);
        activity.guideIndicator3.setImageResource(R.drawable.shape_guide_indicator_normal);
        activity.guideIndicator4.setImageResource(R.drawable.shape_guide_indicator_normal);

        // A position outside 0 to 3 leaves every indicator at the normal drawable.
        switch (position) {
            case 0:
                activity.guideIndicator1.setImageResource(R.drawable.shape_guide_indicator_touch);
                break;

            case 1:
                activity.guideIndicator2.setImageResource(R.drawable.shape_guide_indicator_touch);
                break;

            case 2:
                activity.guideIndicator3.setImageResource(R.drawable.shape_guide_indicator_touch);
                break;

            case 3:
                activity.guideIndicator4.setImageResource(R.drawable.shape_guide_indicator_touch);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
