/*
 * Checks that NetworkImageView moves on to the next URL in its list when an image fails to load.
 * The first URL names a missing image and the second an existing one on the server that
 * StandIns.start() brings up, so the view should finish loaded at index 1.
 */
package com.baidu.idl.vae.fr.widget;

import static com.baidu.idl.vae.fr.activity.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.baidu.idl.vae.fr.FrConstants;
import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.net.ImageManager;
import com.baidu.idl.vae.fr.run.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NetworkImageViewTest {

    @Test
    public void aFailingUrlGivesWayToTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.start();
        // The image base URL is built from serverUrl by replacing its /service/oldapi path with
        // /img/.
        String images = FrConstants.serverUrl.replace("/service/oldapi", "/img/");
        final NetworkImageView view = new NetworkImageView(app, null);
        view.setDefaultImageResId(R.drawable.ic_food_loading_2);
        // Giving the view a 96 by 72 layout before the URLs are set provides the size it uses for
        // loading.
        view.layout(0, 0, 96, 72);
        view.setImageUrls(Arrays.asList(images + "none.png", images + "d01.png"), ImageManager.getInstance(app).getImageLoader());
        // idleUntil runs the main looper until the view reports that an image is loaded.
        idleUntil(() -> view.loaded);
        // urlIndex 1 means the failure at none.png moved the view on to d01.png.
        assertEquals(1, view.urlIndex);
    }
}
