/*
 * Lazily created process-wide holder of one request queue and the image loader built on it.
 */
package com.baidu.idl.vae.fr.net;

import android.content.Context;

import com.android.volley.RequestQueue;

public class ImageManager {
    private static ImageManager instance = null;

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private ImageManager(Context context) {
        // Only the application context is passed on, so the caller's context is not kept.
        this.requestQueue = RequestQueueFactory.createQueue(context.getApplicationContext());
        this.imageLoader = new ImageLoader(this.requestQueue);
    }

    /**
     * The first caller's context builds the instance; contexts passed later are ignored.
     */
    public synchronized static ImageManager getInstance(Context context) {
        if (null == instance) {
            instance = new ImageManager(context);
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return this.imageLoader;
    }
}
