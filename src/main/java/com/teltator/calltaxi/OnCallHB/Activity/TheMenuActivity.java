/*
 * Shows the stored user's call-taxi orders from the local database in a paged pull-to-refresh
 * list, and opens the matching follow-up screen for a tapped order. queryDB appends one page of up
 * to ten rows to mMessageItems and decides whether more pages exist. selectOnCalllist wires that
 * list to the adapter and the click handling, and onRefreshs and onLoadMore reset or advance the
 * offset before querying again. For a tapped order still in progress, buildTaxiOrder fills the
 * shared taxiOrderVo field, which the click handler then passes to TaxiCallActivity.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.teltator.calltaxi.OnCallHB.Adapter.HistoryListViewAdapter;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.Presenter.LoginPersenter;
import com.teltator.calltaxi.OnCallHB.bean.DriverOrder;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.OnCallHB.bean.HistoryListItemObject;
import com.teltator.calltaxi.OnCallHB.widget.XListView;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.bean.TaxiOrderVo;
import com.teltator.calltaxi.location.view.TaxiCallActivity;
import com.teltator.calltaxi.util.CoordinateUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TheMenuActivity extends MvpActivity<LoginPersenter, BaseVo> implements BaiduMap.OnMarkerClickListener,
        View.OnClickListener, XListView.IXListViewListener {
    @Bind(R.id.menu_listview)
    XListView mMenuListView;
    @Bind(R.id.isnull)
    RelativeLayout mIsnul;
    /**
     * Created by selectOnCalllist. onClick, onRefreshs and onLoadMore all use it, so
     * selectOnCalllist must have run before them.
     */
    HistoryListViewAdapter historyListViewAdapter;
    /**
     * Backing list shared with the adapter. queryDB only appends to it, so callers clear it first
     * when they want a fresh first page.
     */
    private List<HistoryListItemObject> mMessageItems = new ArrayList<HistoryListItemObject>();
    private boolean mIsEditor = false;
    private SharedPreferences preferences;
    private String mIphone;
    DBHelper dbHelper = new DBHelper(this);
    private Cursor mCursor;
    /**
     * Number of rows returned by the latest page query; a count below number means the last page
     * was reached.
     */
    private int queryArticleNumber;
    /**
     * Page size. onLoadMore advances the offset by a literal 10, so the two values must stay
     * equal.
     */
    private int number = 10;
    /**
     * Paging offset of this screen's list; onRefreshs resets it to 0.
     */
    private int mWhichArticle = 0;
    /**
     * Becomes false once a page comes back short. That keeps pull-to-load disabled and makes
     * onLoadMore skip querying until a refresh resets it.
     */
    private boolean isContinueTolLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before anything else and unregistered in onDestroy, so FirstEvent posts reach
        // onEventMainThread for the whole life of the screen.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        needProgressDialog = true;
        preferences = MainApplication.getPreferences();
        // Stored user name, or empty if none; queryDB uses it as the query filter.
        mIphone = preferences.getString("userName", "");
        findView();
        setTitle("电召单");
        setMenuText("编辑");
        // queryDB runs first so that the rows and isContinueTolLoad are ready when
        // selectOnCalllist sets the adapter and the pull-load state.
        queryDB();
        selectOnCalllist();
    }

    public void findView() {
    }

    /**
     * Only binds a new adapter to the rows already loaded; it does not query the database again.
     */
    public void onEventMainThread(FirstEvent event) {
        selectOnCalllist();
    }

    /**
     * Loads the page at mWhichArticle for mIphone and appends it. Example: ten rows returned keeps
     * loading enabled; seven rows gives 7 < 10, so loading stops and pull-load is switched off.
     */
    public void queryDB() {
        // Pull-load is re-enabled first so that a refresh can undo an earlier end-of-list state.
        mMenuListView.setPullLoadEnable(true);
        mCursor = dbHelper.PagingQuery("OnCall", number, mWhichArticle,mIphone);
        queryArticleNumber = mCursor.getCount();
        if (queryArticleNumber < number) {
            isContinueTolLoad = false;
            mMenuListView.setPullLoadEnable(false);
        }
        // DriverOrder turns the whole cursor into a list, indexed in step with the cursor's row
        // count.
        DriverOrder driverOrder = new DriverOrder(mCursor);
        HistoryListItemObject item;
        for (int i = 0; i < mCursor.getCount(); i++) {

            item = new HistoryListItemObject();
            item.setTitle("Title");

            item.mDriVerOrder = driverOrder.getDriverOrdersList().get(i);
            mMessageItems.add(item);

        }
        // The cursor is closed only after every row has been copied into an item.
        mCursor.close();
    }

    String mSingle;

    public void selectOnCalllist() {
        // A new adapter is created on each call, wrapping the same mMessageItems list.
        historyListViewAdapter = new HistoryListViewAdapter(this, mMessageItems, dbHelper);
        mMenuListView.setAdapter(historyListViewAdapter);
        mMenuListView.setEmptyView(mIsnul);
        mMenuListView.setClickable(false);
        mMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // List positions are one ahead of mMessageItems indexes: position 1 maps to item
                // 0.
                HistoryListItemObject item = mMessageItems.get(position - 1);
                mSingle = "";
                mSingle = item.mDriVerOrder.getSingle_type();
                // The order's single type picks the target screen: finished orders open details,
                // active ones open TaxiCallActivity with a TaxiOrderVo built by buildTaxiOrder.
                if (mSingle.equals("行程已结束") || mSingle.equals("已完成")) {
                    Intent it = new Intent(TheMenuActivity.this, DetailsActivity.class);
                    Bundle bdl = new Bundle();
                    // book_id is parsed to int here; a non-numeric value throws
                    // NumberFormatException.
                    bdl.putInt("book_id", Integer.parseInt(item.mDriVerOrder.getBook_id()));
                    it.putExtras(bdl);
                    startActivity(it);
                } else if (mSingle.equals("电召中")) {
                    //电召中
                    Intent taxi = new Intent(TheMenuActivity.this, TaxiCallActivity.class);
                    // buildTaxiOrder must run before the extras are added, because it is what
                    // assigns taxiOrderVo.
                    buildTaxiOrder(item.mDriVerOrder);
                    taxi.putExtra("initType", TaxiCallActivity.TYPE_GET_BOOK_TAXI_LOCATION);
                    taxi.putExtra("taxiOrderVo", taxiOrderVo);
                    // This is the same value the other branches pass as caltime, because
                    // buildTaxiOrder copies getCal_time into the order number.
                    taxi.putExtra("caltime", taxiOrderVo.getOrderNo());
                    startActivity(taxi);
                } else if (mSingle.equals("已取消")) {
                    Intent it = new Intent(TheMenuActivity.this, DetailsActivity.class);
                    Bundle bdl = new Bundle();
                    bdl.putInt("book_id", Integer.parseInt(item.mDriVerOrder.getBook_id()));
                    it.putExtra("cancel", true);
                    it.putExtras(bdl);
                    startActivity(it);

                } else if (mSingle.equals("已预约") && item.mDriVerOrder.getQi_raght().equals("司机已接单")) {
                    //已预约后，已接单

                    buildTaxiOrder(item.mDriVerOrder);

                    // This booked-and-accepted case must stay ahead of the plain 已预约 test below,
                    // which would otherwise catch it.
                    Intent taxi = new Intent(TheMenuActivity.this, TaxiCallActivity.class);
                    taxi.putExtra("initType", TaxiCallActivity.TYPE_GET_BOOK_TAXI_LOCATION);
                    taxi.putExtra("caltime", item.mDriVerOrder.getCal_time());
                    taxi.putExtra("taxiOrderVo", taxiOrderVo);
                    startActivity(taxi);
                } else if (mSingle.equals("已预约")) {
                    //已预约后，未接单
                    Intent cancel = new Intent(TheMenuActivity.this, CancelAppointment.class);
                    // Unlike the details screens, CancelAppointment receives book_id as the raw
                    // String.
                    cancel.putExtra("book_id", item.mDriVerOrder.getBook_id());
                    startActivity(cancel);
                } else if (mSingle.equals("行程中")) {
                    //行程中
                    buildTaxiOrder(item.mDriVerOrder);
                    Intent taxi = new Intent(TheMenuActivity.this, TaxiCallActivity.class);
                    // An order under way uses TYPE_GET_TAXI_LOCATION, while the calling and booked
                    // branches use TYPE_GET_BOOK_TAXI_LOCATION.
                    taxi.putExtra("initType", TaxiCallActivity.TYPE_GET_TAXI_LOCATION);
                    taxi.putExtra("caltime", item.mDriVerOrder.getCal_time());
                    taxi.putExtra("taxiOrderVo", taxiOrderVo);
                    startActivity(taxi);
                } else {
                    // Any single type not matched above ends here with a toast and no navigation.
                    ToastUtil.showShort("没有司机接单");
                }
            }
        });
        mMenuListView.setEnabled(true);
        // Applies the end-of-list state found by the latest queryDB.
        if (isContinueTolLoad) {
            mMenuListView.setPullLoadEnable(true);
        } else {
            mMenuListView.setPullLoadEnable(false);
        }
        mMenuListView.setPullRefreshEnable(true);
        mMenuListView.setXListViewListener(this);

    }

    /**
     * Written by buildTaxiOrder and read right after by the click handler; each build replaces it.
     */
    private TaxiOrderVo taxiOrderVo;

    /**
     * Builds taxiOrderVo from a stored order: 电召中 gives order type 0, and any other single type
     * gives 1. Later setters override earlier ones, so the final destination is getMdd, the
     * waiting address is getQi_left and the extra info is getSingle_note.
     */
    public void buildTaxiOrder(DriverOrder order) {
        if ("电召中".equals(order.getSingle_type())) {
            taxiOrderVo = new TaxiOrderVo((byte) 0);
            taxiOrderVo.setOrderType((byte) 0);
        } else {
            taxiOrderVo = new TaxiOrderVo((byte) 1);
            taxiOrderVo.setOrderType((byte) 1);
        }

        taxiOrderVo.setOrderTime(order.getTitle_time()); //需要check
        taxiOrderVo.setOrderNo(order.getCal_time());
        taxiOrderVo.setDestination(order.getZhong_left());  //目的地（下车地点）
        // Coordinates are converted from BD-09 to WGS-84 and stored as truncated integer
        // micro-degrees, so latitude 30.1234567 becomes 30123456. A non-numeric string makes
        // parseDouble throw.
        LatLng mylocationLatLng = CoordinateUtil.bd09_To_Gps84(Double.parseDouble(order.getWei()), Double.parseDouble(order.getJin()));
        taxiOrderVo.setLat((int) (mylocationLatLng.latitude * 1e6));
        taxiOrderVo.setLng((int) (mylocationLatLng.longitude * 1e6));//乘客位置 经纬度
        taxiOrderVo.setAreaName(order.getSc_luduan());  //需要check
        taxiOrderVo.setWaitingAddress(order.getSc_didian());
        taxiOrderVo.setDestination(order.getMdd());//目的地（下车地点）
        LatLng destinationLatLag = CoordinateUtil.bd09_To_Gps84(Double.parseDouble(order.getMdd_wei()), Double.parseDouble(order.getMdd_jin()));
        taxiOrderVo.setDestinationLat((int) (destinationLatLag.latitude * 1e6));
        taxiOrderVo.setDestinationLng((int) (destinationLatLag.longitude * 1e6));//目的地 经纬度
        taxiOrderVo.setGender((byte) 0);//性别需要check
        // getAge() equal to 女 yields 0 and any other value yields 1, so the preset 0 above is
        // always overwritten.
        if (order.getAge().equals("女")) {
            taxiOrderVo.setGender((byte) 0);
        } else {
            taxiOrderVo.setGender((byte) 1);
        }
        taxiOrderVo.setExtraInfo(order.getRequest());//特殊要求
        taxiOrderVo.setTaxiType((byte) 0);
        // 不限 maps to 0, 黄的 to 10 and 蓝的 to 11; an unlisted value keeps the preset 0.
        if (order.getCall_type().equals("不限")) {
            taxiOrderVo.setTaxiType((byte) 0);
        } else if (order.getCall_type().equals("黄的")) {
            taxiOrderVo.setTaxiType((byte) 10);
        } else if (order.getCall_type().equals("蓝的")) {
            taxiOrderVo.setTaxiType((byte) 11);
        }

        // getBanjing() must hold an integer string, or parseInt throws NumberFormatException.
        taxiOrderVo.setAreaLimit(Integer.parseInt(order.getBanjing()));
        taxiOrderVo.setTaxiLicenceNo(order.getDriver_id());
        taxiOrderVo.setTaxiDriverName(order.getDriver_name());
        taxiOrderVo.setTaxiDriverPhoneNumber(order.getDriver_iphone());
        taxiOrderVo.setWaitingAddress(order.getQi_left());//等候地点（上车地点）
        taxiOrderVo.setDestination(order.getMdd());//目的地（下车地点）
        taxiOrderVo.setExtraInfo(order.getSingle_note());//订单备注
        taxiOrderVo.setUserName("");

    }

    /**
     * Builds an order number of 14 timestamp digits followed by BaseVo.phoneNumber.
     */
    private String getOrderNo(Date date) {
        SimpleDateFormat orderNoFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return orderNoFormat.format(date) + BaseVo.phoneNumber;
    }

    @Override
    protected boolean needRefresh() {
        return false;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected LoginPersenter createPresenter() {
        return new LoginPersenter();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.the_menu_activity;
    }

    @Override
    public void showContentView(BaseVo vo) {
    }

    /**
     * Flips edit mode. While editing, the menu reads 保存 and the list is disabled; otherwise it
     * reads 编辑 and the list is enabled. The adapter is then told the mode and redrawn.
     */
    @Override
    @OnClick({R.id.menuView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menuView:
                mIsEditor = !mIsEditor;
                if (mIsEditor) {
                    setMenuText("保存");
                    mMenuListView.setEnabled(false);
                } else {
                    setMenuText("编辑");
                    mMenuListView.setEnabled(true);
                }
                historyListViewAdapter.isDelete(mIsEditor);
                historyListViewAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Refresh callback registered through setXListViewListener. It clears the rows, resets the
     * offset and end-of-list flag, and reloads the first page before stopping the refresh.
     */
    @Override
    public void onRefreshs() {
        mMessageItems.clear();
        mWhichArticle = 0;
        isContinueTolLoad = true;
        queryDB();
        // mMessageItems is the same list object the adapter was built with, so setList hands it
        // the reloaded rows.
        historyListViewAdapter.setList(mMessageItems);
        historyListViewAdapter.notifyDataSetChanged();
        mMenuListView.stopRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Advances the offset by one page only while more rows are expected; stopLoadMore runs either
     * way. Example: offset 0 becomes 10, and queryDB appends the rows from there.
     */
    @Override
    public void onLoadMore() {
        if (isContinueTolLoad) {
            mWhichArticle += 10;
            queryDB();
            historyListViewAdapter.setList(mMessageItems);
            historyListViewAdapter.notifyDataSetChanged();
        }
        mMenuListView.stopLoadMore();

    }
}
