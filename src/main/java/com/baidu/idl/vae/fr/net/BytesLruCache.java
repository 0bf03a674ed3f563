/*
 * Memory LRU of Volley cache entries whose capacity is counted in bytes of entry data.
 */
package com.baidu.idl.vae.fr.net;

import android.support.v4.util.LruCache;

import com.android.volley.Cache;

class BytesLruCache extends LruCache<String, Cache.Entry> {
    final TieredCache cache;

    BytesLruCache(TieredCache cache, int maxSize) {
        super(maxSize);
        this.cache = cache;
    }

    @Override
    protected int sizeOf(String key, Cache.Entry value) {
        // Each entry weighs its data length, so maxSize is a byte budget; for example, a 4096-byte
        // entry uses 4096 of it.
        return value.data.length;
    }
}
