/*
 * Hosts a single sign-on login page in a web view and passes activity results back into it.
 * initWebView registers back, finish, authorization, social-login and SSO handlers, each built
 * with this activity, and then loads the page. The webView field is set there, and
 * onActivityResult depends on it.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.SapiWebView;

public class HuaweiSSOLoginActivity extends Activity {

    /**
     * Package-private, and assigned only in initWebView, which onCreate calls.
     */
    SapiWebView webView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the web view without any filtering by request or result code.
        webView.onAuthorizedResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sapi_webview);
        this.initWebView();
    }

    protected void initWebView() {
        webView = (SapiWebView)this.findViewById(R.id.sapi_webview);
        SapiWebViewHelper.setupWebView(this, webView);
        webView.setOnBackCallback(new HuaweiBackCallback(this));
        webView.setOnFinishCallback(new HuaweiFinishCallback(this));
        webView.setAuthorizationListener(new HuaweiAuthListener(this));
        webView.setSocialLoginHandler(new HuaweiSocialLoginHandler(this));
        webView.setHuaweiHandler(new HuaweiHandler(this));
        webView.loadHuaWeiSSOLogin();
    }
}
