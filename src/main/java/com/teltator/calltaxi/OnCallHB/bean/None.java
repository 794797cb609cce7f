/*
 * Reads cursor rows into mNoneList. The constructor makes one None per row from book_id,
 * title_time (as name) and tle_r (as iftheselected), then closes the cursor. The holder object's
 * own fields stay null.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库获取
 */
public class None {
    /**
     * This is a boxed Boolean, so it is null on the holder and no-arg objects until it is set;
     * unboxing it there throws NullPointerException.
     */
    private Boolean isOnpitch;

    public String bood_id;
    public String name;
    public String iftheselected;
    public List<None> mNoneList = new ArrayList<None>();


    public None(){

    }
    public None(Cursor typeCursor){
        // The list is cleared before the null check, so a null cursor leaves an empty list.
        mNoneList.clear();
        if(typeCursor != null){
            while (typeCursor.moveToNext()){
                None none = new None();
                none.setBood_id(typeCursor.getString(typeCursor.getColumnIndex("book_id")));
                none.setName(typeCursor.getString(typeCursor.getColumnIndex("title_time")));
                none.setIftheselected(typeCursor.getString(typeCursor.getColumnIndex("tle_r")));
                // Every row read from the cursor starts as false.
                none.setIsOnpitch(false);
                mNoneList.add(none);
            }
            typeCursor.close();
        }

    }

    public String getBood_id() {
        return bood_id;
    }

    public void setBood_id(String bood_id) {
        this.bood_id = bood_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<None> getmNoneList() {
        return mNoneList;
    }

    public void setmNoneList(List<None> mNoneList) {
        this.mNoneList = mNoneList;
    }

    public String getIftheselected() {
        return iftheselected;
    }

    public void setIftheselected(String iftheselected) {
        this.iftheselected = iftheselected;
    }

    public Boolean getIsOnpitch() {
        return isOnpitch;
    }

    public void setIsOnpitch(Boolean isOnpitch) {
        this.isOnpitch = isOnpitch;
    }
}
