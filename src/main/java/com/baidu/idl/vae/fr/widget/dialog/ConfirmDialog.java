/*
 * Asks a yes/no question. onCreate writes the stored title, its size and alignment, and the
 * content text, size and color into the dialog_confirm layout, and routes both button clicks to
 * onClick. onClick tells the buttons apart by view id. The fluent setters must run before the
 * first show, because onCreate reads the fields only once.
 */
package com.baidu.idl.vae.fr.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;

/**
 * A question with a title and two buttons, "取消" on the left and "确定" on the right; each button
 * runs its listener.
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    private com.flyco.b.b.a_2 leftListener;
    private com.flyco.b.b.a_2 rightListener;
    /**
     * Defaults to 0, which gives a left-aligned title.
     */
    private int style;
    private String title;
    private float titleTextSize = 17f;
    private String content;
    private float contentTextSize = 14f;
    private int contentTextColor = 0xFF383838;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setOnButtonClickListeners(com.flyco.b.b.a_2 left, com.flyco.b.b.a_2 right) {
        this.leftListener = left;
        this.rightListener = right;
    }

    /**
     * 0 puts the title on the left, 1 in the middle.
     */
    public ConfirmDialog style(int style) {
        this.style = style;
        return this;
    }

    public ConfirmDialog title(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog titleTextSize(float size) {
        this.titleTextSize = size;
        return this;
    }

    public ConfirmDialog content(String content) {
        this.content = content;
        return this;
    }

    public ConfirmDialog contentTextSize(float size) {
        this.contentTextSize = size;
        return this;
    }

    public ConfirmDialog contentTextColor(int color) {
        this.contentTextColor = color;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        TextView titleView = (TextView) findViewById(R.id.tv_dialog_title);
        titleView.setText(title);
        titleView.setTextSize(titleTextSize);
        // Only 1 centers the title; 0 and every other value give LEFT | CENTER_VERTICAL. For
        // example, style 2 renders the same as style 0.
        titleView.setGravity(style == 1 ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL);
        TextView contentView = (TextView) findViewById(R.id.tv_dialog_content);
        contentView.setText(content);
        contentView.setTextSize(contentTextSize);
        contentView.setTextColor(contentTextColor);
        // Both buttons share this dialog as their click listener, so onClick must separate them by
        // id.
        findViewById(R.id.tv_dialog_left).setOnClickListener(this);
        findViewById(R.id.tv_dialog_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons are registered, so a click whose id is not tv_dialog_left can only
        // come from tv_dialog_right.
        if (v.getId() == R.id.tv_dialog_left) {
            leftListener.a();
        } else {
            rightListener.a();
        }
    }
}
