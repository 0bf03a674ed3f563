/*
 * Opens the detail page for the search result whose FoodItem is the tapped view's tag. A view
 * without such a tag fails the cast.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

import com.baidu.idl.vae.fr.domain.FoodItem;

class ItemTagClickListener implements View.OnClickListener {
    ItemTagClickListener(FoodSearchActivity activity) {
        this.activity = activity;
    }

    //搜索时  启动菜谱详情页
    @Override
    public void onClick(View v) {
        activity.openFoodDetail((FoodItem) v.getTag());
    }

    final FoodSearchActivity activity;
}
