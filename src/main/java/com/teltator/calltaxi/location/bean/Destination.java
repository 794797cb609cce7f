/*
 * Holds one saved destination record, made of a book id, a brief address, a detailed address and a
 * spare field, or a list of such records read from a database cursor. The Cursor constructor reads
 * every remaining row into a new child Destination, appends each child to mDestinationList and
 * then closes the cursor, so the caller must not use that cursor again. An object built this way
 * carries only the list, and its own fields stay null.
 */
package com.teltator.calltaxi.location.bean;

import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public  class Destination implements Serializable{
    public String brief_address;		//去哪里
    public String detaile_daddress;	//详细地址
    public String book_id;
    public String beiyong;		//备用

    public List<Destination> mDestinationList = new ArrayList<Destination>();
    public Destination(){

    }
    /**
     * On a null cursor the list stays empty and nothing is closed. Columns map as book_id to
     * book_id, title_time to detaile_daddress and tle_r to brief_address.
     */
    public Destination(Cursor c){
        if(c != null){
            // moveToNext starts from the cursor's current position, so rows the caller has already
            // passed are not read.
            while(c.moveToNext()){
                Destination destination = new Destination();

                destination.setBook_id(c.getString(c.getColumnIndex("book_id")));
                destination.setDetaile_daddress(
                        c.getString(c.getColumnIndex("title_time")));
                destination.setBrief_address(
                        c.getString(c.getColumnIndex("tle_r")));

                mDestinationList.add(destination);
            }
            c.close();
        }
    }

    public String getBook_id() {
        return book_id;
    }

    public List<Destination> getmDestinationList() {
        return mDestinationList;
    }

    public void setmDestinationList(List<Destination> mDestinationList) {
        this.mDestinationList = mDestinationList;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }
    public String getBeiyong() {
        return beiyong;
    }

    public void setBeiyong(String beiyong) {
        this.beiyong = beiyong;
    }

    public String getBrief_address() {
        return brief_address;
    }

    public void setBrief_address(String brief_address) {
        this.brief_address = brief_address;
    }

    public String getDetaile_daddress() {
        return detaile_daddress;
    }

    public void setDetaile_daddress(String detaile_daddress) {
        this.detaile_daddress = detaile_daddress;
    }


}
