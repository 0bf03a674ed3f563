/*
 * Delivers every result queued in loader.waiting to its containers' listeners on the handler the
 * loader posts it to. It then empties the queue and clears pendingDispatch, so the next result
 * schedules a fresh run.
 */
package com.baidu.idl.vae.fr.net;

import java.util.List;

class BatchDispatchRunnable implements Runnable {
    final ImageLoader loader;

    BatchDispatchRunnable(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        for (List<BatchedRequest> batchedRequestList : loader.waiting.values()) {

            for (BatchedRequest request : batchedRequestList) {
                for (ImageContainer imageContainer : request.containers) {

                    // Containers released before this run have already been removed from their
                    // batch, so only listeners still attached are called.
                    if (imageContainer.listener != null) {
                        if (request.getError() == null) {
                            // The bitmap is stored before the callback so that getBitmap() inside
                            // onImageLoaded returns it; isImmediate is false here.
                            imageContainer.bitmap = request.bitmap;
                            imageContainer.listener.onImageLoaded(imageContainer, false);
                        } else {
                            imageContainer.listener.onErrorResponse(request.getError());
                        }
                    }
                }

            }
        }

        loader.waiting.clear();
        // Resetting this lets addToBatch post a new dispatch for later results.
        loader.pendingDispatch = null;
    }
}
