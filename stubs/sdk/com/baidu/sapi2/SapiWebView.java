/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): its login web view. It keeps
 * every callback and handler it is given, and each load* method shows, in place of the maker's web
 * page, a plain native page as child views: its fields, one button per action, a line for the
 * reason of a failure, and back and close buttons for the callbacks that are set. Every button
 * carries its action as its tag. The accounts are SapiAccountManager's.
 */
package com.baidu.sapi2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.sapi2.utils.SapiUtils;
import com.baidu.sapi2.utils.enums.SocialType;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class SapiWebView extends WebView implements View.OnClickListener {

    public interface OnFinishCallback {
        void onFinish();
    }

    public interface OnBackCallback {
        void onBack();
    }

    public interface VoiceLoginHandler {
        void handleVoiceLogin();
    }

    public interface NMLoginHandler {
        void handleNMLogin();
    }

    public interface UniteVerifyHandler {
        void handleUniteVerify(String verifyToken, String adText);
    }

    public interface AuthWidgetCallback {
        void onSuccess(String authSid);
    }

    public interface UniteVerifyCallback {
        void onSuccess(String cookies, String directUrl, SapiAccount account);
    }

    public interface ChangePwdCallback {
        void onSuccess();
    }

    /** Actions of the screens that the login page starts; their manifest entries declare them. */
    public static final String ACTION_FORGET_PWD = "com.baidu.sapi2.action.FORGET_PWD";
    public static final String ACTION_HUAWEI_SSO_LOGIN = "com.baidu.sapi2.action.HUAWEI_SSO_LOGIN";
    /** The Huawei login's request; its RESULT_OK, handed to onAuthorizedResult, ends the login. */
    public static final int REQUEST_HUAWEI_SSO_LOGIN = 2001;

    /** The social login handler, which the app's WeiXinSSOInterpreter sends its message. */
    Handler handler;
    private Handler deviceLoginHandler;
    private Handler fastRegHandler;
    private Handler qrAppLoginHandler;
    /** Kept for the Huawei account SDK's steps; the stand-in page authorizes by itself. */
    private Handler huaweiHandler;
    private VoiceLoginHandler voiceLoginHandler;
    private NMLoginHandler nmLoginHandler;
    private UniteVerifyHandler uniteVerifyHandler;
    private OnFinishCallback onFinishCallback;
    private OnBackCallback onBackCallback;
    private AuthorizationListener authorizationListener;
    private ChangePwdCallback changePwdCallback;
    private AuthWidgetCallback authWidgetCallback;
    private UniteVerifyCallback uniteVerifyCallback;
    private View noNetworkView;

    private LinearLayout page;
    private TextView message;
    private EditText account;
    private EditText password;
    private SocialType socialType;
    private String token;
    private String returnUrl;

    public SapiWebView(Context context) {
        super(context);
    }

    public SapiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishCallback(OnFinishCallback callback) {
        onFinishCallback = callback;
    }

    public void setOnBackCallback(OnBackCallback callback) {
        onBackCallback = callback;
    }

    public void setAuthorizationListener(AuthorizationListener listener) {
        authorizationListener = listener;
    }

    public void setSocialLoginHandler(Handler handler) {
        this.handler = handler;
    }

    public void setDeviceLoginHandler(Handler handler) {
        deviceLoginHandler = handler;
    }

    public void setFastRegHandler(Handler handler) {
        fastRegHandler = handler;
    }

    public void setQrAppLoginHandler(Handler handler) {
        qrAppLoginHandler = handler;
    }

    public void setHuaweiHandler(Handler handler) {
        huaweiHandler = handler;
    }

    public void setVoiceLoginHandler(VoiceLoginHandler handler) {
        voiceLoginHandler = handler;
    }

    public void setNmLoginHandler(NMLoginHandler handler) {
        nmLoginHandler = handler;
    }

    public void setUniteVerifyHandler(UniteVerifyHandler handler) {
        uniteVerifyHandler = handler;
    }

    public void setChangePwdCallback(ChangePwdCallback callback) {
        changePwdCallback = callback;
    }

    public void setAuthWidgetCallback(AuthWidgetCallback callback) {
        authWidgetCallback = callback;
    }

    public void setUniteVerifyCallback(UniteVerifyCallback callback) {
        uniteVerifyCallback = callback;
    }

    /** Shown over a remote page that is loaded with no network. */
    public void setNoNetworkView(View view) {
        noNetworkView = view;
        view.setVisibility(View.GONE);
        addView(view, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
    }

    /** Not shown: the native pages load at once and never time out. */
    public void setTimeoutView(View view) {
    }

    /** Not shown: the native pages load at once. */
    public void setProgressBar(ProgressBar progressBar) {
    }

    @Override
    public void loadUrl(String url) {
        if (noNetworkView != null && !SapiUtils.hasActiveNetwork(getContext())) {
            noNetworkView.setVisibility(View.VISIBLE);
        }
        super.loadUrl(url);
    }

    /** A login page with an entry for each handler that is set, forgot password and Huawei login. */
    public void loadLogin() {
        showLogin(null);
        if (fastRegHandler != null) {
            button("fast_reg", "快速注册");
        }
        if (voiceLoginHandler != null) {
            button("voice_login", "声纹登录");
        }
        if (handler != null) {
            button("social_login", "微信登录");
        }
        if (qrAppLoginHandler != null) {
            button("qr_login", "扫码登录");
        }
        if (deviceLoginHandler != null) {
            button("device_login", "本机帐号登录");
        }
        if (nmLoginHandler != null) {
            button("nm_login", "糯米登录");
        }
        if (uniteVerifyHandler != null) {
            button("unite_verify", "帐号绑定验证");
        }
        button("forget_pwd", "忘记密码");
        button("huawei_login", "华为帐号登录");
        closeButtons();
    }

    public void loadLoginWithUserName(String username) {
        showLogin(username);
        closeButtons();
    }

    public void loadFastReg() {
        newPage();
        account = field("account", "帐号", false, null);
        password = field("password", "密码", true, null);
        button("register", "注册");
        closeButtons();
    }

    /** Nothing is shown without a type. */
    public void loadSocialLogin(SocialType type, boolean unused) {
        if (type == null) {
            return;
        }
        socialType = type;
        newPage();
        button("social_authorize", "授权登录");
        closeButtons();
    }

    public void loadHuaWeiSSOLogin() {
        newPage();
        button("huawei_authorize", "华为帐号授权");
        closeButtons();
    }

    public void loadForgetPwd() {
        newPage();
        account = field("account", "帐号", false, null);
        password = field("password", "新密码", true, null);
        button("change_pwd", "修改密码");
        closeButtons();
    }

    public void loadAuthWidget(String authToken) {
        token = authToken;
        newPage();
        button("auth_widget_confirm", "确认身份");
        closeButtons();
    }

    public void loadUniteVerify(String verifyToken, String returnUrl, String adText) {
        token = verifyToken;
        this.returnUrl = returnUrl;
        newPage();
        button("unite_verify_confirm", "确认绑定");
        closeButtons();
    }

    /** A RESULT_OK of the Huawei login started from the login page ends the login. */
    public void onAuthorizedResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_HUAWEI_SSO_LOGIN && resultCode == Activity.RESULT_OK && authorizationListener != null) {
            authorizationListener.onSuccess();
        }
    }

    @Override
    public void onClick(View v) {
        SapiAccountManager manager = SapiAccountManager.getInstance();
        String uid;
        switch ((String) v.getTag()) {
            case "login":
                uid = checkedAccount();
                if (uid != null) {
                    succeed(uid);
                }
                break;
            case "register":
                if (filled()) {
                    uid = manager.register(text(account), text(password));
                    if (uid == null) {
                        fail(SapiResult.ERROR_CODE_NAME_TAKEN, "帐号已被注册");
                    } else {
                        succeed(uid);
                    }
                }
                break;
            case "social_authorize":
                succeed(externalAccount(socialType.name().toLowerCase(Locale.US)));
                break;
            case "huawei_authorize":
                succeed(externalAccount("huawei"));
                break;
            case "change_pwd":
                if (filled()) {
                    uid = manager.uidOf(text(account));
                    if (uid == null) {
                        fail(SapiResult.ERROR_CODE_UNKNOWN_ACCOUNT, "帐号不存在");
                    } else {
                        manager.setPassword(uid, text(password));
                        if (changePwdCallback != null) {
                            changePwdCallback.onSuccess();
                        }
                    }
                }
                break;
            case "auth_widget_confirm":
                uid = manager.tokenOwner(token);
                if (uid == null) {
                    fail(SapiResult.ERROR_CODE_INVALID_TOKEN, "验证已失效");
                } else if (authWidgetCallback != null) {
                    authWidgetCallback.onSuccess(manager.issueToken(uid));
                }
                break;
            case "unite_verify_confirm":
                uid = manager.tokenOwner(token);
                if (uid == null) {
                    fail(SapiResult.ERROR_CODE_INVALID_TOKEN, "验证已失效");
                } else {
                    SapiAccount verified = manager.login(uid);
                    if (uniteVerifyCallback != null) {
                        uniteVerifyCallback.onSuccess("BDUSS=" + verified.bduss, returnUrl, verified);
                    }
                }
                break;
            case "fast_reg":
                fastRegHandler.sendEmptyMessage(0);
                break;
            case "voice_login":
                voiceLoginHandler.handleVoiceLogin();
                break;
            case "social_login":
                new SapiWebView$WeiXinSSOInterpreter(this).interpret(new SapiWebView$Command());
                break;
            case "qr_login":
                qrAppLoginHandler.sendEmptyMessage(0);
                break;
            case "device_login":
                deviceLoginHandler.sendEmptyMessage(0);
                break;
            case "nm_login":
                nmLoginHandler.handleNMLogin();
                break;
            case "unite_verify":
                uid = checkedAccount();
                if (uid != null) {
                    uniteVerifyHandler.handleUniteVerify(manager.issueToken(uid), null);
                }
                break;
            case "forget_pwd":
                getContext().startActivity(new Intent(ACTION_FORGET_PWD).setPackage(getContext().getPackageName()));
                break;
            case "huawei_login":
                ((Activity) getContext()).startActivityForResult(
                        new Intent(ACTION_HUAWEI_SSO_LOGIN).setPackage(getContext().getPackageName()), REQUEST_HUAWEI_SSO_LOGIN);
                break;
            case "back":
                onBackCallback.onBack();
                break;
            case "close":
                onFinishCallback.onFinish();
                break;
            default:
                break;
        }
    }

    private void showLogin(String username) {
        newPage();
        account = field("account", "帐号", false, username);
        password = field("password", "密码", true, null);
        button("login", "登录");
    }

    /** The uid of the account that the fields name, when the password is its own; else reports why not. */
    private String checkedAccount() {
        if (!filled()) {
            return null;
        }
        SapiAccountManager manager = SapiAccountManager.getInstance();
        String uid = manager.uidOf(text(account));
        if (uid == null) {
            fail(SapiResult.ERROR_CODE_UNKNOWN_ACCOUNT, "帐号不存在");
        } else if (!manager.checkPassword(uid, text(password))) {
            fail(SapiResult.ERROR_CODE_WRONG_PASSWORD, "密码错误");
        } else {
            return uid;
        }
        return null;
    }

    /** The account of a third-party sign-in, made at its first authorization. */
    private String externalAccount(String name) {
        SapiAccountManager manager = SapiAccountManager.getInstance();
        String uid = manager.uidOf(name);
        return uid != null ? uid : manager.register(name, null);
    }

    private boolean filled() {
        if (text(account).isEmpty() || text(password).isEmpty()) {
            fail(SapiResult.ERROR_CODE_EMPTY_FIELD, "请输入帐号和密码");
            return false;
        }
        return true;
    }

    private void fail(int code, String msg) {
        message.setText(msg);
        if (authorizationListener != null) {
            authorizationListener.onFailed(code, msg);
        }
    }

    private void succeed(String uid) {
        SapiAccountManager.getInstance().login(uid);
        if (authorizationListener != null) {
            authorizationListener.onSuccess();
        }
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    private void newPage() {
        if (page != null) {
            removeView((View) page.getParent());
        }
        page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        int padding = SapiUtils.dip2px(getContext(), 16);
        page.setPadding(padding, padding, padding, padding);
        message = new TextView(getContext());
        message.setTextColor(0xffcc0000);
        page.addView(message);
        ScrollView scroll = new ScrollView(getContext());
        scroll.setBackgroundColor(Color.WHITE);
        scroll.addView(page);
        addView(scroll, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
    }

    private EditText field(String tag, String hint, boolean secret, String text) {
        EditText field = new EditText(getContext());
        field.setTag(tag);
        field.setHint(hint);
        field.setSingleLine();
        field.setInputType(InputType.TYPE_CLASS_TEXT | (secret ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
        field.setText(text);
        page.addView(field);
        return field;
    }

    private void button(String action, String label) {
        Button button = new Button(getContext());
        button.setTag(action);
        button.setText(label);
        button.setOnClickListener(this);
        page.addView(button);
    }

    private void closeButtons() {
        if (onBackCallback != null) {
            button("back", "返回");
        }
        if (onFinishCallback != null) {
            button("close", "关闭");
        }
    }
}
