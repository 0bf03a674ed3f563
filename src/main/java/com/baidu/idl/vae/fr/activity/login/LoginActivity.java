/*
 * Hosts the main login web page and routes activity results back into the login flow. initWebView
 * registers one handler for each login mode, then loads the login page. The shared authListener is
 * given to the web view and is also called directly from onActivityResult. Request code 1002
 * carries scanned text that can start an app QR login, while request codes 1001 and 1003 map
 * result code 1001 to success and 1002 to failure. startDeviceLogin shows a progress dialog, and
 * dismissProgress closes it.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.sapi2.utils.SapiUtils;
import com.baidu.sapi2.utils.enums.QrLoginAction;

import java.util.Map;

public class LoginActivity extends Activity {

    private SapiWebView webView;
    /**
     * Built when the activity is constructed. The web view and onActivityResult use this one
     * instance, so both paths report through the same listener.
     */
    private AuthorizationListener authListener = new LoginAuthListener(this);
    /**
     * Null until startDeviceLogin runs, which is why dismissProgress checks it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sapi_webview);
        this.initWebView();
    }

    protected void initWebView() {
        webView = (SapiWebView)this.findViewById(R.id.sapi_webview);
        SapiWebViewHelper.setupWebView(this, webView);
        webView.setOnFinishCallback(new LoginFinishCallback(this));
        webView.setAuthorizationListener(authListener);
        webView.setSocialLoginHandler(new LoginSocialLoginHandler(this));
        webView.setFastRegHandler(new LoginFastRegHandler(this));
        webView.setQrAppLoginHandler(new QrAppLoginHandler(this));
        webView.setDeviceLoginHandler(new LoginHandler(this));
        webView.setVoiceLoginHandler(new VoiceLoginCallback2(this));
        webView.setNmLoginHandler(new NMLoginCallback(this));
        webView.setUniteVerifyHandler(new UniteVerifyLauncher(this));
        webView.loadLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //为网页登录传递相应活动结果给WebView
        webView.onAuthorizedResult(requestCode,resultCode,data);

        // This branch assumes data is not null on RESULT_OK. Its early return below skips only the
        // 1001 and 1003 blocks, which cannot match request code 1002 anyway.
        if (requestCode == 1002
                && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result_text");
            if (!SapiUtils.isQrLoginSchema(result)) {
                Toast.makeText(this, "抱歉，您扫描的二维码有误，请重新扫描", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only an lp value of "app" starts a login. Any other value, or a missing one, is
            // ignored without a message.
            Map<String, String> params = SapiUtils.parseQrLoginSchema(result);
            if ("app".equals(params.get("lp"))) {
                //处理扫码登录
                startQrLogin(params);
            }
        }

        if (requestCode == 1001) {
            if (resultCode == 1001) {
                authListener.onSuccess();
            }
            if (resultCode == 1002) {
                // result_code falls back to -100 when the extra is missing, and result_msg may be
                // null.
                authListener.onFailed(data.getIntExtra("result_code", -100), data.getStringExtra("result_msg"));
            }
        }
        // Uses the same result mapping as request code 1001: result 1001 means success and 1002
        // means failure, and any other result does nothing.
        if (requestCode == 1003) {
            if (resultCode == 1001) {
                authListener.onSuccess();
            }
            if (resultCode == 1002) {
                authListener.onFailed(data.getIntExtra("result_code", -100), data.getStringExtra("result_msg"));
            }
        }
    }

    private void startQrLogin(Map<String, String> params) {
        // Sends the sign value from the scanned schema together with the LOGIN action name, and
        // QrLoginCallback receives the outcome.
        SapiAccountManager.getInstance().getAccountService().qrAppLogin(new QrLoginCallback(this),
                params.get("sign"),
                QrLoginAction.LOGIN.getName());
    }

    /**
     * 尝试无密登录
     */
    final void startDeviceLogin() {
        // The indeterminate dialog is shown before the request so it is visible while the request
        // runs. If deviceLogin returns false, the dialog is closed at once and a toast asks for
        // another login method.
        progressDialog = ProgressDialog.show(this, null, "登录中...", true);
        boolean started = SapiAccountManager.getInstance().getAccountService().deviceLogin(new DeviceLoginCallback(this));
        if (!started) {
            dismissProgress();
            Toast.makeText(this, "登录失败，请使用其他登录方式", Toast.LENGTH_SHORT).show();
        }
    }

    final void dismissProgress() {
        // Skips the dismissal when no dialog was created, when it is already hidden, or when the
        // activity is finishing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }
}
