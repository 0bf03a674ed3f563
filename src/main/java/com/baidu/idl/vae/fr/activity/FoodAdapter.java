/*
 * Feeds a RecyclerView of food search results from a private list. Each row shows the item's image
 * loaded by URL, its name and a "taste | cook | duration" line. Each row carries its FoodItem as
 * the view tag, so the activity's shared searchClickListener can tell which item was tapped.
 * setFoodList either replaces or appends, and picks the matching change notification.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.net.ImageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class FoodAdapter extends RecyclerView.Adapter<FoodViewHolder> {
    private final ArrayList<FoodItem> foods = new ArrayList<FoodItem>();
    final FoodSearchActivity activity;

    FoodAdapter(FoodSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public int getItemCount() {
        return foods.size();
    }
    
    @Override
    public FoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FoodViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(FoodViewHolder holder, int position) {
        FoodItem foodItem = foods.get(position);
        // Image settings are set on every bind because holders are recycled from other rows.
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.image.setDefaultImageResId(R.drawable.ic_food_loading_2);
        holder.image.imageMode = 0;
        holder.image.setImageUrls(
                Arrays.asList(foodItem.img),
                ImageManager.getInstance(activity.getApplicationContext()).getImageLoader());
        holder.name.setText(foodItem.name);
        holder.info.setText(String.format(
                Locale.getDefault(), 
                "%s  |  %s  |  %s", 
                foodItem.taste, 
                foodItem.cook, 
                foodItem.duration));
        holder.itemView.setTag(foodItem);
        holder.itemView.setOnClickListener(activity.searchClickListener);
    }

    /**
     * override true replaces the contents and false appends. A null list only clears when
     * overriding, and otherwise does nothing. A full refresh goes out when replacing or when the
     * list was empty before; otherwise only the appended range is announced.
     */
    public void setFoodList(List<FoodItem> foods, boolean override) {
        int oldItemCount = this.foods.size();
        if (override) {
            this.foods.clear();
        }
        if (foods != null) {
            this.foods.addAll(foods);
        }
        if (override || oldItemCount == 0) {
            notifyDataSetChanged();
        } else if (foods != null && foods.size() > 0) {
            // The range starts at the old size: 10 items plus 5 new gives 5 inserted at position
            // 10.
            notifyItemRangeInserted(getItemCount() - foods.size(), foods.size());
        }
    }
    
    public FoodViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View itemView = activity.getLayoutInflater().inflate(R.layout.activity_food_search_food_item, viewGroup, false);
        return new FoodViewHolder(this, itemView);
    }
}
