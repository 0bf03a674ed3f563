/*
 * Feeds the recommendation list under the search box. Each row's root view shows a food name, is
 * tagged with its FoodItem and is wired to the activity's shared searchClickListener. The list is
 * private and changes only through setFoodList.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;

import java.util.ArrayList;
import java.util.List;

final class RecommendAdapter extends RecyclerView.Adapter<RecommendViewHolder> {
    private final ArrayList<FoodItem> foods = new ArrayList<FoodItem>();
    final FoodSearchActivity activity;

    RecommendAdapter(FoodSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public int getItemCount() {
        return foods.size();
    }
    
    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(RecommendViewHolder holder, int position) {
        FoodItem foodItem = foods.get(position);
        ((TextView) holder.itemView).setText(foodItem.name);
        holder.itemView.setTag(foodItem);
        holder.itemView.setOnClickListener(activity.searchClickListener);
    }

    /**
     * Same rules as FoodAdapter.setFoodList: override replaces and otherwise appends. A full
     * refresh goes out when replacing or when the list was empty before; otherwise an insert
     * notice covers the new range, so 3 existing items plus 2 new announces 2 at position 3.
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
            notifyItemRangeInserted(getItemCount() - foods.size(), foods.size());
        }
    }
    
    public RecommendViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View itemView = activity.getLayoutInflater().inflate(R.layout.activity_food_search_recommend_food_item, viewGroup, false);
        return new RecommendViewHolder(this, itemView);
    }
}
