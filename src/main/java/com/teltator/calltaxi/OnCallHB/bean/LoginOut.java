/*
 * Logout message: it sends the user name and reads back a one-byte result flag and a text message.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import com.valrabex.mvp.result.BaseVo;

/**
 * 退出登录：请求头 0x107，响应头 0x108
 */
public class LoginOut extends BaseVo {
    private String userName;
    public byte resultFlag;
    public String resultInfo;

    public LoginOut(String userName) {
        super();
        // The inherited phoneNumber carries the same user name.
        phoneNumber = userName;
        this.userName = userName;
        requestProtocolHead = 0x107;
        responseProtocolHead = 0x108;
    }

    @Override
    public Object[] getProperties() {
        return new Object[]{userName};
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
