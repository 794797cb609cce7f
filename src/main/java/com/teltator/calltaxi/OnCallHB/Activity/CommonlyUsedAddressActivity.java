/*
 * Shows the user's home and company addresses and an editable list of usual addresses. Each add or
 * change opens DestinationSelectActivity with a type, and the chosen address comes back as a
 * FirstEvent on the EventBus. The activity is registered from onCreate until onDestroy. Type 5
 * inserts a row into the MDD_ADDRESS table and prepends it to the list that the adapter shows.
 * Types 1 and 2 replace this user's row in the home or company table.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.OnCallHB.Adapter.EditorCommonlAddress;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.CommonlAddress;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.OnCallHB.bean.MDDAddress;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.view.DestinationSelectActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 常用地址: the home and company addresses and the editable MDDAddress list, each filled through
 * DestinationSelectActivity, which answers with FirstEvent(1 home / 2 company / 5 usual, CommonlAddress).
 */
public class CommonlyUsedAddressActivity extends BaseActivity implements View.OnClickListener {
    /** Event type of an address added to the list: one that no other screen reads as a setting */
    public static final int USUAL_ADDRESS = 5;
    /**
     * All reads and writes of the three address tables go through this helper; home and company
     * rows are matched by user_ipone.
     */
    private DBHelper dbHelper = new DBHelper(this);
    private String mIphone;
    private TextView mHomeAddress;
    private TextView mCompanyAddress;
    private ListView mAddressListView;
    private TextView mAddressEmpty;
    /**
     * The same list instance is given to the adapter, so additions here show after
     * notifyDataSetChanged, and isCommonlAddressDate checks it.
     */
    private List<MDDAddress> mMddAddressList;
    private EditorCommonlAddress mAdapter;
    /**
     * Edit mode, toggled by the menu button and passed to the adapter; toggling writes nothing to
     * the database.
     */
    private boolean mIsEditor = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("常用地址");
        mIphone = MainApplication.getPreferences().getString("userName", "");
        mHomeAddress = (TextView) findViewById(R.id.cua_home_address);
        mCompanyAddress = (TextView) findViewById(R.id.cua_company_address);
        mAddressListView = (ListView) findViewById(R.id.cua_address_listview);
        mAddressEmpty = (TextView) findViewById(R.id.cua_address_empty);
        findViewById(R.id.cua_home_layout).setOnClickListener(this);
        findViewById(R.id.cua_company_layout).setOnClickListener(this);
        findViewById(R.id.cua_address_add).setOnClickListener(this);
        findViewById(R.id.menuView).setOnClickListener(this);
        showAddress(DBHelper.HOME_ADDRESS, mHomeAddress);
        showAddress(DBHelper.COMPANY_ADDRESS, mCompanyAddress);

        mMddAddressList = new MDDAddress(dbHelper.select(DBHelper.MDD_ADDRESS)).getMddAddressList();
        mAdapter = new EditorCommonlAddress(this, mMddAddressList, mIsEditor);
        mAddressListView.setAdapter(mAdapter);
        setMenuText("编辑");
        isCommonlAddressDate();
        // Registered only after the views and list exist, because onEventMainThread uses them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching the destroyed activity and lets the bus drop
        // its reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_commonly_used_address;
    }

    /** Shows this user's stored row of Home_Address or Company, if any. */
    private void showAddress(String table, TextView view) {
        // Only the first matching row is shown; with none, the TextView keeps its layout text.
        Cursor cursor = dbHelper.aCcurateSelectColumnCalue(table, "user_ipone", mIphone);
        List<CommonlAddress> list = new CommonlAddress(cursor).getmCommonlAddress();
        if (list.size() != 0) {
            view.setText(list.get(0).getCommonl_address());
        }
    }

    /** Shows the empty state when no MDDAddress row is left (also called by EditorCommonlAddress). */
    public void isCommonlAddressDate() {
        // With zero rows the empty notice replaces the list.
        boolean empty = mMddAddressList.size() == 0;
        mAddressEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mAddressListView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cua_home_layout:
                selectAddress(1, "家");
                break;
            case R.id.cua_company_layout:
                selectAddress(2, "公司");
                break;
            case R.id.cua_address_add:
                selectAddress(USUAL_ADDRESS, "常用");
                break;
            case R.id.menuView:
                // The first tap enters edit mode with the menu reading "保存"; the next returns to
                // "编辑".
                mIsEditor = !mIsEditor;
                setMenuText(mIsEditor ? "保存" : "编辑");
                mAdapter.isEditor(mIsEditor);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * homeOrCompany is the event type DestinationSelectActivity answers with, so 1, 2 and 5 select
     * the branch in onEventMainThread.
     */
    private void selectAddress(int homeOrCompany, String label) {
        Intent intent = new Intent(this, DestinationSelectActivity.class);
        intent.putExtra("mHomeOrCompany", homeOrCompany);
        intent.putExtra("commonAddress", label);
        intent.putExtra("miscomm", true);
        startActivity(intent);
    }

    /** DestinationSelectActivity's answer: type 1 is the home address, type 2 the company address, 5 a usual one. */
    public void onEventMainThread(FirstEvent event) {
        CommonlAddress address = event.getCommonlAddress();
        // An event without an address is ignored.
        if (address == null) {
            return;
        }
        if (event.getType() == USUAL_ADDRESS) {
            MDDAddress usual = new MDDAddress();
            usual.setCommonl_address(address.getCommonl_address());
            usual.setCommonl_address_xiang(address.getCommonl_address_xiang());
            usual.setYuliu(address.getYuliu());
            // The value insertMddAddress returns is kept as this item's book_id.
            usual.setBook_id(String.valueOf(dbHelper.insertMddAddress(usual, DBHelper.MDD_ADDRESS)));
            // newest first, as dbHelper.select lists the table
            mMddAddressList.add(0, usual);
            mAdapter.notifyDataSetChanged();
            isCommonlAddressDate();
            return;
        }
        String table;
        TextView view;
        // Event types other than 1, 2 and 5 are ignored here.
        if (event.getType() == 1) {
            table = DBHelper.HOME_ADDRESS;
            view = mHomeAddress;
        } else if (event.getType() == 2) {
            table = DBHelper.COMPANY_ADDRESS;
            view = mCompanyAddress;
        } else {
            return;
        }
        // Tagging the row with the user's phone lets showAddress find it again.
        address.setUseriphone(mIphone);
        // The user's earlier row is deleted before the insert, so the table holds the new address
        // for showAddress.
        dbHelper.delete2(table, "user_ipone", mIphone);
        dbHelper.insertCommonlAddress(address, table);
        view.setText(address.getCommonl_address());
    }
}
