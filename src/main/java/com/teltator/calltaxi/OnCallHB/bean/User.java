package com.teltator.calltaxi.OnCallHB.bean;

import android.database.Cursor;

import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;

/**
 * One row of the User table. The gender is kept in column user_age ("0" 女, "1" 男, "2" 保密).
 */
public class User {
    private String user_name;
    private String user_img;
    private String user_gender;
    private String user_ipone;
    private String user_beiyong_one;
    private String user_beiyong_two;
    /**
     * Holds the parsed row. The object built from the cursor only carries it.
     */
    private User user;

    public User() {
    }

    /**
     * Reads the first row of a "select * from User" cursor; getUserObject() returns it, or null
     * when the cursor has no row. The cursor stays open for the caller to close.
     */
    public User(Cursor cursor, DBHelper dbHelper) {
        // Only the first row is read. A null or empty cursor leaves user null.
        if (cursor != null && cursor.moveToFirst()) {
            user = new User();
            user.setUser_name(cursor.getString(cursor.getColumnIndex(DBHelper.USER_NAME)));
            user.setUser_img(cursor.getString(cursor.getColumnIndex(DBHelper.USER_IMG)));
            // Gender is read from the USER_AGE column, which is where CUAPersonalctivity saves it.
            user.setUser_gender(cursor.getString(cursor.getColumnIndex(DBHelper.USER_AGE)));
            user.setUser_ipone(cursor.getString(cursor.getColumnIndex(DBHelper.USER_IPONE)));
            // Every column must be present in the cursor, because getColumnIndex gives -1 for a
            // missing one.
            user.user_beiyong_one = cursor.getString(cursor.getColumnIndex(DBHelper.USER_BEIYONGONE));
            user.user_beiyong_two = cursor.getString(cursor.getColumnIndex(DBHelper.USER_BEIYONGTWO));
        }
    }

    public User getUserObject() {
        return user;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public String getUser_ipone() {
        return user_ipone;
    }

    public void setUser_ipone(String user_ipone) {
        this.user_ipone = user_ipone;
    }

    public String getUser_beiyong_one() {
        return user_beiyong_one;
    }

    public String getUser_beiyong_two() {
        return user_beiyong_two;
    }
}
