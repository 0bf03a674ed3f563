package com.baidu.idl.vae.fr.widget;

import com.baidu.idl.vae.fr.domain.FoodItem;

import java.util.List;

/**
 * Told when foods leave the selection panel (SlideMaskView).
 */
public interface FoodSelectListener {

    /**
     * One food was taken out of the selection.
     */
    void onItemDeleted(FoodItem item);

    /**
     * Several foods were taken out at once, or null when the last one has gone.
     */
    void onItemsChanged(List<FoodItem> items);
}
