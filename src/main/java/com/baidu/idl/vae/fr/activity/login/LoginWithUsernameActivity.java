/*
 * Builds a web view in code instead of inflating a layout, and loads the username login page for a
 * username taken from the intent. The username is passed on unchecked, so it is null when the
 * EXTRA_USERNAME extra is missing.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.sapi2.SapiWebView;

public class LoginWithUsernameActivity extends Activity {

    private String username;

    private SapiWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web view is created and set as the content before initViews, because initWebView
        // uses the field.
        webView = new SapiWebView(this);
        this.setContentView(webView);
        username = this.getIntent().getStringExtra("EXTRA_USERNAME");
        this.initWebView();
    }

    protected void initWebView() {
        SapiWebViewHelper.setupWebView(this, webView);
        webView.setOnFinishCallback(new LoginWithUsernameFinishCallback(this));
        webView.setAuthorizationListener(new LoginWithUsernameAuthListener(this));
        webView.loadLoginWithUserName(username);
    }
}
