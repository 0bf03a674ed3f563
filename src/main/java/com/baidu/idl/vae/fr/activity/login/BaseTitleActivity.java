/*
 * Base for screens with a shared title bar. A subclass calls initViews after setContentView so the
 * title text, left image button and right button are looked up from its layout and get this
 * activity as their click listener. The shared onClick compares the clicked view with the stored
 * buttons and dispatches to onLeftClick or onRightClick, which subclasses override and which do
 * nothing by default.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;

public abstract class BaseTitleActivity extends FragmentActivity implements View.OnClickListener {

    protected       TextView  titleText;
    protected       ImageView leftButton;
    protected       Button    rightButton;

    /**
     * Does nothing while titleText is null, that is before initViews has run.
     */
    public void setTitleText(final int id) {
        if (titleText != null) {
            titleText.setText(id);
        }
    }

    /**
     * Each argument is an android View visibility constant such as VISIBLE, INVISIBLE or GONE; a
     * button that is still null is skipped.
     */
    public void setButtonsVisibility(final int leftVisibility, final int rightVisibility) {
        if (leftButton != null) {
            leftButton.setVisibility(leftVisibility);
        }
        if (rightButton != null) {
            rightButton.setVisibility(rightVisibility);
        }
    }

    protected void initViews() {
        titleText = (TextView) findViewById(R.id.title);
        leftButton = (ImageView) findViewById(R.id.title_btn_left);
        rightButton = (Button) findViewById(R.id.title_btn_right);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    protected void onLeftClick() {

    }

    protected void onRightClick() {

    }

    @Override
    public void onClick(final View v) {
        if (v == leftButton) {
            onLeftClick();
        } else if (v == rightButton) {
            onRightClick();
        }
    }
}
