/*
 * Keeps a target view's enabled state in step with a compound button: checking the button enables
 * the view, and unchecking disables it.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.view.View;
import android.widget.CompoundButton;

class ToggleEnabledListener implements CompoundButton.OnCheckedChangeListener {
    final VoiceGuideActivity activity;
    final View targetView;

    ToggleEnabledListener(VoiceGuideActivity activity, View targetView) {
        this.activity = activity;
        this.targetView = targetView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the new checked state is read, and the button that fired is not consulted.
        if (isChecked) {
            targetView.setEnabled(true);
        } else {
            targetView.setEnabled(false);
        }
    }
}
