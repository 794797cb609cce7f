package com.teltator.calltaxi.location.bean;

import com.valrabex.mvp.result.BaseVo;

/**
 * No protocol heads are set in this class.
 */
public class TaxiOrderResult extends BaseVo {
	/*Electronic order no. */
	private String orderNo;
	/*RFU */
	private String sourceName;
	/*RFU */
	private String suggestion;
	/*RFU */
	private String userName;

	@Override
	public Object[] getProperties() {
		return new Object[]{orderNo};
	}

	@Override
	public void setProperties(Object[] properties) {
		// Casts to String directly, so the incoming entries must already be String, not raw bytes
		// as in the other classes.
		sourceName = (String) properties[0];
		suggestion = (String) properties[1];
		userName = (String) properties[2];
	}

	@Override
	public short[] getDataTypes() {
		return new short[]{255, 255, 255};
	}
}
