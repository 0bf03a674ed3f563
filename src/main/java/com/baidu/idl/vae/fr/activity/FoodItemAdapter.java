/*
 * Supplies one food category page's rows. Data arrives through setItems, usually appended one
 * server page at a time by FoodListLoadCallback. bindItem fills a row's image, name, info line and
 * check box. It sets the row and the box to share the activity's click listeners, with the
 * FoodItem as their tag. The check box animates only when the visible page's scroll state, kept on
 * the activity by the page scroll listeners, is idle.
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

/**
 * Adapter for one food tab. Its item list is private and changes only through setItems and
 * refreshItem.
 */
final class FoodItemAdapter extends com.marshalchen.ultimaterecyclerview.UltimateViewAdapter {
    @Override
    public int getAdapterItemCount() {
        // Counts data items only. Positions passed to bindItem are checked against the inherited
        // getItemCount() and shifted by one when a custom header is set.
        return items.size();
    }

    public void refreshItem(FoodItem item) {
        // indexOf relies on FoodItem.equals. An item not in this page is ignored. The list index
        // is passed on without any header offset.
        int wantedItemPosition = items.indexOf(item);
        if (wantedItemPosition != -1) {
            notifyItemChanged(wantedItemPosition);
        }
    }

    /**
     * With clear true the contents are replaced; otherwise list is appended. A full
     * notifyDataSetChanged() happens when clearing or when the list was empty before. Otherwise
     * notifyItemRangeInserted gets the appended block's start and size.
     */
    public void setItems(List<FoodItem> list, boolean clear) {
        // The size is taken before clearing because it decides, below, between a full refresh and
        // a range insert.
        int oldItemCount = items.size();
        if (clear) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        if (clear || oldItemCount == 0) {
            notifyDataSetChanged();//data changed
        } else if (list != null && list.size() > 0) {
            // Example: if getItemCount() is 25 after appending 10 items, this calls
            // notifyItemRangeInserted(15, 10).
            notifyItemRangeInserted(getItemCount() - list.size(), list.size());
        }
    }

    public FoodItemViewHolder createPlainHolder(View view) {
        return new FoodItemViewHolder(this, view, false);
    }

    public FoodItemViewHolder inflateItemHolder(ViewGroup parent) {
        View itemView = activity.getLayoutInflater().inflate(R.layout.activity_food_list_pager_item, parent, false);
        return new FoodItemViewHolder(this, itemView, true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FoodItemViewHolder) holder, position);
    }

    public void bindItem(FoodItemViewHolder holder, int position) {
        // Skips positions outside the data, and rejects position 0 whenever customHeaderView is
        // non-null, as the items then start at 1.
        if (position < getItemCount() && ((customHeaderView != null && position <= getAdapterItemCount()) || (position < getAdapterItemCount())) && (customHeaderView == null || position > 0)) {
            // With a header, adapter position 3 reads items.get(2); without one, it reads
            // items.get(3).
            FoodItem item = items.get(customHeaderView == null ? position : position - 1);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.image.setDefaultImageResId(R.drawable.ic_food_loading_2);
            holder.image.imageMode = 0;
            holder.image.setImageUrls(Arrays.asList(item.img), ImageManager.getInstance(activity.getApplicationContext()).getImageLoader());
            holder.name.setText(item.name);
            // The three fields are joined by two spaces, a bar and two spaces. Taste "A", cook "B"
            // and duration "C" become "A  |  B  |  C".
            holder.info.setText(String.format(Locale.getDefault(), "%s  |  %s  |  %s", item.taste, item.cook, item.duration));
            // The tags let the shared listeners tell which food was tapped without knowing the
            // position.
            holder.checkBox.setTag(item);
            holder.checkBox.setOnClickListener(activity.checkBoxClickListener);
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(activity.containerClickListener);

            // Stays idle for any pager index other than 0, 1 or 2.
            int currentState = RecyclerView.SCROLL_STATE_IDLE;
            switch (activity.viewPager.getCurrentItem()) {
                case 0:
                    currentState = activity.firstScrollState;
                    break;
                case 1:
                    currentState = activity.secondScrollState;
                    break;
                case 2:
                    currentState = activity.thirdScrollState;
                    break;
            }

            // animate the check box only while the list is idle
            if (activity.selectedFoods.contains(item)) {
                // Needs both an idle list and the item's flag. The flag is set true just below
                // after every bind, so it is only false on an item's bind until something else
                // clears it again.
                holder.checkBox.setChecked(true, currentState == RecyclerView.SCROLL_STATE_IDLE && item.isAllowAnimationInFoodListActivity);
            } else {
                holder.checkBox.setChecked(false, currentState == RecyclerView.SCROLL_STATE_IDLE && item.isAllowAnimationInFoodListActivity);
            }

            item.isAllowAnimationInFoodListActivity = true;
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // The library asks for plain holders for views it manages itself. Their fields stay null,
        // unlike inflateItemHolder's rows.
        return createPlainHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateItemHolder(parent);
    }

    @Override
    public long generateHeaderId(int position) {
        // These return values mean no sticky header: id -1 and no header holder.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    FoodItemAdapter(FoodListActivity activity) {
        this.activity = activity;
    }

    /**
     * Kept private so every change goes through setItems or refreshItem, which send the matching
     * notify calls.
     */
    private final List<FoodItem> items = new ArrayList<>();
    final FoodListActivity activity;
}
