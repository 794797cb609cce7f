/*
 * Places a taxi order, either a call or a booking depending on orderType, using request head
 * 0x0109. Its response head 0x010a, and the eight-value reply layout, are the same as in
 * TaxiOrderStatusVo. getProperties sends 17 request values, and setProperties fills only the order
 * number and the result and driver fields. Parcelling writes every field plus both protocol heads,
 * and the Parcel constructor skips the public constructor, so the heads come back from the parcel
 * itself.
 */
package com.teltator.calltaxi.location.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrabex.mvp.result.BaseVo;

public class TaxiOrderVo extends BaseVo implements Parcelable {
	private static final short TYPE_CALL_TAXI = 0x00;
	private static final short TYPE_BOOK_TAXI = 0x01;
	/* 0x00: Call Taxi; 0x01: Book Taxi */
	private byte orderType;
	/*Electronic order no. */
	private String orderNo;
	/*Format : yyyyMMddHHmmss */
	private String orderTime;
	/* WGS84 Lat value */
	private int lat;
	/* WGS84 lng value */
	private int lng;
	/* The area where the passenger located. */
	private String areaName;
	/* Specific location of passenger. */
	private String waitingAddress;
	/* Passenger destination. RFU*/
	private String destination = "";
	/* WGS84 lat. value of passenger destination . RFU*/
	private int destinationLat;
	/* WGS84 lng. value of passenger destination.*/
	private int destinationLng;
	/* 0: Male, 1: Female ,2:Unknown */
	private byte gender = 0X02;
	/* Passenger name. RFU*/
	private String userName;
	/* Passenger phone number. RFU*/
	private String extraInfo;
	/* Car models required by passengers. RFU*/
	private byte taxiType;
	/* Wagon grade. RFU*/
	private byte taxiDriverLevel;
	/* Valid passenger order radius. default 500 meter*/
	private int areaLimit = 500;
	/* 0x01: Search Success ,   0x02: Search fail*/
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
	/*Car type required by passenger. Optional value (small car, big car). */
	private byte carType;

	/**
	 * Only orderType is taken here; destination starts as "", gender as 0x02 and areaLimit as 500
	 * from the field initializers.
	 */
	public TaxiOrderVo(byte orderType) {
		this.orderType = orderType;
		requestProtocolHead = 0x0109;
		responseProtocolHead = 0x010a;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in declaration order, followed by the two heads and carType; the
		// Parcel constructor reads them back in exactly this sequence, so any change must be made
		// in both places.
		dest.writeByte(this.orderType);
		dest.writeString(this.orderNo);
		dest.writeString(this.orderTime);
		dest.writeInt(this.lat);
		dest.writeInt(this.lng);
		dest.writeString(this.areaName);
		dest.writeString(this.waitingAddress);
		dest.writeString(this.destination);
		dest.writeInt(this.destinationLat);
		dest.writeInt(this.destinationLng);
		dest.writeByte(this.gender);
		dest.writeString(this.userName);
		dest.writeString(this.extraInfo);
		dest.writeByte(this.taxiType);
		dest.writeByte(this.taxiDriverLevel);
		dest.writeInt(this.areaLimit);
		dest.writeByte(this.resultType);
		dest.writeString(this.resultInfo);
		dest.writeString(this.responseTime);
		dest.writeString(this.taxiLicenceNo);
		dest.writeString(this.taxiDriverName);
		dest.writeString(this.taxiDriverPhoneNumber);
		// The heads go out as ints and are narrowed back to short on reading; 0x0109 (265) fits a
		// short, so it comes back unchanged.
		dest.writeInt(this.requestProtocolHead);
		dest.writeInt(this.responseProtocolHead);
		// carType is written as an int and cast back to byte when read.
		dest.writeInt(this.carType);
	}

	/**
	 * Does not call the public constructor, so orderType and both heads are restored only from the
	 * values read below.
	 */
	protected TaxiOrderVo(Parcel in) {
		this.orderType = in.readByte();
		this.orderNo = in.readString();
		this.orderTime = in.readString();
		this.lat = in.readInt();
		this.lng = in.readInt();
		this.areaName = in.readString();
		this.waitingAddress = in.readString();
		this.destination = in.readString();
		this.destinationLat = in.readInt();
		this.destinationLng = in.readInt();
		this.gender = in.readByte();
		this.userName = in.readString();
		this.extraInfo = in.readString();
		this.taxiType = in.readByte();
		this.taxiDriverLevel = in.readByte();
		this.areaLimit = in.readInt();
		this.resultType = in.readByte();
		this.resultInfo = in.readString();
		this.responseTime = in.readString();
		this.taxiLicenceNo = in.readString();
		this.taxiDriverName = in.readString();
		this.taxiDriverPhoneNumber = in.readString();
		this.requestProtocolHead = (short) in.readInt();
		this.responseProtocolHead = (short) in.readInt();
		this.carType = (byte) in.readInt();
	}

	public static final Parcelable.Creator<TaxiOrderVo> CREATOR = new Parcelable.Creator<TaxiOrderVo>() {
		@Override
		public TaxiOrderVo createFromParcel(Parcel source) {
			return new TaxiOrderVo(source);
		}

		@Override
		public TaxiOrderVo[] newArray(int size) {
			return new TaxiOrderVo[size];
		}
	};

	@Override
	public Object[] getProperties() {
		// The wire order differs from the field order: lng comes before lat, destinationLng comes
		// before destinationLat, and carType is the last of 17 values.
		return new Object[]{
				orderType, orderNo, orderTime, lng, lat, areaName, waitingAddress,
				destination, destinationLng, destinationLat, gender, userName,
				extraInfo, taxiType, taxiDriverLevel, areaLimit, carType};
	}

	@Override
	public void setProperties(Object[] properties) {
		// Only the order number and the result and driver fields are replaced; all the request
		// fields keep the values that were sent.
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
		// Index-aligned with setProperties, where 255 is a string read as bytes and 1 is a single
		// byte.
		return new short[]{255, 1, 255, 255, 255, 255, 255, 1};
	}

	public byte getOrderType() {
		return orderType;
	}

	public void setOrderType(byte orderType) {
		this.orderType = orderType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public int getLat() {
		return lat;
	}

	public void setLat(int lat) {
		this.lat = lat;
	}

	public int getLng() {
		return lng;
	}

	public void setLng(int lng) {
		this.lng = lng;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getWaitingAddress() {
		return waitingAddress;
	}

	public void setWaitingAddress(String waitingAddress) {
		this.waitingAddress = waitingAddress;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public int getDestinationLat() {
		return destinationLat;
	}

	public void setDestinationLat(int destinationLat) {
		this.destinationLat = destinationLat;
	}

	public int getDestinationLng() {
		return destinationLng;
	}

	public void setDestinationLng(int destinationLng) {
		this.destinationLng = destinationLng;
	}

	public byte getGender() {
		return gender;
	}

	/**
	 * Left unset, gender stays 0x02, so the request sends that default.
	 */
	public void setGender(byte gender) {
		this.gender = gender;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public byte getTaxiType() {
		return taxiType;
	}

	public void setTaxiType(byte taxiType) {
		this.taxiType = taxiType;
	}

	public byte getTaxiDriverLevel() {
		return taxiDriverLevel;
	}

	public void setTaxiDriverLevel(byte taxiDriverLevel) {
		this.taxiDriverLevel = taxiDriverLevel;
	}

	public int getAreaLimit() {
		return areaLimit;
	}

	/**
	 * Sent as an int among the request values and parcelled as an int, with a default of 500.
	 */
	public void setAreaLimit(int areaLimit) {
		this.areaLimit = areaLimit;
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

	public byte getCarType() {
		return carType;
	}

	/**
	 * Sent as the last request value and parcelled as an int.
	 */
	public void setCarType(byte carType) {
		this.carType = carType;
	}
}
