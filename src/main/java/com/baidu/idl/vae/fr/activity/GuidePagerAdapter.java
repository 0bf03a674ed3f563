/*
 * Feeds a four-page guide to a ViewPager in MainActivity. instantiateItem inflates one layout per
 * position and adds it to the container, and destroyItem removes it again. The page view itself
 * serves as the key object, which isViewFromObject checks by identity. Only the last page wires
 * its enter button to GuideEnterClickListener.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.idl.vae.fr.R;

final class GuidePagerAdapter extends PagerAdapter {
    final MainActivity activity;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // Positions 0 to 3 are the only cases; getCount keeps the pager within that range.
        switch (position) {
            case 0:
                view = activity.getLayoutInflater().inflate(R.layout.activity_main_guide_pager_1, container, false);
                break;
            case 1:
                view = activity.getLayoutInflater().inflate(R.layout.activity_main_guide_pager_2, container, false);
                break;
            case 2:
                view = activity.getLayoutInflater().inflate(R.layout.activity_main_guide_pager_3, container, false);
                break;
            case 3:
                view = activity.getLayoutInflater().inflate(R.layout.activity_main_guide_pager_4, container, false);
                view.findViewById(R.id.tv_enter).setOnClickListener(new GuideEnterClickListener(this));
                break;
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // Must match the number of cases in instantiateItem.
        return 4;
    }

    GuidePagerAdapter(MainActivity activity) {
        this.activity = activity;
    }
}
