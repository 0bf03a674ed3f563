/*
 * Shows the service agreement screen. configureToolbar supplies the back navigation icon and the
 * provision title. onCreate sets the content layout first and only then calls initToolbar.
 */
package com.baidu.idl.vae.fr.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.baidu.idl.vae.fr.R;

/**
 * 服务协议
 */
public class ProvisionActivity extends BaseToolbarActivity {

    @Override
    protected void configureToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.selector_toolbar_navigation_back);
        toolbar.setTitle(R.string.provision);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provision);
        super.initToolbar();
    }
}
