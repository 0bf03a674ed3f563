/*
 * Holds the image, name and info views of one food result row, looked up once by id when the row
 * is inflated so FoodAdapter can bind without searching again; the adapter argument is not stored.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.widget.NetworkImageView;

final class FoodViewHolder extends RecyclerView.ViewHolder {
    NetworkImageView image;
    TextView name;
    TextView info;   
    
    public FoodViewHolder(FoodAdapter adapter, View itemView) {
        super(itemView);
        image = (NetworkImageView) itemView.findViewById(R.id.niv_food_img);
        name = (TextView) itemView.findViewById(R.id.tv_food_name);
        info = (TextView) itemView.findViewById(R.id.tv_food_info);
    }
}
