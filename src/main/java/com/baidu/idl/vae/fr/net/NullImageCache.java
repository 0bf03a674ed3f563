/*
 * Image cache that stores nothing, so every lookup returns null.
 */
package com.baidu.idl.vae.fr.net;

import android.graphics.Bitmap;

public class NullImageCache implements ImageCache {

    @Override
    public Bitmap getBitmap(String url) {
        return null;
    }

    @Override
    public void putBitmap(String url, Bitmap value) {

    }
}
