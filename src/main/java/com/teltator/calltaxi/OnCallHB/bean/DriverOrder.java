/*
 * Describes an order record and, when built from a database Cursor, a list of such records. The
 * Cursor constructor walks the remaining rows and fills a new DriverOrder per row from named
 * columns through the setters. Each row goes into driverOrdersList, driverOrder is left pointing
 * at the last row, and the cursor is closed. All values stay strings as read, with no parsing or
 * checks, and the outer object's own order fields stay null. Being Serializable, an instance
 * carries its nested row objects and list with it.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriverOrder implements Serializable {
    public String book_id; //预约单号
    public String title_time;//预约时间
    public String user_iphone;//用户电话
    public String tle_r;//预约类型（接机，送机等等）
    public String qi_left;//去什么地方（目的地）
    public String request;//规定要求
    public String call_type;//车辆类型ID
    public String xingji;//车辆星级
    public String banjing;//车辆半径
    public String yonghu_name;//用户名字
    public String qi_raght;//用户上车地址
    public String zhong_left;//已到达
    public String driver_name;//司机姓名
    public String driver_id;//司机ID编号
    public String driver_xing;//司机星级
    public String driver_img; //司机头像
    public String driver_iphone;//司机电话
    public String single_type;//接单的时间
    public String single_note;//接单的理由
    public String type; //订单状态
    public String diandn_id;//哪一家分公司
    public String cal_time;//预计时间
    /**
     * Pickup coordinates are separate jin and wei strings, paired with mdd_jin and mdd_wei for the
     * destination; all four come straight from like-named columns.
     */
    public String jin;//用户上车的位置（经）
    public String wei;//用户上车的位置（纬）
    public String sc_luduan;//上车地址的路段名字
    public String sc_didian;//上车地址的地点名字
    public String mdd;//目标地点
    public String mdd_jin;//目标经
    public String mdd_wei;//目标纬
    public String age;//用户年龄
    /**
     * The codes are only documented here; the setter stores whatever string it is given.
     */
    public String driver_zhifutype;//支付方式  5：现金  4:快捷  2:刷卡  0:余额
    /**
     * Private unlike the other fields, so it is reached only through getCanceway and setCanceway;
     * the cursor fills it from the column CaneWay.
     */
    private String canceway;//取消的原因（只有取消预约单才有这个状态）
    public String appointment;//是预约还是实时的单子
    /**
     * After the Cursor constructor this is the last row read, or null when there were no rows; it
     * is reassigned on every row.
     */
    public DriverOrder driverOrder;
    /**
     * Initialized at declaration, so it is never null unless setDriverOrdersList passes null; each
     * row object also gets its own empty list.
     */
    public List<DriverOrder> driverOrdersList = new ArrayList<DriverOrder>();

    /**
     * Leaves every field null and the list empty; the Cursor constructor builds each row with it.
     */
    public DriverOrder() {
    }

    /**
     * Reading begins at the cursor's current position, so rows already moved past are not
     * included; a null cursor leaves the list empty and is not closed.
     */
    public DriverOrder(Cursor cursor) {
        if (driverOrdersList != null)
            driverOrdersList.clear();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                driverOrder = new DriverOrder();

                // Column names must match the table exactly; getColumnIndex returns -1 for a name
                // the cursor does not have.
                driverOrder.setBook_id(cursor.getString(cursor.getColumnIndex("book_id")));
                driverOrder.setTitle_time(cursor.getString(cursor.getColumnIndex("title_time")));
                driverOrder.setTle_r(cursor.getString(cursor.getColumnIndex("tle_r")));
                driverOrder.setQi_left(cursor.getString(cursor.getColumnIndex("qi_left")));
                driverOrder.setQi_raght(cursor.getString(cursor.getColumnIndex("qi_raght")));
                driverOrder.setZhong_left(cursor.getString(cursor.getColumnIndex("zhong_left")));

                // Driver details come from the stored row as strings; driver_img holds whatever
                // string the column has, and no image is loaded here.
                driverOrder.setDriver_name(cursor.getString(cursor.getColumnIndex("driver_name")));
                driverOrder.setDriver_id(cursor.getString(cursor.getColumnIndex("driver_id")));
                driverOrder.setDriver_xing(cursor.getString(cursor.getColumnIndex("driver_xing")));
                driverOrder.setDriver_img(cursor.getString(cursor.getColumnIndex("driver_img")));
                driverOrder.setDriver_iphone(cursor.getString(cursor.getColumnIndex("driver_iphone")));
                driverOrder.setSingle_note(cursor.getString(cursor.getColumnIndex("single_note")));
                driverOrder.setSingle_type(cursor.getString(cursor.getColumnIndex("single_type")));
                // The payment code is copied as a raw string; nothing here checks it against the
                // codes listed on the field.
                driverOrder.setDriver_zhifutype(cursor.getString(cursor.getColumnIndex("driver_zhifutype")));

                driverOrder.setType(cursor.getString(cursor.getColumnIndex("type")));
                driverOrder.setDiandn_id(cursor.getString(cursor.getColumnIndex("diandn_id")));
                driverOrder.setCal_time(cursor.getString(cursor.getColumnIndex("cal_time")));
                // Coordinates are kept as strings, so callers must parse them before any
                // arithmetic.
                driverOrder.setJin(cursor.getString(cursor.getColumnIndex("jin")));
                driverOrder.setWei(cursor.getString(cursor.getColumnIndex("wei")));
                driverOrder.setSc_luduan(cursor.getString(cursor.getColumnIndex("sc_luduan")));
                driverOrder.setSc_didian(cursor.getString(cursor.getColumnIndex("sc_didian")));
                driverOrder.setMdd(cursor.getString(cursor.getColumnIndex("mdd")));
                driverOrder.setMdd_jin(cursor.getString(cursor.getColumnIndex("mdd_jin")));
                driverOrder.setMdd_wei(cursor.getString(cursor.getColumnIndex("mdd_wei")));
                driverOrder.setAge(cursor.getString(cursor.getColumnIndex("age")));
                driverOrder.setYonghu_name(cursor.getString(cursor.getColumnIndex("yonghu_name")));
                // request, call_type, xingji and banjing are read as strings; none are converted
                // to numbers here, even where the field notes describe IDs, ratings or a radius.
                driverOrder.setRequest(cursor.getString(cursor.getColumnIndex("request")));
                driverOrder.setCall_type(cursor.getString(cursor.getColumnIndex("call_type")));
                driverOrder.setXingji(cursor.getString(cursor.getColumnIndex("xingji")));
                driverOrder.setBanjing(cursor.getString(cursor.getColumnIndex("banjing")));
                // The column is named CaneWay while the field is canceway; renaming either side
                // breaks the mapping.
                driverOrder.setCanceway(cursor.getString(cursor.getColumnIndex("CaneWay")));
                // The column is user_ipone, not user_iphone as the field is named; the two must
                // stay as written.
                driverOrder.setUser_iphone(cursor.getString(cursor.getColumnIndex("user_ipone")));
                driverOrder.setAppointment(cursor.getString(cursor.getColumnIndex("appointment")));
                // Rows are appended in cursor order, so the list keeps the query's ordering.
                driverOrdersList.add(driverOrder);
            }
            // Closed after the last row, so the cursor cannot be reused once this constructor
            // returns.
            cursor.close();
        }
    }

    public String getUser_iphone() {
        return user_iphone;
    }

    public void setUser_iphone(String user_iphone) {
        this.user_iphone = user_iphone;
    }

    public String getCanceway() {
        return canceway;
    }

    public void setCanceway(String canceway) {
        this.canceway = canceway;
    }

    /**
     * Returns null on an object that was neither built from a cursor with at least one row nor set
     * directly.
     */
    public DriverOrder getDriverOrder() {
        return driverOrder;
    }

    public void setDriverOrder(DriverOrder driverOrder) {
        this.driverOrder = driverOrder;
    }

    /**
     * Returns the live list; changes through it alter this object.
     */
    public List<DriverOrder> getDriverOrdersList() {
        return driverOrdersList;
    }

    /**
     * Replaces the list reference rather than copying its contents.
     */
    public void setDriverOrdersList(List<DriverOrder> driverOrdersList) {
        this.driverOrdersList = driverOrdersList;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getTitle_time() {
        return title_time;
    }

    public void setTitle_time(String title_time) {
        this.title_time = title_time;
    }

    public String getTle_r() {
        return tle_r;
    }

    public void setTle_r(String tle_r) {
        this.tle_r = tle_r;
    }

    public String getQi_left() {
        return qi_left;
    }

    public void setQi_left(String qi_left) {
        this.qi_left = qi_left;
    }

    public String getQi_raght() {
        return qi_raght;
    }

    public void setQi_raght(String qi_raght) {
        this.qi_raght = qi_raght;
    }

    public String getZhong_left() {
        return zhong_left;
    }

    public void setZhong_left(String zhong_left) {
        this.zhong_left = zhong_left;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_xing() {
        return driver_xing;
    }

    public void setDriver_xing(String driver_xing) {
        this.driver_xing = driver_xing;
    }

    public String getDriver_img() {
        return driver_img;
    }

    public void setDriver_img(String driver_img) {
        this.driver_img = driver_img;
    }

    public String getDriver_iphone() {
        return driver_iphone;
    }

    public void setDriver_iphone(String driver_iphone) {
        this.driver_iphone = driver_iphone;
    }

    public String getSingle_note() {
        return single_note;
    }

    public void setSingle_note(String single_note) {
        this.single_note = single_note;
    }

    public String getSingle_type() {
        return single_type;
    }

    public void setSingle_type(String single_type) {
        this.single_type = single_type;
    }

    /**
     * The order status is stored as given; this class defines no status values.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDiandn_id() {
        return diandn_id;
    }

    public void setDiandn_id(String diandn_id) {
        this.diandn_id = diandn_id;
    }

    public String getCal_time() {
        return cal_time;
    }

    public void setCal_time(String cal_time) {
        this.cal_time = cal_time;
    }

    public String getJin() {
        return jin;
    }

    public void setJin(String jin) {
        this.jin = jin;
    }

    public String getWei() {
        return wei;
    }

    public void setWei(String wei) {
        this.wei = wei;
    }

    public String getSc_luduan() {
        return sc_luduan;
    }

    public void setSc_luduan(String sc_luduan) {
        this.sc_luduan = sc_luduan;
    }

    public String getSc_didian() {
        return sc_didian;
    }

    public void setSc_didian(String sc_didian) {
        this.sc_didian = sc_didian;
    }

    public String getMdd() {
        return mdd;
    }

    public void setMdd(String mdd) {
        this.mdd = mdd;
    }

    public String getMdd_jin() {
        return mdd_jin;
    }

    public void setMdd_jin(String mdd_jin) {
        this.mdd_jin = mdd_jin;
    }

    public String getMdd_wei() {
        return mdd_wei;
    }

    public void setMdd_wei(String mdd_wei) {
        this.mdd_wei = mdd_wei;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getYonghu_name() {
        return yonghu_name;
    }

    public void setYonghu_name(String yonghu_name) {
        this.yonghu_name = yonghu_name;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getCall_type() {
        return call_type;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public String getXingji() {
        return xingji;
    }

    public void setXingji(String xingji) {
        this.xingji = xingji;
    }

    public String getBanjing() {
        return banjing;
    }

    public void setBanjing(String banjing) {
        this.banjing = banjing;
    }

    public String getDriver_zhifutype() {
        return driver_zhifutype;
    }

    public void setDriver_zhifutype(String driver_zhifutype) {
        this.driver_zhifutype = driver_zhifutype;
    }

    /**
     * Holds the raw value from the appointment column; this class gives no meaning to its values.
     */
    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }
}
