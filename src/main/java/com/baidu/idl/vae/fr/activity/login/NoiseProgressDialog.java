package com.baidu.idl.vae.fr.activity.login;

import android.app.ProgressDialog;
import android.content.Context;

import com.baidu.idl.vae.fr.R;

/**
 * A spinning progress dialog with a message, "please wait" until another is set.
 */
public class NoiseProgressDialog extends ProgressDialog {

    public NoiseProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setMessage(context.getString(R.string.sapi_voice_pwd_progress_default_msg_text));
    }

    public void setMessage(int resId) {
        setMessage(getContext().getString(resId));
    }
}
