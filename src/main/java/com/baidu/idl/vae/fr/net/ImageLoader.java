/*
 * Main-thread image loader over a Volley RequestQueue. loadImage builds a key from the url and
 * target size, merges loads of the same key into one BatchedRequest in inFlight, and issues one
 * ImageRequest per key. When Volley answers, deliverBitmap or deliverError moves the batch from
 * inFlight into waiting, and addToBatch posts one BatchDispatchRunnable on the main handler to
 * notify every container. inFlight, waiting and pendingDispatch are shared with ImageContainer and
 * BatchDispatchRunnable without locks, so all access stays on the main thread. The bitmap cache is
 * a NullImageCache, so every load goes to the queue, whose own Volley cache may still answer
 * without network.
 */
package com.baidu.idl.vae.fr.net;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageLoader {

    private final RequestQueue requestQueue;
    private final ImageCache cache;
    final HashMap<String, BatchedRequest> inFlight = new HashMap<String, BatchedRequest>();
    /**
     * Finished batches per cache key, held until the posted dispatch runs.
     */
    final HashMap<String, List<BatchedRequest>> waiting = new HashMap<String, List<BatchedRequest>>();

    /**
     * Even at 0 ms, delivery happens on a later pass of the main loop, not inside the callback
     * that queued it.
     */
    private int batchDelay = 0; // 0ms
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null exactly while a dispatch is posted and not yet run.
     */
    Runnable pendingDispatch;

    public ImageLoader(RequestQueue requestQueue) {
        super();
        this.requestQueue = requestQueue;
        this.cache = new NullImageCache();
    }

    private static String buildCacheKey(String requestUrl, int maxWidth, int maxHeight) {
        return new StringBuilder(requestUrl.length() + 12).append("#W").append(maxWidth)
                .append("#H").append(maxHeight).append(requestUrl).toString();
    }

    private void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked" +
                    " from the main thread.");
        }
    }

    /**
     * Removing the batch from inFlight means a later loadImage for this key starts a new request.
     * If every container was released, nothing is delivered.
     */
    void deliverBitmap(String cacheKey, Bitmap bitmap) {
        cache.putBitmap(cacheKey, bitmap);
        BatchedRequest request = inFlight.remove(cacheKey);
        if (request != null) {
            request.bitmap = bitmap;
            addToBatch(cacheKey, request);
        }
    }

    void deliverError(String cacheKey, VolleyError error) {
        BatchedRequest request = inFlight.remove(cacheKey);
        if (request != null) {
            request.setError(error);
            addToBatch(cacheKey, request);
        }
    }

    /**
     * The contains check keeps one batch from being delivered twice for the same key.
     */
    private void addToBatch(String cacheKey, BatchedRequest request) {
        // pool requests in new list or return list
        if (!waiting.containsKey(cacheKey)) {
            List<BatchedRequest> requestsPool = new ArrayList<BatchedRequest>();
            requestsPool.add(request);
            waiting.put(cacheKey, requestsPool);
        } else {
            List<BatchedRequest> requestsPool = waiting.get(cacheKey);
            if (!requestsPool.contains(request)) {
                requestsPool.add(request);
            }
        }
        // trigger post after batching delay
        if (pendingDispatch == null) {
            pendingDispatch = new BatchDispatchRunnable(this);
            handler.postDelayed(pendingDispatch, batchDelay);
        }
    }

    public ImageContainer loadImage(String requestUrl, ImageListener listener, int maxWidth, int maxHeight) {
        checkMainThread();
        String cacheKey = buildCacheKey(requestUrl, maxWidth, maxHeight);

        // With NullImageCache this is always null, so the branch below is never taken here.
        Bitmap cachedBitmap = cache.getBitmap(cacheKey);
        if (cachedBitmap != null) {
            // Both the cache key and listener are null, so release() on this container returns at
            // once.
            ImageContainer container = new ImageContainer(this, cachedBitmap, requestUrl, null, null);
            listener.onImageLoaded(container, true);
            return container;
        }

        ImageContainer imageContainer = new ImageContainer(this, null, requestUrl, cacheKey, listener);
        // The listener is called right away with a null bitmap, so it can show a placeholder
        // before the network result.
        listener.onImageLoaded(imageContainer, true);

        // A load already running for this key gains one more container instead of a second
        // request.
        BatchedRequest request = inFlight.get(cacheKey);
        if (request != null) {
            request.addContainer(imageContainer);
            return imageContainer;
        }

        // RGB_565 decodes at 2 bytes per pixel instead of the 4 of ARGB_8888.
        ImageRequest newRequest = new ImageRequest(requestUrl, new BitmapResponseListener(this, cacheKey), maxWidth, maxHeight, Bitmap.Config.RGB_565, new ImageErrorListener(this, cacheKey));
        requestQueue.add(newRequest);

        // The new container is the batch's first listener; later callers join it through the check
        // above.
        inFlight.put(cacheKey, new BatchedRequest(this, newRequest, imageContainer));
        return imageContainer;
    }
}
