/*
 * Tests the voice password screens end to end. Before each test StandIns.start() runs and
 * ShadowAudioRecord is fed a low tone; after each test SpeakerRecognizer is released. The helpers
 * build on one another: guideIntent signs an account in and clears the check and auth widget
 * screens, enrol records all three prompts on the setup screen, and hold presses the record button
 * for real wall-clock time. Because recording and uploads run off the main thread, waitFor polls
 * the main looper until the expected state appears.
 */
package com.baidu.idl.vae.fr.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.run.StandIns;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.speech.speakerrecognition.ToneSource;
import com.baidu.speech.speakerrecognition.SpeakerRecognizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The voice password screens against the speech and sign-in stand-ins; the microphone hears a tone. */
@RunWith(RobolectricTestRunner.class)
public class VoicePasswordTest {

    private final SapiAccountManager accounts = SapiAccountManager.getInstance();

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // Amplitude 100 is the level that SpeakerSessionTest's noise check reports as code 0, so
        // the screens start from a quiet room.
        ShadowAudioRecord.setSource(new ToneSource(100));
    }

    @After
    public void tearDown() {
        SpeakerRecognizer.release();
    }

    @Test
    public void loggedInAccountWithoutVoicePasswordIsGuidedToSetupWhichRegistersIt() throws Exception {
        Intent guideIntent = guideIntent();
        assertEquals(VoiceGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        VoiceGuideActivity guide = Robolectric.buildActivity(VoiceGuideActivity.class, guideIntent).setup().get();
        View setupButton = guide.findViewById(R.id.btn_setup);
        // The setup button stays disabled until the licence checkbox is ticked.
        assertFalse(setupButton.isEnabled());
        ((CheckBox) guide.findViewById(R.id.license_checkbox)).setChecked(true);
        setupButton.performClick();
        // The guide starts the setup screen only after some asynchronous work, so the test polls
        // until a started-for-result intent is queued.
        waitFor(() -> shadowOf(guide).peekNextStartedActivityForResult() != null);
        IntentForResult next = shadowOf(guide).getNextStartedActivityForResult();

        VoiceSetupActivity setup = enrol(next.intent);
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        // Robolectric does not carry the result between separately built activities, so the setup
        // screen's RESULT_OK is handed to the guide by hand; the guide must then finish.
        shadowOf(guide).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void voiceLoginWithThePromptReadLogsTheAccountIn() throws Exception {
        enrol(guideIntent());
        // The uid is captured before logout so the later voice login can be checked against the
        // same account.
        String uid = accounts.getSession("uid");
        accounts.logout();

        LoginActivity loginPage = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((SapiWebView) loginPage.findViewById(R.id.sapi_webview)).findViewWithTag("voice_login").performClick();
        VoiceCheckActivity check = Robolectric.buildActivity(VoiceCheckActivity.class,
                shadowOf(loginPage).getNextStartedActivity()).setup().get();
        ((TextView) check.findViewById(R.id.account)).setText("cook");
        // A noisy room: the user goes on all the same.
        ShadowAudioRecord.setSource(new ToneSource(10000));
        // At amplitude 10000 the noise check is expected to raise a TipDialog; its positive button
        // continues to the voice login screen.
        check.findViewById(R.id.btn_finish).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tip_btn_positive).performClick();

        VoiceLoginActivity login = Robolectric.buildActivity(VoiceLoginActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        // 1500 ms is long enough to be accepted, while 400 ms in the next test is refused as too
        // short.
        hold(login, 1500);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(uid, accounts.getSession("uid"));
    }

    @Test
    public void tooShortRecordingIsRefused() throws Exception {
        SignInTest.register("cook", "secret");
        VoiceSetupActivity setup = Robolectric.buildActivity(VoiceSetupActivity.class).setup().get();
        hold(setup, 400);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("语音太短", toastDetail());
        // step counts the stages already recorded, so it must stay 0 after a refused recording.
        assertEquals(0, setup.step);
    }

    @Test
    public void voiceLoginOfAccountWithoutVoicePasswordIsRefused() throws Exception {
        SignInTest.register("cook", "secret");
        // The uid is read while the registration's session still holds it and is passed as
        // EXTRA_UID; the logout that follows ensures the refused voice login cannot rely on an
        // existing session.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceLoginActivity.class)
                .putExtra("EXTRA_UID", accounts.getSession("uid"));
        accounts.logout();
        VoiceLoginActivity login = Robolectric.buildActivity(VoiceLoginActivity.class, intent).setup().get();
        hold(login, 1500);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(accounts.isLogin());
        // The refusal shows only as a toast: the screen stays open and no one is logged in.
        assertFalse(login.isFinishing());
    }

    @Test
    public void guideOpensTheIntroPagesAndTheAgreement() {
        VoiceGuideActivity guide = Robolectric.buildActivity(VoiceGuideActivity.class).setup().get();
        guide.findViewById(R.id.title_btn_right).performClick();
        VoiceIntroActivity intro = Robolectric.buildActivity(VoiceIntroActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.view_pager);
        // The intro pager has three pages. Jumping to index 2 without animation and idling the
        // looper lays out the last page, whose text is then read from the pager's last child.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = (TextView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.intro_text);
        assertEquals(intro.getString(R.string.sapi_voice_pwd_intro_desc_3), text.getText().toString());

        guide.findViewById(R.id.btn_license).performClick();
        assertEquals(VoiceLicenseActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /** Registers and logs in an account, checks it by its session and confirms the auth widget: the intent of the guide that follows. */
    private Intent guideIntent() {
        // The account is registered first, because the check screen needs a signed-in account
        // before it opens the auth widget.
        SignInTest.register("cook", "secret");
        VoiceCheckActivity check = Robolectric.buildActivity(VoiceCheckActivity.class).setup().get();
        check.findViewById(R.id.btn_finish).performClick();
        // Idling lets the TipDialog appear before its positive button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tip_btn_positive).performClick();
        IntentForResult authRequest = shadowOf(check).getNextStartedActivityForResult();
        Activity auth = Robolectric.buildActivity(AuthWidgetActivity.class, authRequest.intent).setup().get();
        ((SapiWebView) auth.findViewById(R.id.sapi_webview)).findViewWithTag("auth_widget_confirm").performClick();
        // The auth widget's own result code and intent are fed back into the check screen, which
        // responds by starting the guide; that started intent is returned.
        shadowOf(check).receiveResult(authRequest.intent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        return shadowOf(check).getNextStartedActivity();
    }

    /** Records the three prompts on the setup screen that the intent opens; it closes once registered. */
    private static VoiceSetupActivity enrol(Intent intent) throws Exception {
        // A new explicit intent for VoiceSetupActivity copies the given intent's extras, so both
        // the guide intent and a setup intent can be passed in.
        VoiceSetupActivity setup = Robolectric.buildActivity(VoiceSetupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceSetupActivity.class).putExtras(intent)).setup().get();
        for (int stage = 1; stage <= 3; stage++) {
            hold(setup, 1500);
            // The lambda needs an effectively final copy of stage. Each round waits until step
            // equals that stage number, 1 then 2 then 3, before the next recording.
            int done = stage;
            waitFor(() -> setup.step == done);
        }
        waitFor(setup::isFinishing);
        return setup;
    }

    /** Holds the record button for the given time, as the user reads the prompt. */
    private static void hold(Activity screen, long millis) throws InterruptedException {
        View button = screen.findViewById(R.id.btn_recording);
        // The same touch coordinates are used for press and release, with no movement in between,
        // so the button sees a plain hold.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // This is a real sleep, because the recorder thread reads the ToneSource at microphone
        // pace: 1500 ms is about 48000 bytes of audio.
        Thread.sleep(millis);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Runs the main looper until the condition holds; the recorder and the uploads run on their own threads. */
    private static void waitFor(BooleanSupplier condition) {
        // Up to 300 rounds of idling plus a 50 ms sleep, about 15 seconds, after which the final
        // assertion fails if the condition still does not hold.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupted wait is turned into a test failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String toastDetail() {
        // The toast uses a custom view, so its message is read from that view's detail line rather
        // than from the toast text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_detail_line)).getText().toString();
    }
}
