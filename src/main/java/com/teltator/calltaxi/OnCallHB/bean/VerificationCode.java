/*
 * Requests an SMS verification code for a phone number and reads back a one-byte result flag and a
 * text message.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import com.valrabex.mvp.result.BaseVo;

/**
 * 获取短信验证码：请求头 0x10c，响应头 0x10d
 */
public class VerificationCode extends BaseVo {
    private String phone;
    public byte resultFlag;
    public String resultInfo;

    public VerificationCode(String phone) {
        super();
        // The inherited phoneNumber holds the same number that is sent.
        phoneNumber = phone;
        this.phone = phone;
        requestProtocolHead = 0x10c;
        responseProtocolHead = 0x10d;
    }

    @Override
    public Object[] getProperties() {
        return new Object[]{phone};
    }

    @Override
    public void setProperties(Object[] properties) {
        resultFlag = (Byte) properties[0];
        resultInfo = parseString((byte[]) properties[1]);
    }

    @Override
    public short[] getDataTypes() {
        // Two type codes, one for each response value, in the order setProperties reads them.
        return new short[]{1, 255};
    }
}
