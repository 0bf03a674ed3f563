/*
 * On a tap of the pending update item, resets the overlay to 0% and shows it, then starts
 * downloading activity.updateInfo. From then on, AboutDownloadReceiver drives the overlay.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

import com.baidu.clientupdate.ClientUpdater;

class AboutUpdateClickListener implements View.OnClickListener {
    AboutUpdateClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    //更新
    @Override
    public void onClick(View v) {
        // 响应点击待更新Item
        activity.updateProgressBar.setProgress(0);
        activity.updateMaskText.setText("0%");
        activity.updateMaskContainer.setVisibility(View.VISIBLE);
        ClientUpdater.getInstance(activity.getApplicationContext()).startDownload(activity.updateInfo, null, null);
    }

    final AboutActivity activity;
}
