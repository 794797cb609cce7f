/*
 * Callback contract a payer implements to learn whether a payment succeeded, failed, or is still
 * being confirmed.
 */
package com.valrabex.mvp.payment;

public interface PayResultListener {
    void onSuccess(String order_no);

    void onFail();

    void onProcess();//支付结果确认中
}
