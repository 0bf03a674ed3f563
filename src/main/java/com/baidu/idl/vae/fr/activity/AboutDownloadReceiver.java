/*
 * Mirrors the client-update library's download broadcasts onto AboutActivity's update overlay.
 * Progress broadcasts set the progress bar and the percentage text. Status broadcasts record the
 * download id and hide the overlay when the download finishes, fails or is cancelled. An RSA
 * failure broadcast shows a warning toast and also hides the overlay. The receiver writes straight
 * into the activity's package-visible fields, so those views must exist before any broadcast
 * arrives.
 */
package com.baidu.idl.vae.fr.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.baidu.clientupdate.download.Download;
import com.baidu.clientupdate.download.DownloadState;
import com.baidu.idl.vae.fr.R;

class AboutDownloadReceiver extends BroadcastReceiver {
    AboutDownloadReceiver(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.baidu.clientupdate.download.PROGRESS_CHANGE".equals(intent.getAction())) {
            // 下载进度
            int progress = intent.getIntExtra("progress", 0);
            // A missing "progress" extra reads as 0. A value of 42 sets the bar to 42 and the text
            // to "42%".
            activity.updateProgressBar.setProgress(progress);
            activity.updateMaskText.setText(progress + "%");
        } else if ("com.baidu.clientupdate.download.STATUS_CHANGE".equals(intent.getAction())) {
            Download download = (Download) intent.getSerializableExtra("download");
            // The cast assumes every status broadcast carries a "download" extra. downloadId is
            // stored for every state, including ones that leave the overlay visible.
            activity.downloadId = download.mId;
            // 下载状态：完成、失败、取消
            if (download.getState() == DownloadState.FINISH) {
                // The bar is forced to 100 before hiding, so a finished download shows as complete
                // even if the last progress broadcast reported less.
                activity.updateProgressBar.setProgress(100);
                activity.updateMaskText.setText("100%");

                activity.updateMaskContainer.setVisibility(View.GONE);
            } else if (download.getState() == DownloadState.FAILED) {
                // 下载失败
                Toast.makeText(activity.getApplicationContext(),
                        activity.getString(R.string.network_error_msg),
                        Toast.LENGTH_LONG)
                        .show();
                activity.updateMaskContainer.setVisibility(View.GONE);
            } else if (download.getState() == DownloadState.CANCEL) {
                activity.updateMaskContainer.setVisibility(View.GONE);
            }
        } else if ("com.baidu.clientupdate.RSA.STATUS_FAIL".equals(intent.getAction())) {
            Toast.makeText(activity.getApplicationContext(),
                    "安装包存在被劫持风险，已删除",
                    Toast.LENGTH_LONG)
                    .show();
            activity.updateMaskContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Set once in the constructor. All three broadcast branches read and write this activity's
     * fields.
     */
    final AboutActivity activity;
}
