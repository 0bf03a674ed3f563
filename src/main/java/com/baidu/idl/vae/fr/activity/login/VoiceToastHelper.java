/*
 * Builds and shows a short custom toast with an optional icon, a headline line and a detail line,
 * inflating a fresh view for every call.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.idl.vae.fr.R;

public class VoiceToastHelper {

    public static void show(Context context, Drawable drawable, String msgAbstract, String msgDetail) {
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.layout_sapi_toast, null);
        toast.setView(view);
        TextView tvAbstract = (TextView) view.findViewById(R.id.toast_abstract_line);
        // The drawable is placed on the left of the headline at its own intrinsic size, and null
        // leaves the line without an icon.
        tvAbstract.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // A null msgAbstract leaves the headline empty, as the registration success toast does.
        tvAbstract.setText(msgAbstract);
        TextView tvDetail = (TextView) view.findViewById(R.id.toast_detail_line);
        tvDetail.setText(msgDetail);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
