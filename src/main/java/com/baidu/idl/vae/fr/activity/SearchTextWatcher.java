/*
 * Reacts to edits of the search box. It debounces message 1 through the activity's handler and
 * scales the toolbar menu in or out as text appears at, or is removed from, the start of the box.
 */
package com.baidu.idl.vae.fr.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final FoodSearchActivity activity;
    
    SearchTextWatcher(FoodSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // Removing any queued message 1 restarts the 300 ms wait, so the message fires only after
        // a pause in edits.
        activity.handler.removeMessages(1);

        if (s.length() > 0) {
            if (activity.pendingRequests == 0) {
                activity.clearButton.setVisibility(View.VISIBLE);
            }
            activity.recommendList.setVisibility(View.VISIBLE);
            activity.handler.sendEmptyMessageDelayed(1, 300L);
        } else {
            // Empty text hides the clear button, loading view and list, and clears the
            // recommendations.
            activity.clearButton.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
            activity.recommendList.setVisibility(View.GONE);
            activity.recommendAdapter.setFoodList(null, true);
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Typing into an empty box, such as the first character, scales the menu in and attaches
        // its click listener. Deleting text that begins at position 0 scales it out and detaches
        // the listener.
        if (start == 0) {
            if (count == 0 && after > 0) {
                activity.toolbarMenuContainer.setOnClickListener(activity.menuClickListener);
                activity.scaleView(activity.toolbarMenuContainer, 0, 1, 0, 1, true, 150L, activity.animationListener);
            } 
            if (count > 0 && after == 0) {
                activity.toolbarMenuContainer.setOnClickListener(null);
                activity.scaleView(activity.toolbarMenuContainer, 1, 0, 1, 0, true, 150L, activity.animationListener);
            }
        }
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
