/*
 * Message handler for the food detail activity. A message with what == 1 clears exitPrompted, and
 * every other message code is ignored.
 */
package com.baidu.idl.vae.fr.activity;

import android.os.Handler;
import android.os.Message;

class FoodDetailHandler extends Handler {
    final FoodDetailWebActivity activity;

    FoodDetailHandler(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.exitPrompted = false;
                break;
        }
    }
}
