/*
 * Requests one taxi's current position by licence number, with request head 0x0110 and response
 * head 0x0111. The request carries only the licence, and setProperties decodes the reply in
 * getDataTypes order: licence bytes, int longitude, int latitude, byte speed and short direction.
 */
package com.teltator.calltaxi.location.bean;

import com.valrabex.mvp.result.BaseVo;

public class TaxiLocationVo extends BaseVo {
	private String taxiLicenceNo;
	private int taxiLat, taxiLng;
	private byte taxiSpeed;
	private short direction;

	public TaxiLocationVo(String taxiLicence) {
		requestProtocolHead = 0x0110;
		responseProtocolHead = 0x0111;
		this.taxiLicenceNo = taxiLicence;
	}

	@Override
	public Object[] getProperties() {
		return new Object[]{taxiLicenceNo};
	}

	@Override
	public void setProperties(Object[] properties) {
		// The licence given to the constructor is replaced by the one in the reply.
		taxiLicenceNo = BaseVo.parseString((byte[]) properties[0]);
		taxiLng = (int) properties[1];
		taxiLat = (int) properties[2];
		taxiSpeed = (byte) properties[3];
		direction = (short) properties[4];
	}

	@Override
	public short[] getDataTypes() {
		// Each entry must stay aligned with the cast at the same index in setProperties;
		// reordering one without the other breaks the cast at that index.
		return new short[]{255, 4, 4, 1, 2};
	}

	public String getTaxiLicenceNo() {
		return taxiLicenceNo;
	}

	public void setTaxiLicenceNo(String taxiLicenceNo) {
		this.taxiLicenceNo = taxiLicenceNo;
	}

	public int getTaxiLat() {
		return taxiLat;
	}

	public void setTaxiLat(int taxiLat) {
		this.taxiLat = taxiLat;
	}

	public int getTaxiLng() {
		return taxiLng;
	}

	public void setTaxiLng(int taxiLng) {
		this.taxiLng = taxiLng;
	}

	public byte getTaxiSpeed() {
		return taxiSpeed;
	}

	public void setTaxiSpeed(byte taxiSpeed) {
		this.taxiSpeed = taxiSpeed;
	}

	public short getDirection() {
		return direction;
	}

	public void setDirection(short direction) {
		this.direction = direction;
	}
}
