/*
 * Shows a list of CarTypes.ListCarType entries, one function_groups_item row per entry, with
 * func_item_text set to the entry's getCarserialname value. The list is kept by reference and has
 * no setter. Changes to it appear only after notifyDataSetChanged is called on this adapter, and
 * getCount reads its size afresh each time.
 */
package com.teltator.calltaxi.OnCallHB.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.calltaxi.OnCallHB.bean.CarTypes;
import com.teltator.calltaxi.R;

import java.util.List;

/**
 * @Description: 功能组adpter
 * ================================================
 */
public class FunctionGroupsAdpters extends BaseAdapter{
	private Context context;
	private ImageView HeadquartesGridview;
	private List<CarTypes.ListCarType> mCarTypeList;
	public FunctionGroupsAdpters(Context context, List<CarTypes.ListCarType> mCarTypeList) {
		super();
		this.context = context;
		this.mCarTypeList=mCarTypeList;
	}
	@Override
	public int getCount() {
		return mCarTypeList.size();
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
			pConvertView =inflater.inflate(R.layout.function_groups_item, null);
			
			vh.func_item_text=(TextView)pConvertView.findViewById(R.id.func_item_text);
			pConvertView.setTag(vh);
		} else {
			vh = (HolderVie) pConvertView.getTag();
		}
		// Only the text changes per bind. The holder from the first inflate is reused, so each row
		// view looks up its child only once.
		vh.func_item_text.setText(mCarTypeList.get(position).getCarserialname());
		return pConvertView;
	}

	class HolderVie {
		public TextView func_item_text;
	}

}
