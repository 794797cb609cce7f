/*
 * Carries a complaint about an order for sending through BaseVo. The copy constructor copies the
 * fields and sets the request protocol head, and getProperties lists seven of the fields in a
 * fixed order. Nothing is read back, since setProperties keeps nothing and getDataTypes declares
 * no types.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import com.valrabex.mvp.result.BaseVo;

/***********************************************
 * remark : 投诉
 * description: 投诉
 ***********************************************/
public class Complaints extends BaseVo {
    public String mOrderId;//订单号
    public String mComplaintsText;//投诉内容
    public String mComplaintsUser;//投诉人iphon
    public String mComplaintsTime;//投诉人时间
    public String mComplainChePai;//车牌号
    public String mComplaintsUserIphone;//用户电话
    public String mComplaintsSJName;//司机名字
    public String mComplaintsSjiphone;//司机电话


    /**
     * Leaves every field null and sets no request protocol head; only the copy constructor assigns
     * one.
     */
    public Complaints() {
    }

    /**
     * mComplaintsUserIphone is not copied and stays null; a null argument throws
     * NullPointerException.
     */
    public Complaints(Complaints complaints) {
        this.mOrderId = complaints.getmOrderId();
        this.mComplaintsText = complaints.getmComplaintsText();
        this.mComplaintsUser = complaints.getmComplaintsUser();
        this.mComplaintsTime = complaints.getmComplaintsTime();
        this.mComplainChePai = complaints.getmComplainChePai();
        this.mComplaintsSJName = complaints.getmComplaintsSJName();
        this.mComplaintsSjiphone = complaints.getmComplaintsSjiphone();

        requestProtocolHead = 0x10B;
    }

    @Override
    public Object[] getProperties() {
        // The order differs from the field order: text, user, time, order id, plate, driver name,
        // driver phone. mComplaintsUserIphone is never included, so setting it has no effect on
        // what getProperties returns.
        return new Object[]{mComplaintsText, mComplaintsUser, mComplaintsTime, mOrderId, mComplainChePai,mComplaintsSJName,mComplaintsSjiphone};
    }

    @Override
    public void setProperties(Object[] properties) {
        // Incoming values are ignored; the object's fields stay as they were.
        int size = properties.length;
    }

    @Override
    public short[] getDataTypes() {
        // Empty, matching setProperties reading nothing.
        return new short[]{};
    }

    public String getmOrderId() {
        return mOrderId;
    }

    public void setmOrderId(String mOrderId) {
        this.mOrderId = mOrderId;
    }

    public String getmComplaintsText() {
        return mComplaintsText;
    }

    public void setmComplaintsText(String mComplaintsText) {
        this.mComplaintsText = mComplaintsText;
    }

    public String getmComplaintsUser() {
        return mComplaintsUser;
    }

    public void setmComplaintsUser(String mComplaintsUser) {
        this.mComplaintsUser = mComplaintsUser;
    }

    public String getmComplaintsTime() {
        return mComplaintsTime;
    }

    public void setmComplaintsTime(String mComplaintsTime) {
        this.mComplaintsTime = mComplaintsTime;
    }

    public String getmComplainChePai() {
        return mComplainChePai;
    }

    public void setmComplainChePai(String mComplainChePai) {
        this.mComplainChePai = mComplainChePai;
    }

    /**
     * Set only through its setter; the copy constructor and getProperties both leave this field
     * out.
     */
    public String getmComplaintsUserIphone() {
        return mComplaintsUserIphone;
    }

    public void setmComplaintsUserIphone(String mComplaintsUserIphone) {
        this.mComplaintsUserIphone = mComplaintsUserIphone;
    }

    public String getmComplaintsSJName() {
        return mComplaintsSJName;
    }

    public void setmComplaintsSJName(String mComplaintsSJName) {
        this.mComplaintsSJName = mComplaintsSJName;
    }

    public String getmComplaintsSjiphone() {
        return mComplaintsSjiphone;
    }

    public void setmComplaintsSjiphone(String mComplaintsSjiphone) {
        this.mComplaintsSjiphone = mComplaintsSjiphone;
    }
}
