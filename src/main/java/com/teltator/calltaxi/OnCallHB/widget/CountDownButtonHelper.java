/*
 * Turns a button into a countdown. start disables the button and runs a timer whose ticks write
 * the remaining seconds ahead of the caller's text. When the timer ends, the button is enabled
 * again, given a fixed label, and the optional finish listener is called. The listener is read
 * only at that moment, so it may be set after construction.
 */
package com.teltator.calltaxi.OnCallHB.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.teltator.calltaxi.OnCallHB.Activity.RegisteredOrBackToActivity;
import com.teltator.calltaxi.R;

public class CountDownButtonHelper {

    private Context context;

    private CountDownTimer countDownTimer;

    private Button button;

    private OnFinishListener listener;

    public interface OnFinishListener {
        void finish();

    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    /**
     * @param button   倒计时的button
     * @param text     显示时间后的文字,如：秒后重了。
     * @param secondsInFuture    总计时时间，单位秒
     * @param interval  时间间隔,单位秒
     */
    public CountDownButtonHelper(final Button button, final String text,
                                 int secondsInFuture, final int interval, RegisteredOrBackToActivity myContext) {
        this.context = myContext;
        this.button = button;
        button.setTextColor(context.getResources().getColor(R.color.white));
        // Both times are given in seconds and converted to milliseconds. The tick period is 10 ms
        // shorter than the interval, so an interval of 1 gives 990 ms. A first tick at 59990 ms
        // shows (59990+15)/1000 = 60.
        countDownTimer = new CountDownTimer(secondsInFuture * 1000, interval * 1000 - 10) {

            @Override
            public void onTick(long millisUntilFinished) {
                button.setText("(" + (millisUntilFinished + 15) / 1000 + "秒)" + text);
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("正在获取(119)");
                if(listener != null)
                    listener.finish();
            }
        };
    }

    /**
     * 开始
     */
    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }

}
