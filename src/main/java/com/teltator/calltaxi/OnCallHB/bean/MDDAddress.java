/*
 * Holds one saved destination address, and its Cursor constructor reads all rows from a query into
 * a list. For each row the constructor builds a new MDDAddress, copies six columns into it and
 * adds it to mddAddressList, then closes the cursor. The fields of the object holding the list
 * stay null. Column names differ from field names: title_time fills commonl_address, tle_r fills
 * commonl_address_xiang and qi_left fills yuliu.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地常用地址实体类
 * 数据库获取
 */
public class MDDAddress {
    private String book_id;

    private String commonl_address;
    private String commonl_address_xiang;
    private String yuliu;
    private String longitude;
    private String latitude;

    /**
     * Only the Cursor constructor fills this list; each row object keeps its own list empty.
     */
    public List<MDDAddress> mddAddressList = new ArrayList<MDDAddress>();

    public MDDAddress(){

    }


    /**
     * A null cursor gives an empty list. Reading starts from the cursor's current position, so
     * rows the caller already moved past are skipped.
     */
    public MDDAddress(Cursor commonlAddressCursor){
        if(commonlAddressCursor != null){
            mddAddressList.clear();
            while (commonlAddressCursor.moveToNext()){
                MDDAddress commonlAddress = new MDDAddress();
                commonlAddress.setBook_id(commonlAddressCursor.getString(commonlAddressCursor.getColumnIndex("book_id")));
                commonlAddress.setCommonl_address(commonlAddressCursor.getString(commonlAddressCursor.getColumnIndex("title_time")));
                commonlAddress.setCommonl_address_xiang(commonlAddressCursor.getString(commonlAddressCursor.getColumnIndex("tle_r")));
                commonlAddress.setYuliu(commonlAddressCursor.getString(commonlAddressCursor.getColumnIndex("qi_left")));
                commonlAddress.setLongitude(commonlAddressCursor.getString(commonlAddressCursor.getColumnIndex("longitude")));
                commonlAddress.setLatitude(commonlAddressCursor.getString(commonlAddressCursor.getColumnIndex("latitude")));
                mddAddressList.add(commonlAddress);
            }
            // The cursor is closed here, so the caller must not read from it afterwards.
            commonlAddressCursor.close();
        }
    }

    public List<MDDAddress> getMddAddressList() {
        return mddAddressList;
    }

    /**
     * Stores the caller's list itself, so later changes to either one show in both.
     */
    public void setMddAddressList(List<MDDAddress> mddAddressList) {
        this.mddAddressList = mddAddressList;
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
