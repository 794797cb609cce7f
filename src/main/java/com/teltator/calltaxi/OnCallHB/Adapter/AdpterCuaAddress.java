/*
 * Builds rows from the cua_address_item layout, each holding a name text, a second text and an
 * image. getCount returns 0, so a list view using this adapter requests no rows. getView sets no
 * text and only changes the image.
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

public class AdpterCuaAddress extends BaseAdapter {
	private Context context;
	private ImageView HeadquartesGridview;
	private Boolean delete = false;
	
	

	@Override
	public int getCount() {
		return 0;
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
			pConvertView = inflater.inflate(R.layout.cua_address_item, null);
			vh.cua_textname_item = (TextView) pConvertView
					.findViewById(R.id.cua_textname_item);
			vh.cua_cua_text = (TextView) pConvertView
					.findViewById(R.id.cua_cua_text);
			vh.cua_add_del = (ImageView) pConvertView
					.findViewById(R.id.cua_add_del);
			pConvertView.setTag(vh);
		} else {
			vh = (HolderVie) pConvertView.getTag();
		}
		  
		  // The image is replaced only while delete is true. Otherwise a recycled row keeps
		  // whatever image it last showed.
		  if (delete) {
			  vh.cua_add_del.setImageResource(R.drawable.icon_delete02);
		  }
		
		return pConvertView;
	}

	class HolderVie {
		public TextView cua_textname_item;
		public TextView cua_cua_text;
		public ImageView cua_add_del;
	}

}
