/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): a command of the login page
 * handled by the app. The login page runs the app's WeiXinSSOInterpreter when its social login
 * entry is pressed. A top-level class, because the app's interpreter names it by this binary name.
 */
package com.baidu.sapi2;

abstract class SapiWebView$AbstractInterpreter {

    SapiWebView$AbstractInterpreter(SapiWebView webView) {
    }

    public abstract String interpret(SapiWebView$Command command);
}
