/*
 * Shows the car types passed in the intent under "carTypesList" as a grid and lets the user pick
 * one. onCreate reads the shared preferences and may drop the second entry. findView then gives
 * the list to the adapter and sets the click handler. A click posts a FirstEvent with code 4 on
 * the default EventBus and saves the chosen type's carserialnumber2 under "TaxiTypeId". It then
 * finishes this activity and the one held in CUAFunctionalGroupsActivity.CUAFunction. The marker
 * and click callbacks do nothing.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.OnCallHB.Adapter.FunctionGroupsSecondaryAdpter;
import com.teltator.calltaxi.OnCallHB.bean.CarTypes;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CUAFunctionalGroupsSecondaryActivity extends BaseActivity implements
        BaiduMap.OnMarkerClickListener, View.OnClickListener {

    // 车型二级功能组
    @Bind(R.id.func_gridview)
    GridView mFuncGridview;

    private SharedPreferences preferences;

    //车型集合
    List<CarTypes.ListCarType> carTypesList = new ArrayList<CarTypes.ListCarType>();

    CUAFunctionalGroupsActivity cuaFunctionalGroupsActivity = new CUAFunctionalGroupsActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = MainApplication.getPreferences();

        carTypesList = (List<CarTypes.ListCarType>) getIntent().getSerializableExtra("carTypesList");
        // This needs at least two entries, since index 1 is read with no size check. Removing the
        // "不限" entry shifts later items down, and the adapter gets this same list, so grid
        // positions still match list indices.
        if (!TextUtils.isEmpty(carTypesList.get(1).getCarserialname2()) && carTypesList.get(1).getCarserialname2().equals("不限")) {
            carTypesList.remove(1);
        }
        setTitle("选择车型");
        findView();
    }

    @Override
    public int getViewLayout() {
        return R.layout.functional_groups_activity;
    }

    public void findView() {
        FunctionGroupsSecondaryAdpter functionGroupsSecondaryAdpter = new FunctionGroupsSecondaryAdpter(this, carTypesList);
        mFuncGridview.setAdapter(functionGroupsSecondaryAdpter);
        mFuncGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(new FirstEvent(4, "", ""));
                // position indexes carTypesList directly, which works only because the adapter
                // shows exactly this list.
                preferences.edit().putString("TaxiTypeId", String.valueOf(carTypesList.get(position).getCarserialnumber2())).apply();
                finish();
                CUAFunctionalGroupsActivity.CUAFunction.finish();
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    protected boolean needRefresh() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }

}
