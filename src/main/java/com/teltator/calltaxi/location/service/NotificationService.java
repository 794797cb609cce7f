/*
 * Polls the server for reserved orders that are stored in the local OnCall table without a driver,
 * and notifies the user when one is accepted. OrderHandler loads the orders with message 1,
 * retrying each minute while none exist. It then uses message 255 to send one status request every
 * 5 seconds, cycling through orderList by index. onSuccess posts a notification and saves the
 * driver for an accepted order, or deletes an expired one; either way the order leaves orderList.
 * The handler and onSuccess share orderList, index and taxiOrderStatusVo, and the service stops
 * itself once the list is empty.
 */
package com.teltator.calltaxi.location.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.baidu.mapapi.model.LatLng;
import com.valrabex.mvp.dataloader.UdpDataLoader;
import com.valrabex.mvp.network.ResponseListener;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.utils.LogUtils;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.DriverOrder;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.bean.TaxiOrderStatusVo;
import com.teltator.calltaxi.location.bean.TaxiOrderVo;
import com.teltator.calltaxi.location.view.TaxiCallActivity;
import com.teltator.calltaxi.location.view.TaxiCallOptionActivity;
import com.teltator.calltaxi.util.CoordinateUtil;

import java.util.List;

public class NotificationService extends Service implements ResponseListener {

	/**
	 * //检测待接单待结论定时间隔（5S）
	 */
	public static final int CHECK_ORDER_STATUS_PERIOD = 5000;
	/**
	 * //检测待接单消息
	 */
	public static final int CHECK_ORDER_STATUS_MESSAGE = 255;

	public static final int TAXI_BOOK_ORDER_TYPE = 2;
	private Notification notification;
	private NotificationManager notificationManager;
	private OrderHandler handler;
	/**
	 * One request object is reused for every check: the handler sets its order number before each
	 * request, and onSuccess replaces it with the reply.
	 */
	private TaxiOrderStatusVo taxiOrderStatusVo;
	public static UdpDataLoader dataLoader;
	private DBHelper dbHelper;
	/**
	 * Holds the orders still awaiting a driver; index points into it, the handler reads it, and
	 * onSuccess removes orders from it.
	 */
	private List<DriverOrder> orderList;
	private DriverOrder driverOrder;

	// 消息1：查询本地预约订单；消息255：逐个检查预约订单状态
	class OrderHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// With no orders the load repeats after GET_BOOK_ORDER_PERIOD. Once any exist,
			// checking starts at once and no further load is queued while checking runs.
			if (msg.what == GET_BOOK_ORDER_MESSAGE) {
				selectappointmentOncalllist();
				if (orderList != null && orderList.size() > 0) {
					LogUtils.i("查询到预约订单，开始检查预约订单状态");
					sendEmptyMessageDelayed(CHECK_ORDER_STATUS_MESSAGE,
							0);
				} else {
					sendEmptyMessageDelayed(GET_BOOK_ORDER_MESSAGE,
							GET_BOOK_ORDER_PERIOD);
				}
			} else {
				// Each check moves index on to the next order, and back to 0 after the last one.
				index = index + 1 >= orderList.size() || index < 0 ? 0 : index + 1;
				// For example, with three orders index runs 1, 2, 0, 1 and so on; from a fresh
				// index of 0, the first check goes to the second order when there are two or more.
				driverOrder = orderList.get(index);
				if (taxiOrderStatusVo == null) {
					taxiOrderStatusVo = new TaxiOrderStatusVo(
							driverOrder.getCal_time());
				} else {
					taxiOrderStatusVo.setOrderNo(driverOrder.getCal_time());
				}
				// The next check is queued whatever the reply, so a failed or missing reply only
				// delays that order until its turn comes again.
				dataLoader.request(taxiOrderStatusVo, NotificationService.this);
				handler.sendEmptyMessageDelayed(CHECK_ORDER_STATUS_MESSAGE,
						CHECK_ORDER_STATUS_PERIOD);
			}
		}
	}

	@Override
	public void onCreate() {
		// The handler must exist before onStartCommand queues messages on it, and onCreate
		// supplies it.
		handler = new OrderHandler();
		dataLoader = new UdpDataLoader();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		dbHelper = new DBHelper(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private int index;
	private static final int GET_BOOK_ORDER_MESSAGE = 1;
	/**
	 * 60 000 ms, one minute between database loads while no order is found.
	 */
	private static final int GET_BOOK_ORDER_PERIOD = 1000 * 60;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing any pending load and check first means repeated starts do not stack duplicate
		// reload or check loops.
		handler.removeMessages(GET_BOOK_ORDER_MESSAGE);
		handler.removeMessages(CHECK_ORDER_STATUS_MESSAGE);
		// Queued with no delay, the load runs on the handler after this method returns.
		handler.sendEmptyMessageDelayed(GET_BOOK_ORDER_MESSAGE, 0);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// handler is set to null here, which is why onSuccess checks it before removing messages.
		dataLoader = null;
		handler.removeMessages(CHECK_ORDER_STATUS_MESSAGE);
		handler.removeMessages(GET_BOOK_ORDER_MESSAGE);
		handler = null;
	}

	@Override
	public void onSuccess(BaseVo successResult) {
		if (successResult instanceof TaxiOrderStatusVo) {
			taxiOrderStatusVo = (TaxiOrderStatusVo) successResult;
			// A result type of 1 is handled as an accepted order; the size check keeps get and
			// remove away from an empty list.
			if (taxiOrderStatusVo.getResultType() == 1
					&& orderList.size() > 0) {
				StringBuilder sb = new StringBuilder("车牌号为");
				sb.append(taxiOrderStatusVo.getTaxiLicenceNo()).append("出租车已接单");
				Intent intent = new Intent(this, TaxiCallActivity.class);
				DriverOrder driverOrder = orderList.get(index);
				intent.putExtra("driverOrder", driverOrder);
				intent.putExtra("initType", TAXI_BOOK_ORDER_TYPE);
				intent.putExtra("caltime", taxiOrderStatusVo.getOrderNo());
				intent.putExtra("taxiOrderVo", initTaxiOrderVo(driverOrder));
				// The request code is the order number's hash, like the notification id, so each
				// order's notification keeps its own pending intent; FLAG_CANCEL_CURRENT gives a
				// repeat result for the same order the current data.
				PendingIntent pendingIntent = PendingIntent
						.getActivity(
								this,
								taxiOrderStatusVo.getOrderNo().hashCode(),
								intent,
								PendingIntent.FLAG_CANCEL_CURRENT);
				Notification.Builder builder = new Notification.Builder(this);
				builder.setTicker("您的电召预约已有结果")
						.setContentIntent(pendingIntent)
						.setSmallIcon(R.drawable.logo_echuxing)
						.setContentTitle("您的预约单已有司机接单")
						.setContentText(sb.toString());
				notification = builder.getNotification();
				// DEFAULT_ALL turns on the default sound, vibration and lights, and
				// FLAG_AUTO_CANCEL removes the notification when it is tapped. Using the order
				// number's hash as the id makes a later notice for the same order replace this
				// one.
				notification.defaults = Notification.DEFAULT_ALL;// 屏幕闪烁
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notificationManager.notify(taxiOrderStatusVo.getOrderNo()
						.hashCode(), notification);
				// These four updates write the plate, driver name, phone and accepted status into
				// the row whose cal_time equals the order number. With qi_raght changed,
				// selectappointmentOncalllist no longer returns that row.
				dbHelper.update2("cal_time",
						taxiOrderStatusVo.getOrderNo(),
						"driver_id",
						taxiOrderStatusVo.getTaxiLicenceNo(),
						"OnCall");
				dbHelper.update2("cal_time",
						taxiOrderStatusVo.getOrderNo(),
						"driver_name",
						taxiOrderStatusVo.getTaxiDriverName(),
						"OnCall");
				dbHelper.update2("cal_time",
						taxiOrderStatusVo.getOrderNo(),
						"driver_iphone",
						taxiOrderStatusVo.getTaxiDriverPhoneNumber(),
						"OnCall");
				dbHelper.update2("cal_time",
						taxiOrderStatusVo.getOrderNo(), "qi_raght",
						"司机已接单", "OnCall");
				orderList.remove(index);
				// index is stepped back after removal so the next check, which advances it, goes
				// to the order after the removed one. It never goes below 0.
				index = --index < 0 ? 0 : index;
				// Once no orders are left, polling stops and the service ends. A new start reloads
				// orders from the database.
				// handler is null after onDestroy, and a late reply may still arrive then.
				if (orderList.size() == 0) {
					if (handler != null) {
						handler.removeMessages(CHECK_ORDER_STATUS_MESSAGE);
					}
					this.stopSelf();
				}
			} else {
				LogUtils.e("检查预约订单：" + taxiOrderStatusVo.getOrderNo() + "失败！");
				LogUtils.e("失败原因：" + taxiOrderStatusVo.getResultInfo());
				// Only this exact result text deletes the order; other failures leave it in the
				// list to be checked again. index is kept as it is, so the next check goes to the
				// slot after it, or back to 0 if the removed order was last.
				if ("订单已过期".equals(taxiOrderStatusVo.getResultInfo())) {
					dbHelper.delete2("OnCall",
							"cal_time", taxiOrderStatusVo.getOrderNo());
					orderList.remove(index);
					if (orderList.size() == 0) {
						if (handler != null) {
							handler.removeMessages(CHECK_ORDER_STATUS_MESSAGE);
						}
						this.stopSelf();
					}
				}
			}
		}
	}

	/**
	 * Builds the TaxiOrderVo extra for an accepted order's notification from the database row.
	 * Some fields are set twice and the later call wins: destination ends as getMdd, waiting
	 * address as getQi_left, and extra info as getSingle_note. A non-numeric coordinate or
	 * getBanjing value makes parsing throw NumberFormatException.
	 */
	private TaxiOrderVo initTaxiOrderVo(DriverOrder driverorder) {
		TaxiOrderVo taxiOrderVo;
		if (driverorder.equals("电召中")) {
			taxiOrderVo = new TaxiOrderVo(TaxiCallOptionActivity.TAXI_CALL_TYPE);
			taxiOrderVo.setOrderType(TaxiCallOptionActivity.TAXI_CALL_TYPE);
		} else {
			taxiOrderVo = new TaxiOrderVo(TaxiCallOptionActivity.TAXI_BOOK_TYPE);
			taxiOrderVo.setOrderType(TaxiCallOptionActivity.TAXI_BOOK_TYPE);
		}

		taxiOrderVo.setOrderTime(driverorder.getTitle_time());
		taxiOrderVo.setOrderNo(driverorder.getCal_time());
		taxiOrderVo.setDestination(driverorder.getZhong_left());

		LatLng pickupGps84 = CoordinateUtil.bd09_To_Gps84(
				Double.parseDouble(driverorder.getWei()),
				Double.parseDouble(driverorder.getJin()));
		// Degrees are stored as integers in millionths, truncated toward zero: a latitude of
		// 30.1234567 becomes 30123456.
		taxiOrderVo.setLat((int) (pickupGps84.latitude * 1000000));
		taxiOrderVo.setLng((int) (pickupGps84.longitude * 1000000));
		taxiOrderVo.setAreaName(driverorder.getSc_luduan());

		taxiOrderVo.setWaitingAddress(driverorder.getSc_didian());// 乘车地址
		taxiOrderVo.setDestination(driverorder.getMdd());// 目的地
		LatLng destinationGps84 = CoordinateUtil.bd09_To_Gps84(
				Double.parseDouble(driverorder.getMdd_wei()),
				Double.parseDouble(driverorder.getMdd_jin()));
		taxiOrderVo.setDestinationLat((int) (destinationGps84.latitude * 1000000));
		taxiOrderVo.setDestinationLng((int) (destinationGps84.longitude * 1000000));
		// A getAge value of 女 gives gender 0; any other value gives 1.
		if ((driverorder.getAge().equals("女")) || (driverorder.getAge() == "女")) {
			taxiOrderVo.setGender((byte) 0);
		} else {

			taxiOrderVo.setGender((byte) 1); // 性别
		}
		taxiOrderVo.setExtraInfo(driverorder.getRequest());// 备注

		// 黄的 maps to taxi type 10 and 蓝的 to 11; 不限 or any other value maps to 0.
		if ((driverorder.getCall_type().equals("不限"))
				|| (driverorder.getCall_type() == "不限")) {
			taxiOrderVo.setTaxiType((byte) 0);// 车型

		} else if ((driverorder.getCall_type().equals("黄的"))
				|| (driverorder.getCall_type() == "黄的")) {
			taxiOrderVo.setTaxiType((byte) 10);// 车型

		} else if ((driverorder.getCall_type().equals("蓝的"))
				|| (driverorder.getCall_type() == "蓝的")) {
			taxiOrderVo.setTaxiType((byte) 11);// 车型

		} else {
			taxiOrderVo.setTaxiType((byte) 0);
		}
		taxiOrderVo.setAreaLimit(Integer.parseInt(driverorder.getBanjing()));
		taxiOrderVo.setTaxiLicenceNo(driverorder.getDriver_id()); // 车牌号
		taxiOrderVo.setTaxiDriverName(driverorder.getDriver_name()); // 司机姓名
		taxiOrderVo.setTaxiDriverPhoneNumber(driverorder.getDriver_iphone()); // 司机电话
		taxiOrderVo.setWaitingAddress(driverorder.getQi_left());// 乘车地点
		taxiOrderVo.setDestination(driverorder.getMdd());// 目的地
		taxiOrderVo.setExtraInfo(driverorder.getSingle_note()); // 备注
		taxiOrderVo.setUserName("");
		return taxiOrderVo;
	}

	/**
	 * Loads the OnCall rows whose single_type is 已预约 and qi_raght is 司机未接单, turns the cursor into
	 * orderList through DriverOrder, then closes the cursor. The new list replaces any earlier
	 * one.
	 */
	private void selectappointmentOncalllist() {
		Cursor dBcursor = dbHelper.selectColumnCalueJieDan(
				"OnCall",
				"single_type", "已预约", "qi_raght", "司机未接单");
		DriverOrder lOrder = new DriverOrder(dBcursor);
		orderList = lOrder.getDriverOrdersList();
		dBcursor.close();

	}

	/**
	 * Failed requests are ignored, because the handler has already queued the next check.
	 */
	@Override
	public void onError(BaseVo errorResult) {
	}

}
