/*
 * Builds an order state-change request under head 0x112. It sets no response head, setProperties
 * ignores any reply and getDataTypes is empty. The two-argument constructor copies only orderno
 * and type from another instance and takes the phone number separately. getProperties sends eight
 * fields in a fixed order, with loginType first.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import android.util.Log;

import com.valrabex.mvp.result.BaseVo;

public class StateChanges extends BaseVo {

	private byte loginType = (byte) 0x0f;

	private String orderno;
	private String catno;
	private byte type;

	private String why;
	private byte fangshi;
	private byte fenshu;
	private String comments;

	/**
	 * stateChanges must be non-null. catno, why, fangshi, fenshu and comments are not copied, so
	 * they stay null or 0 unless set later.
	 */
	public StateChanges(String phoneNum, StateChanges stateChanges) {
		super();
		phoneNumber = phoneNum;
		requestProtocolHead = 0x112;
		this.orderno = stateChanges.getOrderno();
		this.type = stateChanges.getType();
	}

	public StateChanges() {
	}

	@Override
	public Object[] getProperties() {
		// Logs orderno, catno and type before each send.
		Log.i("zhbzhb", "orderno"+orderno+"catno"+catno+"type"+type);
		// The order of this array is the wire order; reordering it changes which value goes in
		// which slot.
		return new Object[] { loginType, orderno, catno, type, why, fangshi,
				fenshu, comments };
	}

	@Override
	public void setProperties(Object[] properties) {

	}

	@Override
	public short[] getDataTypes() {
		return new short[] {};
	}

	public byte getLoginType() {
		return loginType;
	}

	public void setLoginType(byte loginType) {
		this.loginType = loginType;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getCatno() {
		return catno;
	}

	public void setCatno(String catno) {
		this.catno = catno;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public String getWhy() {
		return why;
	}

	public void setWhy(String why) {
		this.why = why;
	}

	public byte getFangshi() {
		return fangshi;
	}

	public void setFangshi(byte fangshi) {
		this.fangshi = fangshi;
	}

	public byte getFenshu() {
		return fenshu;
	}

	public void setFenshu(byte fenshu) {
		this.fenshu = fenshu;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

}
