/*
 * Shows a full-screen web view that loads the fast registration page. A finish callback and an
 * authorization listener are built from this activity, and there is no title bar or back handling
 * here.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.SapiWebView;

public class FastRegActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sapi_webview);
        this.initWebView();
    }

    protected void initWebView() {
        SapiWebView webView =
                (SapiWebView)this.findViewById(R.id.sapi_webview);
        SapiWebViewHelper.setupWebView(this, webView);
        webView.setOnFinishCallback(new FastRegFinishCallback(this));
        webView.setAuthorizationListener(new FastRegAuthListener(this));
        // The page is loaded only after both callbacks are registered.
        webView.loadFastReg();
    }

}
