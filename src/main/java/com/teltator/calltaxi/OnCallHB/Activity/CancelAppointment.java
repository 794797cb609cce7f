package com.teltator.calltaxi.OnCallHB.Activity;

import android.os.Bundle;

import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.DriverOrder;
import com.teltator.calltaxi.location.view.CancelTaxiCallActivity;

/**
 * Cancels a booked order that no driver has taken yet. It finds the OnCall row by the String
 * extra "book_id" and hands its order number (cal_time) and licence (driver_id) to the cancel
 * flow of CancelTaxiCallActivity as "orderNo" and "taxiLicence".
 */
public class CancelAppointment extends CancelTaxiCallActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DBHelper dbHelper = new DBHelper(this);
        // Integer.parseInt throws NumberFormatException when "book_id" is missing or not a number.
        int bookId = Integer.parseInt(getIntent().getStringExtra("book_id"));
        DriverOrder driverOrder = new DriverOrder(dbHelper.selectTiaoJian("OnCall", "book_id", bookId));
        // With several matching rows the last one's values win. With none, the extras stay as the
        // caller sent them.
        for (DriverOrder order : driverOrder.getDriverOrdersList()) {
            getIntent().putExtra("orderNo", order.getCal_time());
            getIntent().putExtra("taxiLicence", order.getDriver_id());
        }
        // Runs after the extras are in place, so the parent's onCreate already sees them.
        super.onCreate(savedInstanceState);
        setTitle("取消预约");
    }
}
