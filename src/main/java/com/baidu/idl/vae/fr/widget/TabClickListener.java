/*
 * Each tab gets its own listener holding that tab's pager position.
 */
package com.baidu.idl.vae.fr.widget;

import android.view.View;

/**
 * Listens to click event on tabs.
 */
class TabClickListener implements View.OnClickListener {

    final int position;

    final SlidingTabLayout tabLayout;

    TabClickListener(final SlidingTabLayout tabLayout, final int position) {
        this.tabLayout = tabLayout;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Clicking a different tab moves the pager and reports onTabSelect, while clicking the
        // shown tab only reports onTabReselect; both reports are skipped when no tabSelectListener
        // is set.
        if (this.tabLayout.viewPager.getCurrentItem() != this.position) {
            this.tabLayout.viewPager.setCurrentItem(this.position);
            if (this.tabLayout.tabSelectListener != null) {
                this.tabLayout.tabSelectListener.onTabSelect(this.position);
            }
        } else {
            if (this.tabLayout.tabSelectListener != null) {
                this.tabLayout.tabSelectListener.onTabReselect(this.position);
            }
        }
    }

}
