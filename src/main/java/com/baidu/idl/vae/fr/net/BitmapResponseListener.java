/*
 * Volley success callback for one image request. It passes the decoded bitmap to the loader under
 * the size-specific cache key captured when the request was made.
 */
package com.baidu.idl.vae.fr.net;

import android.graphics.Bitmap;

import com.android.volley.Response;

class BitmapResponseListener implements Response.Listener<Bitmap> {
    final ImageLoader loader;
    final String cacheKey;

    BitmapResponseListener(ImageLoader loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    public void deliver(Bitmap bitmap) {
        loader.deliverBitmap(cacheKey, bitmap);
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        this.deliver(bitmap);
    }
}
