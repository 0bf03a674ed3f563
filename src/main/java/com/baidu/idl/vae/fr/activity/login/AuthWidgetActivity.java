/*
 * Shows a titled web page that loads an auth widget for a token taken from the launching intent.
 * onCreate reads the token and, when it is null or empty, shows a toast and closes the screen
 * before any view setup runs. Otherwise initViews registers the back, finish and result callbacks
 * on the web view and then loads the widget. The left title button goes back through the web
 * view's history before it finishes the activity.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.SapiWebView;

public class AuthWidgetActivity extends BaseTitleActivity {

    private SapiWebView webView;
    private String authToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sapi_webview_with_title_bar);
        // The token is read before initViews, which needs it for loadAuthWidget.
        authToken = getIntent().getStringExtra("EXTRA_AUTH_TOKEN");
        if (TextUtils.isEmpty(this.authToken)) {
            Toast.makeText(this, R.string.sapi_common_invalid_params, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initViews();
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        goBackOrFinish();
    }

    /**
     * Goes back one page while the web view has history and closes the activity only once that
     * history is empty. It is package-private, so other classes in this package can call it.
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
        setTitleText(R.string.sapi_auth_widget_title_text);
        webView = (SapiWebView) findViewById(R.id.sapi_webview);
        // Callbacks are registered after the shared setup and before loadAuthWidget, so they are
        // in place when the page starts loading.
        SapiWebViewHelper.setupWebView(this, webView);
        webView.setOnBackCallback(new AuthWidgetBackCallback(this));
        webView.setOnFinishCallback(new AuthWidgetFinishCallback(this));
        webView.setAuthWidgetCallback(new AuthWidgetResultCallback(this));
        webView.loadAuthWidget(authToken);
    }

}
