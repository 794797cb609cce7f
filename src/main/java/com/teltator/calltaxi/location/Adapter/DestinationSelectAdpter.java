/*
 * Shows saved addresses in a ListView, each row with the address name above its detail text. The
 * first row is drawn in green, and setList swaps the data, after which the caller refreshes the
 * view.
 */
package com.teltator.calltaxi.location.Adapter;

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
 * 定义收藏地址适配器
 */

public class DestinationSelectAdpter extends BaseAdapter {
    private List<CommonlAddress> mAddressList;
    private Context context;
    private ImageView HeadquartesGridview;

    public DestinationSelectAdpter(Context context, List<CommonlAddress> mAddressList) {
        this.context = context;
        this.mAddressList = mAddressList;
    }
    /**
     * Empties the list given earlier before adopting the new one, so anyone else holding that old
     * list object sees it cleared. It does not call notifyDataSetChanged; the caller must.
     */
    public void setList(List<CommonlAddress> addressList) {
        this.mAddressList.clear();
        this.mAddressList = addressList;
    }
    @Override
    public int getCount() {
        return mAddressList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderVie vh = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row inflates the layout and caches its two text views in a holder set as the
        // view's tag; a recycled row reads them back from the tag instead of repeating the
        // findViewById lookups.
        if (convertView == null) {
            vh = new HolderVie();
            convertView = inflater.inflate(R.layout.activity_destination_select_listview_item,null);
            vh.destination_address_item_name = (TextView) convertView.findViewById(R.id.destination_address_item_name);
            vh.destination_address_item_text = (TextView) convertView.findViewById(R.id.destination_address_item_text);
            convertView.setTag(vh);
        }else {
            vh = (HolderVie) convertView.getTag();
        }
        // Only the first row gets the selected green text colour; a reused row gets the plain one back.
        if (position == 0){
            vh.destination_address_item_name.setTextColor(context.getResources().getColor(R.color.greenPrimarySelected));
        } else {
            vh.destination_address_item_name.setTextColor(context.getResources().getColor(R.color.textPrimaryBlack));
        }
        // The name line comes from getCommonl_address and the detail line from
        // getCommonl_address_xiang of the same item; position must be below getCount.
        vh.destination_address_item_name.setText(mAddressList.get(position).getCommonl_address());
        vh.destination_address_item_text.setText(mAddressList.get(position).getCommonl_address_xiang());


        return convertView;
    }


    class HolderVie{
        public TextView destination_address_item_name;
        public TextView destination_address_item_text;
    }
}
