/*
 * Two-level Volley Cache singleton. A byte-sized memory LRU sits in front of DiskCache. get checks
 * memory first, then disk, and copies a disk hit into memory; put and remove apply to both levels.
 * The constructor picks the directory, creates the disk cache unopened and sizes memory; the disk
 * level opens only when initialize runs, which a Volley RequestQueue calls on its cache thread
 * after start.
 */
package com.baidu.idl.vae.fr.net;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.support.v4.util.LruCache;

import com.android.volley.Cache;
import com.baidu.idl.vae.fr.util.CommonUtil;

import java.io.File;
import java.util.Locale;

public class TieredCache implements Cache {

    private static TieredCache instance = null;
    private LruCache<String, Entry> memoryCache;
    private int memorySize = 0;
    private String cacheDirectory;
    private DiskCache diskCache;

    private TieredCache(Context context) {
        this(context, null);
    }

    private TieredCache(Context context, String cacheDirectory) {
        resolveDirectory(context, cacheDirectory);
        initDiskCache(context);
        initMemoryCache(context);
    }

    /**
     * Synchronized lazy creation: only the first context is used, and later calls return the same
     * instance.
     */
    public synchronized static TieredCache getInstance(Context context) {
        if (null == instance) {
            instance = new TieredCache(context);
        }
        return instance;
    }

    /**
     * A non-null argument wins. Otherwise it uses "<external storage>/<app name>/cache" when
     * external storage is mounted, or "<app cache dir>/cache" if not.
     */
    private void resolveDirectory(Context context, String cacheDirectory) {

        if (null != cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
        } else {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                this.cacheDirectory = String.format(Locale.getDefault(),
                        "%s/%s/%s",
                        Environment.getExternalStorageDirectory()
                                .toString(),
                        CommonUtil.getAppName(context), "cache");
            } else {
                this.cacheDirectory = String.format(Locale.getDefault(), "%s/%s", context.getCacheDir(), "cache");
            }
        }
    }

    private void initMemoryCache(Context context) {
        ActivityManager activityManager
                = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = activityManager.getMemoryClass();
        // Integer division comes first: a memory class of 64 gives 8 * 1024 * 1024 = 8388608
        // bytes, and 60 gives 7 MB.
        memorySize = (memClass / 8) * 1024 * 1024; // 1/8th of the available memory
        memoryCache = new BytesLruCache(this, memorySize);
    }

    private void initDiskCache(Context context) {
        File cacheDir = new File(this.cacheDirectory);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // The disk cache stays unopened until initialize is called.
        diskCache = new DiskCache(cacheDir);
    }

    @Override
    public void clear() {
        diskCache.clear();
        if (memoryCache != null) {
            // Clearing both levels keeps memory from serving entries the disk no longer has.
            memoryCache.evictAll();
        }
    }

    @Override
    public Entry get(String key) {
        Entry entry = null;
        if (memoryCache != null) {
            entry = memoryCache.get(key);
        }
        if (entry == null) {
            if (diskCache != null) {
                entry = diskCache.get(key);
            }
            if (entry != null) {
                // Promotes the disk hit so the next get for this key is served from memory.
                memoryCache.put(key, entry);
            }
        }
        return entry;
    }

    @Override
    public void initialize() {
        if (diskCache != null) {
            diskCache.initialize();
        }
    }

    @Override
    public void invalidate(String key, boolean fullExpire) {

    }

    @Override
    public void put(String key, Entry entry) {
        // DiskCache keeps the first data written for a key, while memory takes the new entry.
        // After a second put for the same key, memory and disk can differ until the memory copy is
        // evicted.
        if (diskCache != null) {
            diskCache.put(key, entry);
        }
        if (memoryCache != null) {
            memoryCache.put(key, entry);
        }
    }

    @Override
    public void remove(String key) {
        if (diskCache != null) {
            diskCache.remove(key);
        }
        if (memoryCache != null) {
            memoryCache.remove(key);
        }
    }
}
