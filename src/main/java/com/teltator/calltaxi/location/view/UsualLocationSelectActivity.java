/*
 * Shows the current user's saved addresses and hands the tapped one to other screens. onCreate
 * reads the user name from shared preferences. findView then loads that user's rows from the
 * Commonl_Address table into a CommonlAddress wrapper and binds its address list to the ListView.
 * A tap posts the chosen address on the default EventBus and closes this screen and the activity
 * held in DestinationSelectActivity.thisActivity.
 */
package com.teltator.calltaxi.location.view;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.OnCallHB.Adapter.DanCommonlAddressAdpter;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.CommonlAddress;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

//常用地点界面
public class UsualLocationSelectActivity extends BaseActivity {
    @Bind(R.id.commonl_address_listview)
   ListView mCommolAddressListView;
    DBHelper dbHelper=new DBHelper(this);
    List<CommonlAddress>mCommonlAddressList =new ArrayList<>();
    private String mIphone;
    private SharedPreferences preferences;
    DestinationSelectActivity activity=new DestinationSelectActivity();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = MainApplication.getPreferences();
        // The stored user name is the key for the address query in findView.
        mIphone = preferences.getString("userName", "");//获取用户名
        setTitle("常用地址");
        findView();
    }

    private void findView() {
        // Selects rows whose user_ipone column equals the user name. The same CommonlAddress list
        // feeds both the adapter and the click handler, so a row's position picks the matching
        // address.
        Cursor cursor= dbHelper.aCcurateSelectColumnCalue("Commonl_Address", "user_ipone", mIphone);
        final CommonlAddress commonlAddress=new CommonlAddress(cursor);
        DanCommonlAddressAdpter danCommonlAddressAdpter=new DanCommonlAddressAdpter(this,commonlAddress.getmCommonlAddress());

        mCommolAddressListView.setAdapter(danCommonlAddressAdpter);
        mCommolAddressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Event code 0 (as DestinationSelectActivity posts from the order form) carries the
                // chosen address to subscribers; it is posted before either screen closes.
                EventBus.getDefault().post(new FirstEvent(0, commonlAddress.getmCommonlAddress().get(position)));
                activity.thisActivity.finish();
                UsualLocationSelectActivity.this.finish();
            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_usual_location_select;
    }
}
