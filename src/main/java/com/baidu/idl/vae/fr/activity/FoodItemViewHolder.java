/*
 * Caches a row's views for FoodItemAdapter.bindItem. The four views are looked up only when isItem
 * is true. Plain holders built by createPlainHolder leave image, name, info and checkBox null, so
 * bindItem can only fill holders built with isItem set.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.widget.CheckBox;
import com.baidu.idl.vae.fr.widget.NetworkImageView;

final class FoodItemViewHolder extends com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder {
    public FoodItemViewHolder(FoodItemAdapter adapter, View itemView, boolean isItem) {
        super(itemView);
        this.adapter = adapter;

        if (isItem) {
            image = (NetworkImageView) itemView.findViewById(R.id.niv_food_img);
            name = (TextView) itemView.findViewById(R.id.tv_food_name);
            info = (TextView) itemView.findViewById(R.id.tv_food_info);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_food_select);
        }
    }

    final FoodItemAdapter adapter;
    NetworkImageView image;
    TextView name;
    TextView info;
    CheckBox checkBox;
}
