package com.baidu.idl.vae.fr.net;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.LinkedList;

/**
 * One network request shared by every container that asked for the same cache key.
 */
class BatchedRequest {
    Bitmap bitmap;
    /**
     * Set only on failure; the dispatcher checks it before using bitmap.
     */
    private VolleyError error;
    final ImageLoader loader;
    final LinkedList<ImageContainer> containers;

    private final Request<?> request;

    /**
     * Wraps the given request together with its first ImageContainer.
     */
    public BatchedRequest(ImageLoader imageLoader, Request request, ImageContainer container) {
        this.loader = imageLoader;
        containers = new LinkedList<ImageContainer>();
        this.request = request;
        containers.add(container);
    }

    /**
     * Returns the error for this request.
     */
    public VolleyError getError() {
        return error;
    }

    /**
     * Sets the error for this request.
     */
    public void setError(VolleyError error) {
        this.error = error;
    }

    public void addContainer(ImageContainer container) {
        containers.add(container);
    }

    /**
     * Detaches the bitmap container from the request and cancels the request if no one is left
     * listening.
     *
     * @return True if the request was canceled.
     */
    public boolean removeContainer(ImageContainer container) {
        // Matches by equals, which ImageContainer does not override, so only this exact instance
        // is removed.
        this.containers.remove(container);

        if (containers.size() == 0) {
            request.cancel();
            return true;
        }
        return false;
    }
}
