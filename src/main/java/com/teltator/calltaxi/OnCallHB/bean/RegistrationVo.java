/*
 * Builds the same request as Registered, with the same request and response heads and the same
 * code-then-digest order. It does not set phoneNumber.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import com.valrabex.mvp.payment.weixin.MD5;
import com.valrabex.mvp.result.BaseVo;

import java.io.UnsupportedEncodingException;

public class RegistrationVo extends BaseVo {

	private String captchaCode;
	private String password;
	private byte resultFlag;
	private String resultInfo;

	public RegistrationVo(String pwd, String code) {
		super();
		requestProtocolHead = 0x10e;
		responseProtocolHead = 0x10f;
		captchaCode = code;
		try {
			// This is the same doubled-password MD5 as LoginInfoVo.pwdDigest; if GBK fails,
			// password stays null.
			password = MD5.getMessageDigest(
					(pwd + pwd).getBytes("GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object[] getProperties() {
		return new Object[] { captchaCode, password };
	}

	@Override
	public void setProperties(Object[] properties) {
		// properties must be non-null, with a Byte at 0 and a byte[] at 1.
		resultFlag = (Byte)properties[0];
		resultInfo = parseString((byte[]) properties[1]);
	}

	@Override
	public short[] getDataTypes() {
		return new short[] {
				1,
				255
		};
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
