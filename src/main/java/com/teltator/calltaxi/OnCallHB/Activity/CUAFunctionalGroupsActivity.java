/*
 * Shows a grid of choices selected by the "type" extra and reports the pick back. Types 1 to 3
 * show a fixed label array; a tap posts FirstEvent(type, label, value) and finishes. Type 4 shows
 * the grouped car types passed as "userList" and saves the chosen group in preferences. It then
 * either finishes on the last, no-limit entry or opens CUAFunctionalGroupsSecondaryActivity with
 * that group's sub types.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.OnCallHB.Adapter.FunctionGroupsAdpter;
import com.teltator.calltaxi.OnCallHB.Adapter.FunctionGroupsAdpters;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.CarTypes;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.OnCallHB.bean.TextSetUpThe;
import com.teltator.calltaxi.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CUAFunctionalGroupsActivity extends BaseActivity implements
        BaiduMap.OnMarkerClickListener, View.OnClickListener {


    @Bind(R.id.func_gridview)
    GridView mFuncGridview;

    /**
     * Stays 0 when the extra is missing, and then findView sets no title and no adapter.
     */
    private int type;

    private SharedPreferences preferences;
    private Cursor cursor;
    TextSetUpThe textSetUpThe;
    /**
     * Set to the running instance in onCreate and not cleared anywhere here.
     */
    public static Activity CUAFunction;

    List<CarTypes.ListCarType> carTypesList = new ArrayList<>();


    /**
     * Each label array is matched by position with the value array after it, so both must keep the
     * same length and order. "不限范围" maps to "0", the order's area limit for no limit.
     */
    String[] mScopeof = {"500米内", "1000米内", "1500米内", "2000米内", "不限范围"};
    String[] mScopeofs = {"500", "1000", "1500", "2000", "0"};
    String[] mRefresh = {"5s", "15s", "30s", "一分钟", "不刷新"};
    String[] mRefreshs = {"5", "15", "30", "60", "0"};
    String[] Thestar = {"不限", "五星","四星", "三星", "二星", "一星"};
    String[] Thestars = {"0","5", "4", "3", "2", "1"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = MainApplication.getPreferences();
        CUAFunction = this;
        // Unchecked cast of the extra. Only the type-4 launch passes "userList", so for types 1 to
        // 3 this is null and unused.
        carTypesList = (List<CarTypes.ListCarType>) getIntent().getSerializableExtra("userList");
        getBundle();
        findView();
    }


    /**
     * A missing extras bundle throws inside the try and is swallowed, leaving type at 0.
     */
    public void getBundle() {

        try {
            type = getIntent().getExtras().getInt("type");
        } catch (Exception e) {

        }


    }

    @Override
    protected boolean needRefresh() {
        return false;
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored here; grid taps go through the item listeners set in findView.
        v.getId();
    }

    @Override
    public int getViewLayout() {
        return R.layout.functional_groups_activity;
    }

    public void findView() {
        new DBHelper(this);
        if (type == 4) {
            setTitle("出租车类型");

            FunctionGroupsAdpters functionGroupsAdpter = new FunctionGroupsAdpters(this, carTypesList);
            mFuncGridview.setAdapter(functionGroupsAdpter);
            mFuncGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Both keys are saved before branching, so TaxiType and type already hold this
                    // group on either path. "type" stores the serial number as text, for example
                    // "0" for the no-limit entry.
                    preferences.edit()
                            .putString("TaxiType", carTypesList.get(position).getCarserialname())
                            .putString("type", String.valueOf(carTypesList.get(position).getCarserialnumber()))
                            .apply();

                    // The last position is the "不限" entry appended by the caller, so it clears the
                    // sub-type the order sends and finishes right away.
                    if (position == carTypesList.size() - 1) {
                        preferences.edit().putString("TaxiTypeId", "0").apply();
                        // Empty names are enough, because the receiver reads TaxiType from
                        // preferences for type 4.
                        EventBus.getDefault().post(new FirstEvent(4, "", ""));
                        finish();
                    } else {

                        // This screen stays open underneath; the secondary screen gets the group's
                        // sub types and its serial number.
                        Intent intent = new Intent(CUAFunctionalGroupsActivity.this, CUAFunctionalGroupsSecondaryActivity.class);
                        intent.putExtra("carTypesList", (Serializable) carTypesList.get(position).getListCarList());
                        intent.putExtra("carTypesId", carTypesList.get(position).getCarserialnumber());
                        startActivity(intent);
                    }

                }
            });

        } else if (type == 1) {
            setTitle("电召范围");
            mFuncGridviewOnclic(mScopeof, mScopeofs);
        } else if (type == 2) {
            setTitle("刷新间隔");
            mFuncGridviewOnclic(mRefresh, mRefreshs);
        } else if (type == 3) {
            mFuncGridviewOnclic(Thestar, Thestars);
            setTitle("司机等级");
        }

    }


    /**
     * labels and values must have the same length, since a tap at position p posts labels[p] with
     * values[p]. Example: type 3 at position 1 posts (3, "五星", "5"), which CUAFunctionActivity
     * saves as level and levelId.
     */
    public void mFuncGridviewOnclic(final String labels[], final String[] values) {


        FunctionGroupsAdpter functionGroupsAdpter = new FunctionGroupsAdpter(this, labels);
        mFuncGridview.setAdapter(functionGroupsAdpter);
        mFuncGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The event is posted from the main thread before finish, so a main-thread
                // subscriber receives it straight away.
                EventBus.getDefault().post(new FirstEvent(type, labels[position], values[position]));
                finish();
            }
        });
    }
}
