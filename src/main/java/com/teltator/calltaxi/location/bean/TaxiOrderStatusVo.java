/*
 * Queries the status of an existing order by order number. The request is sent with head 0x0113
 * and carries only the order number. The reply, read with head 0x010a and the same eight-value
 * layout that TaxiOrderVo uses, fills the result type, the result text, the response time and the
 * taxi and driver details. The class is also Parcelable, so a decoded status can move between
 * Android components, with writeToParcel and the Parcel constructor mirroring each other field by
 * field.
 */
package com.teltator.calltaxi.location.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrabex.mvp.result.BaseVo;

public class TaxiOrderStatusVo extends BaseVo implements Parcelable {
	/*Electronic order no. */
	private String orderNo;
	/*0x01: Search Success ,   0x02: Search fail*/
	private byte resultType;
	/*If resultType = 0x01, resultInfo = ‘OrderSuccess’;
	If resultType = 0x02, resultInfo = ‘Not available car’*/
	private String resultInfo;
	/*Format : yyyyMMddHHmmss */
	private String responseTime;
	/*If success, return licence No. */
	private String taxiLicenceNo;
	/*If success, return driver name. */
	private String taxiDriverName;
	/*If success, return driver phone number. */
	private String taxiDriverPhoneNumber;
	/*RFU*/
	private byte taxiDriverLevel;

	/**
	 * Sets both protocol heads; the Parcel constructor goes through here so the heads are never
	 * taken from a parcel.
	 */
	public TaxiOrderStatusVo(String orderNo) {
		this.orderNo = orderNo;
		requestProtocolHead = 0x0113;
		responseProtocolHead = 0x010a;
	}

	@Override
	public Object[] getProperties() {
		return new Object[]{orderNo};
	}

	@Override
	public void setProperties(Object[] properties) {
		// The order number is overwritten with the value the reply carries.
		orderNo = BaseVo.parseString((byte[]) properties[0]);
		resultType = (byte) properties[1];
		resultInfo = BaseVo.parseString((byte[]) properties[2]);
		responseTime = BaseVo.parseString((byte[]) properties[3]);
		taxiLicenceNo = BaseVo.parseString((byte[]) properties[4]);
		taxiDriverName = BaseVo.parseString((byte[]) properties[5]);
		taxiDriverPhoneNumber = BaseVo.parseString((byte[]) properties[6]);
		taxiDriverLevel = (byte) properties[7];
	}

	@Override
	public short[] getDataTypes() {
		// In this layout 255 marks a string sent as raw bytes and 1 marks a single byte,
		// index-aligned with setProperties.
		return new short[]{255, 1, 255, 255, 255, 255, 255, 1};
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public byte getResultType() {
		return resultType;
	}

	public void setResultType(byte resultType) {
		this.resultType = resultType;
	}

	public String getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(String resultInfo) {
		this.resultInfo = resultInfo;
	}

	public String getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}

	public String getTaxiLicenceNo() {
		return taxiLicenceNo;
	}

	public void setTaxiLicenceNo(String taxiLicenceNo) {
		this.taxiLicenceNo = taxiLicenceNo;
	}

	public String getTaxiDriverName() {
		return taxiDriverName;
	}

	public void setTaxiDriverName(String taxiDriverName) {
		this.taxiDriverName = taxiDriverName;
	}

	public String getTaxiDriverPhoneNumber() {
		return taxiDriverPhoneNumber;
	}

	public void setTaxiDriverPhoneNumber(String taxiDriverPhoneNumber) {
		this.taxiDriverPhoneNumber = taxiDriverPhoneNumber;
	}

	public byte getTaxiDriverLevel() {
		return taxiDriverLevel;
	}

	public void setTaxiDriverLevel(byte taxiDriverLevel) {
		this.taxiDriverLevel = taxiDriverLevel;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the Parcel constructor exactly; the protocol heads are not
		// parcelled, the Parcel constructor sets them through the other one.
		dest.writeString(this.orderNo);
		dest.writeByte(this.resultType);
		dest.writeString(this.resultInfo);
		dest.writeString(this.responseTime);
		dest.writeString(this.taxiLicenceNo);
		dest.writeString(this.taxiDriverName);
		dest.writeString(this.taxiDriverPhoneNumber);
		dest.writeByte(this.taxiDriverLevel);
	}

	/**
	 * Android needs this static CREATOR to rebuild instances from a parcel.
	 */
	public static final Creator<TaxiOrderStatusVo> CREATOR = new Creator<TaxiOrderStatusVo>() {
		@Override
		public TaxiOrderStatusVo createFromParcel(Parcel source) {
			return new TaxiOrderStatusVo(source);
		}

		@Override
		public TaxiOrderStatusVo[] newArray(int size) {
			return new TaxiOrderStatusVo[size];
		}
	};

	protected TaxiOrderStatusVo(Parcel in) {
		// The order number is the first value written, so it must be read first, and this() must
		// be the constructor's first statement.
		this(in.readString());
		this.resultType = in.readByte();
		this.resultInfo = in.readString();
		this.responseTime = in.readString();
		this.taxiLicenceNo = in.readString();
		this.taxiDriverName = in.readString();
		this.taxiDriverPhoneNumber = in.readString();
		this.taxiDriverLevel = in.readByte();
	}
}
