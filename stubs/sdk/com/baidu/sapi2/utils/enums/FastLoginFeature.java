/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): the quick login ways the app
 * names in its configuration.
 */
package com.baidu.sapi2.utils.enums;

public enum FastLoginFeature {
    TX_WEIXIN_SSO, TX_QQ_WEBVIEW, SINA_WEIBO_WEBVIEW, RENREN_WEBVIEW
}
