/*
 * Collects the options for a taxi order, either an immediate call or a booking as chosen by the
 * "type" intent extra, then validates and submits them. The start point, destination, remarks and
 * preference options arrive through onActivityResult, EventBus events and SharedPreferences, and
 * are kept in fields. dealTaxiOrder checks them and logs in first if needed; then initOrder fills
 * a TaxiOrderVo and dbSave mirrors it into a DriverOrder. An immediate call moves straight to
 * TaxiCallActivity, while a booking is sent through the presenter. Its answer arrives in
 * showContentView, as do the answers to the two login steps. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy.
 */
package com.teltator.calltaxi.location.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.TimePickerView;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.network.UDPClient;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.teltator.calltaxi.OnCallHB.Activity.CUAFunctionActivity;
import com.teltator.calltaxi.OnCallHB.Activity.LoginActivity;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.Presenter.LoginPersenter;
import com.teltator.calltaxi.OnCallHB.bean.CommonlAddress;
import com.teltator.calltaxi.OnCallHB.bean.DriverOrder;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.OnCallHB.bean.LoginApplyVo;
import com.teltator.calltaxi.OnCallHB.bean.LoginInfoVo;
import com.teltator.calltaxi.OnCallHB.bean.None;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.bean.Destination;
import com.teltator.calltaxi.location.bean.TaxiOrderVo;
import com.teltator.calltaxi.location.presenter.TaxiCallPresenter;
import com.teltator.calltaxi.util.CoordinateUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 手机打车选项页面
 */
public class TaxiCallOptionActivity extends MvpActivity<TaxiCallPresenter, BaseVo> {

    /**
     * The two order kinds; the value read from the "type" extra is also passed to the TaxiOrderVo
     * constructor.
     */
    public static final byte TAXI_CALL_TYPE = 0;
    public static final byte TAXI_BOOK_TYPE = 1;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.startPoint)
    TextView startPoint;
    @Bind(R.id.destination)
    TextView destination;
    @Bind(R.id.submit_order)
    Button submitOrder;
    @Bind(R.id.option_select)
    TextView optionSelect;
    @Bind(R.id.extra_info)
    TextView extraInfo;
    @Bind(R.id.rl_beizhu_yuece)
    RelativeLayout mRlBeiZhuYueChe;
    @Bind(R.id.rl_beizhu_none)
    RelativeLayout mRlBeiZhuNone;

    private TimePickerView pwTime;
    private String buildingName;
    private String address;
    private double startLng;
    private double startLat;
    private double destinationLng;
    private double destinationLat;
    private TaxiOrderVo taxiOrderVo;
    private String bookOrderTime;
    /**
     * Set together with bookOrderTime, and only in formatDate, so a non-empty bookOrderTime means
     * this is non-null; dealTaxiOrder relies on that before unboxing it.
     */
    private Long orderBookDate;      //记录预约时间
    private byte orderType;
    private LoginPersenter loginPersenter;
    private SharedPreferences preferences;//储存用户信息
    private String userName;
    private String password;
    private String orderNo;
    private SharedPreferences preferencess;

    CommonlAddress commonlAddress;
    /**
     * Request codes for startActivityForResult; onActivityResult compares against them to decide
     * which result to apply.
     */
    public static final int GET_START_PLACE = 1;
    public static final int GET_DESTINATION = 2;
    public static final int GET_NONE = 3;
    public static final int GET_FUNCTION = 4;
    /**
     * Used for the "beizhu" remark table, while dbHelper below writes booked orders to the
     * "OnCall" table; both are built when the activity object is constructed, before onCreate.
     */
    DBHelper dbhelp = new DBHelper(this);
    private String functionStr = "";
    /**
     * Mirrors orderType; dbSave checks it so that only bookings are persisted.
     */
    private int isNowTheCar;//0现在用车1预约用车
    /**
     * Filled by getDBHelpNone and passed to OrderExtraInfoActivity as the "ispitch" extra.
     */
    private String[] isPitch;//备注信息数据用数组保存确定有几个被选中的
    private String destAddress = "";
    private String None;
    private String mScope = "500";//选中的范围距离
    private String mRefresh;
    private String mLevel = "0";//选中的师傅等级
    private String mType;


    DBHelper dbHelper = new DBHelper(this);
    Destination destinationl = new Destination();//接收回传的目的地信息
    /**
     * Replaced by dbSave on each submission, so the instance handed on to TaxiCallActivity or to
     * the result screen is the one built last.
     */
    DriverOrder driverOrder = new DriverOrder();
    String mBerZhu = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbhelp.drop("beizhu");
        preferencess = MainApplication.getPreferences();
        EventBus.getDefault().register(this);
        // Without a "type" extra, the screen defaults to booking mode.
        orderType = getIntent().getByteExtra("type", TAXI_BOOK_TYPE);
        if (orderType == TAXI_CALL_TYPE) {
            orderTime.setVisibility(View.GONE);
            setTitle("现在用车");
            isNowTheCar = 0;
        } else {
            setTitle("预约用车");
            isNowTheCar = 1;
        }
        // Created once per screen; initOrder refills it on each submission.
        taxiOrderVo = new TaxiOrderVo(orderType);
        // A missing start coordinate defaults to 0, which dealTaxiOrder treats as an unset start
        // point.
        startLat = getIntent().getDoubleExtra("startLat", 0);
        startLng = getIntent().getDoubleExtra("startLng", 0);
        buildingName = getIntent().getStringExtra("buildingName");
        address = getIntent().getStringExtra("address");
        startPoint.setText(buildingName);
        needProgressDialog = true;
        preferences = MainApplication.getPreferences();
        loginPersenter = new LoginPersenter();
        loginPersenter.attachView(this);

        userName = preferences.getString("userName", "");
        password = preferences.getString("userPassword", "");
        loginPersenter = new LoginPersenter();
        loginPersenter.attachView(this);
        // Fills the option summary and the remark list, so stored choices are visible on first
        // display.
        getpreferencessFunction();
        getDBHelpNone();
    }

    @Override
    protected TaxiCallPresenter createPresenter() {
        return new TaxiCallPresenter();
    }

    /**
     * Copies the current selections into taxiOrderVo just before submission; dbSave reads from
     * taxiOrderVo afterwards, so this must run first.
     */
    private void initOrder() {
        if (orderType == TAXI_CALL_TYPE) {
            // Immediate calls use the current time to the second, while bookings use the
            // minute-precision text produced by formatDate.
            taxiOrderVo.setOrderTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } else {
            taxiOrderVo.setOrderTime(bookOrderTime);
        }
        LatLng latLng = CoordinateUtil.bd09_To_Gps84(startLat, startLng);
        // Coordinates are scaled by 1E6 and truncated to int, so a latitude of 39.9087654 is sent
        // as 39908765 and any digits beyond the sixth decimal are lost.
        taxiOrderVo.setLat((int) (latLng.latitude * 1E6));
        taxiOrderVo.setLng((int) (latLng.longitude * 1E6));
        taxiOrderVo.setAreaName(buildingName);
        taxiOrderVo.setWaitingAddress(address);
        taxiOrderVo.setDestination(destAddress);
        // Destination coordinates stay 0 when no destination was chosen, and are converted the
        // same way as the start point.
        latLng = CoordinateUtil.bd09_To_Gps84(destinationLat, destinationLng);
        taxiOrderVo.setDestinationLat((int) (latLng.latitude * 1E6));
        taxiOrderVo.setDestinationLng((int) (latLng.longitude * 1E6));

        // Each submission gets a fresh number from the current time, so a retried submission
        // differs from an earlier one unless both fall within the same second.
        taxiOrderVo.setOrderNo(getOrderNo(new Date()));
        // Stored strings are parsed with Byte.parseByte and Integer.parseInt, so a non-numeric
        // stored value throws NumberFormatException; the defaults apply only when a key is absent.
        taxiOrderVo.setGender(Byte.parseByte(preferencess.getString("gender","2")));
        taxiOrderVo.setUserName(preferencess.getString("userNam","未设置"));
        // Remarks come from the None field, which is filled by the type 10 event; an empty value
        // is sent as "无".
        if (!TextUtils.isEmpty(None)) {
            taxiOrderVo.setExtraInfo(None);
        } else {
            taxiOrderVo.setExtraInfo("无");
        }
        byte taxiType = Byte.parseByte(preferencess.getString("TaxiTypeId","0"));
        taxiOrderVo.setCarType(taxiType);//用车类型
        byte type = Byte.parseByte(preferencess.getString("type","0"));
        taxiOrderVo.setTaxiType(type);//出租车类型
        byte driverLevel = Byte.parseByte(preferencess.getString("levelId","0"));
        taxiOrderVo.setTaxiDriverLevel(driverLevel);//司机等级
        int areaLimit = Integer.parseInt(preferencess.getString("ScopeOfId","500"));
        taxiOrderVo.setAreaLimit(areaLimit);//区域限制


    }

    /**
     * EventBus calls this on the main thread for each posted FirstEvent while the activity is
     * registered. Type 1 only updates the destination text, type 2 records the common address, and
     * type 10 sets the remark text.
     */
    public void onEventMainThread(FirstEvent firstEvent) {

        if (firstEvent.getType() == 1) {
            if (firstEvent.getDestination() != null) {
                destinationl = firstEvent.getDestination();
                destination.setText(destinationl.getBrief_address());
            }
        } else if (firstEvent.getType() == 2 && firstEvent.getCommonlAddress() != null) {
            commonlAddress = firstEvent.getCommonlAddress();
            destination.setText(commonlAddress.getCommonl_address());
        } else if (firstEvent.getType() == 10) {
            None = firstEvent.getName();
            extraInfo.setText(None);
        }
        // Runs for any event that carries a common address, whatever its type. It is the only
        // branch here that sets destAddress and the destination coordinates that dealTaxiOrder
        // validates.
        if (firstEvent.getCommonlAddress() != null) {
            commonlAddress = firstEvent.getCommonlAddress();
            destAddress = commonlAddress.getCommonl_address();
            destination.setText(destAddress);
            taxiOrderVo.setWaitingAddress(commonlAddress.getCommonl_address());
            // Coordinates arrive as strings, so a value that is not a number throws
            // NumberFormatException from parseDouble.
            destinationLat = Double.parseDouble(commonlAddress.getLatitude());
            destinationLng = Double.parseDouble(commonlAddress.getLongitude());

        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_taxi_call_option;
    }


    /**
     * Also reached through the listeners wired by the view binder. Each case opens a picker with
     * its own request code, and its result comes back in onActivityResult.
     */
    @OnClick({R.id.order_time, R.id.destination, R.id.startPoint, R.id.submit_order,R.id.rl_beizhu_yuece,R.id.rl_beizhu_none})
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.order_time:
                setReminder();
                break;
            case R.id.startPoint:
                Intent startPlaceIntent = new Intent(this, UserLocationActivity.class);
                startActivityForResult(startPlaceIntent, GET_START_PLACE);
                break;
            case R.id.destination:
                Intent destinationIntent = new Intent(this, DestinationSelectActivity.class);
                destinationIntent.putExtra("isCommonly", false);
                startActivityForResult(destinationIntent, GET_DESTINATION);
                break;
            case R.id.submit_order:
                dealTaxiOrder();
                break;
            case R.id.rl_beizhu_yuece:
                Intent functionIntent = new Intent(this, CUAFunctionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putInt("type2",1);
                functionIntent.putExtras(bundle);
                startActivityForResult(functionIntent, GET_FUNCTION);
                break;
            case R.id.rl_beizhu_none:
                Intent extraInfoIntent = new Intent();
                extraInfoIntent.setClass(this, OrderExtraInfoActivity.class);
                // Sends the currently stored remark names so the next screen can show which ones
                // are selected.
                extraInfoIntent.putExtra("ispitch", isPitch);
                startActivityForResult(extraInfoIntent, GET_NONE);

                break;
        }
    }

    /**
     * Validates the selections and submits the order; showContentView also calls it again after a
     * successful automatic login. The checks run in order, and the first failure shows a toast and
     * returns.
     */
    private void dealTaxiOrder() {
        // A start latitude of exactly 0 is treated as no start point.
        if (TextUtils.isEmpty(buildingName) || startLat == 0) {
            ToastUtil.showShort("请设置起点");
            return;
        }
        if(orderType == TAXI_BOOK_TYPE){
            if(TextUtils.isEmpty(bookOrderTime)){
                ToastUtil.showShort("请设置约车时间");
                return;
            }
            if(TextUtils.isEmpty(destAddress) || destinationLat == 0 || destinationLng == 0){
                ToastUtil.showShort("请设置约车的终点");
                return;
            }
            // The booking time must fall between 5 minutes (300000 ms) and 12 hours plus 2 seconds
            // (43202000 ms) from now. The picker's check is repeated here because time passes
            // before submission; for example, a time picked 6 minutes ahead fails if it is
            // submitted 2 minutes later.
            long current = (new Date()).getTime();
            if(this.orderBookDate < current + 1000*5*60){
                ToastUtil.showShort("约车时间必须是当前时间5分钟后!");
                return;
            }
            if(this.orderBookDate > current + 1000*60*60*12 +2000 ){
                ToastUtil.showShort("约车时间只能在未来12个小时内!");
                return;
            }
        }else {
            // An immediate call needs no destination; only a destination equal to the start
            // building name is refused, and because destAddress starts as "", an empty destination
            // passes.
            if(buildingName.equals(destAddress)){
                ToastUtil.showShort("起点和终点不能一样！");
                return;
            }
        }
        // If the user is not logged in, stored credentials start the two-step login, whose success
        // calls this method again. Without stored credentials the login screen opens, and the
        // order is not placed until the user submits again.
        if (!MainApplication.isLogin) {
            if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                loginPersenter.loadData(new LoginApplyVo(userName));
            }else{
                Intent intent=new Intent(this,LoginActivity.class);
                startActivity(intent);
            }
        } else{
            // initOrder must come before dbSave, because dbSave reads the values it sets.
            initOrder();
            dbSave();
            if (orderType == TAXI_BOOK_TYPE) {//约车单 发送到服务器，结果在回调中处理
                // Kept so that showContentView can ignore order results that belong to other
                // orders.
                orderNo = taxiOrderVo.getOrderNo(); //保存该单号去接回调结果
                presenter.loadData(taxiOrderVo);
            } else {
                //跳到等待接单页面
                Intent intent = new Intent(this, TaxiCallActivity.class);
                intent.putExtra("taxiOrderVo", taxiOrderVo);
                intent.putExtra("driverOrder", driverOrder);
                intent.putExtra("caltime", driverOrder.getCal_time());
                startActivity(intent);
            }
        }
    }

    /**
     * Builds a new DriverOrder from taxiOrderVo for the order record and the next screens, and
     * stores it in the "OnCall" table only for bookings.
     */
    private void dbSave() {
        driverOrder = new DriverOrder();
        driverOrder.setTitle_time(taxiOrderVo.getOrderTime());
        if (taxiOrderVo.getOrderType() == TAXI_CALL_TYPE) {
            driverOrder.setType("0");
            driverOrder.setSingle_type("电召中");
        } else {
            driverOrder.setType("1");
            driverOrder.setSingle_type("已预约");
        }
        driverOrder.setQi_raght("司机未接单");
        if (TextUtils.isEmpty(taxiOrderVo.getDestination()))
           driverOrder.setZhong_left("无");
        else
            driverOrder.setZhong_left(taxiOrderVo.getDestination());
        driverOrder.setAppointment(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // cal_time holds the order number; showContentView uses it as the key to update this row
        // once a driver accepts.
        driverOrder.setCal_time(taxiOrderVo.getOrderNo());
        driverOrder.setJin(String.valueOf(startLng));
        driverOrder.setWei(String.valueOf(startLat));
        driverOrder.setSc_luduan(taxiOrderVo.getWaitingAddress());
        driverOrder.setSc_didian(taxiOrderVo.getWaitingAddress());
        driverOrder.setMdd(taxiOrderVo.getDestination());
        driverOrder.setMdd_jin(String.valueOf(destinationLng));
        driverOrder.setMdd_wei(String.valueOf(destinationLat));
        // Gender 0 maps to female and 1 to male; anything else, including the default "2" read in
        // initOrder, maps to undisclosed.
        if (taxiOrderVo.getGender() == 0) {//根据性别有女
            driverOrder.setAge("女");
        } else if (taxiOrderVo.getGender() == 1) {//根据性别有男
            driverOrder.setAge("男");
        } else {
            driverOrder.setAge("保密");
        }
        driverOrder.setRequest(taxiOrderVo.getExtraInfo());
        // Taxi types 10 and 11 get their own labels; every other value, including the default 0,
        // is stored as unrestricted.
        if (taxiOrderVo.getTaxiType() == 10) {
            driverOrder.setCall_type("黄的");
        } else if (taxiOrderVo.getTaxiType() == 11) {
            driverOrder.setCall_type("蓝的");
        } else {
            driverOrder.setCall_type("不限");
        }
        driverOrder.setBanjing(String.valueOf(taxiOrderVo.getAreaLimit()));
        driverOrder.setDriver_id(taxiOrderVo.getTaxiLicenceNo());
        driverOrder.setDriver_name(taxiOrderVo.getTaxiDriverName());
        driverOrder.setDriver_iphone(taxiOrderVo.getTaxiDriverPhoneNumber());
        driverOrder.setQi_left(taxiOrderVo.getAreaName());
        driverOrder.setMdd(taxiOrderVo.getDestination());
        driverOrder.setTle_r("");
        driverOrder.setDriver_xing(String.valueOf(taxiOrderVo.getTaxiDriverLevel()));
        driverOrder.setDriver_img("http://g.hiphotos.baidu.com/image/pic/item/58ee3d6d55fbb2fb45c241fa4b4a20a44723dc68.jpg\"");
        driverOrder.setSingle_note(taxiOrderVo.getExtraInfo());
        driverOrder.setYonghu_name("");
        driverOrder.setXingji(String.valueOf(taxiOrderVo.getTaxiDriverLevel()));
        driverOrder.setDriver_zhifutype("");//支付方式
        driverOrder.setCanceway("");//取消状态
        driverOrder.setUser_iphone(preferencess.getString("userName",""));//登录用户的手机号
        driverOrder.setAppointment(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (isNowTheCar != 0) {
            dbHelper.insertYuYue(driverOrder,"OnCall");
        }
    }

    /**
     * Opens a picker limited to today and tomorrow within the current year and month. A chosen
     * time is accepted, and the dialog closed, only when it lies in the same 5-minute to 12-hour
     * window that dealTaxiOrder checks.
     */
    private void setReminder() {
        pwTime = new TimePickerView(this, TimePickerView.Type.DAY_HOURS_MINS);
        pwTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // formatDate runs before the range check, so even a rejected time is stored in
                // orderBookDate and bookOrderTime; submission checks it again and refuses such a
                // time.
                String beginDate = formatDate(date);
                long current = (new Date()).getTime();
                if(orderBookDate < current + 1000*5*60){
                    ToastUtil.showShort("约车时间必须是当前时间5分钟后!");
                }else if(orderBookDate > current + 1000*60*60*12 + 2000 ){
                    ToastUtil.showShort("约车时间只能在未来12个小时内!");
                }else {
                    orderTime.setText(beginDate);
                    pwTime.dismiss();
                }
            }
        });
        //弹出时间对话框
        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date();
        calendar.setTime(currentDate);
        int nowYear = calendar.get(Calendar.YEAR);
        ArrayList<String> dayList = new ArrayList(2);
        dayList.add("今");
        dayList.add("明");
        pwTime.setDayList(dayList);
        // Calendar.MONTH counts from 0, hence the + 1.
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        pwTime.setRange(nowYear, nowYear);
        pwTime.setMonthRange(nowMonth, nowMonth);
        pwTime.setStartDay(calendar.get(Calendar.DATE));
        pwTime.setTitle("预约时间选择");
        pwTime.setCyclic(false);
        pwTime.setTime(currentDate);
        pwTime.show();

    }


    /**
     * Stores the picked time twice: as epoch milliseconds for the range checks, and as
     * minute-precision text that is sent as the booking time.
     */
    public String formatDate(Date date) {//格式化手机设置时间
        orderBookDate = date.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        bookOrderTime = dateFormat.format(date);
        return bookOrderTime;
    }


    /**
     * Receives every presenter result for this screen and dispatches on its type: a booking
     * result, the login application, or the login itself.
     */
    @Override
    public void showContentView(BaseVo dataVo) {
        if (dataVo instanceof TaxiOrderVo) {
            Intent nextIntent = new Intent(this, TaxiOrderResultActivity.class);
            TaxiOrderVo order = (TaxiOrderVo) dataVo;

            // A result whose order number differs from the one saved at submission, or one that
            // arrives before any booking was sent, is ignored and the screen stays open.
            if(orderNo!= null && order.getOrderNo().equals(orderNo)){
                if( order.getResultType() == 1) {
                    StringBuilder mes = new StringBuilder();
                    mes.append("车牌号为").append(order.getTaxiLicenceNo()).append("出租车已接单");
                    //notification 提示
                    Intent intent = new Intent(this, TaxiCallActivity.class);
                    nextIntent.putExtra("driverOrder",driverOrder);
                    nextIntent.putExtra("initType",TaxiCallActivity.TYPE_GET_BOOK_TAXI_LOCATION);
                    nextIntent.putExtra("caltime",order.getOrderNo());
                    nextIntent.putExtra("taxiOrderVo", order);
                    intent.putExtras(nextIntent);
                    // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent
                    // with the same code from this screen.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    Notification.Builder builder = new Notification.Builder(this);
                    builder.setTicker("您的电召预约已有结果").setContentIntent(pendingIntent)
                            .setSmallIcon(R.drawable.logo_echuxing)
                            .setContentTitle("您的预约单已有司机接单")
                            .setContentText(mes.toString());
                    Notification notifycation = builder.getNotification();
                    notifycation.defaults = Notification.DEFAULT_ALL;
                    notifycation.flags |= Notification.FLAG_AUTO_CANCEL;
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // The notification id comes from the hash of the order number, so a second
                    // result for the same order replaces its notification instead of adding
                    // another.
                    notificationManager.notify(order.getOrderNo().hashCode(), notifycation);
                    nextIntent.putExtra("result", 1);
                    // Rows are matched on cal_time, which dbSave set to the order number, so only
                    // this booking's record is updated.
                    dbHelper.update2("cal_time",order.getOrderNo(),"driver_id",order.getTaxiLicenceNo(),"OnCall");
                    dbHelper.update2("cal_time",order.getOrderNo(),"driver_name",order.getTaxiDriverName(),"OnCall");
                    dbHelper.update2("cal_time",order.getOrderNo(),"driver_iphone",order.getTaxiDriverPhoneNumber(),"OnCall");
                    dbHelper.update2("cal_time",order.getOrderNo(),"qi_raght","司机已接单","OnCall");
                } else {
                    nextIntent.putExtra("result", 0);
                }
                // The result screen opens for both outcomes, with result 1 when a driver accepted
                // and 0 otherwise, and then this screen finishes.
                startActivity(nextIntent);
                finish();
            }

        } else if (dataVo instanceof LoginApplyVo) {
            LoginApplyVo loginApplyVo = (LoginApplyVo) dataVo;
            // A resultFlag of 1 moves on to the second login step, using the returned info and the
            // stored credentials.
            if (loginApplyVo.resultFlag == 1) {
                loginPersenter.login(loginApplyVo.resultInfo,userName,password);
            } else {
                LogUtils.i("申请登录失败");
                ToastUtil.showShort("申请登录失败,您帐号未注册或已被禁用!");
            }

       } else if (dataVo instanceof LoginInfoVo) {
            LoginInfoVo loginInfoVo = (LoginInfoVo) dataVo;
            // On success the login flag is set before dealTaxiOrder is called again, so that call
            // takes the submission branch instead of logging in again.
            if (loginInfoVo.resultFlag == 1) {
                LogUtils.i("登录成功!");
                MainApplication.isLogin = true;
                UDPClient.startHeartBeatAck();
                dealTaxiOrder();
            } else {
                LogUtils.i("登录失败：" + loginInfoVo.resultInfo);
                ToastUtil.showShort(loginInfoVo.resultInfo);
            }
        }
    }

    /**
     * A 14-digit timestamp to the second is followed by BaseVo.phoneNumber, so two orders from the
     * same number within one second get the same order number.
     */
    private String getOrderNo(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateFormat.format(date) + BaseVo.phoneNumber;
    }


    /**
     * Remarks and options are reloaded for their request codes whatever the result code or data;
     * start and destination updates need returned data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == GET_NONE){
            getDBHelpNone();
        }
        if(requestCode == GET_FUNCTION){
            getpreferencessFunction();
        }
        if (data != null) {
            if (requestCode == GET_DESTINATION) {
                destAddress = data.getStringExtra("destination");
                // A missing coordinate extra leaves 0, which dealTaxiOrder reads as no destination
                // for a booking.
                destinationLat = data.getDoubleExtra("destinationLat", 0);
                destinationLng = data.getDoubleExtra("destinationLng", 0);
                destination.setText(destAddress);
            } else if (requestCode == GET_START_PLACE) {
                buildingName = data.getStringExtra("buildingName");
                address = data.getStringExtra("address");
                startLat = data.getDoubleExtra("lat", 0);
                startLng = data.getDoubleExtra("lng", 0);
                startPoint.setText(buildingName);
            }
        }
    }


    /**
     * Builds the option summary from four stored display strings joined by "-"; if nothing is
     * stored apart from the default range, it reads "500米内---". initOrder does not use the id
     * fields cached here; it reads the same preference keys directly.
     */
    public void getpreferencessFunction(){
        StringBuffer sbuBuffer = new StringBuffer();
        sbuBuffer.append(preferencess.getString("ScopeOf","500米内")).append("-");
        sbuBuffer.append(preferencess.getString("Interval","")).append("-");
        sbuBuffer.append(preferencess.getString("level","")).append("-");
        sbuBuffer.append(preferencess.getString("TaxiType",""));
        functionStr = sbuBuffer.toString();
        // When no id is stored, these become empty strings, replacing the "500" and "0" defaults
        // the fields started with.
        mScope = preferencess.getString("ScopeOfId","");//距离
        mRefresh = preferencess.getString("IntervalId","");//间隔刷新时间
        mLevel = preferencess.getString("levelId","");//师傅等级
        mType = preferencess.getString("TaxiTypeId","");//车型
        optionSelect.setText(functionStr);

    }


    /**
     * Rebuilds the remark list from the "beizhu" table. mBerZhu becomes the names joined by
     * commas, for example "A,B" for two rows, and isPitch holds the same names in row order.
     */
    public void getDBHelpNone(){
        mBerZhu = "";
        Cursor cursor = dbhelp.select("beizhu");
        None none = new None(cursor);
        int nonoeSize = none.getmNoneList().size();
        isPitch = new String[nonoeSize];
        for (int i = 0; i < nonoeSize; i++) {
            if (mBerZhu.equals("")) {
                mBerZhu = none.getmNoneList().get(i).getName();
            } else {
                mBerZhu = mBerZhu + "," + none.getmNoneList().get(i).getName();
            }
            isPitch[i] = none.getmNoneList().get(i).getName();

        }
        cursor.close();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no FirstEvent is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
