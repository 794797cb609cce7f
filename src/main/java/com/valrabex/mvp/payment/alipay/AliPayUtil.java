/*
 * Starts an Alipay payment as soon as an instance is created. It builds a quoted key=value order
 * string, signs it with RSA using the private key from MainApplication.paymentKey, and appends the
 * signature and sign type. The Alipay PayTask then runs on an AsyncTask background thread, and the
 * returned resultStatus code is extracted. Finally it shows a toast and, if the context implements
 * PayResultListener, reports the result to it. The context must be an Activity, because the task
 * casts it to one.
 */
package com.valrabex.mvp.payment.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.payment.PayResultListener;

import java.net.URLEncoder;

public class AliPayUtil {

    private Context context;
    private String order_no;
    private String total_fee;
    private String callBackUrl;
    private String orderInfo;//订单信息  没有传入时 body 使用 order_no


    public AliPayUtil(Context context, String order_no, String total_fee, String callBackUrl, String orderInfo) {
        this.context = context;
        this.order_no = order_no;
        this.total_fee = total_fee;
        this.callBackUrl = callBackUrl;
        this.orderInfo = orderInfo;
        // Payment begins inside the constructor, so every field must already be set before this
        // call.
        doPay();
    }

    public void doPay() {
        String orderInfo = buildOrderInfo();// 订单信息
        String sign = Rsa.sign(orderInfo, MainApplication.paymentKey.getAliPrivateKey());// 对订单做RSA签名
        // The signature is URL-encoded before it is placed inside the quoted sign parameter.
        sign = URLEncoder.encode(sign);

        StringBuilder orderParamBuilder = new StringBuilder(orderInfo);
        orderParamBuilder.append("&sign=\"").append(sign).append("\"&").append("sign_type=\"RSA\"");
        orderInfo = orderParamBuilder.toString();//完整的符合支付宝参数规范的订单信息

        DoPaymentTask paymentTask = new DoPaymentTask();
        paymentTask.execute(orderInfo);
    }


    /**
     * create the order info. 创建订单信息
     */
    private String buildOrderInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"");
        sb.append(MainApplication.paymentKey.getAliPartnerId());
        sb.append("\"&out_trade_no=\"");
        sb.append(order_no + "");
        sb.append("\"&subject=\"");
        sb.append("云生微商订单支付");
        sb.append("\"&body=\"");
        // When orderInfo is null or empty the body is the order number, otherwise it is the fixed
        // order text; orderInfo's own text is never sent.
        sb.append(TextUtils.isEmpty(orderInfo) ? order_no : "云商订单");
        sb.append("\"&total_fee=\"");
        sb.append(total_fee);
        sb.append("\"&notify_url=\"");
        // A null or empty callback URL becomes an empty notify_url value rather than the text
        // "null".
        sb.append(URLEncoder.encode(TextUtils.isEmpty(callBackUrl) ? "" : callBackUrl));

        sb.append("\"&service=\"mobile.securitypay.pay");
        sb.append("\"&_input_charset=\"utf-8");
        sb.append("\"&payment_type=\"1");
        sb.append("\"&seller_id=\"");
        sb.append(MainApplication.paymentKey.getAliSellerId());
        sb.append("\"&it_b_pay=\"1m");//设置未付款交易的超时时间  关闭时间
        sb.append("\"");

        return new String(sb);
    }

//支付宝返回的状态码
//    9000
//    订单支付成功
//8000
//    正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
//4000
//    订单支付失败
//5000
//    重复请求
//6001
//    用户中途取消
//6002
//    网络连接出错

    /**
     * 查询支付结果状态
     *
     * @param rawResult 支付宝返回的支付结果信息
     * @return resultStatus 中的状态码
     */
    public static String parseStatus(String rawResult) {
        // Takes the text between "resultStatus={" and "};memo". For example,
        // "resultStatus={9000};memo={}" gives "9000". If the end marker is absent, indexOf returns
        // -1, substring throws, the exception is caught, and the whole raw string is returned.
        String start = "resultStatus={";
        String end = "};memo";
        String status = rawResult;
        int startTags = rawResult.indexOf(start);
        int startTagsLength = start.length();
        try {
            if (end != null) {
                int endTags = rawResult.indexOf(end);
                status = rawResult.substring(startTags + startTagsLength, endTags);
            } else {
                status = rawResult.substring(startTags + startTagsLength);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    private class DoPaymentTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // PayTask.pay blocks until the payment UI finishes, which is why it runs in
            // doInBackground and not on the main thread.
            PayTask alipay = new PayTask((Activity) context);
            String result = alipay.pay(params[0]); //result 为支付宝返回的支付结果信息
            return parseStatus(result);
        }

        @Override
        protected void onPostExecute(String status) {

            // The listener is optional; the toasts still appear when the context does not
            // implement PayResultListener.
            PayResultListener listener = null;
            if (context instanceof PayResultListener) {
                listener = (PayResultListener) context;
            }
            if (status.equals("9000")) {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                if (listener != null)
                    listener.onSuccess(order_no);

            } else {
                // Only 9000 reaches onSuccess; 8000 and every other code end in onFail, with 8000
                // just getting a different toast.
                if (status.equals("8000")) {
                    Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
                if (listener != null)
                    listener.onFail();
            }
        }
    }
}
