/*
 * Lets the user pick a destination by moving a map. After the map and geocoder are set up, the
 * startType extra decides the starting view: a geocoded search address, given coordinates, or a
 * fixed point. Each time the map is released or recentered, the screen center is reverse geocoded
 * and the nearby places fill the list. Tapping a place returns its name, address and coordinates
 * as the result and closes the screen. A periodic location client, created in onCreate, started in
 * onResume and stopped in onPause, keeps the position marker and currentLocation up to date.
 */
package com.teltator.calltaxi.location.view;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.Adapter.StartPointAdapter;

import java.util.List;

public class SelectLocationFromMapActivity extends BaseActivity implements BaiduMap.OnMapTouchListener, OnGetGeoCoderResultListener, StartPointAdapter.OnItemClickListener {
    /**
     * Both values are read from the "startType" extra. Any other value centers the map on the
     * fixed point. Only 0, the value used when the extra is missing, also lets the first location
     * fix move the map.
     */
    public static final int START_TYPE_SEARCH = 1;
    public static final int START_TYPE_LOCATION = 2;
    /**
     * Holds the latest fix from LocationListener and stays null until one arrives.
     */
    private BDLocation currentLocation;
    private LocationClient mLocClient;
    private LatLng latLng;
    private boolean isFirstLoc = true; // 是否首次定位
    @Bind(R.id.current_location_list)
    RecyclerView currentLocationList;
    private String searchAddress;
    private int startType;
    /**
     * Used as the city for forward geocoding. Only the first fix sets it, and only when startType
     * is 0.
     */
    private String currentCity;
    private GeoCoder geoCoder;
    private ReverseGeoCodeOption reverseGeoCodeOption;
    private GeoCodeOption geoCodeOption;
    /**
     * Static, so every instance shares it, and onCreate hands its current value to the adapter.
     * onItemClick indexes it by the tapped row's position.
     */
    private static List<PoiInfo> poiList;
    private StartPointAdapter poiInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the branches below, which use mBaiduMap, geoCoder and
        // reverseGeoCodeOption, all created there.
        initBaiduMap();
        startType = getIntent().getIntExtra("startType", 0);
        if (startType == START_TYPE_SEARCH) {
            if (geoCodeOption == null) {
                geoCodeOption = new GeoCodeOption();
            }
            // No fix has arrived when onCreate runs, so a search always uses this fixed default
            // city.
            if (currentCity == null) {
                currentCity = "东莞市";
            }
            // 获取搜索到的地址信息
            searchAddress = getIntent().getStringExtra("address");
            // An empty or missing address skips geocoding, and the map keeps its initial status.
            if (!TextUtils.isEmpty(searchAddress)) {
                geoCodeOption.city(currentCity);
                geoCodeOption.address(searchAddress);
                geoCoder.geocode(geoCodeOption);
            }
        } else if (startType == START_TYPE_LOCATION) {
            // Missing coordinates default to 0. The map is still centered on (0, 0) and that point
            // is reverse geocoded.
            double lat = getIntent().getDoubleExtra("lat", 0);
            double lng = getIntent().getDoubleExtra("lng", 0);
            LatLng latLng = new LatLng(lat, lng);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(u);
            reverseGeoCodeOption.location(latLng);
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
        } else {
            LatLng latLng = new LatLng(23.017650, 113.752260);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        }
        // Only builds and configures the client; fixes begin once onResume calls start.
        startLocation();
        setTitle("地图取点");
        poiInfoAdapter = new StartPointAdapter(poiList);
        poiInfoAdapter.setOnItemClickListener(this);
        currentLocationList.setAdapter(poiInfoAdapter);
        currentLocationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Bind(R.id.mapView)
    protected MapView mapView;
    private BaiduMap mBaiduMap;

    /**
     * Zoom is held between 15 and 18. The zoomBy(5) below therefore stays within those limits.
     */
    private void initBaiduMap() {
        mBaiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        mBaiduMap.setMaxAndMinZoomLevel(18, 15);
        mBaiduMap.setMyLocationEnabled(true);
        // NORMAL mode shows the user's position with the custom marker but does not make the map
        // follow it.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory
                .fromResource(R.drawable.icon_map_mark)));
        mBaiduMap.setOnMapTouchListener(this);
        MapStatusUpdate u = MapStatusUpdateFactory.zoomBy(5.0f);
        mBaiduMap.animateMapStatus(u);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        reverseGeoCodeOption = new ReverseGeoCodeOption();
    }

    /**
     * Each call builds a new client and listener and leaves it stopped, so the caller must start
     * it.
     */
    private void startLocation() {
        mLocClient = new LocationClient(UIUtils.getContext());
        LocationListener myListener = new LocationListener();
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll");   //可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(2000);   //设置发起定位请求的间隔，int类型，单位ms
        mLocClient.setLocOption(option);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_select_location_from_map;
    }

    /**
     * Screen center of the map. It is computed on the first refresh, once the view has been laid
     * out and has a size, and is reused after that.
     */
    private Point point;

    // 地图触摸事件处理监听器
    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Only the release refreshes, so each drag sends one reverse geocode request, not one per
        // move event.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                refreshPoiList();
                break;
            default:
                break;
        }
    }

    // 刷新 poi 列表
    private void refreshPoiList() {
        // For a map view 1080 by 1600 pixels wide and high, the point is (540, 800).
        if (point == null) {
            point = new Point(mapView.getWidth() / 2, mapView.getHeight() / 2);
        }
        if (mBaiduMap != null && mBaiduMap.getProjection() != null) {
            // Turns the screen center into coordinates; the nearby places arrive later in
            // onGetReverseGeoCodeResult.
            LatLng latLng = mBaiduMap.getProjection().fromScreenLocation(point);
            reverseGeoCodeOption.location(latLng);
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
        }
    }

    @OnClick(R.id.relocate_btn)
    public void locateUserPosition() {
        // Before the first fix, the button does nothing.
        if (currentLocation != null) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())));
            // The 500 ms wait gives the animation time to move the map before refreshPoiList reads
            // the center. Without it, the old center would be looked up.
            mapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPoiList();
                }
            }, 500);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // 正向编码结果的回调
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A null result is ignored, leaving the map and list unchanged.
        if (geoCodeResult != null) {
            LogUtils.d("搜索返回的地址： " + geoCodeResult.getAddress());
            // The map moves only to a found place; with no result it stays where it is.
            if (geoCodeResult.getLocation() != null) {
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(geoCodeResult.getLocation());
                mBaiduMap.animateMapStatus(u);
                // Reverse geocoding the found point fills the place list around it.
                reverseGeoCodeOption.location(geoCodeResult.getLocation());
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
            } else {
                ToastUtil.showShort("很抱歉，没有找到与'" + searchAddress + "'相关的地址");
                // This stops the running location client, rebuilds it with a new listener and
                // starts that one, so onPause and onResume handle the one that runs.
                mLocClient.stop();
                startLocation();
                mLocClient.start();
            }
        }
    }

    // 反向编码结果的回调
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // The shared list is replaced before the null check, so a null list also replaces the
        // earlier one, and the list view is hidden.
        poiList = reverseGeoCodeResult.getPoiList();
        if (poiList != null) {
            // The adapter gets the same list object that onItemClick reads, so row positions match
            // list indexes.
            poiInfoAdapter.setPoiList(poiList);
            poiInfoAdapter.notifyDataSetChanged();
            currentLocationList.setVisibility(View.VISIBLE);
        } else {
            currentLocationList.setVisibility(View.GONE);
        }
    }

    // poi 列表点击事件处理
    @Override
    public void onItemClick(View v, int position) {
        // The name and address come from the tapped row's text views, and the coordinates come
        // from poiList at the same position. The result code is
        // DestinationSelectActivity.GET_DESTINATION.
        TextView address = (TextView) v.findViewById(R.id.address);
        TextView buildingName = (TextView) v.findViewById(R.id.building_name);
        Intent i = new Intent();
        i.putExtra("destination", buildingName.getText().toString());
        i.putExtra("address", address.getText().toString());
        PoiInfo poiInfo = poiList.get(position);
        i.putExtra("destinationLat", poiInfo.location.latitude);
        i.putExtra("destinationLng", poiInfo.location.longitude);
        setResult(DestinationSelectActivity.GET_DESTINATION, i);
        finish();
    }

    // 定位回调监听器
    class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            currentLocation = bdLocation;
            // onDestroy sets mapView to null, so fixes that arrive afterwards are dropped.
            if (mapView != null) {
                MyLocationData locData = new MyLocationData.Builder().accuracy(bdLocation.getRadius()).direction(100)
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                if (startType == 0) {
                    if (isFirstLoc) // 首次定位
                    {
                        // Cleared at once, so later fixes update only the marker and never pull
                        // the map away from where the user moved it.
                        isFirstLoc = false;
                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
                        mBaiduMap.animateMapStatus(u);
                        currentCity = bdLocation.getCity();
                        reverseGeoCodeOption.location(latLng);
                        geoCoder.reverseGeoCode(reverseGeoCodeOption);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops periodic requests while the screen is hidden; onResume starts the current client
        // again.
        mLocClient.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        mLocClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client was already stopped in onPause, which comes before onDestroy, so only the
        // reference is dropped here.
        if (mLocClient != null) {
            mLocClient = null;
        }
        // The location layer is turned off before the map is released. Then the map view and the
        // geocoder are destroyed.
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap = null;
        mapView.onDestroy();
        mapView = null;
        geoCoder.destroy();
        geoCoder = null;
    }
}
