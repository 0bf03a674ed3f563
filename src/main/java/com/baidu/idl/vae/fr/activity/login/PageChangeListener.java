package com.baidu.idl.vae.fr.activity.login;

import android.support.v4.view.ViewPager;

/**
 * Declares no members of its own and only extends ViewPager.OnPageChangeListener under a local name.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {

}
