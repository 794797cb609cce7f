/*
 * Registration request: the constructor sets the phone number, keeps the verification code and
 * hashes the password. getProperties sends the code and then the digest, and setProperties reads
 * the reply as a result flag and a decoded string.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import com.valrabex.mvp.payment.weixin.MD5;
import com.valrabex.mvp.result.BaseVo;

import java.io.UnsupportedEncodingException;

/**
 * 注册vo
 *
 */
public class Registered extends BaseVo {
	private String userpwd;
	private String verificationcode;
	// 协议类型
	private short mAgreement = 0x00;
	private byte resultFlag;
	private String resultInfo;
	
	public Registered(String userpwd, String verificationcode, String phonenumber) {
		super();
		requestProtocolHead = 0x10e;
		responseProtocolHead = 0x10f;
		try {
			// The digest is MD5 of the password written twice in GBK, so "abc" hashes "abcabc".
			// This matches LoginInfoVo.pwdDigest. If the encoding fails, userpwd stays null.
			this.userpwd = MD5.getMessageDigest((userpwd+userpwd).getBytes("GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.verificationcode = verificationcode;
		phoneNumber = phonenumber;
	}
	
	@Override
	public Object[] getProperties() {
		
		return new Object[] { verificationcode, userpwd };
	}

	@Override
	public void setProperties(Object[] properties) {
		// There is no null check, so properties must hold a Byte at 0 and a byte[] at 1.
		resultFlag = (Byte) properties[0];
		resultInfo = parseString((byte[]) properties[1]);
	}

	@Override
	public short[] getDataTypes() {
		return new short[] {
				1,
				255
		};
	}

	public String getUserpwd() {
		return userpwd;
	}

	/**
	 * The value is stored as given and is not hashed.
	 */
	public void setUserpwd(String userpwd) {
		this.userpwd = userpwd;
	}

	public String getVerificationcode() {
		return verificationcode;
	}

	public void setVerificationcode(String verificationcode) {
		this.verificationcode = verificationcode;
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
