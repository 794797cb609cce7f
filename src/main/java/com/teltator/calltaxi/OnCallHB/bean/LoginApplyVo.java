/*
 * Login request object: sends one loginType byte, preset to 0, and reads back loginType, a result
 * flag and result bytes in that order.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import com.valrabex.mvp.result.BaseVo;

public class LoginApplyVo extends BaseVo {

    private byte loginType = 0x00;
    public byte resultFlag;
    public byte[] resultInfo;

    /**
     * Writes the static BaseVo.phoneNumber, replacing it for every BaseVo.
     */
    public LoginApplyVo(String phoneNumber) {
        super();
        BaseVo.phoneNumber = phoneNumber;
        requestProtocolHead = 0x103;
        responseProtocolHead = 0x104;
    }

    @Override
    public Object[] getProperties() {
        return new Object[]{loginType};
    }

    @Override
    public void setProperties(Object[] properties) {
        this.loginType = (byte) properties[0];
        this.resultFlag = (byte) properties[1];
        this.resultInfo = (byte[]) properties[2];
    }

    @Override
    public short[] getDataTypes() {
        return new short[]{1, 1, 255};
    }

}
