/*
 * Does process-wide setup. onCreate first initialises the network and database layers with the
 * application context and starts a one-shot background task. It then registers a silent-share
 * listener and configures the account SDK, followed by the feedback SDK.
 */
package com.baidu.idl.vae.fr.activity;

import android.app.Application;
import android.os.AsyncTask;

import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.net2.NetController;
import com.baidu.idl.vae.fr.util.CommonUtil;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;
import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.FastLoginFeature;
import com.baidu.ufosdk.b_2;

public class FRApplication extends Application {

    /**
     * Filled by initSapi from the signature of the app's own package and passed as the channel in
     * the product line info; it stays empty until then.
     */
    private static String channel = "";
    private static boolean debugMode = false;
    /**
     * An AsyncTask instance can run only once; onCreate runs once per process, so its single
     * execute call is the only use.
     */
    private final AsyncTask<Void, Void, Void> initTask = new CacheRefreshTask(this);

    private void configureUfoSdk() {
        b_2.a(getApplicationContext());
        b_2.a(true);
        b_2.a(new UfoLocaleConfigurator(this));
        b_2.g(30);
        b_2.a(3);
        b_2.f(0xff333333);
        b_2.c(0xffbbbbbb);
        b_2.d(0xff5c5c5c);
        b_2.b(0xffffffff);
        b_2.e(0xffffffff);
    }

    private void initSapi() {
        channel = CommonUtil.getAppSignature(this, CommonUtil.getPackageName(this));
        // debugMode is false and nothing in this class changes it, so the configuration is built
        // in non-debug mode.
        SapiConfiguration sapiConfiguration = new SapiConfiguration.Builder(this)
                .setProductLineInfo("xiaofanzhuo", "YOUR_SAPI_APP_ID", channel) // 业务方产品线信息
                .setRuntimeEnvironment(Domain.DOMAIN_ONLINE) // 环境配置
                .fastLoginSupport(FastLoginFeature.TX_WEIXIN_SSO,   // 微信快速登录
                        FastLoginFeature.TX_QQ_WEBVIEW,     // qq快速登录
                        FastLoginFeature.SINA_WEIBO_WEBVIEW,// 新浪快速登录
                        FastLoginFeature.RENREN_WEBVIEW)              // 人人快速登录
                .wxAppID("YOUR_WX_APP_ID")              // 微信开放平台注册的app id
                .skin("file:///android_asset/sapi_theme/style.css")
                .debug(debugMode)
                .build();
        SapiAccountManager.getInstance().init(sapiConfiguration);
    }

    private void registerShareListener() {
        SapiAccountManager.registerSilentShareListener(new SilentShareListener(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NetController.init(getApplicationContext());
        DBManager.init(getApplicationContext());
        initTask.execute();
        registerShareListener();
        initSapi();
        configureUfoSdk();
    }

}
