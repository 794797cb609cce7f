/*
 * Value object for the order status message: getProperties lists request fields in wire order, and
 * setProperties fills fields from a decoded response laid out as getDataTypes describes.
 * UdpDataLoader reads orderStatus from response protocol 0x117 to choose between an EventBus post
 * and the listener.
 */
package com.valrabex.mvp.dataloader;

import com.valrabex.mvp.result.BaseVo;

public class OrderStatusVo extends BaseVo {

	public static final byte ORDER_STATUS_QUERY = 0;//状态查询(0)
	public static final byte ORDER_STATUS_DRIVER_COMPETITION = 1;//司机抢单(1)
	public static final byte ORDER_STATUS_NO_DRIVER_RESPONSE = 2;//无司机回应(2)
	public static final byte ORDER_STATUS_DRIVER_CONFIRM = 3;//司机接单确认(3)
	public static final byte ORDER_STATUS_CUSTOMER_CANCEL = 4;//乘客取消订单(4)
	public static final byte ORDER_STATUS_DRIVER_CANCEL = 5;//司机取消接单(5)
	public static final byte ORDER_STATUS_GET_IN_TAXI = 6;//乘客上车(6)
	public static final byte ORDER_STATUS_GET_IN_TAXI_CONFIRM = 7;//司机上车确认(7)
	public static final byte ORDER_STATUS_ORDER_FINISH = 8;//订单完成(8)
	public static final byte ORDER_STATUS_PAYMENT_FINISH = 9;//支付完成(9)
	public static final byte ORDER_STATUS_PASSENGER_COMMENT = 10;//乘客评论(10)
	public static final byte ORDER_STATUS_ORDER_EXPIRED = 11;//订单过期(过期时间到，11)
	
	private String orderNo;
	private String taxiLicence = "";
	private byte orderStatus;
	/** 乘客取消的原因      */
	private String reason = "";
	/** 支付方式  */
	private byte paymentWay;
	/** 评分       */
	private byte grade;
	/** 评论内容   */
	private String comment = "";
	/**
	 * Filled only from a response by setProperties; no request field carries them.
	 */
	private byte resultFlag;
	private String resultInfo;
	
	public OrderStatusVo() {
	}
	
	/**
	 * Copies just the order number and status; the other fields keep their initial values, and no
	 * protocol heads are set.
	 */
	public OrderStatusVo(OrderStatusVo status) {
		this.orderNo = status.getOrderNo();
		this.orderStatus = status.getOrderStatus();
	}

	public OrderStatusVo(String orderNo, String taxiLicence, byte orderStatus) {
		super();
		this.orderNo = orderNo;
		this.taxiLicence = taxiLicence;
		this.orderStatus = orderStatus;
		// 0x117 is 279, the protocol number UdpDataLoader checks before parsing a received status
		// into this type.
		requestProtocolHead = 0x112;
		responseProtocolHead = 0x117;
	}
	
	@Override
	public Object[] getProperties() {
		// Wire order of the request body: strings become a length byte plus their bytes, an empty
		// string a single zero byte, and byte fields one byte each.
		return new Object[]{orderNo, taxiLicence, orderStatus, reason, paymentWay, grade, comment};
	}
	
	@Override
	public void setProperties(Object[] properties) {
		// Index 3 is resultFlag, not reason, because the response layout follows getDataTypes
		// rather than the request order.
		orderNo = parseString((byte[]) properties[0]);
		taxiLicence = parseString((byte[]) properties[1]);
		orderStatus = (Byte) properties[2];
		resultFlag = (Byte) properties[3];
		resultInfo = parseString((byte[]) properties[4]);
	}

	@Override
	public short[] getDataTypes() {
		// Type codes for UdpDataLoader.decodeProperties: 255 is a length-prefixed byte string and
		// 1 a single byte. The response therefore reads as order number, licence, status, result
		// flag and result info.
		return new short[]{255, 255, 1, 1, 255};
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getTaxiLicence() {
		return taxiLicence;
	}

	public void setTaxiLicence(String taxiLicence) {
		this.taxiLicence = taxiLicence;
	}

	public byte getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(byte orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public byte getPaymentWay() {
		return paymentWay;
	}

	public void setPaymentWay(byte paymentWay) {
		this.paymentWay = paymentWay;
	}

	public byte getGrade() {
		return grade;
	}

	public void setGrade(byte grade) {
		this.grade = grade;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public byte getResultFlag() {
		return resultFlag;
	}

	public void setResultFlag(byte resultFlag) {
		this.resultFlag = resultFlag;
	}

	public String getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(String resultInfo) {
		this.resultInfo = resultInfo;
	}
}
