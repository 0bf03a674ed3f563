/*
 * Tests the image cache used by the request queue in two ways. The shared TieredCache must drop a
 * memory-held entry when cleared. A DiskCache whose directory cannot be created must accept put
 * and return null from get without throwing.
 */
package com.baidu.idl.vae.fr.net;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.android.volley.Cache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The image queue's cache: memory in front of disk, and the disk alone. */
@RunWith(RobolectricTestRunner.class)
public class TieredCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Cache.Entry entry() {
        Cache.Entry entry = new Cache.Entry();
        // Three bytes are enough for get to return a non-null entry.
        entry.data = new byte[]{1, 2, 3};
        return entry;
    }

    @Test
    public void clearingTheQueuesCacheForgetsWhatMemoryHeld() {
        // getInstance returns the application's shared cache, so the test clears what it stored
        // before it ends.
        Cache cache = TieredCache.getInstance(RuntimeEnvironment.getApplication());
        cache.initialize();
        cache.put("http://127.0.0.1/img/d01.png", entry());
        assertNotNull(cache.get("http://127.0.0.1/img/d01.png"));

        cache.clear();
        assertNull(cache.get("http://127.0.0.1/img/d01.png"));
    }

    @Test
    public void aDiskThatFailedToOpenStoresNothingAndKeepsGoing() throws Exception {
        // newFile creates an ordinary file, so a cache directory path beneath it cannot be created
        // and initialize fails.
        DiskCache disk = new DiskCache(new File(folder.newFile("not-a-folder"), "cache"));
        disk.initialize();
        disk.put("http://127.0.0.1/img/d01.png", entry());
        assertNull(disk.get("http://127.0.0.1/img/d01.png"));
    }
}
