package com.baidu.idl.vae.fr.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

/**
 * ViewHolder for image item in mask view.
 *
 */
final class FoodMaskViewHolder extends UltimateRecyclerviewViewHolder {

    // Parent adapter of current ViewHolder
    final FoodMaskAdapter adapter;

    // Image view of holder
    NetworkImageView coverImage;

    // Name text view of holder
    TextView nameText;

    // Delete button of holder
    ImageView deleteButton;

    /**
     * wrapView is true only for holders from onCreateViewHolder. Otherwise the three child views
     * remain null.
     */
    public FoodMaskViewHolder(final FoodMaskAdapter parent, final View v, final boolean wrapView) {
        super(v);
        this.adapter = parent;
        if (wrapView) {
            this.coverImage = (NetworkImageView) v.findViewById(R.id.niv_selected_item);
            this.nameText = (TextView) v.findViewById(R.id.tv_selected_item);
            this.deleteButton = (ImageView) v.findViewById(R.id.iv_selected_delete);
        }
    }

}
