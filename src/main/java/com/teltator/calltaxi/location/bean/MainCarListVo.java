/*
 * Value object for the exchange with request head 0x0101 and response head 0x0102, flagged as
 * having a multi-packet response. The request sends a bounding box, and the response brings a
 * one-byte car count followed by list elements, each turned into a TaxiInfo. getElementDataTypes
 * clears any list left from an earlier response, and addListElement creates the list lazily. When
 * the decoder asks for element types before adding elements, the list therefore ends up holding
 * only the newest response.
 */
package com.teltator.calltaxi.location.bean;

import com.valrabex.mvp.result.BaseVo;

import java.util.ArrayList;
import java.util.List;

public class MainCarListVo extends BaseVo {
	private int minLat, minLng, maxLat, maxLng;
	private byte carTotal;
	private List<TaxiInfo> taxiInfoList;

	public MainCarListVo() {
		requestProtocolHead = 0x0101;
		responseProtocolHead = 0x0102;
		hasMultiResponsePacket = true;
	}

	@Override
	public Object[] getProperties() {
		// Longitude comes before latitude here, in the order minLng, minLat, maxLng, maxLat, which
		// differs from the field declaration order.
		return new Object[]{minLng, minLat, maxLng, maxLat};
	}

	@Override
	public void setProperties(Object[] properties) {
		// Only the count at index 0 is kept from the top-level values; the list arrives separately
		// through addListElement.
		carTotal = (byte)properties[0];
	}

	@Override
	public short[] getDataTypes() {
		return new short[]{1, 8};
	}

	@Override
	public short[] getElementDataTypes(int index) {
		if(null != taxiInfoList){
			taxiInfoList.clear();
		}
		// Index-aligned with the casts in TaxiInfo.getInstanceFromProperties: string bytes, byte
		// type, int lng, int lat, short direction.
		return new short[]{255, 1, 4, 4, 2};
	}

	@Override
	public void addListElement(Object[] elementProperties, int index) {
		// The list stays null until the first element arrives, so getTaxiInfoList returns null
		// after an empty response.
		if(null == taxiInfoList){
			taxiInfoList = new ArrayList<>();
		}
		taxiInfoList.add(TaxiInfo.getInstanceFromProperties(elementProperties));
	}

	public int getMinLat() {
		return minLat;
	}

	public void setMinLat(int minLat) {
		this.minLat = minLat;
	}

	public int getMinLng() {
		return minLng;
	}

	public void setMinLng(int minLng) {
		this.minLng = minLng;
	}

	public int getMaxLat() {
		return maxLat;
	}

	public void setMaxLat(int maxLat) {
		this.maxLat = maxLat;
	}

	public int getMaxLng() {
		return maxLng;
	}

	public void setMaxLng(int maxLng) {
		this.maxLng = maxLng;
	}

	public byte getCarTotal() {
		return carTotal;
	}

	public void setCarTotal(byte carTotal) {
		this.carTotal = carTotal;
	}

	public List<TaxiInfo> getTaxiInfoList() {
		return taxiInfoList;
	}

	public void setTaxiInfoList(List<TaxiInfo> taxiInfoList) {
		this.taxiInfoList = taxiInfoList;
	}

	public static class TaxiInfo{
		private String taxiLicenceNo;
		private byte taxiType;
		private int lat, lng;
		private short direction;

		/**
		 * Takes lng before lat, matching the wire order in which index 2 is lng and index 3 is
		 * lat.
		 */
		public TaxiInfo(String taxiLicenceNo, byte taxiType, int lng, int lat, short direction) {
			this.taxiLicenceNo = taxiLicenceNo;
			this.taxiType = taxiType;
			this.lng = lng;
			this.lat = lat;
			this.direction = direction;
		}

		public static TaxiInfo getInstanceFromProperties(Object[] properties){
			return new TaxiInfo(BaseVo.parseString((byte[]) properties[0]), (byte) properties[1], (int) properties[2], (int) properties[3], (short) properties[4]);
		}

		public String getTaxiLicenceNo() {
			return taxiLicenceNo;
		}

		public void setTaxiLicenceNo(String taxiLicenceNo) {
			this.taxiLicenceNo = taxiLicenceNo;
		}

		public byte getTaxiType() {
			return taxiType;
		}

		public void setTaxiType(byte taxiType) {
			this.taxiType = taxiType;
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

		public short getDirection() {
			return direction;
		}

		public void setDirection(short direction) {
			this.direction = direction;
		}

		@Override
		public boolean equals(Object o) {
			// Two entries are equal when licence and type match, whatever their position or
			// direction, so a car that has moved still equals its older entry; hashCode uses the
			// same two fields.
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			TaxiInfo taxiInfo = (TaxiInfo) o;

			return taxiType == taxiInfo.taxiType && taxiLicenceNo.equals(taxiInfo.taxiLicenceNo);

		}

		@Override
		public int hashCode() {
			int result = taxiLicenceNo.hashCode();
			result = 31 * result + (int) taxiType;
			return result;
		}
	}
}
