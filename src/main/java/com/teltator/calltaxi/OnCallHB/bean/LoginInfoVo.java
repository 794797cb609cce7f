/*
 * Builds the login request and reads its reply. The constructor hashes the user name, the given
 * auth bytes and the password digest into loginAuthInfo, and getProperties sends the login type
 * and that hash. setProperties reads the reply as login type, result flag and a decoded result
 * string, the same count of three entries that getDataTypes lists.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import com.valrabex.mvp.payment.weixin.MD5;
import com.valrabex.mvp.result.BaseVo;

import java.io.UnsupportedEncodingException;

public class LoginInfoVo extends BaseVo {

	private byte loginType = (byte)0;
	public String loginAuthInfo;
	public byte resultFlag;
	public String resultInfo;

	/**
	 * The password as the login message carries it, and as the app stores it under "userPassword"
	 * instead of the password itself: the MD5 of the password written twice.
	 */
	public static String pwdDigest(String pwd) {
		try {
			// For "abc" this hashes the GBK bytes of "abcabc". An unsupported encoding is raised
			// as IllegalStateException, so the method never returns null.
			return MD5.getMessageDigest((pwd + pwd).getBytes("GBK"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** pwdDigest is pwdDigest(password), as stored under "userPassword". */
	public LoginInfoVo(byte[] authInfo, String userName,String pwdDigest) {
		super();
		phoneNumber = userName;
		requestProtocolHead = 0x105;
		responseProtocolHead = 0x106;
		try {
			byte[] userNameBytes = userName.getBytes("GBK");
			byte[] pwdBytes = pwdDigest.getBytes("GBK");
			// The hashed bytes are user name, then auth bytes, then digest text. With 11 name
			// bytes, 4 auth bytes and 32 digest bytes the array is 47 long: name at 0–10, auth at
			// 11–14, digest at 15–46.
			byte[] authBytes = new byte[userNameBytes.length
			                            + authInfo.length + pwdBytes.length];
			int curIndex = 0;
			System.arraycopy(userNameBytes, 0, authBytes, curIndex,
					userNameBytes.length);
			curIndex += userNameBytes.length;
			System.arraycopy(authInfo, 0, authBytes, curIndex, authInfo.length);
			curIndex += authInfo.length;
			System.arraycopy(pwdBytes, 0, authBytes, curIndex,
					pwdBytes.length);
			loginAuthInfo = MD5.getMessageDigest(authBytes);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object[] getProperties() {
		return new Object[] { loginType, loginAuthInfo };
	}

	@Override
	public void setProperties(Object[] properties) {
		// A null reply leaves the earlier values unchanged.
		if(properties == null)
			return;
		// Reply slots are 0 the login type, 1 the result flag, and 2 raw bytes that parseString
		// turns into text.
		loginType = (Byte)properties[0];
		resultFlag = (Byte)properties[1];
		resultInfo = parseString((byte[]) properties[2]);
	}

	@Override
	public short[] getDataTypes() {
		return new short[] {
				1,
				1,
				255
		};
	}
}
