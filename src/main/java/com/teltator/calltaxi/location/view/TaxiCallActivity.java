/*
 * Drives one taxi call on a Baidu map, from the request to payment. The presenter sends the order
 * and later the location and status requests, and every result comes back through showContentView;
 * driver acceptance also arrives as an ORDER_STATUS_HAS_CHANGED broadcast, and trip events arrive
 * through EventBus. orderState moves from no response to driver coming, then to in the trip and
 * finish, and it picks the route end, the info text and which handler loops keep running.
 * MessageUpdateHandler runs three repeating loops on the main thread: the 120-second wait
 * countdown, the 15-second taxi location poll and the 2-second trip info refresh. Progress is also
 * written to the local OnCall table, keyed by the call time.
 */
package com.teltator.calltaxi.location.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.TaxiInfo;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.valrabex.mvp.dataloader.OrderStatusEvent;
import com.valrabex.mvp.dataloader.OrderStatusVo;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.share.ShareInfoVo;
import com.valrabex.mvp.share.ShareUtil;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.PackageUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.mvp.view.MvpActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.DriverOrder;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.bean.TaxiLocationVo;
import com.teltator.calltaxi.location.bean.TaxiOrderStatusVo;
import com.teltator.calltaxi.location.bean.TaxiOrderVo;
import com.teltator.calltaxi.location.presenter.TaxiCallPresenter;
import com.teltator.calltaxi.location.service.MainService;
import com.teltator.calltaxi.util.CoordinateUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TaxiCallActivity extends MvpActivity<TaxiCallPresenter, BaseVo> implements OnGetRoutePlanResultListener {
    /**
     * Values of the initType extra: 0 starts a new call, 1 resumes an existing order straight into
     * the trip state, and 2 resumes it into the pickup state once the driver is confirmed.
     */
    public static final int TYPE_GET_TAXI_LOCATION = 1;
    public static final int TYPE_GET_BOOK_TAXI_LOCATION = 2;
    public static final String ORDER_STATUS_HAS_CHANGED = "ORDER_STATUS_HAS_CHANGED";
    /**
     * Message codes for MessageUpdateHandler; any code that is neither 1 nor 2 is treated as the
     * info view refresh.
     */
    public static final int TAXI_LOCATION_UPDATE = 2;
    public static final int TIME_OUT_SECONDS_UPDATE = 1;
    public static final int UPDATE_TAXI_INFO_VIEW = 3;
    /**
     * Loop periods in milliseconds: info refresh every 2 s, countdown tick every 1 s, taxi
     * location poll every 15 s.
     */
    public static final int UPDATE_TAXI_INFO_VIEW_PERIOD = 2000;
    public static final int TIME_OUT_SECONDS_UPDATE_PERIOD = 1000;
    public static final int TAXI_LOCATION_UPDATE_PERIOD = 15000;
    /**
     * Values of orderState. Acceptance, boarding and trip end move it forward, and workOnNewOrder
     * sets it back to 0 when the user calls again.
     */
    public static final int ORDER_STATUS_NO_RESPONSE = 0;
    public static final int ORDER_STATUS_DRIVER_COMING = 1;
    public static final int ORDER_STATUS_GET_IN_TAXI = 2;
    public static final int ORDER_STATUS_FINISH = 3;
    @Bind(R.id.btn_change_status)
    Button btnChangeStatus;
    @Bind(R.id.mapView)
    protected MapView mapView;
    @Bind(R.id.message_layout)
    LinearLayout messageLayout;
    @Bind(R.id.driver_image)
    ImageView driverImage;
    @Bind(R.id.driver_info)
    TextView driverInfo;
    @Bind(R.id.driver_info_layout)
    RelativeLayout driverInfoLayout;
    @Bind(R.id.time_out_info)
    TextView timeOutInfo;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.mention_info)
    TextView mentionInfo;
    private BaiduMap mBaiduMap;
    private RoutePlanSearch mSearch;
    private MarkerOptions mCurrentMarkerOption;
    private LatLng currentLocation;
    private LocationClient mLocClient;
    /**
     * Only the first location fix moves the map to the user; later fixes just update the location
     * layer.
     */
    private boolean isFirstLoc = true;
    private TaxiLocationVo taxiLocationVo;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * 16 dp converted to pixels, used as the inner padding of the cancel and failure dialogs.
     */
    private int padding = UIUtils.dip2px(16);
    private DialogPlus dialog;
    private BitmapDescriptor carMarker;
    private TaxiOrderVo taxiOrderVo;
    private String orderNo;
    private Intent serviceIntent;
    private int orderState = ORDER_STATUS_NO_RESPONSE;
    /**
     * Countdown of seconds left to wait for a driver; it is reset to 120 on every new call.
     */
    private int leftSeconds = 120;
    private MessageUpdateHandler messageUpdateHandler;
    private OrderStatusReceiver orderStatusReceiver;
    private DrivingRouteOverlay myDrivingRouteOverlay;
    private String taxiLicenceNo;
    private LatLng destinationLatLng;
    /**
     * Metres. During pickup it holds the taxi-to-user distance; during the trip it holds the
     * mileage estimated from speed. Boarding sets it back to 0.
     */
    private int totalDistance;
    private int totalSeconds;
    private long lastTripRefresh; // 行程信息上次计时的时刻（已计入的整秒）
    /**
     * True only between onResume and onPause; info windows are drawn only while it is true.
     */
    private boolean isShow;
    private TextView infoView;
    private StringBuilder infoBuilder;
    private LatLng currentTaxiLocation;
    DBHelper dbHelper = new DBHelper(this);
    private DriverOrder driverOrder;
    private int initType;
    private Boolean isInsertDB = false;//DB不能插入多次
    private String mCalTime; //呼叫时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置Title
        setTitle("电召用车");
        setMenuText("取消");
        initBaiduMap();
        EventBus.getDefault().register(this);
        taxiOrderVo = getIntent().getParcelableExtra("taxiOrderVo");
        orderNo = taxiOrderVo.getOrderNo();
        // The order stores micro-degrees, so dividing by 1E6 gives degrees (23017650 becomes
        // 23.01765), and the result is converted with gps84_to_bd09 before it is used on the map.
        destinationLatLng = CoordinateUtil.gps84_to_bd09((taxiOrderVo.getDestinationLat()) / 1E6,
                (taxiOrderVo.getDestinationLng()) / 1E6);
        driverOrder = (DriverOrder) getIntent().getSerializableExtra("driverOrder");
        orderStatusReceiver = new OrderStatusReceiver();
        // Unregistered in onDestroy; this receiver handles driver acceptance or failure for
        // orderNo.
        registerReceiver(orderStatusReceiver, new IntentFilter(ORDER_STATUS_HAS_CHANGED));
        messageUpdateHandler = new MessageUpdateHandler();
        /**取出呼叫时间*/
        mCalTime = getIntent().getStringExtra("caltime");
        taxiLocationVo = new TaxiLocationVo("");
        // 大于0：订单已存在，直接查询订单状态
        initType = getIntent().getIntExtra("initType", 0);
        // Resumed order: no new request is sent, polling starts at once, and isInsertDB is set so
        // the existing database row is not inserted a second time.
        if (initType >= TYPE_GET_TAXI_LOCATION) {
            mentionInfo.setText("正在获取出租车信息和位置");
            isInsertDB = true;
            startCheckOrder();
        } else {
            presenter.loadData(taxiOrderVo);//正常流程呼叫预约
        }
        // Starts the countdown without delay, so the first tick takes leftSeconds from 120 to 119
        // right away.
        messageUpdateHandler.sendEmptyMessage(TIME_OUT_SECONDS_UPDATE);
    }

    private void initBaiduMap() {
        mBaiduMap = mapView.getMap();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomBy(5));
        mapView.showZoomControls(false);
        // Fixed default centre, so currentLocation is never null before the first fix arrives.
        currentLocation = new LatLng(23.01765, 113.75226);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(currentLocation));
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode
                .NORMAL, true, null));
        carMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_car);
        // 定位初始化
        mLocClient = new LocationClient(UIUtils.getContext());
        LocationListener myListener = new LocationListener();
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a location fix every 2000 ms; each fix goes to LocationListener.
        option.setScanSpan(2000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        mSearch = RoutePlanSearch.newInstance();
        // Route search results come back to onGetDrivingRouteResult on this activity.
        mSearch.setOnGetRoutePlanResultListener(this);
        // A single TextView is reused for every info window and is refilled by showInfoWindow.
        infoView = new TextView(this);
        int padding = UIUtils.dip2px(8);
        infoView.setPadding(padding, padding, padding, padding);
        infoView.setTextColor(UIUtils.getColor(R.color.textPrimaryBlack));
        infoView.setTextSize(18f);
        infoView.setBackgroundResource(R.drawable.icon_cue);
    }

    @Override
    protected TaxiCallPresenter createPresenter() {
        return new TaxiCallPresenter();
    }

    @OnClick(R.id.menuView)
    public void onMenuClick(TextView view) {
        // The menu text is "取消" until boarding and is then switched to share, so comparing the
        // displayed text selects the action.
        if (view.getText().equals("取消")) {
            Intent intent = new Intent(this, CancelTaxiCallActivity.class);
            intent.putExtra("orderNo", taxiOrderVo.getOrderNo());
            intent.putExtra("taxiLicence", taxiOrderVo.getTaxiLicenceNo());
            startActivity(intent);
        } else {//分享
            showShareDialog();
        }
    }

    private void showShareDialog() {
        dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.share_type_select)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                dialog.dismiss();
                // The cancel button only closes the dialog; any other id than wechat_friend
                // selects the moments platform.
                if (view.getId() != R.id.share_cancel) {
                    String platformName = view.getId() == R.id.wechat_friend ? Wechat.NAME : WechatMoments.NAME;
                    // Sharing goes ahead only if the target app's package is installed; otherwise
                    // a toast asks the user to install it.
                    if (PackageUtils.getPackageInfo("com.tencent.mm") == null)
                        ToastUtil.showShort("请安装微信客户端");
                    else {
                        ShareInfoVo shareinfoVo = new ShareInfoVo();
                        shareinfoVo.setPlatformName(platformName);
                        shareinfoVo.setTitle("刚用了E出行，感觉超赞！你也来试一下呗！");
                        shareinfoVo.setImageData(BitmapFactory.decodeResource(UIUtils.getResources(), R.drawable.logo_echuxing));
                        shareinfoVo.setContent("打的无压力，打的从未如此简单，正规出租车专用招车软件，安全、快捷、有保障...");
                        StringBuilder urlBuilder = new StringBuilder("http://www.share.example/ecx/?");
                        // The query string carries the driver name and the licence plate taken
                        // from the current order.
                        urlBuilder.append("d=").append(taxiOrderVo.getTaxiDriverName()).append("&")
                                .append("n=").append(taxiOrderVo.getTaxiLicenceNo()).append("&")
                                .append("p=1").append("&c=");
                        shareinfoVo.setUrl(urlBuilder.toString());
                        ShareUtil.share(shareinfoVo, TaxiCallActivity.this);
                    }
                }
            }
        }).setGravity(Gravity.BOTTOM).setCancelable(true).create();
        dialog.show();
    }

    @OnClick(R.id.icon_phone)
    public void callTaxiDriver() {
        if (TextUtils.isEmpty(taxiOrderVo.getTaxiDriverPhoneNumber())) {
            ToastUtil.showShort("暂无司机联系电话！");
        } else {
            // ACTION_CALL places the call directly instead of opening the dialer, and that
            // requires the call-phone permission.
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + taxiOrderVo.getTaxiDriverPhoneNumber()));
            startActivity(intent);
        }
    }

    //订单状态事件
    public void onEvent(final OrderStatusEvent event) {
        // EventBus may deliver on another thread, so the UI work is posted to the main thread.
        // Each case sets orderState one step behind on purpose, so that updateMessageInfo moves it
        // forward: boarding confirmation enters its start-trip branch, and finish enters its
        // payment branch. Other status codes are ignored.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                switch (event.statusCode) {
                    case OrderStatusVo.ORDER_STATUS_DRIVER_CANCEL://取消订单
                        showOrderCancelDialog();
                        break;
                    case OrderStatusVo.ORDER_STATUS_GET_IN_TAXI_CONFIRM://司机确认乘客上车：进入行程
                        orderState = ORDER_STATUS_DRIVER_COMING;
                        updateMessageInfo();
                        break;
                    case OrderStatusVo.ORDER_STATUS_ORDER_FINISH://订单完成：结束行程，去支付
                        orderState = ORDER_STATUS_GET_IN_TAXI;
                        updateMessageInfo();
                        break;
                }
            }
        });

    }

    //取消订单提示框
    private void showOrderCancelDialog() {
        dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.taxi_call_cancel_dialog))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        // These updates run before the switch and before workOnNewOrder changes
                        // mCalTime, so whichever button is pressed, they mark the old call's row
                        // as cancelled by the driver.
                        dbHelper.update2("cal_time", mCalTime, "single_type", "已取消", "OnCall");
                        dbHelper.update2("cal_time", mCalTime, "qi_raght", "订单被司机取消", "OnCall");
                        dbHelper.update2("cal_time", mCalTime, "CaneWay", "订单被司机取消", "OnCall");
                        switch (view.getId()) {
                            case R.id.confirm:
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                // The new order number is a 14-digit yyyyMMddHHmmss timestamp
                                // followed by the user's phone number.
                                orderNo = dateFormat.format(new Date()) + BaseVo.phoneNumber;
                                taxiOrderVo.setOrderNo(orderNo);
                                // Must run before loadData so that state, call time and database
                                // flag already belong to the new order when the result comes back.
                                workOnNewOrder();
                                presenter.loadData(taxiOrderVo);
                                leftSeconds = 120;
                                timeOutInfo.setText(leftSeconds + "s");
                                // Restarts the countdown with a 1 s delay, so the display stays at
                                // 120s for the first second.
                                messageUpdateHandler.sendEmptyMessageDelayed(TIME_OUT_SECONDS_UPDATE, TIME_OUT_SECONDS_UPDATE_PERIOD);
                                driverInfoLayout.setVisibility(View.GONE);
                                btnChangeStatus.setVisibility(View.GONE);
                                setMenuText("取消");
                                messageLayout.setVisibility(View.VISIBLE);
                                break;
                            case R.id.cancel:
                                finish();
                                break;
                        }
                    }
                }).setGravity(Gravity.CENTER).setPadding(padding, padding, padding, padding).setCancelable(false).create();
        dialog.show();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_taxi_call;
    }

    @Override
    public void showContentView(BaseVo dataVo) {

        if (dataVo instanceof TaxiOrderVo) {
            taxiOrderVo = (TaxiOrderVo) dataVo;
            // A result type of 1 means a driver accepted: the countdown stops and the location
            // poll starts at once.
            if (taxiOrderVo.getResultType() == 1) {
                orderState = ORDER_STATUS_DRIVER_COMING;
                showDriverInfo(taxiOrderVo.getTaxiDriverName(), taxiOrderVo.getTaxiLicenceNo());
                messageUpdateHandler.removeMessages(TIME_OUT_SECONDS_UPDATE);
                messageUpdateHandler.sendEmptyMessageDelayed(TAXI_LOCATION_UPDATE, 0);
            } else if (orderNo.equals(taxiOrderVo.getOrderNo())) {
                messageLayout.setVisibility(View.GONE);
                messageUpdateHandler.removeMessages(TIME_OUT_SECONDS_UPDATE);
                messageLayout.setVisibility(View.GONE);
                if (orderState == ORDER_STATUS_NO_RESPONSE) {
                    ToastUtil.showShort(taxiOrderVo.getResultInfo());
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showFailureDialog();
                        }
                    }, 500);
                }
            } else {
                // Any other result, for an order number that differs from orderNo, hands over to
                // polling by MainService.
                startCheckOrder();
            }
        } else if (dataVo instanceof TaxiLocationVo) {
            taxiLocationVo = (TaxiLocationVo) dataVo;
            currentTaxiLocation = CoordinateUtil.gps84_to_bd09(taxiLocationVo.getTaxiLat() / 1E6, taxiLocationVo
                    .getTaxiLng() / 1E6);
            // The marker options are created once and then moved and rotated in place to the
            // taxi's reported direction.
            if (mCurrentMarkerOption == null) {
                mCurrentMarkerOption = new MarkerOptions().position(currentTaxiLocation).icon(carMarker)
                        .rotate(taxiLocationVo.getDirection());
            } else {
                mCurrentMarkerOption.position(currentTaxiLocation).rotate(taxiLocationVo.getDirection());
            }
            // clear之前canvas，避免车辆图案移动的过程中出现重影
            mBaiduMap.clear();
            mBaiduMap.addOverlay(mCurrentMarkerOption);
            // A route is searched only when the destination has positive coordinates. It ends at
            // the user during pickup and at the destination otherwise.
            if (taxiOrderVo.getDestinationLat() > 0 && taxiOrderVo.getDestinationLng() > 0) {
                PlanNode startPoint = PlanNode.withLocation(currentTaxiLocation);
                PlanNode endPoint;
                if (orderState == ORDER_STATUS_DRIVER_COMING) {
                    endPoint = PlanNode.withLocation(currentLocation);
                } else {
                    endPoint = PlanNode.withLocation(destinationLatLng);
                }
                mSearch.drivingSearch((new DrivingRoutePlanOption()).from(startPoint).to(endPoint));
            }
            showInfoWindow();
        } else if (dataVo instanceof OrderStatusVo) {
            // The result of a status change is only logged; the UI does not depend on it.
            OrderStatusVo orderStatusVo = (OrderStatusVo) dataVo;
            if (orderStatusVo.getResultFlag() == 1) {
                LogUtils.i("订单状态变更成功!");
            } else {
                LogUtils.i("订单状态变更失败!");
            }
        }
    }

    private void showInfoWindow() {
        // Draws only once a taxi position is known and while the activity is visible. The old
        // window is hidden first so that exactly one is shown, placed 50 pixels above the taxi
        // point.
        if (currentTaxiLocation != null) {
            if (isShow) {
                infoView.setText(getInfoViewContent());
                InfoWindow infoWindow = new InfoWindow(infoView, currentTaxiLocation, -50);
                mBaiduMap.hideInfoWindow();
                mBaiduMap.showInfoWindow(infoWindow);
            }
        }
    }

    private String getInfoViewContent() {
        // The builder is kept between calls and emptied on each call instead of being reallocated
        // every 2 s.
        if (infoBuilder == null) {
            infoBuilder = new StringBuilder();
        } else {
            infoBuilder.delete(0, infoBuilder.length());
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (orderState == ORDER_STATUS_DRIVER_COMING) {
            if (totalDistance == 0) {
                // Straight-line distance is a fallback used only while totalDistance is 0; a route
                // result later replaces it with the route distance.
                totalDistance = (int) DistanceUtil.getDistance(currentTaxiLocation, currentLocation);
            }
            infoBuilder.append("距离<font color='#ff9c3a'>").append(decimalFormat.format(totalDistance / 1000.d)).append("</font>公里，预计<font color='#ff9c3a'>");
            DecimalFormat secondsFormat = new DecimalFormat("0");
            // Speed is taken as km/h and converted to m/s. For example, 1500 m at 36 km/h is 1500
            // / 10 = 150 seconds.
            infoBuilder.append(secondsFormat.format(totalDistance / (taxiLocationVo.getTaxiSpeed() * 1000 / 3600d))).append("</font>秒");
        } else {
            long now = SystemClock.uptimeMillis();
            if (lastTripRefresh == 0) {
                lastTripRefresh = now;
            }
            // Only whole seconds are counted, and lastTripRefresh moves forward by that amount so
            // the remainder carries over. For example, last=10000 and now=12500 give 2 seconds,
            // leaving last=12000 and 500 ms for the next call.
            int passedSeconds = (int) ((now - lastTripRefresh) / 1000);
            lastTripRefresh += passedSeconds * 1000L;
            totalSeconds += passedSeconds;
            // Adds speed times time. For example, 36 km/h is 10 m per second, so 2 seconds adds 20
            // m.
            totalDistance += (taxiLocationVo.getTaxiSpeed() * 1000) / 3600 * passedSeconds;
            infoBuilder.append("里程<font color='#ff9c3a'>");
            infoBuilder.append(decimalFormat.format(totalDistance / 1000.d)).append("</font>公里，时长<font color='#ff9c3a'>");
            decimalFormat.setMinimumFractionDigits(0);
            infoBuilder.append(totalSeconds).append("</font>秒");
        }
        // fromHtml parses the font markup, and toString keeps only its plain text.
        return Html.fromHtml(infoBuilder.toString()).toString();
    }

    private void showFailureDialog() {
        dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.taxi_call_failure_dialog))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        // This runs for both buttons, before the switch, so the current row
                        // records that no driver took the order.
                        dbHelper.update2("cal_time", mCalTime, "qi_raght", "没有司机接单", "OnCall");
                        switch (view.getId()) {
                            case R.id.confirm:
                                int areaLimit = taxiOrderVo.getAreaLimit();
                                if (areaLimit != 0) {
                                    // Widens a non-zero area limit to the next multiple of 500
                                    // above it: 500 becomes 1000, 700 becomes 1000, and 1500
                                    // becomes 2000, which is then stored as 0. A limit of 0 is
                                    // left unchanged.
                                    areaLimit = (areaLimit / 500 + 1) * 500;
                                    if (areaLimit == 2000)
                                        areaLimit = 0;
                                    taxiOrderVo.setAreaLimit(areaLimit);
                                }
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                orderNo = dateFormat.format(new Date()) + BaseVo.phoneNumber;
                                taxiOrderVo.setOrderNo(orderNo);
                                workOnNewOrder();
                                presenter.loadData(taxiOrderVo);
                                leftSeconds = 120;
                                timeOutInfo.setText(leftSeconds + "s");
                                // The countdown restarts from 120 with the first tick after 1 s.
                                messageUpdateHandler.sendEmptyMessageDelayed(TIME_OUT_SECONDS_UPDATE, TIME_OUT_SECONDS_UPDATE_PERIOD);
                                messageLayout.setVisibility(View.VISIBLE);
                                break;
                            case R.id.cancel:
                                finish();
                                break;
                        }
                    }
                }).setGravity(Gravity.CENTER).setPadding(padding, padding, padding, padding).setCancelable(false).create();
        dialog.show();
    }

    /** 重新呼叫是新订单：尚无司机接单，之后的司机、行程、支付都记在新订单号的记录上 */
    private void workOnNewOrder() {
        orderState = ORDER_STATUS_NO_RESPONSE;
        // From here on the call time equals the new order number, so later database writes target
        // the new call's row.
        mCalTime = orderNo;
        if (driverOrder != null) {
            driverOrder.setCal_time(orderNo);
            // Clearing the flag lets insertDriverDB create a row for the new call when a driver
            // accepts; this happens only when a driverOrder was passed in.
            isInsertDB = false;
        }
    }

    public void startCheckOrder() {
        // Polling starts only while no driver has accepted, and MainService gets the current
        // orderNo.
        if (orderState == ORDER_STATUS_NO_RESPONSE) {
            serviceIntent = new Intent(this, MainService.class);
            serviceIntent.putExtra("orderNo", orderNo);
            startService(serviceIntent);
        }
    }

    //insert数据库司机信息,只能调用一次才不会重复添加
    public void insertDriverDB() {
        // 没有该呼叫时间的记录时才插入
        Cursor cReservation = dbHelper.selectColumnCalue("OnCall", "cal_time", mCalTime);
        // Inserts the base row only if no row has this call time, then fills in the driver columns
        // either way. The cursor stays open until the updates are done.
        if (cReservation.getCount() == 0) {
            dbHelper.insertYuYue(driverOrder, "OnCall");
        }
        dbHelper.update2("cal_time", mCalTime, "driver_id", taxiOrderVo.getTaxiLicenceNo(), "OnCall");
        dbHelper.update2("cal_time", mCalTime, "driver_name", taxiOrderVo.getTaxiDriverName(), "OnCall");
        dbHelper.update2("cal_time", mCalTime, "driver_iphone", taxiOrderVo.getTaxiDriverPhoneNumber(), "OnCall");
        dbHelper.update2("cal_time", mCalTime, "qi_raght", "司机已接单", "OnCall");
        cReservation.close();
    }

    // 点击改变状态
    @OnClick(R.id.btn_change_status)
    public void updateMessageInfo() {
        // While the driver is coming, this starts the trip. In any other state it ends the trip
        // and opens payment.
        if (orderState == ORDER_STATUS_DRIVER_COMING) {
            if (!isInsertDB) {
                insertDriverDB();
                isInsertDB = true;
            }
            dbHelper.update2("cal_time", mCalTime, "single_type", "行程中", "OnCall");
            info.setText("行程中，祝你旅途愉快!");
            btnChangeStatus.setText("行程结束");
            setMenuText("分享");
            // Mileage starts from zero, so the pickup distance is dropped.
            totalDistance = 0;
            OrderStatusVo orderStatusVo = new OrderStatusVo(taxiOrderVo.getOrderNo(), taxiLicenceNo, OrderStatusVo.ORDER_STATUS_GET_IN_TAXI);
            presenter.loadData(orderStatusVo);
            // State changes before the location refresh below, so the next route search heads for
            // the destination and the info text switches to trip mode.
            orderState = ORDER_STATUS_GET_IN_TAXI;
            // Removing first keeps exactly one location message pending while forcing an immediate
            // refresh.
            messageUpdateHandler.removeMessages(TAXI_LOCATION_UPDATE);
            messageUpdateHandler.sendEmptyMessage(TAXI_LOCATION_UPDATE);
            messageUpdateHandler.sendEmptyMessageDelayed(UPDATE_TAXI_INFO_VIEW, UPDATE_TAXI_INFO_VIEW_PERIOD);
            showGetInTaxiInfo();
        } else {
            orderState = ORDER_STATUS_FINISH;
            // Stops the trip info loop before leaving; the location loop stops by itself because
            // it only runs for states 1 and 2.
            messageUpdateHandler.removeMessages(UPDATE_TAXI_INFO_VIEW);
            Intent intent = new Intent(this, PaymentSelectActivity.class);
            intent.putExtra("orderNo", taxiOrderVo.getOrderNo());
            intent.putExtra("taxiLicence", taxiLicenceNo);
            intent.putExtra("caltime", mCalTime);
            Log.i("taxitime", "TaxicallActivity" + mCalTime);
            dbHelper.update2("cal_time", mCalTime, "single_type", "行程已结束", "OnCall");
            dbHelper.update2("cal_time", mCalTime, "qi_raght", "", "OnCall");
            startActivity(intent);
            // finish closes this screen, so back from payment does not return to it.
            finish();
        }
    }

    private void showGetInTaxiInfo() {
        // This dialog cannot be cancelled by back or an outside tap, and only the confirm button
        // closes it.
        dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.get_in_taxi_info))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.confirm) {
                            dialog.dismiss();
                        }
                    }
                }).setGravity(Gravity.CENTER).setCancelable(false).create();
        dialog.show();
    }

    @OnClick(R.id.relocate_btn)
    public void locateUserPosition() {
        // Centres on the last fix, or on the fixed default from initBaiduMap until the first fix
        // arrives.
        if (currentLocation != null) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(currentLocation));
        }
    }

    private void showDriverInfo(String driverName, String taxiLicence) {
        // The licence number is kept for the boarding status request and payment, and it is copied
        // into taxiLocationVo so the location poll asks for this taxi.
        taxiLicenceNo = taxiLicence;
        taxiLocationVo.setTaxiLicenceNo(taxiLicence);
        String driverText = TextUtils.isEmpty(driverName) ? "无司机名" : driverName;
        driverInfo.setText(driverText + " " + taxiLicence);
        btnChangeStatus.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.GONE);
        driverInfoLayout.setVisibility(View.VISIBLE);
        // The guard keeps the driver row from being inserted again when acceptance arrives both as
        // a result and as a broadcast.
        if (!isInsertDB) {
            insertDriverDB();
            isInsertDB = true;
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            LogUtils.e("很抱歉，未找到与‘" + taxiOrderVo.getDestination() + "’相关的导航线路");
        } else {
            if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

            } else {
                if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // The previous route is removed before the new one is drawn, and only the
                    // first route line of the result is used.
                    if (myDrivingRouteOverlay != null) {
                        myDrivingRouteOverlay.removeFromMap();
                    }
                    myDrivingRouteOverlay = new MyDrivingRouteOverlay(mBaiduMap);
                    myDrivingRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                    myDrivingRouteOverlay.addToMap();
                    TaxiInfo routeTaxiInfo = drivingRouteResult.getTaxiInfo();
                    // During pickup the route distance replaces the straight-line distance shown
                    // in the info window.
                    if (routeTaxiInfo != null && orderState == ORDER_STATUS_DRIVER_COMING) {
                        totalDistance = routeTaxiInfo.getDistance();
                    }
                }
            }
        }
    }

    /**
     * Draws the route with the app's own start and end icons in place of the library defaults.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }
    }

    class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // onDestroy sets mapView to null, so fixes that arrive after that are ignored.
            if (mapView == null)
                return;

            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Updated on every fix; it is the pickup route end and the origin of the straight-line
            // distance.
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
        }
    }

    class OrderStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            TaxiOrderStatusVo taxiOrderStatusVo = intent.getParcelableExtra("taxiOrderStatusVo");
            // A result type of 1 means a driver accepted; any other result is handled only if it
            // belongs to the current orderNo.
            if (taxiOrderStatusVo.getResultType() == 1) {
                if (initType >= TYPE_GET_TAXI_LOCATION) {
                    // initType 1 restores the trip screen and starts the info refresh; initType 2
                    // restores pickup and starts the location poll.
                    if (initType == TYPE_GET_TAXI_LOCATION) {
                        info.setText("行程中，祝你旅途愉快!");
                        btnChangeStatus.setText("行程结束");
                        setMenuText("分享");
                        totalDistance = 0;
                        orderState = ORDER_STATUS_GET_IN_TAXI;
                        messageUpdateHandler.sendEmptyMessageDelayed(UPDATE_TAXI_INFO_VIEW, UPDATE_TAXI_INFO_VIEW_PERIOD);
                    } else {
                        orderState = ORDER_STATUS_DRIVER_COMING;
                        messageUpdateHandler.sendEmptyMessageDelayed(TAXI_LOCATION_UPDATE, 0);
                    }
                } else
                    orderState = ORDER_STATUS_DRIVER_COMING;
                showDriverInfo(taxiOrderStatusVo.getTaxiDriverName(), taxiOrderStatusVo.getTaxiLicenceNo());
                // The result toast is shown only for a new call, not for a resumed order.
                if (!TextUtils.isEmpty(taxiOrderStatusVo.getResultInfo()) && initType == 0) {
                    ToastUtil.showLong(taxiOrderStatusVo.getResultInfo());
                }
                messageUpdateHandler.removeMessages(TIME_OUT_SECONDS_UPDATE);
                messageUpdateHandler.sendEmptyMessageDelayed(TAXI_LOCATION_UPDATE, 0);
            } else if (taxiOrderStatusVo.getOrderNo().equals(orderNo)) {
                ToastUtil.showShort(taxiOrderStatusVo.getResultInfo());
                messageUpdateHandler.removeMessages(TIME_OUT_SECONDS_UPDATE);
                messageLayout.setVisibility(View.GONE);
                // Stops polling, hides the waiting panel and offers to call again.
                stopOrderCheck();
                showFailureDialog();
            }
        }
    }

    class MessageUpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_OUT_SECONDS_UPDATE) {
                // Removing before reposting keeps a single tick pending, even if other code has
                // also queued one.
                messageUpdateHandler.removeMessages(TIME_OUT_SECONDS_UPDATE);
                if (leftSeconds > 0) {
                    leftSeconds--;
                    timeOutInfo.setText(leftSeconds + "s");
                    messageUpdateHandler.sendEmptyMessageDelayed(TIME_OUT_SECONDS_UPDATE, TIME_OUT_SECONDS_UPDATE_PERIOD);
                } else {
                    // At 0 polling stops. The failure dialog appears only if no driver has been
                    // recorded, so a late acceptance does not trigger it.
                    stopOrderCheck();
                    messageLayout.setVisibility(View.GONE);
                    if (orderState == ORDER_STATUS_NO_RESPONSE)
                        showFailureDialog();
                }
            } else if (msg.what == TAXI_LOCATION_UPDATE) {
                messageUpdateHandler.removeMessages(TAXI_LOCATION_UPDATE);
                // Polling continues only while the driver is coming or the trip is running; after
                // finish the loop stops.
                if (orderState > ORDER_STATUS_NO_RESPONSE && orderState < ORDER_STATUS_FINISH) {
                    presenter.loadData(taxiLocationVo);
                    messageUpdateHandler.sendEmptyMessageDelayed(TAXI_LOCATION_UPDATE, TAXI_LOCATION_UPDATE_PERIOD);
                }
            } else {
                // The trip info loop reposts itself without checking state. It is stopped by the
                // payment branch of updateMessageInfo and by onDestroy, and showInfoWindow skips
                // drawing while the activity is paused.
                showInfoWindow();
                messageUpdateHandler.removeMessages(UPDATE_TAXI_INFO_VIEW);
                messageUpdateHandler.sendEmptyMessageDelayed(UPDATE_TAXI_INFO_VIEW, UPDATE_TAXI_INFO_VIEW_PERIOD);
            }
        }
    }

    public void stopOrderCheck() {
        // Does nothing if polling was never started, for example when a result of 1 came straight
        // from showContentView.
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides info windows and stops the location poll while the screen is not visible.
        isShow = false;
        // activity 暂停时同时暂停地图控件
        mapView.onPause();
        messageUpdateHandler.removeMessages(TAXI_LOCATION_UPDATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // activity 恢复时同时恢复地图控件
        mapView.onResume();
        isShow = true;
        // 接驾和行程中都恢复 onPause 停掉的车辆位置刷新
        if (orderState == ORDER_STATUS_DRIVER_COMING || orderState == ORDER_STATUS_GET_IN_TAXI)
            messageUpdateHandler.sendEmptyMessageDelayed(TAXI_LOCATION_UPDATE, TAXI_LOCATION_UPDATE_PERIOD);
        // Redraws the trip info window right away instead of waiting 2 s.
        if (orderState == ORDER_STATUS_GET_IN_TAXI && currentTaxiLocation != null)
            messageUpdateHandler.sendEmptyMessageDelayed(UPDATE_TAXI_INFO_VIEW, 0);
    }

    @Override
    public void onBackPressed() {
        // While no driver has accepted, back opens the cancel screen instead of leaving this one.
        if (orderState == ORDER_STATUS_NO_RESPONSE) {
            Intent intent = new Intent(this, CancelTaxiCallActivity.class);
            intent.putExtra("orderNo", taxiOrderVo.getOrderNo());
            intent.putExtra("taxiLicence", taxiOrderVo.getTaxiLicenceNo());
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        mLocClient.stop();
        mLocClient = null;
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap = null;
        // activity 销毁时同时销毁地图控件
        mapView.onDestroy();
        mapView = null;
        EventBus.getDefault().unregister(this);
        mSearch.destroy();
        stopOrderCheck();
        unregisterReceiver(orderStatusReceiver);
        messageUpdateHandler.removeMessages(TAXI_LOCATION_UPDATE);
        messageUpdateHandler.removeMessages(TIME_OUT_SECONDS_UPDATE);
        messageUpdateHandler.removeMessages(UPDATE_TAXI_INFO_VIEW);
        messageUpdateHandler = null;
    }
}
