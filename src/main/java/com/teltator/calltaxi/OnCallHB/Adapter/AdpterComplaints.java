/*
 * Binds a list of CommonlAddress entries to rows, each showing the entry's getCommonl_address text
 * in one of two color and background styles chosen by its getIsonclic flag. Tapping a row flips
 * that entry's flag in the shared list and calls notifyDataSetChanged so visible rows rebind. It
 * then passes the row's text to the owning UserComplaints activity through setTouShu. A tap
 * changes only its own entry, so several rows can be on at once.
 */
package com.teltator.calltaxi.OnCallHB.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltator.calltaxi.OnCallHB.Activity.UserComplaints;
import com.teltator.calltaxi.OnCallHB.bean.CommonlAddress;
import com.teltator.calltaxi.R;

import java.util.List;

public class AdpterComplaints extends BaseAdapter{
	private UserComplaints context;
	private ImageView HeadquartesGridview;
	private List<CommonlAddress> mReasonList;
	private int mPonstion = -1;

	public AdpterComplaints(UserComplaints context, List<CommonlAddress> mReasonList) {
		super();
		this.context = context;
		this.mReasonList=mReasonList;
	}
	
	public void setList(List<CommonlAddress> reasonList) {
		this.mReasonList = reasonList;
	}
	
	@Override
	public int getCount() {
		return mReasonList.size();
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
	public View getView(final int position, View pConvertView, ViewGroup pParent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		HolderVie vh = null;
		// Child views are looked up only when a row is first inflated and are cached in a
		// HolderVie tag. Recycled rows reuse that tag, so the style, text and listener are set on
		// every call to overwrite what the previous position left.
		if (pConvertView == null) {
			vh = new HolderVie();
			pConvertView =inflater.inflate(R.layout.user_complaints_item, null);
			
			vh.complaints_text=(TextView ) pConvertView
					.findViewById(R.id.complaints_text);
			
			vh.complaints_lin = (LinearLayout) pConvertView.findViewById(R.id.complaints_lin);

			pConvertView.setTag(vh);
		} else {
			vh = (HolderVie) pConvertView.getTag();
		}
		if (!mReasonList.get(position).getIsonclic()) {
			vh.complaints_text.setTextColor(context.getResources().getColor(R.color.textTitleColor));
			vh.complaints_lin.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_blue_hui));
		}else {
			vh.complaints_text.setTextColor(context.getResources().getColor(R.color.cua_search));
			vh.complaints_lin.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_red2));
		}
		vh.complaints_text.setText(mReasonList.get(position)
				.getCommonl_address());

		vh.complaints_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The flag is flipped before the refresh so the rebind reads the new state.
					// setTouShu receives the text whether the tap turned the row on or off.
					mPonstion = position;
					if (mReasonList.get(position).getIsonclic()) {
						mReasonList.get(position).setIsonclic(false);
					}else {
						mReasonList.get(position).setIsonclic(true);
					}
					notifyDataSetChanged();

					context.setTouShu(mReasonList.get(position).getCommonl_address());
			}
		});
		if (position == mPonstion) {
		}
		return pConvertView;
	}
	

	class HolderVie {
		public TextView complaints_text;
		public LinearLayout complaints_lin;
	}

}
