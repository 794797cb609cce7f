/*
 * Lets the user pick a pick-up place on a Baidu map and returns it to the calling screen. A
 * periodic location client feeds fixes to the map's my-location layer, and the first fix
 * re-centres the map. Map drags, the relocate button, search results and places chosen on other
 * screens all end in a reverse geocode of one point. The nearby-place list from that lookup fills
 * the RecyclerView through the shared poiList. Tapping a row, or a start point passed back from a
 * child screen, sets the result and finishes.
 */
package com.teltator.calltaxi.location.view;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.Adapter.StartPointAdapter;

import java.util.List;

public class UserLocationActivity extends BaseActivity implements StartPointAdapter.OnItemClickListener,
        OnGetGeoCoderResultListener, BaiduMap.OnMapTouchListener {

    @Bind(R.id.mapView)
    protected MapView mapView;
    @Bind(R.id.current_location_list)
    RecyclerView currentLocationList;//当前位置附近的周边地点信息列表
    private BaiduMap mBaiduMap;
    private boolean isFirstLoc = true;//是否是第一次定位
    private LocationClient mLocClient;//定位服务的客户端
    private GeoCoder geoCoder;//地理位置编码搜索
    public static final int GET_SEARCH_ADDRESS = 2;
    public static final int GET_START_POINT = 3;
    private StartPointAdapter poiInfoAdapter;
    private ReverseGeoCodeOption reverseGeoCodeOption;
    private GeoCodeOption geoCodeOption;
    /**
     * Static, so it is shared by every instance of this screen and keeps its value when a new one
     * is created; each reverse-geocode result replaces it.
     */
    private static List<PoiInfo> poiList;
    /**
     * Kept only so the not-found message can name the text that was searched.
     */
    private String searchAddress;
    private BDLocation currentLocation;//当前位置
    /**
     * Serves both as the request code for the search screen and as the result code this screen
     * returns with a chosen place.
     */
    private static final int ADDRESS_SELECT_OR_SEARCH=1;
    /**
     * Screen pixel at the centre of the map view; it is computed on the first refresh and reused
     * after that.
     */
    private Point point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaiduMap();
        // The adapter starts with whatever poiList holds, which may be null before any lookup;
        // onGetReverseGeoCodeResult hands it a fresh list later.
        poiInfoAdapter = new StartPointAdapter(poiList);
        poiInfoAdapter.setOnItemClickListener(this);
        currentLocationList.setAdapter(poiInfoAdapter);
        currentLocationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Sets up the map, the geocoder with its two reusable option objects, and the location client;
     * the client is only configured here and is started in onResume.
     */
    private void initBaiduMap(){
        mBaiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        // Sets a fixed starting camera point, which stays until the first location fix re-centres
        // the map.
        LatLng point = new LatLng(23.01765, 113.75226);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
        // Zoom is clamped between 15 and 18, so the zoomBy(5) below cannot take the map past 18.
        mBaiduMap.setMaxAndMinZoomLevel(18, 15);
        mBaiduMap.setMyLocationEnabled(true);
        // NORMAL mode draws the fix without moving the camera, true turns on the direction arrow,
        // and the drawable replaces the default marker.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
                BitmapDescriptorFactory.fromResource(R.drawable.icon_map_mark)));
        mBaiduMap.setOnMapTouchListener(this);
        MapStatusUpdate mapStatusUpdate= MapStatusUpdateFactory.zoomBy(5);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        geoCoder = GeoCoder.newInstance();//地理编码
        // This activity receives both forward and reverse geocode results through the single
        // listener.
        geoCoder.setOnGetGeoCodeResultListener(this);
        reverseGeoCodeOption = new ReverseGeoCodeOption();//反向地理编码参数
        geoCodeOption = new GeoCodeOption();//地理编码参数
        // Forward geocoding of searched addresses is limited to this city.
        geoCodeOption.city("东莞市");
        mLocClient = new LocationClient(UIUtils.getContext());
        LocationListener myListener = new LocationListener();
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//设置坐标类型为bd09ll（百度自主研发坐标系）
        // While started, the client delivers a fix every 2000 ms; only the first fix moves the
        // map.
        option.setScanSpan(2000);//设置发起定位请求的间隔，int类型的， ms为单位
        mLocClient.setLocOption(option);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_user_location;
    }

    @Override
    protected int getTitleViewLayout() {
        return R.layout.adress_search_title_layout;
    }

    //上车地点列表点击返回
    @Override
    public void onItemClick(View view, int position) {
        // Name and address come from the tapped row's text views, while the coordinates come from
        // poiList at the same position. The caller gets all four extras under result code
        // ADDRESS_SELECT_OR_SEARCH.
        TextView address = (TextView) view.findViewById(R.id.address);
        TextView buildingName = (TextView) view.findViewById(R.id.building_name);
        Intent intent = new Intent();
        intent.putExtra("buildingName", buildingName.getText().toString());
        intent.putExtra("address", address.getText().toString());
        PoiInfo poiInfo = poiList.get(position);
        intent.putExtra("lat", poiInfo.location.latitude);
        intent.putExtra("lng", poiInfo.location.longitude);
        setResult(ADDRESS_SELECT_OR_SEARCH, intent);
        finish();
    }

    //进入搜索框
    @OnClick({R.id.address_search, R.id.btn_search})
    public void openSearchActivity(View view) {
        Intent intent = new Intent(this, AddressSearchActivity.class);
        startActivityForResult(intent, ADDRESS_SELECT_OR_SEARCH);
    }

    //搜索结果回调
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // The map moves only to a found place; a search with no result leaves it where it is.
        if (geoCodeResult.getLocation() != null) {
            MapStatusUpdate updateLatLng = MapStatusUpdateFactory.newLatLng(geoCodeResult.getLocation());
            mBaiduMap.animateMapStatus(updateLatLng);
            // Reverse-geocoding the found point refreshes the nearby list through
            // onGetReverseGeoCodeResult.
            reverseGeoCodeOption.location(geoCodeResult.getLocation());
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
        } else {
            ToastUtil.showShort("很抱歉，没有找到与\'" + searchAddress + "'相关的地址");
        }
    }

    //周边地点结果回调
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // The static list is overwritten even by a null result; a null list hides the RecyclerView
        // and leaves the adapter's old data in place.
        poiList = reverseGeoCodeResult.getPoiList();
        if (poiList != null) {
            poiInfoAdapter.setPoiList(poiList);
            poiInfoAdapter.notifyDataSetChanged();
            currentLocationList.setVisibility(View.VISIBLE);
        } else {
            currentLocationList.setVisibility(View.GONE);
        }
    }

    //定位监听
    class LocationListener implements BDLocationListener {
        private LatLng latLng;

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (mapView == null) return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            currentLocation = location;
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatusUpdate updateLatLng = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(updateLatLng);
                reverseGeoCodeOption.location(latLng);
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
            }
        }
    }

    //地图手势触控操作监听
    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Only a finger lift refreshes the list, so a drag gives one lookup at its end instead of
        // one for every move event.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                refreshPoiList();
                break;
        }
    }

    //刷新周边地址信息列表
    private void refreshPoiList() {
        // Computed once from the view's size; for example, a 1080x1600 view gives the point (540,
        // 800).
        if (point==null)point=new Point(mapView.getWidth()/2,mapView.getHeight()/2);
        if (mBaiduMap != null && mBaiduMap.getProjection() != null) {
            // Converts that screen centre into the map coordinate under it, which becomes the
            // point for the reverse geocode.
            LatLng latLng = mBaiduMap.getProjection().fromScreenLocation(point);
            reverseGeoCodeOption.location(latLng);
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
        }
    }

    //重新定位
    @OnClick(R.id.relocate_btn)
    public void locateUserPosition() {
        // Does nothing until the listener has stored at least one fix.
        if (currentLocation != null) {//刷新当前位置
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())));
            // Waits 500 ms so the re-centring animation has moved the map before the centre point
            // is read; a screen destroyed meanwhile (mapView cleared) reads nothing.
            mapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mapView != null) refreshPoiList();
                }
            }, 500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code, not the request code. GET_SEARCH_ADDRESS sends the typed
        // text to forward geocoding, and ADDRESS_SELECT_OR_SEARCH moves the map to the given
        // coordinates and refreshes nearby places. GET_START_POINT passes the child's data
        // straight back to this screen's caller.
        if (resultCode == GET_SEARCH_ADDRESS) {
            searchAddress = data.getStringExtra("address");
            geoCodeOption.address(searchAddress);
            geoCoder.geocode(geoCodeOption);
        } else if (resultCode == ADDRESS_SELECT_OR_SEARCH) {
            // Missing extras default to 0.
            double lat = data.getDoubleExtra("lat", 0);
            double lng = data.getDoubleExtra("lng", 0);
            LatLng latLng = new LatLng(lat, lng);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            reverseGeoCodeOption.location(latLng);
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
        } else if(resultCode==GET_START_POINT){
            setResult(ADDRESS_SELECT_OR_SEARCH, data);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stopping here pairs with the start in onResume, so fixes arrive only while the screen is
        // in the foreground.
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
        // Clearing mapView below makes later location callbacks and the delayed refresh in
        // locateUserPosition return early.
        mLocClient = null;
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap = null;
        mapView.onDestroy();
        mapView = null;
        geoCoder.destroy();
    }


}
