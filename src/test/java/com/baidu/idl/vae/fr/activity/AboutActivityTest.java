/*
 * Robolectric tests of the About screen: its version text, the provision link and the update flow.
 * StandIns.start() runs before each test. The update tests set UpdateServer.version, and
 * wrongDigest, before the check runs. openWithUpdate passes the check's answer in through the
 * "clientUpdateInfo" extra, and pressUpdate opens the update dialog. idleUntil runs the main
 * looper until a condition holds, because the check, the download and the dismiss finish on later
 * looper turns.
 */
package com.baidu.idl.vae.fr.activity;

import static com.baidu.idl.vae.fr.activity.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.clientupdate.ClientUpdater;
import com.baidu.clientupdate.IClientUpdaterCallback;
import com.baidu.clientupdate.appinfo.AppSearchInfo;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RecommandAppInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;
import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.run.StandIns;
import com.baidu.idl.vae.fr.run.UpdateServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void startStandIns() throws Exception {
        StandIns.start();
    }

    /**
     * Without the extra, no update info reaches the screen, so the update row must be disabled.
     * The provision tap is checked through the next activity the shadow recorded as started.
     */
    @Test
    public void showsTheVersionAndNoUpdate() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V 1.0", text(about, R.id.tv_version));
        assertFalse(about.findViewById(R.id.tv_update).isEnabled());
        about.findViewById(R.id.tv_provision).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(ProvisionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void updateDownloadsTheNewVersionBehindTheMask() throws Exception {
        // With version 2.0 the check reports an update, and the update row shows it as "升级到新版本:
        // V2.0".
        UpdateServer.version = "2.0";
        AboutActivity about = openWithUpdate();
        assertEquals("升级到新版本: V2.0", text(about, R.id.tv_update));

        Dialog dialog = pressUpdate(about);
        assertEquals("V2.0：修复了一些问题", ((TextView) dialog.findViewById(R.id.tv_update_changelog)).getText().toString());
        dialog.findViewById(R.id.tv_update_confirm).performClick();
        // The mask is visible straight after the confirm tap. The test then waits until the mask
        // hides again, checks that it stopped at 100% with full progress, and waits for the dialog
        // to finish closing.
        assertEquals(View.VISIBLE, about.updateMaskContainer.getVisibility());
        idleUntil(() -> about.updateMaskContainer.getVisibility() == View.GONE);
        assertEquals("100%", about.updateMaskText.getText().toString());
        assertEquals(100f, about.updateProgressBar.getProgress(), 0f);
        idleUntil(() -> !dialog.isShowing());
    }

    @Test
    public void aPackageWithTheWrongDigestIsDeletedWithAWarning() throws Exception {
        UpdateServer.version = "2.0";
        // With wrongDigest set, the mask still goes away, but the last toast must report that the
        // package was deleted.
        UpdateServer.wrongDigest = true;
        AboutActivity about = openWithUpdate();
        pressUpdate(about).findViewById(R.id.tv_update_confirm).performClick();
        idleUntil(() -> about.updateMaskContainer.getVisibility() == View.GONE);
        assertEquals("安装包存在被劫持风险，已删除", ShadowToast.getTextOfLatestToast());
    }

    /** The check as the main screen makes it at start; About gets its answer as the main screen hands it on. */
    private static AboutActivity openWithUpdate() {
        ClientUpdater updater = ClientUpdater.getInstance(RuntimeEnvironment.getApplication());
        updater.setUseRSA(true);
        AtomicReference<ClientUpdateInfo> answer = new AtomicReference<>();
        updater.checkUpdate(new IClientUpdaterCallback() {
            @Override
            public void onCompleted(ClientUpdateInfo info, RecommandAppInfo r, AppSearchInfo s, RuleInfo u) {
                answer.set(info);
            }

            @Override
            public void onError(JSONObject error) {
            }

            @Override
            public void onException(JSONObject error) {
            }

            @Override
            public void onFetched(JSONObject answer) {
            }
        });
        // The answer arrives through onCompleted only after the looper runs, so the test idles
        // until it is set. Asserting mStatus "1" makes a missing update fail here rather than
        // inside the activity.
        idleUntil(() -> answer.get() != null);
        assertEquals("1", answer.get().mStatus);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)
                .putExtra("clientUpdateInfo", answer.get());
        return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    }

    private static Dialog pressUpdate(AboutActivity about) {
        about.findViewById(R.id.tv_update).performClick();
        // The latest dialog must exist and be showing, which proves the tap on tv_update opened
        // one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(AboutActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }
}
