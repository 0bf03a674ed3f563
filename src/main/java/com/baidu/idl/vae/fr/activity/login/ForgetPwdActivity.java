/*
 * Shows a titled web view that loads the forgotten-password page. initViews runs once from
 * onCreate and sets the title, the shared web view setup, and the back, finish and password-change
 * callbacks before it loads the page. The left title button steps back through the web view
 * history and finishes only when there is none.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.os.Bundle;
import android.view.View;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.SapiWebView;

public class ForgetPwdActivity extends BaseTitleActivity {

    private SapiWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sapi_webview_with_title_bar);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        goBackOrFinish();
    }

    /**
     * Goes back one page when the web view can, and otherwise closes the activity. It is
     * package-private, so classes in this package can call it.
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
        setTitleText(R.string.sapi_forget_password_title);
        webView = (SapiWebView) findViewById(R.id.sapi_webview);
        SapiWebViewHelper.setupWebView(this, webView);
        webView.setOnBackCallback(new ForgetPwdBackCallback(this));
        webView.setOnFinishCallback(new ForgetPwdFinishCallback(this));
        // All callbacks are registered before loadForgetPwd so they exist as soon as the page
        // loads.
        webView.setChangePwdCallback(new ForgetPwdChangePwdCallback(this));
        webView.loadForgetPwd();
    }

}
