/*
 * Renders one details_item row per Cursor record, reading columns 1, 2 and 3 after moving the
 * cursor to the row's position. Column 2 holds a millisecond timestamp as a string. formatTime
 * turns it into "yyyy-MM-dd HH:mm:ss" text, and turnTimeTimestamp then compares that text with
 * mThecurrent, which must use the same format. The cursor is shared and repositioned on each bind,
 * so it must stay open while the list is shown.
 */
package com.teltator.calltaxi.OnCallHB.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.calltaxi.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 
 * @Description: 收件箱
 *               ================================================
 */
public class DetailsAdpter extends BaseAdapter {
	private Context context;
	private ImageView HeadquartesGridview;
	private Cursor mCursor;
	private String mThecurrent;
	
	public DetailsAdpter(Context context, Cursor mCursor, String mThecurrent) {
		super();
		this.context = context;
		this.mCursor=mCursor;
		this.mThecurrent = mThecurrent;
	}
	
	@Override
	public int getCount() {
		return mCursor.getCount();
	}

	@Override
	public Object getItem(int pPosition) {
		return null;
	}

	@Override
	public long getItemId(int pPosition) {
		return pPosition;
	}

	@Override
	public View getView(int position, View pConvertView, ViewGroup pParent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		HolderVie vh = null;
		if (pConvertView == null) {
			vh = new HolderVie();
			pConvertView =inflater.inflate(R.layout.details_item, null);
			
			vh.details_item_iphone=(TextView ) pConvertView
					.findViewById(R.id.details_item_iphone);
			vh.details_item_time= (TextView) pConvertView
					.findViewById(R.id.details_item_time);
			vh.details_item_text= (TextView) pConvertView
					.findViewById(R.id.details_item_text);
			

			pConvertView.setTag(vh);
		} else {
			vh = (HolderVie) pConvertView.getTag();
		}
		// Rows can bind in any order, so the cursor is moved on each call rather than advanced.
		// Columns are read by index, so the query's column order must match.
		mCursor.moveToPosition(position);
		vh.details_item_iphone.setText(mCursor.getString(1));
		// Long.parseLong runs outside turnTimeTimestamp's try block, so a null or non-numeric
		// column 2 throws here.
		vh.details_item_time.setText(turnTimeTimestamp(mThecurrent, formatTime(Long.parseLong(mCursor.getString(2)))));
		vh.details_item_text.setText(mCursor.getString(3));
		return pConvertView;
	}

	class HolderVie {
		public TextView details_item_iphone;
		public TextView details_item_time;
		public TextView details_item_text;
	}

	/**
	 * 将long类型转换成时间
	 */
	public String formatTime(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(time));
	}

	/**
	 * 定义日期方法，判断给定日期的状态
	 * 相差0、1、2天时返回今天、昨天、前天，否则返回dateAfter，解析失败返回空串
	 */
	public String turnTimeTimestamp(String dateBefore, String dateAfter) {
		// 日期格式
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String label = dateAfter;
		try {
			Date after = df.parse(dateAfter);
			Date before = df.parse(dateBefore);
			// 毫秒ms
			Long diff = before.getTime() - after.getTime();
			// 日、时、分、秒
			Long day = diff / (24 * 60 * 60 * 1000);
			Long hour = (diff / (60 * 60 * 1000) - day * 24);
			Long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
			Long secone = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

			Log.i("cccc", "---两时间差---> " + day + "天" + hour + "小时" + min + "分" + secone + "秒");
			// day counts whole elapsed 24-hour blocks, truncated toward zero, not calendar dates.
			// If mThecurrent is 2 days 5 hours later, diff is 190,800,000 ms and day is 2. A row
			// at 23:00 with mThecurrent at 08:00 the next day is 9 hours apart and gives 0. A row
			// less than a day ahead of mThecurrent also gives 0.
			if (day == 0) {
				label = "今天";
			}else if (day == 1) {
				label = "昨天";
			}else if (day == 2) {
				label = "前天";
			}
		} catch (Exception e) {
			e.printStackTrace();
			label = "";
		}
		return label;

	}
	
}
