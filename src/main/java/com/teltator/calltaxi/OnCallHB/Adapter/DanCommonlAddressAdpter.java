/*
 * Shows a list of CommonlAddress entries, one commonl_address row per entry, filling com_text with
 * the entry's getCommonl_address value and hiding the row's other two text views. The list is held
 * by reference, so getCount always follows its current size. The owning list view still needs
 * notifyDataSetChanged before it redraws.
 */
package com.teltator.calltaxi.OnCallHB.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.calltaxi.OnCallHB.bean.CommonlAddress;
import com.teltator.calltaxi.R;

import java.util.List;

/**
 * 
 * 
 * @Description: 选择常用地址dialog 经常到达地适配器
 *               ================================================
 */
public class DanCommonlAddressAdpter extends BaseAdapter {
	private Context context;
	private ImageView HeadquartesGridview;
	private List<CommonlAddress> mAddressList;
	public DanCommonlAddressAdpter(Context context, List<CommonlAddress> mAddressList) {
		super();
		this.context = context;
		this.mAddressList=mAddressList;
	}
	
	/**
	 * Swaps in the new list by reference without notifying. A null list makes getCount throw on
	 * the next layout.
	 */
	public void setList(List<CommonlAddress> addressList) {
		this.mAddressList = addressList;
	}
	
	@Override
	public int getCount() {
		return mAddressList.size();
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
	public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		HolderVie vh = null;
		if (pConvertView == null) {
			vh = new HolderVie();
			pConvertView =inflater.inflate(R.layout.commonl_address, null);
			vh.com_text=(TextView ) pConvertView
					.findViewById(R.id.com_text);
			vh.commonl_address_item_text= (TextView) pConvertView
					.findViewById(R.id.commonl_address_item_text);
			vh.com_address_item_text=(TextView)pConvertView
					.findViewById(R.id.com_address_item_text);

			pConvertView.setTag(vh);
		} else {
			vh = (HolderVie) pConvertView.getTag();
		}
		// Both secondary views are hidden on every bind, not only on inflate, so a recycled row
		// never shows them.
		vh.commonl_address_item_text.setVisibility(View.GONE);
		vh.com_text.setText(mAddressList.get(pPosition).getCommonl_address());

		vh.com_address_item_text.setVisibility(View.GONE);

		return pConvertView;
	}

	class HolderVie {
		public TextView com_address_item_text;
		public TextView commonl_address_item_text;
		public TextView com_text;
	}

}
