/*
 * Feeds the voice password intro pager with three fixed pages, each a VoicePwdIntroFragment built
 * from one icon and description pair.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.os.Bundle;

import com.baidu.idl.vae.fr.R;

public class VoicePwdIntroPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    /**
     * Array order is page order, and getCount follows the array length, so adding an entry adds a
     * page.
     */
    private final IntroItem[] items = {
            new IntroItem(R.drawable.sapi_icon_voice_pwd_intro_1, R.string.sapi_voice_pwd_intro_desc_1),
            new IntroItem(R.drawable.sapi_icon_voice_pwd_intro_2, R.string.sapi_voice_pwd_intro_desc_2),
            new IntroItem(R.drawable.sapi_icon_voice_pwd_intro_3, R.string.sapi_voice_pwd_intro_desc_3),
    };

    public VoicePwdIntroPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        VoicePwdIntroFragment fragment = new VoicePwdIntroFragment();
        Bundle args = new Bundle();
        // Positions run from 0 to getCount() - 1, here 0 to 2. The item is stored as a Parcelable,
        // so IntroItem must implement that interface.
        args.putParcelable("ITEM", items[position]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return items.length;
    }
}
