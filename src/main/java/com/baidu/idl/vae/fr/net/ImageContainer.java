package com.baidu.idl.vae.fr.net;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.List;

/**
 * A caller's handle on one loadImage call; bitmap stays null until the batch for its key is
 * delivered.
 */
public class ImageContainer {
    final ImageListener listener;
    Bitmap bitmap;
    final ImageLoader loader;

    private final String cacheKey;
    private final String requestUrl;

    /**
     * Constructs an ImageContainer object.
     *
     * @param bitmap The final bitmap (if it exists).
     * @param requestUrl The requested URL for this container.
     * @param cacheKey The cache key that identifies the requested URL for this container.
     */
    public ImageContainer(ImageLoader imageLoader, Bitmap bitmap, String requestUrl,
                     String cacheKey, ImageListener listener) {
        this.loader = imageLoader;
        this.bitmap = bitmap;
        this.cacheKey = cacheKey;
        this.requestUrl = requestUrl;
        this.listener = listener;
    }

    /**
     * Releases interest in the in-flight request (and cancels it if no one else is listening).
     */
    public void release() {
        // Containers without a listener are not attached to any request.
        if (listener == null) {
            return;
        }

        // Still downloading: detach, and drop the map entry when that cancelled the request, so a
        // later load starts a new one.
        BatchedRequest request = loader.inFlight.get(cacheKey);
        if (request != null) {
            boolean canceled = request.removeContainer(this);
            if (canceled) {
                loader.inFlight.remove(cacheKey);
            }
        } else {
            // check to see if it is still in queue
            List<BatchedRequest> waitingRequests = loader.waiting.get(cacheKey);
            if (waitingRequests != null) {

                // Finished but not yet dispatched: detach from every batch for the key and drop
                // batches left empty, so no callback reaches this container.
                Iterator<BatchedRequest> iterator = waitingRequests.iterator();
                while(iterator.hasNext()) {
                    BatchedRequest batchedRequest = iterator.next();
                    batchedRequest.removeContainer(this);

                    if (batchedRequest.containers.size() == 0) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Returns the bitmap associated with the request URL if it has been loaded, null otherwise.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns the requested URL for this container.
     */
    public String getRequestUrl() {
        return requestUrl;
    }
}
