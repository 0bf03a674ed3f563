/*
 * Plain holder for a recommendation row; RecommendAdapter binds the root view directly.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RecommendViewHolder extends RecyclerView.ViewHolder {
    public RecommendViewHolder(RecommendAdapter adapter, View itemView) {
        super(itemView);
    }
}
