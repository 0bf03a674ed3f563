/*
 * Loads a social login page for the SocialType passed in the intent, and closes at once when none
 * is given. The back callback receives both this activity and the web view, and the remaining
 * callbacks receive only the activity.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.utils.enums.SocialType;

public class SocialLoginActivity extends Activity {

    private SocialType socialType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sapi_webview);
        // getSerializableExtra returns null when the extra is missing, which the next check
        // handles. A value of another type would make this cast throw ClassCastException.
        socialType = (SocialType) this.getIntent().getSerializableExtra("social_type");
        if (socialType == null) {
            finish();
            return;
        }
        this.initWebView();
    }

    protected void initWebView() {
        SapiWebView webView = (SapiWebView)this.findViewById(R.id.sapi_webview);
        SapiWebViewHelper.setupWebView(this, webView);
        webView.setOnBackCallback(new SocialLoginBackCallback(this, webView));
        webView.setOnFinishCallback(new SocialLoginFinishCallback(this));
        webView.setAuthorizationListener(new SocialLoginAuthListener(this));
        webView.loadSocialLogin(socialType, true);
    }
}
