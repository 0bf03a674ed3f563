/*
 * Turns a WeiXin SSO command from the web view into a message on that view's handler, and always
 * returns null to the caller.
 */
package com.baidu.sapi2;

import android.os.Message;

import com.baidu.sapi2.utils.enums.SocialType;

/**
 * 微信登录
 */
class SapiWebView$WeiXinSSOInterpreter extends SapiWebView$AbstractInterpreter {

    final SapiWebView webView;

    SapiWebView$WeiXinSSOInterpreter(SapiWebView webView) {
        super(webView);
        this.webView = webView;
    }

    @Override
    public String interpret(final SapiWebView$Command command) {
        if (webView.handler != null) {
            Message msg = new Message();
            // Only the WEIXIN type code is sent, in the what field; nothing from the command is
            // passed on.
            msg.what = SocialType.WEIXIN.getType();
            webView.handler.sendMessage(msg);
        }
        return null;
    }
}
