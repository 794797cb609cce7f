/*
 * Shows past start-point addresses in a ListView using the same row layout as the destination
 * list, name on top and detail text below. Rows reuse a holder stored as the view's tag.
 */
package com.teltator.calltaxi.location.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrabex.mvp.utils.UIUtils;
import com.teltator.calltaxi.OnCallHB.bean.CommonlAddress;
import com.teltator.calltaxi.R;

import java.util.List;

/**
 *起点历史适配器
 */
public class StartPointHistoryAdapter  extends BaseAdapter {
    List<CommonlAddress> commonlAddresses;

    public StartPointHistoryAdapter(List<CommonlAddress> commonlAddresses) {
        this.commonlAddresses = commonlAddresses;
    }

    @Override
    public int getCount() {
        // Calls size() directly, so the list must not be null.
        return commonlAddresses.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the saved address at that index; an index outside the list throws.
        return commonlAddresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SearchItemHolder holder;
        if (view == null){
            // A new row is inflated with the app context and no parent, and its two text views are
            // cached in the holder.
            view = View.inflate(UIUtils.getContext(), R.layout.activity_destination_select_listview_item,null);
            holder = new SearchItemHolder();
            holder.buildingName = (TextView) view.findViewById(R.id.destination_address_item_name);
            holder.address = (TextView) view.findViewById(R.id.destination_address_item_text);
            view.setTag(holder);
        }else {
            holder = (SearchItemHolder) view.getTag();
        }
        // Both text fields are set on every bind, so a recycled row never shows another item's
        // text.
        holder.buildingName.setText(commonlAddresses.get(position).getCommonl_address());
        holder.address.setText(commonlAddresses.get(position).getCommonl_address_xiang());
        return view;
    }
    class SearchItemHolder{
        TextView buildingName ;
        TextView address ;
    }

}
