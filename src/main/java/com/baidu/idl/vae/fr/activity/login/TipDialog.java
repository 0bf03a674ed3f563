/*
 * Shows a message with either a pair of buttons or a single button, all inside one dialog layout.
 * The constructor looks up the four text views once. setButtonCount picks which buttons are
 * visible, and each setter gives one view its text and its click listener.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.widget.dialog.BaseDialog;

/**
 * A message with a negative and a positive button, or with a single button once setButtonCount(1)
 * is called. Each button runs the listener given with its text.
 */
public class TipDialog extends BaseDialog {

    private final TextView message;
    private final TextView negativeButton;
    private final TextView positiveButton;
    private final TextView singleButton;

    public TipDialog(Context context) {
        super(context);
        // The content has to be set first, since findViewById on a dialog only finds views once
        // its content is in place.
        setContentView(R.layout.layout_sapi_voice_pwd_tip_dialog);
        message = (TextView) findViewById(R.id.tip_message);
        negativeButton = (TextView) findViewById(R.id.tip_btn_negative);
        positiveButton = (TextView) findViewById(R.id.tip_btn_positive);
        singleButton = (TextView) findViewById(R.id.tip_btn_single);
    }

    public void setButtonCount(int count) {
        // Only a count of exactly 1 shows the single button. Any other count, such as 0 or 2,
        // shows the negative and positive pair instead.
        negativeButton.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
        positiveButton.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
        singleButton.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
    }

    public void setSingleButton(String text, View.OnClickListener listener) {
        singleButton.setText(text);
        singleButton.setOnClickListener(listener);
    }
}
