package com.baidu.idl.vae.fr.widget.dialog;

import android.content.Context;

import com.baidu.idl.vae.fr.R;

/**
 * A small cancelable dialog with a spinner, shown while a search runs.
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        widthScale(0.4f);
    }
}
