/*
 * Shows a titled web view for a unified verification page. onCreate reads the verify token, return
 * URL and ad text from the intent, and initViews sets up the title bar before it checks the token.
 * An empty token leads to a toast and finish before the web view is looked up. Otherwise the
 * callbacks are registered and all three values go to loadUniteVerify. The return URL and ad text
 * are not checked and may be null.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.SapiWebView;

public class UniteVerifyActivity extends BaseTitleActivity {

    private SapiWebView webView;
    private String verifyToken;
    private String returnUrl;
    private String adText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sapi_webview_with_title_bar);
        verifyToken = getIntent().getStringExtra("EXTRA_VERIFY_TOKEN");
        returnUrl = getIntent().getStringExtra("EXTRA_RETURN_URL");
        adText = getIntent().getStringExtra("EXTRA_AD_TEXT");
        initViews();
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        goBackOrFinish();
    }

    /**
     * Goes back in the web view history when possible, otherwise finishes. webView is assigned
     * only when initViews passes the token check.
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
        setButtonsVisibility(View.VISIBLE, View.INVISIBLE);
        setTitleText(R.string.sapi_unite_verify);

        // The check runs after the title bar is set, so the toast appears over a titled screen
        // that then closes.
        if (TextUtils.isEmpty(verifyToken)) {
            Toast.makeText(this, "参数错误，无法绑定", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        webView = (SapiWebView) findViewById(R.id.sapi_webview);
        SapiWebViewHelper.setupWebView(this, webView);
        webView.setOnBackCallback(new UniteVerifyBackCallback(this));
        webView.setOnFinishCallback(new UniteVerifyFinishCallback(this));
        webView.setUniteVerifyCallback(new UniteVerifyResultCallback(this));
        // returnUrl and adText are passed exactly as read from the intent.
        webView.loadUniteVerify(verifyToken, returnUrl, adText);
    }

}
