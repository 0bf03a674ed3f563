package com.baidu.idl.vae.fr.activity;

import android.os.AsyncTask;

import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.net.ImageManager;
import com.baidu.idl.vae.fr.net.TieredCache;
import com.baidu.idl.vae.fr.net2.DataProviderHolder;
import com.baidu.idl.vae.fr.net2.NetController;

import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.FutureTask;

/**
 * FRApplication as a new process for each test (robolectric.properties names it): the process-wide
 * singletons a test before left behind, which hold that test's Context, are gone when it starts.
 */
public class TestFRApplication extends FRApplication {

    @Override
    public void onCreate() {
        for (Class<?> type : new Class<?>[]{DBManager.class, NetController.class, DataProviderHolder.class,
                ImageManager.class, TieredCache.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        super.onCreate();
        // On a phone the start's clean-up of old plans (CacheRefreshTask) is long done when the
        // first screen reads the database; here a test would be at it at once.
        FutureTask<Void> cleanedUp = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(cleanedUp);
        try {
            cleanedUp.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
