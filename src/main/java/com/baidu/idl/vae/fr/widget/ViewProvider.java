package com.baidu.idl.vae.fr.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * View provider, to create views and handle view callbacks.
 *
 */
public interface ViewProvider {

    /**
     * Create view for given position.
     * @param container Container view group.
     * @param position Item position.
     * @return Created view.
     */
    View createView(final ViewGroup container, final int position);

    /**
     * @param v Target view.
     */
    void onViewRecycled(final View v);

    /**
     * @param v Target view.
     */
    void onViewAttached(final View v);

}
