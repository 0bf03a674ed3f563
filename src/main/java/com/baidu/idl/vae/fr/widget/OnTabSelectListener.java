package com.baidu.idl.vae.fr.widget;

/**
 * Told when a SlidingTabLayout tab is clicked.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
