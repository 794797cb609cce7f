/*
 * Runs a settings screen that shows four stored choices under the preference keys ScopeOf,
 * Interval, level and TaxiType, an on/off icon read from row 5 of the DBHelper.FUNCTION table, and
 * a logout button. Tapping a choice opens CUAFunctionalGroupsActivity with a type code from 1 to
 * 4. That screen answers by posting a FirstEvent through EventBus, and onEventMainThread writes it
 * into the matching label and preferences. The car-type choice first needs a server list: the
 * presenter loads it, and showContentView groups, caches and hands it to the picker. EventBus
 * registration in onCreate is undone in onDestroy.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.mvp.view.MvpActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.Presenter.FunctionPresenter;
import com.teltator.calltaxi.OnCallHB.bean.CarTypes;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.OnCallHB.bean.LoginOut;
import com.teltator.calltaxi.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CUAFunctionActivity extends MvpActivity<FunctionPresenter, BaseVo> implements
        BaiduMap.OnMarkerClickListener, View.OnClickListener {


    @Bind(R.id.func_fanwei)
    LinearLayout mFuncFanWei;
    @Bind(R.id.func_fanwei_text)
    TextView mFuncFanWeiText;
    @Bind(R.id.func_jiange)
    LinearLayout mFuncJianGe;
    @Bind(R.id.func_jiange_text)
    TextView mFuncJianGeText;
    @Bind(R.id.func_dengji)
    LinearLayout mFuncDengJi;
    @Bind(R.id.func_dengji_text)
    TextView mFuncDengJiTexe;
    @Bind(R.id.func_leixing)
    LinearLayout mFuncLeiXing;
    @Bind(R.id.func_leixing_text)
    TextView mFuncLeiXiangTexg;
    @Bind(R.id.func_baocun)
    LinearLayout mFuncBaoCun;
    @Bind(R.id.function_image)
    ImageView mFuncTion;
    @Bind(R.id.func_btn_rlogin)
    Button mFuncBtnRlogin;
    @Bind(R.id.xian14)
    TextView mXianText;


    /**
     * Holds the "type" extra; any nonzero value hides the logout button, and it stays 0 when the
     * extra is absent.
     */
    private int mType;
    /**
     * Holds the "type2" extra; in findView a nonzero value switches the title and hides the logout
     * button.
     */
    private int mType2;
    private SharedPreferences preferences;

    private DialogPlus dialog;
    private String mTableNameFanWei = "";
    private String mTableNameJianGe = "";
    private String mTableNameXingJi = "";
    /**
     * Table name handed to DBHelper whenever the on/off row is read or written.
     */
    private String mFuntion = DBHelper.FUNCTION;
    DBHelper dbHelper = new DBHelper(this);
    /**
     * Car types grouped by serial number. Once this list holds anything, getInterfaceData reuses
     * it without asking the server again. showContentView appends the no-limit entry at its end.
     */
    List<CarTypes.ListCarType> listCarTypes = new ArrayList<>();
    List<CarTypes.ListCarType> carTypesList = new ArrayList<>();
    /**
     * Holds 16dp converted to pixels, used on all four sides of the logout dialog.
     */
    private int padding = UIUtils.dip2px(16);

    public final static int GET_FUNCTION = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields are used from getBudle on, so the views must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        preferences = MainApplication.getPreferences();
        needProgressDialog = true;
        setTitle("功能设置");
        EventBus.getDefault().register(this);
        // getBudle has to run before findView, which reads mType2 to pick the title.
        getBudle();
        thochDB();
        setFuncTion();
        findView();
    }

    /**
     * On the first call this sends a CarTypes request keyed by the stored userName, and
     * showContentView opens the picker later. After a successful load it opens the type-4 picker
     * at once with the cached groups.
     */
    private void getInterfaceData() {
        if (listCarTypes.size() == 0) {
            String iphone = preferences.getString("userName", "");
            CarTypes carTypes = new CarTypes(iphone);
            presenter.loadData(carTypes);
        } else {

            Intent intent = new Intent(this, CUAFunctionalGroupsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 4);
            // The cast holds because the field is never reassigned from the ArrayList it was
            // created as.
            intent.putExtra("userList", (Serializable) listCarTypes);
            intent.putExtras(bundle);
            startActivity(intent);

        }

    }

    /**
     * 初始化值
     */
    private void setFuncTion() {
        // The defaults shown before anything is saved line up with the picker: "500米内" is its
        // first range label, "不刷新" its last interval label and "不限" its first level label.
        mFuncFanWeiText.setText(preferences.getString("ScopeOf", "500米内"));
        mFuncJianGeText.setText(preferences.getString("Interval", "不刷新"));
        mFuncDengJiTexe.setText(preferences.getString("level", "不限"));
        mFuncLeiXiangTexg.setText(preferences.getString("TaxiType", "未设置"));
    }

    /**
     * Reads the row with BOOK_ID 5. The on icon shows only when column 1 equals "1", and any other
     * value shows the off icon. The row is expected to exist, because the cursor is read right
     * after moveToFirst.
     */
    private void thochDB() {
        Cursor cursor = dbHelper.selectTiaoJian(mFuntion, DBHelper.BOOK_ID, 5);
        cursor.moveToFirst();
        mFuncTion.setImageResource(cursor.getString(1).equals("1") ? R.drawable.icon_setup_on : R.drawable.icon_setup_off);
        cursor.close();
    }

    /**
     * Sends clicks on all six views to onClick. The mType2 check here hides the logout button in
     * addition to the mType check in getBudle.
     */
    public void findView() {
        if (mType2 != 0) {
            setTitle("高级叫车设置");
            mFuncBtnRlogin.setVisibility(View.GONE);
        }
        mFuncFanWei.setOnClickListener(this);
        mFuncJianGe.setOnClickListener(this);
        mFuncDengJi.setOnClickListener(this);
        mFuncLeiXing.setOnClickListener(this);
        mFuncBaoCun.setOnClickListener(this);
        mFuncBtnRlogin.setOnClickListener(this);
    }

    @Override
    public int getViewLayout() {
        return R.layout.function_activity;
    }

    @Override
    protected FunctionPresenter createPresenter() {
        return new FunctionPresenter();
    }

    @Override
    protected boolean needRefresh() {
        return false;
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    // 更改电召范围action
    public void onEventMainThread(FirstEvent event) {
        int type = event.getType();
        // The null check keeps a type-1 event without a name from changing the label. The
        // FirstEvent(1) posted on logout also reaches here, because this screen is still
        // registered at that point.
        if (type == 1 && event.getName() != null) {
            mFuncFanWeiText.setText(event.getName());
            preferences.edit().putString("ScopeOf", event.getName()).putString("ScopeOfId", event.getName2()).apply();
        }
        if (type == 2) {
            mFuncJianGeText.setText(event.getName());
            preferences.edit().putString("Interval", event.getName()).putString("IntervalId", event.getName2()).apply();
        }
        if (type == 3) {
            mFuncDengJiTexe.setText(event.getName());
            preferences.edit().putString("level", event.getName()).putString("levelId", event.getName2()).apply();
        }
        if (type == 4) {
            // Type 4 carries empty strings, so the label is taken from TaxiType, which the picker
            // saved before posting.
            mFuncLeiXiangTexg.setText(preferences.getString("TaxiType", ""));
            Log.i("nima", preferences.getString("TaxiType", "") + preferences.getString("type", "") + preferences.getString("TaxiTypeId", ""));
        }
    }

    @Override
    public void onBackPressed() {
        setResult(GET_FUNCTION);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event (repeat count 0) is handled here. Auto-repeats from a held
        // key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(GET_FUNCTION);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Codes 1, 2 and 3 open the picker with one of its fixed label lists; the choice comes
            // back as a FirstEvent, not as an activity result.
            case R.id.func_fanwei:
                Intent rangeIntent = new Intent(this, CUAFunctionalGroupsActivity.class);
                Bundle rangeBundle = new Bundle();
                rangeBundle.putInt("type", 1);
                rangeIntent.putExtras(rangeBundle);
                startActivity(rangeIntent);
                break;
            case R.id.func_jiange:
                Intent intervalIntent = new Intent(this, CUAFunctionalGroupsActivity.class);
                Bundle intervalBundle = new Bundle();
                intervalBundle.putInt("type", 2);
                intervalIntent.putExtras(intervalBundle);
                startActivity(intervalIntent);
                break;
            case R.id.func_dengji:
                Intent levelIntent = new Intent(this, CUAFunctionalGroupsActivity.class);
                Bundle levelBundle = new Bundle();
                levelBundle.putInt("type", 3);
                levelIntent.putExtras(levelBundle);
                startActivity(levelIntent);
                break;
            case R.id.func_leixing:

                // The car-type picker needs the server list, so this goes through getInterfaceData
                // instead of opening the picker directly.
                getInterfaceData();
                break;
            case R.id.func_baocun:

                // Row id 5 of the Function table holds the on/off flag, read as column 1 and
                // flipped between "0" and "1".
                Cursor cursor = dbHelper.selectTiaoJian(mFuntion, DBHelper.BOOK_ID, 5);
                cursor.moveToFirst();


                // Only "0" counts as off here and becomes "1"; any other value is written as "0",
                // and the icon is set to match what was written.
                if (cursor.getString(1).equals("0")) {

                    dbHelper.update(5, "title_time", "1", mFuntion);
                    mFuncTion.setImageResource(R.drawable.icon_setup_on);
                } else {

                    dbHelper.update(5, "title_time", "0", mFuntion);
                    mFuncTion.setImageResource(R.drawable.icon_setup_off);
                }

                cursor.close();

                break;
            case R.id.func_btn_rlogin:

                // Confirmation dialog for logout. The listener dismisses it on either button, and
                // only the positive button logs out.
                dialog = DialogPlus.newDialog(this)
                        .setContentHolder(new ViewHolder(R.layout.dialog_excut_layout))
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                dialog.dismiss();
                                if (view.getId() == R.id.positiveButton_excut) {

                                    // When not logged in, nothing is sent to the server. The saved
                                    // credentials below are still cleared and the login screen is
                                    // opened in both cases.
                                    if (!MainApplication.isLogin) {
                                        ToastUtil.showShort("尚未登录!");
                                    } else {

                                        String userName = preferences.getString("userName", "");
                                        LoginOut loginOut = new LoginOut(userName);
                                        // The logout reply arrives in showContentView, which only
                                        // acts on CarTypes. isLogin is cleared without waiting for
                                        // that reply.
                                        presenter.loadData(loginOut);
                                        MainApplication.isLogin = false;
                                    }

                                    dialog.dismiss();
                                    // Clears userName, userPassword and imagePath, and writes
                                    // "未设置" under the separate key "userNam".
                                    preferences.edit().putString("userName", "").putString("userNam","未设置").putString("userPassword", "").putString("imagePath", "").apply();

                                    EventBus.getDefault().post(new FirstEvent(1));
                                    Intent intent = new Intent(CUAFunctionActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else if (view.getId() == R.id.negativeButton_excut) {
                                    dialog.dismiss();

                                }
                            }
                        })
                        .setGravity(Gravity.CENTER)
                        .setPadding(padding, padding, padding, padding)
                        .setCancelable(true)
                        .create();
                dialog.show();


                break;

        }

    }


    /**
     * A missing extras bundle throws inside the try and is swallowed, which leaves both fields at
     * 0; getInt also returns 0 for an absent key. A value of 0 keeps the full screen with the
     * logout button.
     */
    public void getBudle() {
        try {
            mType = getIntent().getExtras().getInt("type");
            mType2 = getIntent().getExtras().getInt("type2");
            if (mType != 0) {
                mFuncBtnRlogin.setVisibility(View.GONE);
            }

        } catch (Exception e) {


        }

    }

    /**
     * Only a CarTypes result with a positive count is handled: it is grouped into listCarTypes, a
     * no-limit entry is appended and the picker opens. With a count of 0 nothing opens and the
     * list stays as it was.
     */
    @Override
    public void showContentView(BaseVo dataVo) {
        if (dataVo instanceof CarTypes) {
            CarTypes carTypes = (CarTypes) dataVo;
            if (carTypes.getCarnumger() > 0) {
                carTypesList = carTypes.getMcarTyoes();
                for (int i = 0; i < carTypesList.size(); i++) {

                    // Only the first item finds the list empty; it starts the first group, holding
                    // its own sub type.
                    if (listCarTypes.size() == 0) {
                        CarTypes.ListCarType listCarType = new CarTypes.ListCarType();
                        listCarType.setCarserialnumber(carTypesList.get(i).getCarserialnumber());
                        listCarType.setCarserialname(carTypesList.get(i).getCarserialname());

                        CarTypes.ListCarType carType = new CarTypes.ListCarType();
                        carType.setCarserialnumber2(carTypesList.get(i).getCarserialnumber2());
                        carType.setCarserialname2(carTypesList.get(i).getCarserialname2());
                        listCarType.listCarList.add(carType);

                        listCarTypes.add(listCarType);
                    } else {
                        // group the sub type under its existing type, or start a new type group
                        boolean matched = false;
                        // A matching serial number adds the sub type to that group, and reaching
                        // the last group without a match starts a new group. Example: items (1,a),
                        // (1,b), (2,c) give groups 1:[a,b] and 2:[c]. Groups follow the order in
                        // which each serial number first appears, and equal numbers need not be
                        // adjacent.
                        for (int j = 0; j < listCarTypes.size(); j++) {
                            if (carTypesList.get(i).getCarserialnumber() == listCarTypes.get(j).getCarserialnumber()) {
                                matched = true;
                                CarTypes.ListCarType carType = new CarTypes.ListCarType();
                                carType.setCarserialnumber2(carTypesList.get(i).getCarserialnumber2());
                                carType.setCarserialname2(carTypesList.get(i).getCarserialname2());
                                listCarTypes.get(j).listCarList.add(carType);
                                break;
                            } else if (j == listCarTypes.size() - 1 && matched == false) {
                                CarTypes.ListCarType listCarType = new CarTypes.ListCarType();
                                listCarType.setCarserialnumber(carTypesList.get(i).getCarserialnumber());
                                listCarType.setCarserialname(carTypesList.get(i).getCarserialname());

                                CarTypes.ListCarType carType = new CarTypes.ListCarType();
                                carType.setCarserialnumber2(carTypesList.get(i).getCarserialnumber2());
                                carType.setCarserialname2(carTypesList.get(i).getCarserialname2());
                                listCarType.listCarList.add(carType);
                                listCarTypes.add(listCarType);
                                break;
                            }
                        }

                    }
                }
                // The no-limit entry has serial number 0, name "不限" and no sub types. It must stay
                // last, because the picker treats its last position as no limit.
                CarTypes.ListCarType listCarType = new CarTypes.ListCarType();
                listCarType.setCarserialnumber((byte) 0);
                listCarType.setCarserialname("不限");
                listCarTypes.add(listCarType);
                Intent intent = new Intent(this, CUAFunctionalGroupsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                intent.putExtra("userList", (Serializable) listCarTypes);
                intent.putExtras(bundle);
                // Opens the type-4 picker with the grouped list as the "userList" extra, the same
                // extras getInterfaceData sends when the list is cached.
                startActivity(intent);

            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, FirstEvents are no longer delivered to the destroyed screen.
        EventBus.getDefault().unregister(this);
    }

}
