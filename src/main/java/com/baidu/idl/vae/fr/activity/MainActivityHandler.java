/*
 * Runs the main activity's timed UI steps by message code: 1 builds the content, 2 fades out the
 * startup image, 3 clears the back-press flag, and 4 hides the sync overlay. Code 5 advances the
 * sync progress bar by one step and posts itself again until it reaches 100%, then queues code 4.
 */
package com.baidu.idl.vae.fr.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import java.util.Locale;

class MainActivityHandler extends Handler {

    final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.initContent(true);
                break;

            case 2:
                // Full-screen mode is cleared only when there is no guide layout, so a guide keeps
                // the window full-screen.
                if (activity.guideLayout == null)
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(200);
                animation.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
                animation.setAnimationListener(new HideAnimationListener(this));
                activity.startupImage.startAnimation(animation);
                break;
            case 3:
                activity.backPressedOnce = false;
                break;
            case 4:
                activity.syncLoadingView.setVisibility(View.GONE);
                activity.syncMaskContainer.setVisibility(View.GONE);
                break;

            case 5:
                int delayMillis = msg.arg1;
                float step = (Float) msg.obj;
                float newProgress = activity.syncProgressBar.getProgress() + step;

                // The value is clamped so the bar never goes past 100. For example, 96 + 5 shows
                // 100 and ends the loop.
                if (newProgress > 100)
                    newProgress = 100f;

                activity.syncProgressBar.setProgress(newProgress);
                activity.syncProgressText.setText(String.format(Locale.getDefault(),
                        "%.0f%%", newProgress));
                // Each repost carries the same delay in arg1 and the same Float step in obj. At
                // 100, the overlay is hidden one delay later.
                if (newProgress < 100)
                    sendMessageDelayed(obtainMessage(5, delayMillis, delayMillis, step),
                            delayMillis);
                else
                    sendEmptyMessageDelayed(4, delayMillis);
                break;
        }
    }
}
