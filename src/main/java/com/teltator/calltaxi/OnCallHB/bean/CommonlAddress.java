/*
 * Holds one saved address or, when built from a database Cursor, a list of them. The Cursor
 * constructor reads each remaining row into a fresh CommonlAddress, collects them in
 * mCommonlAddress and closes the cursor. The no-argument constructor only starts an empty list.
 * isonclic is a selection flag kept only in memory.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/***********************************************
 * remark : 常用地址
 * description: 常用地址
 ***********************************************/
public class CommonlAddress {
    private boolean isonclic;//判断此条目是否点击
    private String book_id;
    private String commonl_address;
    private String useriphone;
    private String commonl_address_xiang;
    private String yuliu;
    private String longitude;
    private String latitude;
    /**
     * Each row object built from a cursor gets its own empty list; only the outer object holds the
     * rows.
     */
    private List<CommonlAddress> mCommonlAddress;

    public CommonlAddress() {
        mCommonlAddress = new ArrayList<CommonlAddress>();
    }

    /**
     * Reading starts at the cursor's current position, so rows already passed are skipped; a null
     * cursor leaves the list empty and nothing is closed.
     */
    public CommonlAddress(Cursor cursor) {
        mCommonlAddress = new ArrayList<CommonlAddress>();
        if (cursor != null) {
            mCommonlAddress.clear();
            while (cursor.moveToNext()) {
                CommonlAddress address = new CommonlAddress();
                address.setBook_id(cursor.getString(cursor.getColumnIndex("book_id")));
                // Columns map under other names: title_time fills commonl_address, tle_r fills
                // commonl_address_xiang and qi_left fills yuliu. useriphone is not read from the
                // cursor and stays null.
                address.setCommonl_address(cursor.getString(cursor.getColumnIndex("title_time")));
                address.setCommonl_address_xiang(cursor.getString(cursor.getColumnIndex("tle_r")));
                address.setYuliu(cursor.getString(cursor.getColumnIndex("qi_left")));
                address.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                address.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                mCommonlAddress.add(address);
            }
            // The cursor is closed here, so callers must not use it after this constructor
            // returns.
            cursor.close();
        }
    }

    public boolean getIsonclic() {
        return isonclic;
    }

    public void setIsonclic(boolean isonclic) {
        this.isonclic = isonclic;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getCommonl_address() {
        return commonl_address;
    }

    public void setCommonl_address(String commonl_address) {
        this.commonl_address = commonl_address;
    }

    public String getUseriphone() {
        return useriphone;
    }

    public void setUseriphone(String useriphone) {
        this.useriphone = useriphone;
    }

    public String getCommonl_address_xiang() {
        return commonl_address_xiang;
    }

    public void setCommonl_address_xiang(String commonl_address_xiang) {
        this.commonl_address_xiang = commonl_address_xiang;
    }

    public String getYuliu() {
        return yuliu;
    }

    public void setYuliu(String yuliu) {
        this.yuliu = yuliu;
    }

    /**
     * Returns the live list, so changes made through it change this object's contents.
     */
    public List<CommonlAddress> getmCommonlAddress() {
        return mCommonlAddress;
    }

    public void setmCommonlAddress(List<CommonlAddress> mCommonlAddress) {
        this.mCommonlAddress = mCommonlAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
