/*
 * Attaches shared loading and error UI to a SapiWebView. The attached parts are a thin horizontal
 * progress bar, a no-network view whose button opens network settings, and a timeout view whose
 * retry button hides it and reloads. setupWebView applies all three in that order, and each setup
 * method can also be called alone. Each view is inflated without a parent and handed to the web
 * view to show.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.utils.L;
import com.baidu.sapi2.utils.SapiUtils;

public class SapiWebViewHelper {

    public static void setupWebView(final Context context, final SapiWebView webview) {
        setupProgressBar(context, webview);
        setupNoNetworkView(context, webview);
        setupTimeoutView(context, webview);
    }

    public static void setupNoNetworkView(final Context context, final SapiWebView webview) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the view is not attached to any parent here.
        View noNetworkView = inflater.inflate(R.layout.layout_sapi_network_unavailable, null);
        noNetworkView.findViewById(R.id.btn_network_settings)
                .setOnClickListener(new NetworkSettingsClickListener(context));
        webview.setNoNetworkView(noNetworkView);
    }

    public static void setupTimeoutView(final Context context, final SapiWebView webview) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View timeoutView = inflater.inflate(R.layout.layout_sapi_loading_timeout, null);
        // The timeout view itself is given to the listener so a retry can hide it before
        // reloading.
        timeoutView.findViewById(R.id.btn_retry).setOnClickListener(new RetryClickListener(webview, timeoutView));
        webview.setTimeoutView(timeoutView);
    }

    @SuppressWarnings("deprecation")
    public static void setupProgressBar(final Context context, final SapiWebView webview) {
        // Any failure while building the progress bar is logged and swallowed, so the web view
        // simply has no bar instead of the setup aborting.
        try {
            ProgressBar progress =
                    new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // The bar fills the width, is 2 dp high converted to pixels for the screen density,
            // and sits at x 0, y 0.
            progress.setLayoutParams(
                    new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT,
                            SapiUtils.dip2px(context, 2), 0, 0));
            webview.setProgressBar(progress);
        } catch (Throwable e) {
            L.e(e);
        }
    }
}
