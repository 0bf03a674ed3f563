/*
 * Turns message code 1 into a recommendation lookup. The search box text is read when the message
 * is handled, not when it was sent. Other codes are ignored.
 */
package com.baidu.idl.vae.fr.activity;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
    SearchHandler(FoodSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.loadRecommendations(activity.searchInput.getText().toString());
                break;
        }
    }

    final FoodSearchActivity activity;
}
