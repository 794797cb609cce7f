/*
 * Supplies payment credentials through native methods backed by the "Key" library, plus callback
 * URL constants for the two payment channels.
 */
package com.valrabex.mvp.payment;

/**
 * 支付秘钥
 */
public class PaymentKey {
    static {
        // Runs once, when the class is first used, so the native getters below can be called.
        System.loadLibrary("Key");
    }

//    微信支付回调地址
    public static final String WE_CHAT_CALLBACK_URL ="";
//    支付宝支付回调地址
    public static final String ALI_PAY_CALLBACK_URL ="";


    public native String getAliPartnerId();
    public native String getAliPublicKey();
    public native String getAliPrivateKey();
    public native String getAliSellerId();

    public native String getWXAPP_Id();
    public native String getWXAPI_Key();
    public native String getWXMCH_ID();


}
