/*
 * On click, shows the activity's meal-time add layer and then records an ingredient-choose
 * statistics event, in that order.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

import com.baidu.idl.vae.fr.util.StatEventLogger;

class HideKeyboardClickListener implements View.OnClickListener {
    final IngredientListActivity activity;
    
    HideKeyboardClickListener(IngredientListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.showMealTimeAddLayer();
        
        StatEventLogger.logIngredientChoose(activity);
    }
}
