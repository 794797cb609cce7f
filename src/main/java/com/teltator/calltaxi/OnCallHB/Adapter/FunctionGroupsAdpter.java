/*
 * Shows a label array as a list, one function_groups_item row per element, putting
 * mLabels[position] in func_item_text. The array is held by reference and its length sets the row
 * count.
 */
package com.teltator.calltaxi.OnCallHB.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.calltaxi.R;

/**
 * 
 * 
 * @Description: 功能组adpter
 *               ================================================
 */
public class FunctionGroupsAdpter extends BaseAdapter {
	private Context context;
	private ImageView HeadquartesGridview;
	String[] mLabels;
	
	public FunctionGroupsAdpter( Context context, String[] mLabels) {
		super();
		this.context = context;
		this.mLabels=mLabels;
	}
	
	@Override
	public int getCount() {
		return mLabels.length;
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
		// Child views are looked up once per inflated row and cached in a HolderVie tag. Recycled
		// rows reuse that holder and only get new text.
		if (pConvertView == null) {
			vh = new HolderVie();
			pConvertView =inflater.inflate(R.layout.function_groups_item, null);
			
			vh.func_item_text= (TextView) pConvertView
					.findViewById(R.id.func_item_text);
			

			pConvertView.setTag(vh);
		} else {
			vh = (HolderVie) pConvertView.getTag();
		}
		vh.func_item_text.setText(mLabels[position]);
		return pConvertView;
	}

	class HolderVie {
		public TextView func_item_text;
	}
	
}
