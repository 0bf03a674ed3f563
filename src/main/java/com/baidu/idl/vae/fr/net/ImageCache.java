package com.baidu.idl.vae.fr.net;

import android.graphics.Bitmap;

/**
 * Bitmap lookup and store, keyed by the loader's size-specific cache key.
 */
public interface ImageCache {
    public Bitmap getBitmap(String url);
    public void putBitmap(String url, Bitmap value);
}
