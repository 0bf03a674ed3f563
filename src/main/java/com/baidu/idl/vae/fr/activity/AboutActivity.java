/*
 * Shows the app version, a link to the provision screen and, when the launching intent carries
 * update info, an option to upgrade. Tapping the upgrade text opens an UpdateDialog whose button
 * goes to dialogClickListener. Download broadcasts from the client-update library reach
 * downloadReceiver, which initViews registers and onDestroy unregisters. While the update mask
 * container is visible, both back and the close icon cancel the download named by downloadId.
 * Helper listeners are built with this activity, and several fields are non-private, so
 * same-package classes can read and change them.
 */
package com.baidu.idl.vae.fr.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.baidu.clientupdate.ClientUpdater;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.util.CommonUtil;
import com.baidu.idl.vae.fr.widget.dialog.UpdateDialog;

import java.util.Locale;

/**
 * 关于类
 */
public class AboutActivity extends BaseToolbarActivity implements View.OnClickListener {

    private FrameLayout rootLayout;
    private TextView versionText;
    private TextView updateText;
    private TextView provisionText;
    RelativeLayout updateMaskContainer;
    RoundCornerProgressBar updateProgressBar;
    TextView updateMaskText;
    private ImageView updateMaskClose;
    ClientUpdateInfo updateInfo;
    /**
     * Holds -1 until some other code stores an id; cancelDownload passes whatever value is held at
     * that moment.
     */
    long downloadId = -1;
    private final BroadcastReceiver downloadReceiver = new AboutDownloadReceiver(this);

    private final View.OnClickListener dialogClickListener = new AboutUpdateClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
        super.initToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call at the end of initViews, which runs on every
        // onCreate.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    protected void configureToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.selector_toolbar_navigation_back);
        toolbar.setTitle(R.string.about);
    }

    @Override
    public void onBackPressed() {
        // While the mask is showing, back cancels the download instead of closing the screen.
        if (updateMaskContainer.getVisibility() == View.VISIBLE) {
            cancelDownload();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        if (v == updateText) {
            // updateText gets this listener only when updateInfo was non-null in initViews, so
            // mChangelog is read only when update info is present.
            UpdateDialog dialog = new UpdateDialog(this, updateInfo.mChangelog);
            dialog.setOnUpdateClickListener(dialogClickListener);
            dialog.showAnim(new com.flyco.a.b.a_2())
                    .dismissAnim(new com.flyco.a.c.a_2()).show();
        } else if (v == updateMaskClose) {
            cancelDownload();
        } else if (v == provisionText) {
            startActivity(new Intent(this, ProvisionActivity.class));
        }

    }

    // 取消正在进行的更新下载
    private void cancelDownload() {
        ClientUpdater.getInstance(getApplicationContext()).cancelDownload(downloadId);
    }

    private void initViews() {

        rootLayout = findView(R.id.rl_root);
        versionText = findView(R.id.tv_version);
        updateText = findView(R.id.tv_update);
        provisionText = findView(R.id.tv_provision);
        updateMaskContainer = findView(R.id.rl_update_mask_container);
        updateProgressBar = findView(R.id.pb_update_mask);
        updateMaskText = findView(R.id.tv_update_mask);
        updateMaskClose = findView(R.id.iv_update_mask_close);

        // Null when the caller passes no update; then the upgrade text and the close icon get no
        // click listeners.
        updateInfo = (ClientUpdateInfo) getIntent().getSerializableExtra("clientUpdateInfo");

        versionText.setText("V " + CommonUtil.getVersionName(this));
        provisionText.setOnClickListener(this);

        if (updateInfo != null) {
            updateText.setEnabled(true);
            updateText.setOnClickListener(this);
            updateMaskClose.setOnClickListener(this);
            // A null or empty version name falls back to the label without a version; e.g. "2.1"
            // gives "升级到新版本: V2.1".
            if (updateInfo.mVername != null && !updateInfo.mVername.equals("")) {
                updateText.setText(String.format(Locale.getDefault(), "升级到新版本: V%s", updateInfo.mVername));
            } else {
                updateText.setText("升级到新版本");
            }
        }

        // From Lollipop on, the status bar is made transparent and the layout extends beneath it.
        // The root therefore gets a top padding equal to the status bar height, e.g. 24 px, to
        // keep content below the bar; left, right and bottom padding are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            int statusBarHeight = CommonUtil.getStatusBarHeight(this);
            rootLayout.setPadding(rootLayout.getPaddingLeft(), statusBarHeight,
                    rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
        }

        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        // Progress, status and RSA-failure broadcasts from the update library all go to
        // downloadReceiver.
        intentFilter.addAction("com.baidu.clientupdate.download.PROGRESS_CHANGE");
        intentFilter.addAction("com.baidu.clientupdate.download.STATUS_CHANGE");
        intentFilter.addAction("com.baidu.clientupdate.RSA.STATUS_FAIL");
        registerReceiver(downloadReceiver, intentFilter);
    }
}
