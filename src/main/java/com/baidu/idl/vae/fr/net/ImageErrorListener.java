/*
 * Volley failure callback for one image request; it forwards the error to the loader under the
 * cache key captured at creation.
 */
package com.baidu.idl.vae.fr.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ImageErrorListener implements Response.ErrorListener {
    final ImageLoader loader;
    final String cacheKey;

    ImageErrorListener(ImageLoader loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loader.deliverError(cacheKey, error);
    }
}
