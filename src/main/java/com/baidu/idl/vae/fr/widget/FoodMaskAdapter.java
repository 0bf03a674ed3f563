package com.baidu.idl.vae.fr.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.net.ImageManager;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Image adapter for mask view.
 *
 */
final class FoodMaskAdapter extends UltimateViewAdapter {

    final SlideMaskView maskView;

    private final List<FoodItem> items = new ArrayList<FoodItem>();

    /**
     * Constructor.
     */
    FoodMaskAdapter(final SlideMaskView mask) {
        this.maskView = mask;
    }

    /**
     * Wrap normal view.
     * @param v View to wrap.
     * @return Wrapped ViewHolder.
     */
    @Override
    public FoodMaskViewHolder getViewHolder(final View v) {
        // Holders made here skip the child lookups (wrapView false), so coverImage, nameText and
        // deleteButton stay null and bindHolder must never be given one.
        return new FoodMaskViewHolder(this, v, false);
    }

    /**
     * Inflate holder view.
     * @param parent Parent view group.
     * @return Inflated ViewHolder.
     */
    @Override
    public FoodMaskViewHolder onCreateViewHolder(final ViewGroup parent) {
        View v = LayoutInflater.from(this.maskView.getContext()).inflate(
                R.layout.activity_food_list_mask_item, parent, false);
        return new FoodMaskViewHolder(this, v, true);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        this.bindHolder((FoodMaskViewHolder) holder, position);
    }

    /**
     * Remove single item from list, with animation.
     * @param item Item object to remove.
     */
    public void removeItem(final FoodItem item) {
        // Index is read before removal because notifyItemRemoved needs the old position; an item
        // not in the list is a no-op.
        int index = this.items.indexOf(item);
        if (index != -1) {
            this.items.remove(item);
            notifyItemRemoved(index);
        }
    }

    /**
     * Bind thumb image view with data in list.
     * @param holder Target ViewHolder to display image on.
     * @param index Position index of data.
     */
    public void bindHolder(final FoodMaskViewHolder holder, final int index) {
        // Positions at or past getItemCount are ignored. Without a custom header the index must be
        // below the item count; with one, position 0 is the header and the items start at 1.
        if (index < getItemCount()
                && (customHeaderView == null ? index < getAdapterItemCount() : index <= getAdapterItemCount())
                && (customHeaderView == null || index > 0)) {
            FoodItem item = this.items.get(customHeaderView == null ? index : index - 1);
            holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.coverImage.setDefaultImageResId(R.drawable.ic_food_loading_1);
            // Holders are recycled, so the image's load state from the previous item is reset
            // before the new URL is set.
            holder.coverImage.urlIndex = 0;
            holder.coverImage.loaded = false;
            holder.coverImage.setImageUrls(Arrays.asList(item.img),
                    ImageManager.getInstance(this.maskView.getContext().getApplicationContext())
                            .getImageLoader());
            holder.nameText.setText(item.name);
            // The click listeners come from maskView and are shared by all rows; the tag is how
            // they find which item was clicked.
            holder.deleteButton.setTag(item);
            holder.deleteButton.setOnClickListener(this.maskView.deleteClickListener);
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(this.maskView.detailClickListener);
        }
    }

    /**
     * Set item list to be displayed. Existed items may all been cleared.
     * @param list Image items to show.
     * @param refresh Clear existing items and refresh the whole view if this parameter set to true.
     */
    public void setItems(final List<FoodItem> list, final boolean refresh) {
        // The size is taken before any clear so the choice below depends on the previous contents.
        int itemCount = this.items.size();
        if (refresh) {
            this.items.clear();
        }
        if (list != null) {
            this.items.addAll(list);
        }
        // A full refresh is needed after a clear or when the list was empty. Otherwise only the
        // appended range ending at getItemCount is announced. For example, adding 2 items
        // announces 2 insertions starting at getItemCount minus 2.
        if (refresh || (itemCount == 0)) {
            notifyDataSetChanged();
        } else {
            if (list != null && list.size() > 0) {
                notifyItemRangeInserted(getItemCount() - list.size(), list.size());
            }
        }
    }

    /**
     * Get total size of image items.
     * @return Size of image items.
     */
    @Override
    public int getAdapterItemCount() {
        return this.items.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Remove all image items from list.
     */
    public void clearItems() {
        // The count is taken before clearing because it sizes the removal range; an empty list
        // sends no notification.
        int count = this.items.size();
        if (count > 0) {
            this.items.clear();
            notifyItemRangeRemoved(0, count);
        }
    }

}
