/*
 * Map screen that follows the device with the location client, shows nearby taxis as rotated car
 * markers, reverse-geocodes a pickup point and hands it to the order and booking screens. Location
 * fixes, map drags and the relocate button all move the shared latLng centre. DataLoadHandler
 * turns that centre into a bounding-box request for the presenter, and the reply comes back
 * through showContentView. showContentView also drives a two-step login: a LoginApplyVo reply
 * triggers the real login with the userName and password fields, and a successful LoginInfoVo
 * reply marks the application as logged in. EventBus events refresh the drawer header, change the
 * poll period, restart login, report network return and report driver cancellations, while polling
 * and location updates run only between onResume and onPause.
 */
package com.teltator.calltaxi.location.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.dataloader.OrderStatusEvent;
import com.valrabex.mvp.dataloader.OrderStatusVo;
import com.valrabex.mvp.dataloader.UdpDataLoader;
import com.valrabex.mvp.network.LoginEvent;
import com.valrabex.mvp.network.UDPClient;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.reveiver.NetworkStateEvent;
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
import com.teltator.calltaxi.OnCallHB.Activity.CUAFunctionActivity;
import com.teltator.calltaxi.OnCallHB.Activity.CUAPersonalctivity;
import com.teltator.calltaxi.OnCallHB.Activity.CommonlyUsedAddressActivity;
import com.teltator.calltaxi.OnCallHB.Activity.LoginActivity;
import com.teltator.calltaxi.OnCallHB.Activity.TheMenuActivity;
import com.teltator.calltaxi.OnCallHB.Presenter.LoginPersenter;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.OnCallHB.bean.LoginApplyVo;
import com.teltator.calltaxi.OnCallHB.bean.LoginInfoVo;
import com.teltator.calltaxi.OnCallHB.widget.RoundImageView;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.about.view.AboutUsActivity;
import com.teltator.calltaxi.location.bean.MainCarListVo;
import com.teltator.calltaxi.location.presenter.MainPresenter;
import com.teltator.calltaxi.location.service.NotificationService;
import com.teltator.calltaxi.util.CoordinateUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivity extends MvpActivity<MainPresenter, BaseVo> implements BaiduMap.OnMapTouchListener,
        OnGetGeoCoderResultListener, View.OnClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener {

    @Bind(R.id.mapView)
    protected MapView mapView;
    @Bind(R.id.taxi_order_btn)
    Button taxiOrderBtn;
    @Bind(R.id.taxi_book_btn)
    Button taxiBookBtn;
    @Bind(R.id.btn_layout)
    LinearLayout btnLayout;
    @Bind(R.id.relocate_btn)
    ImageView relocateBtn;
    @Bind(R.id.cua_pre_image_defout)
    ImageView mCuaPreImageDefout;
    @Bind(R.id.cua_pre_image)
    RoundImageView mCuaPreImage;
    @Bind(R.id.user_name)
    TextView mUserName;
    @Bind(R.id.cellphone_number)
    TextView mCellphoneNunmber;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * One handler carries both the periodic poll chain and immediate refresh requests.
     * handleMessage removes any other pending poll on entry, so duplicate posts collapse into a
     * single chain.
     */
    private DataLoadHandler dataLoadHandler = new DataLoadHandler();
    /**
     * Poll period in milliseconds, so "30" from the IntervalId preference gives 30000. It is
     * static, so every instance shares it and it survives activity recreation.
     */
    private static int LOAD_DATA_PERIOD = 30000;

    /**
     * 数据加载消息
     */
    private static final int LOAD_DATA_MESSAGE = 1;
    private BaiduMap mBaiduMap;
    // 是否首次定位
    private boolean isFirstLoc = true;
    /**
     * Centre of the taxi query and the pickup point most recently sent to the geocoder. It starts
     * at the default in initLocation, then follows the first fix, map drags and relocate.
     */
    private LatLng latLng;
    private BitmapDescriptor carMarker;
    //百度定位客户端
    private LocationClient mLocClient;
    private MarkerOptions options;
    private BDLocation currentLocation;
    private long lastPressTime;
    private List<MarkerOptions> taxiMarkers = new ArrayList<MarkerOptions>();
    /**
     * Taxis to draw. showContentView adds each reply's entries and redraws the whole set, and
     * handleMessage empties it right after each request, so replies that arrive between two
     * requests are drawn together.
     */
    private Set<MainCarListVo.TaxiInfo> taxiInfoSet = new HashSet<MainCarListVo.TaxiInfo>();
    /**
     * Screen centre of the map view, computed on the first touch release and reused afterwards, so
     * it reflects the view's size at that moment.
     */
    private Point point;
    private GeoCoder geoCoder;
    private String address;
    private ReverseGeoCodeOption reverseGeoCodeOption;
    private MainCarListVo mainCarListVo;
    /**
     * Stays true until the first non-empty reverse geocode, whose building and address are kept
     * for the relocate button.
     */
    private boolean firstAssign = true;
    private String firstAddress;
    private String buildingName;
    private String firstBuilding;
    public static final int ACTIVITY_PAYMENT_RESULT = 1;
    private LoginPersenter loginPersenter;
    private String userName;
    private String password;
    private SharedPreferences preferences;
    /**
     * Latest device fix in bd09ll coordinates. While it is still null, toNewActivity sends no
     * start coordinates.
     */
    private LatLng locateLatlng;
    // 拖动地图选定的上车点，定位不再覆盖，直到重新定位
    private boolean pickupDragged;
    // 主界面在前台（onResume 之后、onPause 之前）
    private boolean inFront;
    private Button licenceView;
    private InfoWindow infoWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The location client is only built here; fixes start arriving after mLocClient.start in
        // onResume.
        initLocation();
        setTitle("E出行");
        toolbar.setNavigationIcon(R.drawable.icon_setup_head);
        toolbar.setNavigationOnClickListener(this);
        // Must be assigned before selectDefout, the interval parse and getUserBD, because all
        // three read it.
        preferences = MainApplication.getPreferences();
        /**
         * 首次登陆设置默认值
         */
        selectDefout();
        loginPersenter = new LoginPersenter();
        loginPersenter.attachView(this);
        // Stored interval in seconds turned into milliseconds. selectDefout guarantees the key
        // exists on the first launch, and a non-numeric value would throw NumberFormatException
        // here.
        LOAD_DATA_PERIOD = Integer.parseInt(preferences.getString("IntervalId", "30")) * 1000;
        BaseVo.phoneNumber = "13800138000";
        // onResume reads the stored credentials and auto-logs in (once: a second apply here crossed
        // replies) when not already logged in and both are non-empty. It is a two-step flow: apply first, then
        // login once showContentView receives the LoginApplyVo.
        getUserBD();
        // Fills the drawer header from stored values before the first resume.
        startNotificationService();
    }

    /**
     * 首次登陆设置默认值
     */
    private void selectDefout() {
        // The FIRST flag reads as true only until this block stores false, so the defaults are
        // written once and later launches keep the user's choices.
        Boolean user_first = preferences.getBoolean("FIRST", true);
        if (user_first) {//第一次
            preferences.edit()
                    .putString("ScopeOf", "500米内")
                    .putString("ScopeOfId", "500")
                    .putString("Interval", "30s")
                    .putString("IntervalId", "30")
                    .putString("level", "不限")
                    .putString("levelId", "0")
                    .putString("TaxiType", "未设置")
                    .putString("TaxiTypeId", "0")
                    .putBoolean("FIRST", false)
                    .apply();
            preferences.edit().putBoolean("FIRST", false).commit();
        }
    }

    /**
     * 启动通知服务
     */
    private void startNotificationService() {
        Intent intent = new Intent(this, NotificationService.class);
        startService(intent);
    }

    public void onEventMainThread(FirstEvent event) {
        // Type 1 reloads the drawer header. Type 2 carries a new interval in seconds in getName2:
        // "60" gives 60000 ms, and "0" stops rescheduling after the next poll. A poll already
        // queued keeps its old delay. Other types are ignored.
        if (event.getType() == 1) {
            getUserBD();
        } else if (event.getType() == 2) {
            LOAD_DATA_PERIOD = Integer.parseInt(event.getName2()) * 1000;
        }
    }

    /**
     * Reads stored values only. With no stored name the label falls back to 请登录, and the avatar
     * changes only if the stored path names an existing file.
     */
    private void getUserBD() {
        mCellphoneNunmber.setText(preferences.getString("userName", ""));
        getDBimagUrl(preferences.getString("imagePath", ""));
        mUserName.setText(preferences.getString("userNam", "请登录"));
    }

    private void initLocation() {
        // mapView must already be bound when this runs, because its map is fetched first.
        mBaiduMap = mapView.getMap();
        //缩放倍数
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomBy(5));
        mapView.showZoomControls(false);
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setOnMarkerClickListener(this);
        //设置地图默认中心点
        latLng = new LatLng(23.01765, 113.75226);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory
                .fromResource(R.drawable.icon_map_mark)));
        mBaiduMap.setOnMapTouchListener(this);
        // One car icon is created here and shared by every taxi marker in showContentView.
        carMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_car);
        //初始化百度定位客户端
        mLocClient = new LocationClient(UIUtils.getContext());
        LocationListener myListener = new LocationListener();
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 5000 ms. Each fix updates the location layer and, unless a pickup
        // was dragged, starts a reverse geocode.
        option.setScanSpan(5000);
        option.setAddrType("all");
        option.setIsNeedLocationPoiList(true);
        mLocClient.setLocOption(option);
        // Both location-triggered and drag-triggered geocodes report to onGetReverseGeoCodeResult.
        // The single option object is reused, and only its location changes per request.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        reverseGeoCodeOption = new ReverseGeoCodeOption();
    }

    @OnClick(R.id.relocate_btn)
    public void locateUserPosition() {
        // Does nothing until a fix has arrived. It restores the building and address captured at
        // the first geocode and moves the taxi query back to the device, so pickup and taxis again
        // match the recentred user position; later fixes update the address again.
        if (currentLocation != null) {
            buildingName = firstBuilding;
            address = firstAddress;
            latLng = locateLatlng;
            pickupDragged = false;
            // The animation does not go through onTouch, so no poll is queued here. The taxi list
            // follows the restored centre at the next scheduled poll.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(locateLatlng));
        }
    }

    @OnClick(R.id.refresh_btn)
    public void refreshCarList() {
        // The inherited needProgressDialog flag is reset in showContentView when a reply arrives.
        needProgressDialog = true;
        // Removing before posting with delay 0 runs a poll on the next loop pass and restarts the
        // periodic chain from now.
        dataLoadHandler.removeMessages(LOAD_DATA_MESSAGE);
        dataLoadHandler.sendEmptyMessageDelayed(LOAD_DATA_MESSAGE, 0);
    }

    @OnClick({R.id.taxi_order_btn, R.id.taxi_book_btn})
    public void toNewActivity(View v) {
        Intent intent = new Intent(this, TaxiCallOptionActivity.class);
        // Only taxi_order_btn selects the call type; any other id is treated as a booking.
        if (v.getId() == R.id.taxi_order_btn) {
            intent.putExtra("type", TaxiCallOptionActivity.TAXI_CALL_TYPE);
        } else {
            intent.putExtra("type", TaxiCallOptionActivity.TAXI_BOOK_TYPE);
        }
        // Start coordinates are always the device fix, not a dragged centre, while buildingName
        // and address follow the last geocode, which may be a dragged pickup. Both may be null
        // before the first geocode succeeds.
        if (locateLatlng != null) {
            intent.putExtra("startLat", locateLatlng.latitude);
            intent.putExtra("startLng", locateLatlng.longitude);
        }
        intent.putExtra("buildingName", buildingName);
        intent.putExtra("address", address);
        startActivity(intent);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void showContentView(BaseVo dataVo) {
        needProgressDialog = false;
        // Every reply type clears the progress flag first. The three branches then handle taxi
        // lists, the login-apply step and the login result.
        if (dataVo instanceof MainCarListVo) {
            MainCarListVo mainCarListVo = (MainCarListVo) dataVo;
            // Markers are cleared and redrawn only when the reply has cars. An empty reply leaves
            // the previous markers on the map.
            if (mainCarListVo.getCarTotal() > 0) {
                mBaiduMap.clear();
                for (int i = 0; i < mainCarListVo.getTaxiInfoList().size(); i++) {
                    MainCarListVo.TaxiInfo taxiInfo = mainCarListVo.getTaxiInfoList().get(i);
                    taxiInfoSet.add(taxiInfo);
                }
                for (MainCarListVo.TaxiInfo info : taxiInfoSet) {
                    // Positions arrive as GPS degrees times 1000000 and are converted to bd09 for
                    // the map. For example, a latitude of 23017650 becomes 23.01765 before
                    // conversion.
                    LatLng latLng = CoordinateUtil.gps84_to_bd09(info.getLat() / 1000000.0,
                            info.getLng() / 1000000.0);
                    // The licence number stored as the title is what onMarkerClick shows in its
                    // info window.
                    options = new MarkerOptions().position(latLng).icon(carMarker).title(info.getTaxiLicenceNo());
                    // The icon is rotated by direction minus 90, so a direction of 90 draws it
                    // unrotated and 0 draws it at -90.
                    options.rotate((float) info.getDirection() - 90);
                    options.title(info.getTaxiLicenceNo());
                    mBaiduMap.addOverlay(options);
                }
            } else {
                LogUtils.d("空车列表为空!");
            }
        } else if (dataVo instanceof LoginApplyVo) {
            LoginApplyVo login = (LoginApplyVo) dataVo;
            if (login.resultFlag == 1) {//申请登录
                // resultInfo from the apply step goes to the login call together with the
                // credentials read in onResume or onEvent(LoginEvent). Those fields must still
                // hold the same user when this reply arrives.
                loginPersenter.login(login.resultInfo, userName, password);
            } else {
                LogUtils.i("申请登录失败");
            }
        } else if (dataVo instanceof LoginInfoVo) {
            LoginInfoVo loginInfoVo = (LoginInfoVo) dataVo;
            if (loginInfoVo.resultFlag == 1) {
                LogUtils.i("登录成功!");
                // isLogin gates the drawer's login-only entries and stops onResume from applying
                // again.
                MainApplication.isLogin = true;
                UDPClient.startHeartBeatAck();
            } else {
                LogUtils.i("登录失败：" + loginInfoVo.resultInfo);
            }
        }
    }

    @OnClick({R.id.user_layout, R.id.call_order_item, R.id.usual_address_item, R.id.setting_item, R.id.about_us_item, R.id.share_item})
    public void menuClick(View v) {
        Intent intent = null;
        // Personal info, call orders and settings send a logged-out user to LoginActivity and
        // return before closing the drawer, so the drawer stays open behind the login screen.
        // Usual addresses and about-us open without a login check.
        switch (v.getId()) {
            case R.id.user_layout://登录
                if (!MainApplication.isLogin) {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                    return;
                } else {
                    intent = new Intent(this, CUAPersonalctivity.class);
                }
                break;
            case R.id.call_order_item:
                //判断登录
                if (!MainApplication.isLogin) {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                    return;
                } else {
                    intent = new Intent(this, TheMenuActivity.class);
                }
                break;
            case R.id.usual_address_item:
                intent = new Intent(this, CommonlyUsedAddressActivity.class);
                break;
            case R.id.setting_item:
                //判断登录
                if (!MainApplication.isLogin) {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                    return;
                } else {
                    intent = new Intent(this, CUAFunctionActivity.class);
                }
                break;
            case R.id.about_us_item:
                intent = new Intent(this, AboutUsActivity.class);
                break;
            case R.id.share_item:
                showShareDialog();
                drawerLayout.closeDrawers();
                return;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
        drawerLayout.closeDrawers();
    }

    private void showShareDialog() {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.share_type_select))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        // Any view other than cancel starts a share. The friend button picks the
                        // chat target, and every other clicked view falls back to the moments
                        // target.
                        if (view.getId() != R.id.share_cancel) {
                            String platformName;
                            if (view.getId() == R.id.wechat_friend) {
                                platformName = Wechat.NAME;
                            } else {
                                platformName = WechatMoments.NAME;
                            }
                            // Shares only when the messaging client's package is installed;
                            // otherwise a toast asks the user to install it.
                            if (PackageUtils.getPackageInfo("com.tencent.mm") == null) {
                                ToastUtil.showShort("请安装微信客户端");
                            } else {
                                ShareInfoVo shareinfoVo = new ShareInfoVo();
                                shareinfoVo.setPlatformName(platformName);
                                shareinfoVo.setTitle("刚用了E出行，感觉超赞！你也来试一下呗！");
                                shareinfoVo.setImageData(BitmapFactory.decodeResource(UIUtils.getResources(), R.drawable.logo_echuxing));
                                shareinfoVo.setContent("打的无压力，打的从未如此简单，正规出租车专用招车软件，安全、快捷、有保障...");
                                StringBuilder urlBuilder=new StringBuilder("http://www.app-share.example/ecx_share/");
                                shareinfoVo.setUrl(urlBuilder.toString());
                                ShareUtil.share(shareinfoVo, MainActivity.this);
                            }
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        dialog.show();
    }

    public void getDBimagUrl(String userpath) {
        // An empty or missing path leaves the default avatar visible. An IOException from opening
        // or closing is only printed, and the views keep their previous state.
        try {
            File foutFile = new File(userpath);
            if (foutFile.exists()) {
                FileInputStream inputStream = new FileInputStream(userpath);
                // decodeStream returns null for a file that is not an image, and the round image
                // is then shown empty.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                mCuaPreImage.setVisibility(View.VISIBLE);
                mCuaPreImageDefout.setVisibility(View.GONE);
                mCuaPreImage.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位SDK监听函数
     */
    class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stored even when the map is gone. locateUserPosition checks this field to know that
            // a fix exists.
            currentLocation = location;
            // map view 销毁后不在处理新接收的位置
            if (mapView == null) {
                // onDestroy nulls mapView, so a fix delivered after teardown stops here instead of
                // touching the released map.
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            locateLatlng = new LatLng(location.getLatitude(), location.getLongitude());
            // Only the first fix moves the query centre and the map and starts an immediate poll.
            // Later fixes update locateLatlng and the address but leave the view where the user
            // put it.
            if (isFirstLoc) {
                isFirstLoc = false;
                latLng = locateLatlng;
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(u);
                dataLoadHandler.removeMessages(LOAD_DATA_MESSAGE);
                dataLoadHandler.sendEmptyMessageDelayed(LOAD_DATA_MESSAGE, 0);
            }
            // Every fix re-runs reverse geocoding, so the address follows the device, unless a
            // pickup was picked by dragging the map.
            if (!pickupDragged) {
                reverseGeoCodeOption.location(locateLatlng);
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
            }
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A failed or empty result keeps the previous building and address.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.getPoiList() == null
                || reverseGeoCodeResult.getPoiList().isEmpty()) return;
        // The first POI in the list becomes the pickup, so its name and address are what
        // toNewActivity sends.
        PoiInfo poi = reverseGeoCodeResult.getPoiList().get(0);
        buildingName = poi.name;
        address = poi.address;
        if (firstAssign) {
            firstBuilding = poi.name;
            firstAddress = poi.address;
            firstAssign = false;
        }
    }

    /**
     * Periodic taxi poll: each message sends one request and schedules the next one
     * LOAD_DATA_PERIOD later; a period of 0 ("不刷新") schedules none.
     */
    class DataLoadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Clearing pending messages first collapses duplicate posts, such as those from
            // onResume and the first fix, into one chain.
            removeMessages(LOAD_DATA_MESSAGE);
            if (mainCarListVo == null) {
                // The request object is created once and reused, and only its bounds change
                // between polls.
                mainCarListVo = new MainCarListVo();
            }
            if (latLng != null) {
                LatLng centreGps84 = CoordinateUtil.bd09_To_Gps84(MainActivity.this.latLng.latitude, MainActivity.this.latLng.longitude);
                // Bounds are the centre ±0.0045 degrees in GPS coordinates, scaled by 1000000 and
                // truncated by the int cast. A centre latitude of 23.0 gives about 22995500 and
                // 23004500.
                int bound = (int) ((centreGps84.latitude - 0.0045) * 1000000);
                mainCarListVo.setMinLat(bound);
                bound = (int) ((centreGps84.latitude + 0.0045) * 1000000);
                mainCarListVo.setMaxLat(bound);
                bound = (int) ((centreGps84.longitude - 0.0045) * 1000000);
                mainCarListVo.setMinLng(bound);
                bound = (int) ((centreGps84.longitude + 0.0045) * 1000000);
                mainCarListVo.setMaxLng(bound);
                mainCarListVo.requestProtocolHead = 257;
                presenter.loadData(mainCarListVo);
                // The set is emptied right after the request goes out, so the next reply fills a
                // fresh set.
                taxiInfoSet.clear();
                // With a period of 0 one request is sent and the chain ends. A refresh, a drag,
                // the first fix or a resume starts it again.
                if (LOAD_DATA_PERIOD > 0) dataLoadHandler.sendEmptyMessageDelayed(LOAD_DATA_MESSAGE, LOAD_DATA_PERIOD);
            }
        }
    }

    @Override
    public void onMapLoaded() {
        // The measured size is available once the map has loaded. It is used to place the scale
        // 150 dp left of the right edge and 24 dp above the bottom.
        mapView.setScaleControlPosition(new Point(mapView.getMeasuredWidth() - UIUtils.dip2px(150),
                mapView.getMeasuredHeight() - UIUtils.dip2px(24)));
    }

    /**
     * Re-runs the two-step login when a LoginEvent is posted, but only if credentials are stored
     * at that moment (a logout clears them).
     */
    public void onEvent(LoginEvent loginEvent) {
        //重新进行登录
        userName = preferences.getString("userName", "");
        password = preferences.getString("userPassword", "");
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            // Unlike onResume, this does not check isLogin, so it applies again even when already
            // logged in.
            loginPersenter.loadData(new LoginApplyVo(userName));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only one info window is kept: the previous one is hidden before a new one is shown. The
        // single licence button is created once and reused for every marker.
        if (infoWindow != null) {
            mBaiduMap.hideInfoWindow();
            infoWindow = null;
        }
        if(licenceView==null){
            licenceView=new Button(this);
            licenceView.setBackgroundResource(R.drawable.icon_cue);
        }
        licenceView.setText(marker.getTitle());
        infoWindow = new InfoWindow(licenceView,marker.getPosition(),-50 );
        mBaiduMap.showInfoWindow(infoWindow);
        return false;
    }

    public void onEvent(OrderStatusEvent event){
        // Only a driver cancellation produces a notification; all other status codes are ignored
        // here.
        switch (event.statusCode){
            case OrderStatusVo.ORDER_STATUS_DRIVER_CANCEL:
                //弹出提示信息
                showOrderCancelNotification();
                break;
            default:
                break;
        }
    }

    private void showOrderCancelNotification() {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setTicker("您的电召单已被司机取消").setSmallIcon(R.drawable.logo_echuxing).setContentTitle("您的电召单已被司机取消").setContentText("您的电召单已被司机取消");
        Notification notification = builder.getNotification();
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The fixed notification id of 1 makes a later cancellation replace an earlier one still
        // shown, instead of stacking.
        manager.notify(1, notification);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Only a finger release counts. The map point under the view's centre becomes the new
            // query centre and pickup, and it is marked as dragged so later fixes stop geocoding.
            // An immediate poll and a reverse geocode for that point follow.
            case MotionEvent.ACTION_UP:
                if (point == null) {
                    point = new Point(mapView.getWidth() / 2, mapView.getHeight() / 2);
                }
                if (mBaiduMap != null && mBaiduMap.getProjection() != null) {
                    latLng = mBaiduMap.getProjection().fromScreenLocation(point);
                    pickupDragged = true;
                    dataLoadHandler.removeMessages(LOAD_DATA_MESSAGE);
                    dataLoadHandler.sendEmptyMessageDelayed(LOAD_DATA_MESSAGE, 0);
                    reverseGeoCodeOption.location(latLng);
                    geoCoder.reverseGeoCode(reverseGeoCodeOption);
                }
                break;
        }
    }

    /** 网络恢复时立即刷新空车，如同点击刷新；在后台时不刷新，onResume 会刷新 */
    public void onEventMainThread(NetworkStateEvent event) {
        if (event.hasNetworkConnected && inFront) {
            refreshCarList();
        }
    }

    @Override
    public void onClick(View v) {
        // Wired to the toolbar navigation icon in onCreate; it toggles the start-side drawer.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops the poll chain and location updates while the screen is hidden. onResume restarts
        // both, and inFront blocks network-return refreshes in the meantime.
        dataLoadHandler.removeMessages(LOAD_DATA_MESSAGE);
        mLocClient.stop();
        inFront = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        userName = preferences.getString("userName", "");
        password = preferences.getString("userPassword", "");
        // Skips the apply step when already logged in or when either stored credential is empty.
        if (!MainApplication.isLogin && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            loginPersenter.loadData(new LoginApplyVo(userName));
        }
        // Posts a poll without removing pending ones; handleMessage collapses any duplicate.
        dataLoadHandler.sendEmptyMessageDelayed(LOAD_DATA_MESSAGE, 0);
        mapView.onResume();
        mLocClient.start();
        inFront = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocClient = null;
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap = null;
        mapView.onDestroy();
        // Nulling mapView makes a late location callback return early in LocationListener.
        mapView = null;
        geoCoder.destroy();
        dataLoadHandler.removeMessages(LOAD_DATA_MESSAGE);
        dataLoadHandler = null;
        UdpDataLoader.isExit = true;
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Only a type extra of 1 shows the dialog. Other values, and a missing extra that reads as
        // 0, do nothing.
        if (intent.getIntExtra("type", 0) == 1) {
            showInfoDialog();
        }
    }

    private void showInfoDialog() {
        // Any click inside the dialog only dismisses it.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.info_dialog)).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();

                    }
                }).setGravity(Gravity.CENTER).setCancelable(true).create();
        dialog.show();
    }
}
