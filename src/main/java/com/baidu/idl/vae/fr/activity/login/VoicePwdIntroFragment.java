/*
 * Shows one intro page with an icon and a description, both taken from the IntroItem that
 * VoicePwdIntroPagerAdapter stores in the arguments under ITEM.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;

public class VoicePwdIntroFragment extends android.support.v4.app.Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs arguments that hold ITEM; a fragment created without arguments gets null from
        // getArguments, and this line throws.
        IntroItem item = getArguments().getParcelable("ITEM");
        // Inflated without a parent, and the returned view is attached by the fragment machinery.
        View view = View.inflate(getActivity(), R.layout.layout_sapi_voice_pwd_intro_item, null);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.intro_icon);
        ivIcon.setImageResource(item.iconRes);
        TextView tvDesc = (TextView) view.findViewById(R.id.intro_text);
        tvDesc.setText(getString(item.descRes));
        return view;
    }
}
