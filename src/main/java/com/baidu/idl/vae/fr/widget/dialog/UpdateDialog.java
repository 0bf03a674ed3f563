/*
 * Shows a changelog with one confirm button. onCreate fills tv_update_changelog with the text
 * given to the constructor. A tap on tv_update_confirm first runs the optional listener, then
 * dismisses, which plays BaseDialog's dismiss animation when one is set.
 */
package com.baidu.idl.vae.fr.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;

/**
 * 升级对话框：显示更新日志，点击升级按钮后通知监听器并关闭
 */
public class UpdateDialog extends BaseDialog implements View.OnClickListener {

    private final String changelog;
    private View.OnClickListener updateClickListener;

    public UpdateDialog(Context context, String changelog) {
        super(context);
        this.changelog = changelog;
    }

    public void setOnUpdateClickListener(View.OnClickListener listener) {
        this.updateClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_update_changelog)).setText(changelog);
        findViewById(R.id.tv_update_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is optional; with none set, the tap still closes the dialog.
        if (updateClickListener != null) {
            updateClickListener.onClick(v);
        }
        dismiss();
    }
}
