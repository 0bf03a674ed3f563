/*
 * When a search loading dialog is cancelled, ends the search so a late SearchCallback is ignored.
 * It also makes the search box focusable again and drops the dialog from the tracked list.
 */
package com.baidu.idl.vae.fr.activity;

import android.content.DialogInterface;

class SearchCancelListener implements DialogInterface.OnCancelListener {
    final FoodSearchActivity activity;
    
    SearchCancelListener(FoodSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.searching = false;
        activity.searchInput.setFocusable(true);
        activity.searchInput.setFocusableInTouchMode(true);
        activity.loadingDialogs.remove(dialog);
    }
}
