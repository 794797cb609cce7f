// Stand-in for the modified Android-PickerView TimePickerView (Type.DAY_HOURS_MINS): a dialog with
// a day wheel (the names from setDayList, day 0 = the start day), an hour and a minute wheel, and
// a confirm button that hands the chosen Date to the listener. The views carry the tags "title",
// "day", "hour", "minute" and "confirm".
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        DAY_HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    final Dialog dialog;
    final TextView title;
    final NumberPicker day;
    final NumberPicker hour;
    final NumberPicker minute;
    final Button confirm;
    private OnTimeSelectListener listener;
    private int year;
    private int month;
    private int startDay;

    public TimePickerView(Context context, Type type) {
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        startDay = now.get(Calendar.DATE);

        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setTag("title");
        root.addView(title);
        LinearLayout wheels = new LinearLayout(context);
        day = wheel(context, wheels, "day", 0, 0);
        hour = wheel(context, wheels, "hour", 0, 23);
        minute = wheel(context, wheels, "minute", 0, 59);
        root.addView(wheels);
        confirm = new Button(context);
        confirm.setText("确定");
        confirm.setTag("confirm");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTimeSelect(selectedDate());
                }
            }
        });
        root.addView(confirm);
        dialog.setContentView(root);
    }

    private static NumberPicker wheel(Context context, LinearLayout parent, String tag, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private Date selectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, startDay + day.getValue(), hour.getValue(), minute.getValue());
        return calendar.getTime();
    }

    public void setDayList(ArrayList<String> dayList) {
        day.setDisplayedValues(null);
        day.setMaxValue(dayList.size() - 1);
        day.setDisplayedValues(dayList.toArray(new String[0]));
    }

    public void setRange(int startYear, int endYear) {
        year = startYear;
    }

    public void setMonthRange(int startMonth, int endMonth) {
        month = startMonth;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setCyclic(boolean cyclic) {
        day.setWrapSelectorWheel(cyclic);
        hour.setWrapSelectorWheel(cyclic);
        minute.setWrapSelectorWheel(cyclic);
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(year, month - 1, startDay);
        long offset = (calendar.getTimeInMillis() - start.getTimeInMillis()) / (24L * 60 * 60 * 1000);
        day.setValue((int) Math.max(day.getMinValue(), Math.min(day.getMaxValue(), offset)));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
