/*
 * Shows a fixed agreement page in a SapiWebView under the shared title bar. The left title button
 * leads to goBackOrFinish, which walks back through the web view's history before closing the
 * screen. onCreate sets the layout before initViews, because initViews looks up the title bar and
 * the web view in that layout.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.os.Bundle;
import android.view.View;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.SapiWebView;

public class VoiceLicenseActivity extends BaseTitleActivity {

    private SapiWebView webView;

    /**
     * Needs webView to be set by initViews first.
     */
    final void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Only the left button is shown; the right one is INVISIBLE and keeps its space in the
        // bar.
        setButtonsVisibility(View.VISIBLE, View.INVISIBLE);
        setTitleText(R.string.sapi_voice_pwd_license_title_text);

        webView = (SapiWebView) findViewById(R.id.sapi_webview);
        SapiWebViewHelper.setupWebView(this, webView);
        webView.setOnBackCallback(new VoiceLicenseBackListener(this));
        webView.setOnFinishCallback(new VoiceLicenseFinishListener(this));

        webView.loadUrl("http://wappass.baidu.com/static/appsapi/html/agreement_voice.html");
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        goBackOrFinish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_sapi_webview_with_title_bar);

        initViews();
    }
}
