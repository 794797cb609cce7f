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
		// The decoder hands string fields over as raw bytes.
		sourceName = parseString((byte[]) properties[0]);
		suggestion = parseString((byte[]) properties[1]);
		userName = parseString((byte[]) properties[2]);
	}

	@Override
	public short[] getDataTypes() {
		return new short[]{255, 255, 255};
	}
}
