/*
 * Static agreement page: onCreate only sets the title, and the text comes from the layout that
 * getViewLayout returns.
 */
package com.teltator.calltaxi.about.view;

import android.os.Bundle;

import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.R;

/**
 * 服务协议: a static page showing the service agreement.
 */
public class ServiceProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("服务协议");
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_service_protocol;
    }
}
