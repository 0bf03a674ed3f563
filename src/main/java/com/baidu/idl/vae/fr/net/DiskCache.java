/*
 * Volley Cache backed by DiskLruCache that stores only each entry's data bytes, one file per key,
 * under an MD5 hex name derived from the key. initialize must run first; until it succeeds, get
 * returns null and put and remove do nothing. Entries read back carry no headers or etag and never
 * expire. I/O errors are printed and swallowed, so a failing disk behaves like a miss.
 */
package com.baidu.idl.vae.fr.net;

import com.android.volley.Cache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DiskCache implements Cache {

    private File cacheDirectory;
    private com.jakewharton.disklrucache.DiskLruCache diskLruCache;

    private static final int THUMBNAILS_BUFFER_SIZE = 512;
    /**
     * 100 * 1024 * 1024 = 104857600 bytes.
     */
    private static final long DEFAULT_DISK_MAX_SIZE = 100 * 1024 * 1024; // 100MB
    private static final int DISK_CACHE_LEVEL = 1;
    /**
     * One value per key, matching the index 0 used by readEntry and writeEntry.
     */
    private static final int VALUE_COUNT = 1;
    private final int flags = 0;

    private Integer diskCacheVersion = DISK_CACHE_LEVEL;
    private Integer valueCount = VALUE_COUNT;
    private long maxSize = DEFAULT_DISK_MAX_SIZE;

    public DiskCache(File rootDirectory) {
        this.cacheDirectory = rootDirectory;
    }

    /**
     * Copies the snapshot's single stream in 512-byte chunks. Returns null when the data is empty
     * or a read fails, so such files look like a miss to callers.
     */
    private Entry readEntry(com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot) {
        InputStream inputStream = snapshot.getInputStream(0);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int count = 0;
        byte buf[] = new byte[THUMBNAILS_BUFFER_SIZE];

        byte[] data = null;
        try {
            if (inputStream != null && byteArrayOutputStream != null) {
                try {
                    // read returns -1 at end of stream, which ends the loop.
                    while ((count = inputStream.read(buf, 0, buf.length)) > 0) {
                        byteArrayOutputStream.write(buf, 0, count);
                    }
                    data = byteArrayOutputStream.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Entry entry = null;
        if (data != null && data.length > 0) {
            entry = new Entry();
            entry.data = data;
            // With both ttl values at Long.MAX_VALUE, Volley treats the entry as neither expired
            // nor needing refresh.
            entry.ttl = Long.MAX_VALUE;
            entry.softTtl = Long.MAX_VALUE;
        }

        return entry;
    }

    /**
     * Produces a 32-character lowercase hex MD5 of the key's bytes in the platform default
     * charset. It falls back to fallbackKey only if MD5 is unavailable.
     */
    private String hashKey(String rawKey) {
        String hash = null;

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // as a fallback split the string and use hashCode on both sides
            return fallbackKey(rawKey);
        }

        if (digest != null) {
            digest.reset();
            digest.update(rawKey.getBytes());
            hash = bytesToHex(digest.digest());
            hash = hash.toLowerCase();
        } else {
            return fallbackKey(rawKey);
        }

        return hash;
    }

    /**
     * Writes two hex digits per byte, high nibble first. For byte 0xAB, (b & 0xF0) >>> 4 is 10,
     * giving "a", and b & 0x0F is 11, giving "b"; the result is uppercased to "AB".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            hex.append(Integer.toHexString((b & 0xF0) >>> 4)).append(Integer.toHexString(b & 0x0F));
        }

        return hex.toString().toUpperCase();
    }

    /**
     * Writes the data only when no file exists yet for the key. An existing entry is kept as is,
     * and a null editor (key already being edited) skips the write.
     */
    private void writeEntry(String key, Entry entry) {
        String md5Key = hashKey(key);
        try {
            com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = diskLruCache.get(md5Key);
            if (snapshot != null) {
                // Closing the stream releases the snapshot; the stored bytes are left unchanged.
                snapshot.getInputStream(0).close();
            } else {
                com.jakewharton.disklrucache.DiskLruCache.Editor editor = diskLruCache.edit(md5Key);
                if (editor != null) {
                    OutputStream out = editor.newOutputStream(0);
                    out.write(entry.data);
                    editor.commit();
                    out.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the key at len/2 and joins the decimal hashCodes of both halves. For "abcde", that
     * joins hashCode("ab") and hashCode("cde"), and a half can add a minus sign.
     */
    private String fallbackKey(String key) {
        int len = key.length();
        String one = key.substring(0, len / 2);
        String two = key.substring(len / 2);
        return String.valueOf(one.hashCode()) + String.valueOf(two.hashCode());
    }

    @Override
    public void clear() {
        // delete removes every cached file; initialize then reopens an empty cache in the same
        // directory.
        if (diskLruCache != null) {
            try {
                diskLruCache.delete(); // delete all cached files
                initialize(); // fresh start
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void invalidate(String key, boolean fullExpire) {

    }

    @Override
    public Entry get(String key) {
        String md5Key = hashKey(key);

        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = null;
        if (diskLruCache != null) {
            try {
                snapshot = diskLruCache.get(md5Key);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A miss, an I/O error or an unopened cache all return null.
        return snapshot != null ? readEntry(snapshot) : null;
    }

    @Override
    public void initialize() {
        try {
            // On failure the field keeps its previous value (null on first call), which the other
            // methods check before use.
            diskLruCache = com.jakewharton.disklrucache.DiskLruCache.open(cacheDirectory, diskCacheVersion, valueCount, maxSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void put(String key, Entry entry) {
        // Like get and remove, a no-op until initialize succeeds.
        if (diskLruCache != null) {
            writeEntry(key, entry);
        }
    }

    @Override
    public void remove(String key) {
        String md5Key = hashKey(key);
        if (diskLruCache != null) {
            try {
                // A missing key is not an error here.
                diskLruCache.remove(md5Key);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
