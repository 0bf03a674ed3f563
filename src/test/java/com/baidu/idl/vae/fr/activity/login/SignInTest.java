/*
 * Drives the sign-in screens under Robolectric: fast registration, username login, social login
 * and device login. Each screen's SapiWebView is driven by finding tagged child views and clicking
 * them. Results are read back from the activity's result code, whether it is finishing, the latest
 * toast, and the session held by the shared SapiAccountManager instance. The helpers chain:
 * register and loginWithUsername build an activity, page finds its web view, and submit fills in
 * and sends the form.
 */
package com.baidu.idl.vae.fr.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.utils.enums.SocialType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * The same account manager instance is read across activities, so a session set by one screen
     * is visible after it; logout clears it between steps.
     */
    private final SapiAccountManager accounts = SapiAccountManager.getInstance();

    @Test
    public void fastRegistrationThenLoginWithThatAccount() {
        // A fresh registration is expected to end with result code 1001 and a session whose
        // displayname is the new user name.
        Activity reg = register("cook", "secret");
        assertEquals(1001, shadowOf(reg).getResultCode());
        String uid = accounts.getSession("uid");
        assertEquals("cook", accounts.getSession("displayname"));

        // Logging out and logging in again must give the same uid as registration, which shows
        // that login found the stored account rather than creating another.
        accounts.logout();
        Activity login = loginWithUsername("cook", "secret");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        assertEquals(uid, accounts.getSession("uid"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        register("cook", "secret");
        accounts.logout();

        Activity login = loginWithUsername("cook", "guess");
        // The whole session is null after the refused login, and the toast must match the expected
        // failure text exactly, including its code.
        assertNull(accounts.getSession());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertEquals("登录失败(-203)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void socialLoginEndsWithTheSessionSet() {
        // The social type travels as an intent extra under the key social_type; here it is WEIXIN.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialLoginActivity.class)
                .putExtra("social_type", SocialType.WEIXIN);
        Activity social = Robolectric.buildActivity(SocialLoginActivity.class, intent).setup().get();
        page(social).findViewWithTag("social_authorize").performClick();

        assertEquals(1001, shadowOf(social).getResultCode());
        assertTrue(social.isFinishing());
        assertTrue(accounts.isLogin());
    }

    @Test
    public void deviceLoginLogsInTheAccountLastUsedHere() {
        // The first click comes before any account exists on the device, so it must fail with a
        // toast. The second click comes after a register and logout, and must restore that
        // account's uid.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SapiWebView page = (SapiWebView) login.findViewById(R.id.sapi_webview);
        page.findViewWithTag("device_login").performClick();
        // The toast and the session update are posted to the main looper, so it is idled before
        // each check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录失败，请使用其他登录方式", ShadowToast.getTextOfLatestToast());

        register("cook", "secret");
        String uid = accounts.getSession("uid");
        accounts.logout();
        page.findViewWithTag("device_login").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uid, accounts.getSession("uid"));
        assertTrue(login.isFinishing());
    }

    /**
     * Package-private and static so VoicePasswordTest can reuse it to create and log in an
     * account; it returns the activity without checking its result.
     */
    static Activity register(String name, String password) {
        Activity reg = Robolectric.buildActivity(FastRegActivity.class).setup().get();
        submit(page(reg), name, password, "register");
        return reg;
    }

    private static Activity loginWithUsername(String name, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginWithUsernameActivity.class)
                .putExtra("EXTRA_USERNAME", name);
        Activity login = Robolectric.buildActivity(LoginWithUsernameActivity.class, intent).setup().get();
        SapiWebView page = page(login);
        // Checks that the EXTRA_USERNAME extra prefilled the account field before submit
        // overwrites it with the same name.
        assertEquals(name, ((EditText) page.findViewWithTag("account")).getText().toString());
        submit(page, name, password, "login");
        return login;
    }

    /**
     * The account and password fields and the action button are all located by view tag, and
     * action names the button to click, such as register or login.
     */
    private static void submit(SapiWebView page, String name, String password, String action) {
        ((EditText) page.findViewWithTag("account")).setText(name);
        ((EditText) page.findViewWithTag("password")).setText(password);
        page.findViewWithTag(action).performClick();
    }

    private static SapiWebView page(Activity activity) {
        // Assumes the SapiWebView is the first child of the content frame; any other layout makes
        // this cast throw.
        return (SapiWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
