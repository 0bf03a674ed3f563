/*
 * Wraps a caller's callback so each loaded FoodListData carries the page number it was requested
 * with. NetController.loadNextFoodList reads that number back to ask for the following page.
 */
package com.baidu.idl.vae.fr.net2;

import com.baidu.idl.vae.fr.net.callback.ResponseCallback;
import com.baidu.idl.vae.fr.net.data.FoodListData;
import com.baidu.idl.vae.fr.net.data.PageInfo;

/**
 * Sets the requested page number on the loaded food list before passing the result on.
 */
class FoodListPageCallback extends ResponseCallback<FoodListData> {

    int pageNum;

    ResponseCallback callback;

    final NetController netController;

    FoodListPageCallback(NetController netController, int pageNum, ResponseCallback callback) {
        this.netController = netController;
        this.pageNum = pageNum;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, FoodListData response, String errorMessage) {
        // A failed load with null data still reaches the caller with its code and message; only
        // the page info is skipped.
        if (response != null) {
            response.pageInfo = new PageInfo(pageNum);
        }
        callback.onResult(errorCode, response, errorMessage);
    }

}
