/*
 * Reads cursor rows into textSetUpTheList: book_id, title_time into tetle_time, and tle_r into
 * til. The cursor is closed afterwards. Unlike MDDAddress and None, the constructor does not check
 * for a null cursor.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单提示设置实体类
 * 数据库获取
 */
public class TextSetUpThe {
    private String book_id;
    private String tetle_time;
    private String til;

    /**
     * Only the Cursor constructor fills this list; each row object keeps its own list empty.
     */
    private List<TextSetUpThe> textSetUpTheList = new ArrayList<TextSetUpThe>();

    public TextSetUpThe(){

    }

    public TextSetUpThe(Cursor textCursor){
        // A null cursor throws NullPointerException here. Reading starts from the cursor's current
        // position.
        while (textCursor.moveToNext()){
            TextSetUpThe textSetUpThe = new TextSetUpThe();
            textSetUpThe.setBook_id(textCursor.getString(textCursor.getColumnIndex("book_id")));
            textSetUpThe.setTetle_time(textCursor.getString(textCursor.getColumnIndex("title_time")));
            textSetUpThe.setTil(textCursor.getString(textCursor.getColumnIndex("tle_r")));
            textSetUpTheList.add(textSetUpThe);
        }
        // The cursor is closed after the loop, so the caller cannot read it again.
        textCursor.close();
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getTetle_time() {
        return tetle_time;
    }

    public void setTetle_time(String tetle_time) {
        this.tetle_time = tetle_time;
    }

    public String getTil() {
        return til;
    }

    public void setTil(String til) {
        this.til = til;
    }

    public List<TextSetUpThe> getTextSetUpTheList() {
        return textSetUpTheList;
    }

    public void setTextSetUpTheList(List<TextSetUpThe> textSetUpTheList) {
        this.textSetUpTheList = textSetUpTheList;
    }
}
