package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.net.ImageManager;
import com.baidu.idl.vae.fr.net.TieredCache;
import com.baidu.idl.vae.fr.net2.DataProviderHolder;
import com.baidu.idl.vae.fr.net2.NetController;
import com.nineoldandroids.animation.ValueAnimator;

import org.robolectric.util.ReflectionHelpers;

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
        // nineoldandroids keeps the running animations of the main thread in static lists.
        ValueAnimator.clearAllAnimations();
        super.onCreate();
    }
}
