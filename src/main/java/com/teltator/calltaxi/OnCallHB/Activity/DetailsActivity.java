/*
 * Shows one taxi order read from the local database and lets the user act on it. getBundle takes
 * the order's book id and a cancel flag from the launching intent. getDborder then fills the
 * driver, route, state and payment views from the matching "OnCall" rows, and selectDetails lists
 * saved comments from the "Details" table; onCreate runs them in that order because each reads
 * fields the previous one sets. From the screen the user can phone the driver, pay through
 * PaymentSelectActivity, save a rating, call again through TaxiCallActivity with a freshly built
 * TaxiOrderVo, or open a popup to share or complain. A FirstEvent on the EventBus reloads the
 * order views.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.share.ShareInfoVo;
import com.valrabex.mvp.share.ShareUtil;
import com.valrabex.mvp.utils.PackageUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.mvp.view.BaseActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.teltator.calltaxi.OnCallHB.Adapter.DetailsAdpter;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.DriverOrder;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.OnCallHB.widget.CustomListView;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.bean.TaxiOrderVo;
import com.teltator.calltaxi.location.view.PaymentSelectActivity;
import com.teltator.calltaxi.location.view.TaxiCallActivity;
import com.teltator.calltaxi.util.CoordinateUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Marker clicks are answered with false, so the map's default handling still runs; the View and
 * RadioGroup listeners are the ones this screen actually uses.
 */
public class DetailsActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * 订单ID
     */
    private int mDbbook_id;//从调度中拿到的订单ID
    @Bind(R.id.details_image)//头像
            ImageView mDetailsImage;
    @Bind(R.id.details_name)//姓名
            TextView mDetailsName;
    @Bind(R.id.license_plate)//车牌号
            TextView mLiensePlate;
    @Bind(R.id.ratingBar)//司机星级
            RatingBar mRatomgBar;
    @Bind(R.id.details_feng)//分数文本
            TextView mDetailsFeng;
    @Bind(R.id.details_iphone)//司机电话
            ImageView mDatailsIphone;
    @Bind(R.id.details_qi_text)//起始地点
            TextView mDatailsQiText;
    @Bind(R.id.details_zhong_text)//终点地点
            TextView mDatailsZhongText;
    @Bind(R.id.note_text)//备注信息
            TextView mNoteText;
    @Bind(R.id.set_text)//设置
            TextView mSetText;
    @Bind(R.id.order_state_text)//订单状态
            TextView mOrderStateText;
    @Bind(R.id.order_state_text2)//订单状态
            TextView mOrderStateText1;
    @Bind(R.id.details_zhifu)//支付方式
            TextView mDatailsZhiFu;
    @Bind(R.id.rl_pingjia)//评价
            RelativeLayout mRlPingJiabuju;
    @Bind(R.id.login_text)//评价内容
            EditText mDatailsLogin;
    @Bind(R.id.details_pingjia)//评价
            Button mDatailsPingJia;
    @Bind(R.id.btn_fukuang)//付款
            Button mDatailsFuKuang;
    @Bind(R.id.text_fukuan)//付款
            TextView mTextFuKuan;
    @Bind(R.id.details_radiogroup)//好评RadioGroup
            RadioGroup mRadioGroup;
    @Bind(R.id.details_ok)//好评RadioButton
            RadioButton mDetailsOk;
    @Bind(R.id.details_yiban_ok)//中评RadioButton
            RadioButton mDetailsYIBanOk;
    @Bind(R.id.details_no_ok)//差评RadioButton
            RadioButton mDetailsNoOk;
    @Bind(R.id.details_listview)//评论
            CustomListView mDetailsListView;
    @Bind(R.id.menuView)//
            TextView mMenView;
    @Bind(R.id.nizaicai)//正在招车中显示
            RelativeLayout mNiZaiCai;
    @Bind(R.id.nizaicai1)//已取消显示
            RelativeLayout mNiZaiCai1;
    @Bind(R.id.rl_pingjia2)//取消订单时已评价
            RelativeLayout mRlPingJia;
    @Bind(R.id.text_fukuan1)//取消方式
            TextView mTextFukuan1;
    @Bind(R.id.once_again)//再次呼叫
            Button mOnceAgain;
    private String mtype;//记录订单状态
    private String mRefresh;//记录刷新状态
    /**
     * Set from the same cal_time column as mOrderId; it keys the comment lookup in the "Details"
     * table and is sent as caltime to the payment screen.
     */
    private String mCaltime;//订单号
    private String mBerZhu;//备注信息
    private String mIphone;//司机电话号码
    private String mOrderId;//订单ID
    private String mComplaintsTime;//设置投诉的时间
    private String mComplainChePai;//投诉司机的车牌号
    private String mComplaintsSJName;//投诉司机的姓名
    private String mComplaintsSjiphone;//投诉司机的电话
    private SharedPreferences preferences;
    private PopupWindow pop;
    private String mType;
    /**
     * Created during construction with the activity as its context, so it is ready before onCreate
     * queries it.
     */
    DBHelper dbHelper = new DBHelper(this);
    public DetailsActivity() {
        super();
    }


    private static final int mRenoe = 1;
    /**
     * Request code for the payment screen; onActivityResult acts only on results carrying it.
     */
    private static final int PAY_ORDER = 2;
    private String address;
    private String buildingName;
    private double startLat;
    private double startLng;
    private double destinationLat;
    private double destinationLng;
    private String destAddress;
    private String mCanceWay;
    private String mtime;

    private DialogPlus dialog;
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any query, so a FirstEvent posted while the screen is open triggers a
        // reload; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        preferences = MainApplication.getPreferences();
        // getBundle has to run before findView and getDborder, which read mCancel and mDbbook_id,
        // and getDborder before selectDetails, which needs mCaltime.
        getBundle();
        yuYing();
        setMenuText("");
        findView();
        setTitle("电召详情");
        getDborder();//执行查询数据库
        selectDetails();//执行查询行程详情的
    }

    @Override
    protected boolean needRefresh() {
        return false;
    }

    /**
     * EventBus delivers FirstEvent here on the main thread because of the onEventMainThread name,
     * so the views can be touched directly. Only the order views are refreshed, not the comment
     * list.
     */
    public void onEventMainThread(FirstEvent event) {
        getDborder();//执行查询数据库
    }

    /**
     * Re-reads the order rows for mDbbook_id and copies each row into the fields and views. With
     * several matching rows the last one decides what is shown, and with none the views keep their
     * earlier content. mtime is refreshed first so a rating saved later carries the time of the
     * latest load.
     */
    private void getDborder() {
        mtime = getTime();//获取评价时间
        Cursor orderCursor;
        orderCursor = dbHelper.selectTiaoJian("OnCall", "book_id", mDbbook_id);
        driverOrder = new DriverOrder(orderCursor);
        for (int i = 0; i < driverOrder.getDriverOrdersList().size(); i++) {
            mtype = driverOrder.getDriverOrdersList().get(i).getSingle_type();
            mSetText.setText(driverOrder.getDriverOrdersList().get(i).getBanjing() + "-" + driverOrder.getDriverOrdersList().get(i).getXingji() + "-" + driverOrder.getDriverOrdersList().get(i).getCall_type());
            mOrderId = driverOrder.getDriverOrdersList().get(i).getCal_time();
            mComplaintsTime = driverOrder.getDriverOrdersList().get(i).getTitle_time();
            mComplainChePai = driverOrder.getDriverOrdersList().get(i).getDriver_id();
            mComplaintsSJName = driverOrder.getDriverOrdersList().get(i).getDriver_name();
            mComplaintsSjiphone = driverOrder.getDriverOrdersList().get(i).getDriver_iphone();
            mCaltime = driverOrder.getDriverOrdersList().get(i).getCal_time();
            mDetailsName.setText(driverOrder.getDriverOrdersList().get(i).driver_name);
            // driver_xing has to be a numeric string here, since Float.parseFloat throws on
            // anything else; for example "4.5" gives a 4.5 rating.
            mRatomgBar.setRating(Float.parseFloat(driverOrder.getDriverOrdersList().get(i).getDriver_xing()));
            mDetailsFeng.setText(driverOrder.getDriverOrdersList().get(i).driver_xing + "分");
            mLiensePlate.setText(driverOrder.getDriverOrdersList().get(i).getDriver_id());
            mIphone = driverOrder.getDriverOrdersList().get(i).getDriver_iphone();
            mDatailsQiText.setText(driverOrder.getDriverOrdersList().get(i).qi_left);
            mDatailsZhongText.setText(driverOrder.getDriverOrdersList().get(i).zhong_left);
            mNoteText.setText(driverOrder.getDriverOrdersList().get(i).single_note);
            mOrderStateText.setText(driverOrder.getDriverOrdersList().get(i).single_type);
            mOrderStateText1.setText(driverOrder.getDriverOrdersList().get(i).single_type);
            mCanceWay = driverOrder.getDriverOrdersList().get(i).getCanceway();
            mTextFukuan1.setText(mCanceWay);
            // This cursor is only used for its row count.
            Cursor commentCursor = dbHelper.aCcurateSelectColumnCalue("Details", "zhong_left", mCaltime);
            // A non-empty payment type marks the order as paid, so the pay button is swapped for
            // the payment text. The rating panel then opens only when commentCursor found no
            // comment for this cal_time, and an unpaid order hides both rating panels.
            if (!TextUtils.isEmpty(driverOrder.getDriverOrdersList().get(i).getDriver_zhifutype())) {
                mDatailsFuKuang.setVisibility(View.GONE);
                mTextFuKuan.setVisibility(View.VISIBLE);
                if (commentCursor.getCount() == 0) {
                    mRlPingJiabuju.setVisibility(View.VISIBLE);
                }

                mTextFuKuan.setText(driverOrder.getDriverOrdersList().get(i).driver_zhifutype);
            } else {
                mRlPingJiabuju.setVisibility(View.GONE);
                mRlPingJia.setVisibility(View.GONE);
            }
            commentCursor.close();
            // "司机未接单" in qi_raght hides every driver detail and replaces the name; buildTaxiOrder
            // writes this same marker into a re-called order.
            if (driverOrder.getDriverOrdersList().get(i).getQi_raght().equals("司机未接单")) {
                mLiensePlate.setVisibility(View.GONE);
                mDatailsIphone.setVisibility(View.GONE);
                mRatomgBar.setVisibility(View.GONE);
                mDetailsFeng.setVisibility(View.GONE);
                mDetailsName.setText("暂无司机信息");
            }
        }
        orderCursor.close();
        // After the loop the settings line is rebuilt from preferences, replacing the text taken
        // from the row; with nothing saved it reads "500米内---".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(preferences.getString("ScopeOf", "500米内"))
                .append("-");
        stringBuffer.append(preferences.getString("Interval", ""))
                .append("-");
        stringBuffer.append(preferences.getString("level", ""))
                .append("-");
        stringBuffer.append(preferences.getString("TaxiType", ""));

        mSetText.setText(stringBuffer.toString());
        // setCompoundDrawables draws with the drawable's current bounds, which start empty, so
        // they are set to its minimum size first or the icon would not appear.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_search_ellipsis);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMenView.setCompoundDrawables(drawable, null, null, null);
    }


    /**
     * 获取订单数据
     */
    private void getBundle() {
        // A serialized driverOrder extra takes priority, and its book_id string must parse as an
        // int. Otherwise the int extra "book_id" and the boolean "cancel" are read, so mCancel can
        // only become true on that path. Any exception, such as missing extras, is caught and
        // ignored, leaving the defaults.
        try {
            //从调度中心拿号
            DriverOrder driverOrder = (DriverOrder) getIntent().getSerializableExtra("driverOrder");
            Log.i("dian", "lail" + mDbbook_id);

            if (driverOrder != null) {
                mDbbook_id = Integer.parseInt(driverOrder.getBook_id());
                Log.i("dian", "!=null" + mDbbook_id);

            } else {
                mDbbook_id = getIntent().getExtras().getInt("book_id");
                mCancel = getIntent().getBooleanExtra("cancel", false);
                Log.i("dian", "null" + mDbbook_id);

            }

        } catch (Exception e) {

        }
    }

    /**
     * Epoch milliseconds as a string, stored as the time of a rating.
     */
    public String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }


    /**
     * Queries the comments whose zhong_left equals mCaltime and hands the open cursor to a new
     * DetailsAdpter together with the current formatted time. It is called again after a rating is
     * saved so the new comment shows up.
     */
    public void selectDetails() {
        Cursor commentCursor = dbHelper.aCcurateSelectColumnCalue("Details", "zhong_left", mCaltime);
        commentCursor.getCount();
        DetailsAdpter detailsAdpter = new DetailsAdpter(this, commentCursor, getTheCurrentTime());
        mDetailsListView.setAdapter(detailsAdpter);

    }


    /**
     * Wires the rating controls to this activity and, for a cancelled order, swaps the in-progress
     * panel for the cancelled one.
     */
    public void findView() {
        //告诉ListView 由我处理
        mDetailsListView.getParent().requestDisallowInterceptTouchEvent(true);
        // Clicks on the three radio buttons reach onClick but match no case there; of these four
        // views only details_pingjia acts, by saving the rating.
        mDetailsOk.setOnClickListener(this);
        mDetailsYIBanOk.setOnClickListener(this);
        mDetailsNoOk.setOnClickListener(this);
        mDatailsPingJia.setOnClickListener(this);
        // The checked-change listener is attached before setChecked below, so the default
        // selection also runs onCheckedChanged and sets 满意 with grade 100.
        mRadioGroup.setOnCheckedChangeListener(this);
        mDetailsOk.setChecked(true);
        if (mCancel) {
            mNiZaiCai.setVisibility(View.GONE);
            mRlPingJia.setVisibility(View.GONE);
            mNiZaiCai1.setVisibility(View.VISIBLE);
        }

    }

    public void yuYing() {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.details_activity;
    }

    DriverOrder driverOrder;
    DriverOrder driverOrders;
    private boolean isShow;
    private TaxiOrderVo taxiOrderVo;
    private byte type;

    @Override
    @OnClick({R.id.menuView, R.id.once_again, R.id.details_iphone, R.id.btn_fukuang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menuView:
                // isShow tracks whether the popup is open; the popup is inflated on the first tap
                // and reused on later ones.
                if (!isShow) {
                    if (pop == null) {
                        View popupView = LayoutInflater.from(this).inflate(R.layout.popwindows_xiangqing, null);
                        pop = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                        // A zero alpha makes the background fully transparent; giving the popup a
                        // background drawable is what lets setOutsideTouchable dismiss it on older
                        // Android versions.
                        ColorDrawable dw = new ColorDrawable(Color.argb(00, 00, 30, 00));
                        pop.setBackgroundDrawable(dw);
                        pop.setOutsideTouchable(true);
                        pop.setFocusable(true);
                        pop.showAsDropDown(mMenView, -30, 0);
                        LinearLayout shareItem = (LinearLayout) popupView.findViewById(R.id.pop_li_details);
                        LinearLayout complaintItem = (LinearLayout) popupView.findViewById(R.id.pop_li_complaints);
                        PopWindwsOnClik popOnClik = new PopWindwsOnClik();
                        shareItem.setOnClickListener(popOnClik);
                        complaintItem.setOnClickListener(popOnClik);
                        // A dismissal calls performClick on the menu view, which re-enters this
                        // case, so isShow is flipped back when the popup closes by an outside
                        // touch or an item click.
                        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                            @Override
                            public void onDismiss() {
                                mMenView.performClick();
                            }
                        });

                    } else {

                        pop.showAsDropDown(mMenView, -30, 0);
                    }
                } else {
                    pop.dismiss();
                }
                isShow = !isShow;
                break;
            case R.id.once_again://再次计程点击事件
                // Builds a new order from the first loaded row; buildTaxiOrder parses its
                // coordinates, radius and labels, so those row values must be well-formed.
                driverOrders = driverOrder.getDriverOrdersList().get(0);
                buildTaxiOrder(driverOrders);
                // buildTaxiOrder must run first: it creates taxiOrderVo and rewrites driverOrders
                // with the new order number.
                Intent taxiCallIntent = new Intent(this, TaxiCallActivity.class);
                taxiCallIntent.putExtra("taxiOrderVo", taxiOrderVo);
                taxiCallIntent.putExtra("caltime", taxiOrderVo.getOrderNo());
                taxiCallIntent.putExtra("driverOrder", driverOrders);
                Log.i("zhbtime", taxiOrderVo.getOrderNo());

                startActivity(taxiCallIntent);
                break;
            case R.id.details_iphone://打电话
                // ACTION_CALL places the call directly rather than opening the dialer, which needs
                // the CALL_PHONE permission.
                Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mIphone));
                startActivity(dialIntent);
                break;
            case R.id.btn_fukuang://付款
                //跳转到付款的界面
                Intent payIntent = new Intent(this, PaymentSelectActivity.class);
                payIntent.putExtra("caltime", mCaltime);
                payIntent.putExtra("taxiLicence", mComplainChePai);
                Log.i("zhb", "mCaltime// " + " " + mCaltime + "mComplainChePai  // " + mComplainChePai);

                // The order is marked finished in onActivityResult, once the payment is made.
                startActivityForResult(payIntent, PAY_ORDER);

                break;
            case R.id.details_pingjia://订单详情界面评价完毕之后
                // Saves the current mIsOk and grade, set by onCheckedChanged, with the typed text
                // and mtime under mOrderId. mOrderId holds the same cal_time value selectDetails
                // filters on, so after the panel is hidden the reloaded list shows the new
                // comment.
                dbHelper.insertPingJia(mIsOk, mtime, mDatailsLogin.getText().toString(), String.valueOf(grade), mOrderId, "Details");
                mRlPingJiabuju.setVisibility(View.GONE);
                selectDetails();
                break;

        }
    }

    /**
     * Fills taxiOrderVo for a repeat call from a stored row, then rewrites that row object into a
     * fresh pending order. Where a setter is called twice the later call decides: the destination
     * ends as mdd, the waiting address as sc_didian and the extra info as single_note.
     */
    public void buildTaxiOrder(DriverOrder driverOrders) {

        taxiOrderVo = new TaxiOrderVo((byte) 0);
        taxiOrderVo.setOrderType(type);
        //时间
        taxiOrderVo.setOrderTime(driverOrders.getTitle_time());
        taxiOrderVo.setOrderNo(getOrderNo(new Date()));
        //呼叫终点
        taxiOrderVo.setDestination(driverOrders.getZhong_left());//设置呼叫终点
        // wei is passed as latitude and jin as longitude to the BD-09 to WGS-84 conversion. The
        // degrees are then scaled to whole millionths; for example 30.1234567 becomes 30123456
        // because the int cast truncates.
        LatLng startGps = CoordinateUtil.bd09_To_Gps84(Double.parseDouble(driverOrders.getWei()), Double.parseDouble(driverOrders.getJin()));

        taxiOrderVo.setLat((int) (startGps.latitude * 1e6));
        taxiOrderVo.setLng((int) (startGps.longitude * 1e6));
        //区域
        taxiOrderVo.setAreaName(driverOrders.getQi_left());
        taxiOrderVo.setWaitingAddress(driverOrders.getSc_didian());
        taxiOrderVo.setDestination(driverOrders.getMdd());
        LatLng destinationGps = CoordinateUtil.bd09_To_Gps84(Double.parseDouble(driverOrders.getMdd_wei()), Double.parseDouble(driverOrders.getMdd_jin()));
        taxiOrderVo.setDestinationLat((int) (destinationGps.latitude * 1e6));
        taxiOrderVo.setDestinationLng((int) (destinationGps.longitude * 1e6));
        //性别
        taxiOrderVo.setGender((byte) 0);
        // age holds a gender label: "女" maps to 0, "男" to 1 and any other value to 2.
        if (driverOrders.getAge().equals("女")) {
            taxiOrderVo.setGender((byte) 0);
        } else if (driverOrders.getAge().equals("男")) {
            taxiOrderVo.setGender((byte) 1);
        } else {
            taxiOrderVo.setGender((byte) 2);
        }
        //备注
        taxiOrderVo.setExtraInfo(driverOrders.getRequest());

        taxiOrderVo.setTaxiType((byte) 0);
        // call_type "不限" maps to 0, "黄的" to 10 and "蓝的" to 11; an unknown label keeps the 0 set
        // just above.
        if (driverOrders.getCall_type().equals("不限")) {
            taxiOrderVo.setTaxiType((byte) 0);
        } else if (driverOrders.getCall_type().equals("黄的")) {
            taxiOrderVo.setTaxiType((byte) 10);
        } else if (driverOrders.getCall_type().equals("蓝的")) {
            taxiOrderVo.setTaxiType((byte) 11);
        }
        //是否限制区域
        taxiOrderVo.setAreaLimit(Integer.parseInt(driverOrders.getBanjing()));
        taxiOrderVo.setTaxiLicenceNo(driverOrders.getDriver_id());
        taxiOrderVo.setTaxiDriverName(driverOrders.getDriver_name());
        taxiOrderVo.setTaxiDriverPhoneNumber(driverOrders.getDriver_iphone());
        taxiOrderVo.setWaitingAddress(driverOrders.getSc_didian());
        taxiOrderVo.setDestination(driverOrders.getMdd());
        taxiOrderVo.setExtraInfo(driverOrders.getSingle_note());
        taxiOrderVo.setUserName("");

        //数据库存贮的司机的时间要与当前时间一直才能拿到评价

        driverOrders.setCal_time(taxiOrderVo.getOrderNo());
        // The row is reset to a pending, driver-less, unpaid order, which getDborder would show
        // with driver details hidden and the pay button visible. It is stamped with the current
        // time, and user_iphone comes from the saved userName.
        driverOrders.setSingle_type("电召中");//设置订单在电召中
        driverOrders.setQi_raght("司机未接单");
        driverOrders.setDriver_zhifutype("");
        driverOrders.setUser_iphone(preferences.getString("userName", ""));
        driverOrders.setTitle_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

    }

    //评价结果：满意、基本满意、不满意
    private String mIsOk = "满意";
    //返回的padding

    private int padding = UIUtils.dip2px(16);
    //给判断设置一个默认值
    private Boolean mCancel = false;
    /**
     * Maps the checked button to the label and score saved with a rating: 满意 100, 基本满意 80, 不满意 50.
     * All three fit in the byte grade.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.details_ok:
                mIsOk = "满意";
                grade = 100;
                break;
            case R.id.details_yiban_ok:
                mIsOk = "基本满意";
                grade = 80;
                break;
            case R.id.details_no_ok:
                mIsOk = "不满意";
                grade = 50;
                break;

        }
    }


    private String mScope = "500";
    private String mLevel = "0";
    private byte grade = 100;
    /**
     * 获取订单NO
     */
    private String getOrderNo(Date date) {
        // A 14-digit local timestamp followed by BaseVo.phoneNumber, so two orders built within
        // the same second for the same number get the same value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(date) + BaseVo.phoneNumber;
    }

    /**
     * Builds a bottom sheet for choosing where to share. Any tap closes it first; share_cancel
     * then does nothing, wechat_friend picks a chat share and every other id picks Moments.
     * Sharing stops with a toast if the WeChat package is not installed, and the link carries the
     * driver's name and plate only once a plate is known.
     */
    private void showShareDialog() {
        dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.share_type_select))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        if (view.getId() != R.id.share_cancel) {
                            String platformName;
                            if (view.getId() == R.id.wechat_friend) {
                                platformName = Wechat.NAME;
                            } else {
                                platformName = WechatMoments.NAME;
                            }
                            if (PackageUtils.getPackageInfo("com.tencent.mm") == null) {
                                ToastUtil.showShort("请安装微信客户端");
                                return;
                            }
                            ShareInfoVo shareinfoVo = new ShareInfoVo();
                            shareinfoVo.setPlatformName(platformName);
                            shareinfoVo.setTitle("刚用了E出行，感觉超赞！你也来试一下呗！");
                            Bitmap logoBitmap = BitmapFactory.decodeResource(UIUtils.getResources(), R.drawable.logo_echuxing);
                            shareinfoVo.setImageData(logoBitmap);
                            shareinfoVo.setContent("打的无压力，打的从未如此简单，正规出租车专用招车软件，安全、快捷、有保障...");

                            if (!TextUtils.isEmpty(mComplainChePai)) {
                                StringBuilder urlBuilder = new StringBuilder("http://www.taxishare.example/ecx/?d=");
                                urlBuilder.append(mComplaintsSJName).append("&n=").append(mComplainChePai).append("&p=1").append("&c=");
                                shareinfoVo.setUrl(urlBuilder.toString());
                            } else {
                                shareinfoVo.setUrl("http://www.taxishare.example/ecx_share/");
                            }
                            ShareUtil.share(shareinfoVo, DetailsActivity.this);
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PaymentSelectActivity answers RESULT_OK once paid; backing out of it changes nothing.
        if (requestCode == PAY_ORDER && resultCode == RESULT_OK) {
            // Only the stored state changes here; the views show 已完成 after the next getDborder
            // run.
            dbHelper.update(mDbbook_id, "single_type", "已完成", "OnCall");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops delivering FirstEvent to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the two popup rows. A complaint opens UserComplaints with the order id, time, plate,
     * driver name and phone, but only when a plate is known. Either way the popup is dismissed
     * afterwards, and its dismiss listener flips isShow back.
     */
    class PopWindwsOnClik implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_li_details://分享
                    showShareDialog();
                    break;
                case R.id.pop_li_complaints://投诉

                    if (!TextUtils.isEmpty(mComplainChePai)) {
                        Intent intent = new Intent(DetailsActivity.this, UserComplaints.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("morderid", mOrderId);
                        bundle.putString("mcomplaintstime", mComplaintsTime);
                        bundle.putString("mcomplainchepai", mComplainChePai);
                        bundle.putString("mcomplaintssjname", mComplaintsSJName);
                        bundle.putString("mcomplaintssjiphone", mComplaintsSjiphone);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtil.showShort(DetailsActivity.this, "投诉司机");
                    } else {
                        ToastUtil.showShort("没有司机接单不能投诉!");
                    }
                    break;
                default:
                    break;
            }
            pop.dismiss();

        }
    }


    /**
     * Current local time as yyyy-MM-dd HH:mm:ss, the format also used for title_time, handed to
     * DetailsAdpter.
     */
    public String getTheCurrentTime() {
        // 获取当前系统时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        String time = formatter.format(now);

        return time;
    }

}
