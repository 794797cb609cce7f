package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt here). It pays nothing:
 * every order answers unpaid (4000) unless a test's own call to setPaidForTest(true) makes it
 * answer paid (9000).
 */
public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    /**
     * This returns at once, while the Alipay SDK call blocks until the user has paid.
     */
    public String pay(String orderInfo) {
        return "resultStatus={" + (paid ? "9000" : "4000") + "};memo={};result={}";
    }
}
