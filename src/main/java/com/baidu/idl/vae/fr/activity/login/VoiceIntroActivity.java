/*
 * Shows a paged introduction to voice passwords: a ViewPager fed by a fragment pager adapter, plus
 * a page indicator attached to that pager. The left title button simply finishes the activity.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.idl.vae.fr.R;

public class VoiceIntroActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sapi_voice_pwd_intro);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setButtonsVisibility(View.VISIBLE, View.INVISIBLE);
        setTitleText(R.string.sapi_voice_pwd_intro_title_text);
        // The adapter uses the support fragment manager, which matches the support-library
        // ViewPager.
        VoicePwdIntroPagerAdapter adapter = new VoicePwdIntroPagerAdapter(this.getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        PageIndicator pageIndicator = (PageIndicator) this.findViewById(R.id.page_indicator);
        // The indicator is attached after the adapter has been set on the pager.
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

}
