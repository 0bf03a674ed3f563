package com.baidu.idl.vae.fr.net;

import com.android.volley.Response;

/**
 * Called at once with isImmediate true, then again with false when the download finishes; failures
 * go to onErrorResponse.
 */
public interface ImageListener extends Response.ErrorListener {
    /**
     * Listens on the result from bitmap load
     */
    public void onImageLoaded(ImageContainer response, boolean isImmediate);
}
