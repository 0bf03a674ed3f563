package com.baidu.idl.vae.fr.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.idl.vae.fr.util.StatEventLogger;

import java.util.ArrayList;

class SearchEntryClickListener implements View.OnClickListener {
    SearchEntryClickListener(FoodListActivity activity) {
        this.activity = activity;
    }

    // 列表中 点击 搜索
    @Override
    public void onClick(View v) {
        // The search screen adds and cancels foods on this copy; the list compares it with its
        // selection when it comes back.
        MealState.pendingFoods = new ArrayList<FoodItem>(activity.selectedFoods);
        activity.startActivity(new Intent(activity, FoodSearchActivity.class));
        StatEventLogger.logFoodListSearch(activity);
    }

    final FoodListActivity activity;
}
