/*
 * Contact screen whose only action is a button, bound by its view binder, that places a phone call
 * to customer service.
 */
package com.teltator.calltaxi.about.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.OnClick;

import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.R;

public class ContactUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("联系我们");
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_contact_us;
    }

    @OnClick(R.id.btn_call_customer_service)
    public void callCustomerService(){
        // ACTION_CALL dials at once without showing the dialer and needs the CALL_PHONE
        // permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        startActivity(intent);
    }
}
