/*
 * Shows a list of baBy items in menu_item rows, writing each item's single cname value into all
 * five text views. Views found on first inflation are cached in a holder stored in the row's tag,
 * so recycled rows skip findViewById. remove deletes an entry by index and refreshes the list.
 */
package com.teltator.calltaxi.OnCallHB.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.calltaxi.OnCallHB.Activity.TheMenuActivity;
import com.teltator.calltaxi.OnCallHB.bean.baBy;
import com.teltator.calltaxi.R;

import java.util.ArrayList;
import java.util.List;

public class MenuAdpter extends BaseAdapter {

    private TheMenuActivity context;
    /**
     * The empty initial list is replaced by the constructor's list, which is kept by reference.
     */
    private List<baBy> mItemList = new ArrayList<baBy>();
    private ImageView HeadquartesGridview;

    public MenuAdpter(TheMenuActivity activity, List<baBy> list) {
        this.context = activity;
        this.mItemList = list;

    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);

    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so after a remove every later item's id shifts down by
        // one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderVie vh;
        // Inflates from the owning activity's context on every call, though it is used only when
        // no view is recycled.
        LayoutInflater inflater = LayoutInflater.from(context);
        // New rows are inflated with a null parent, so the layout's root layout parameters are not
        // applied from the list.
        if (null == convertView) {
            vh = new HolderVie();
            convertView = inflater.inflate(R.layout.menu_item, null);
            vh.menu_time = (TextView) convertView.findViewById(R.id.menu_time);
            vh.menu_zhuantai = (TextView) convertView.findViewById(R.id.menu_zhuantai);
            vh.menu_qi = (TextView) convertView.findViewById(R.id.menu_qi);
            vh.menu_qi_zhuantai = (TextView) convertView.findViewById(R.id.menu_qi_zhuantai);
            vh.menu_zhong = (TextView) convertView.findViewById(R.id.menu_zhong);
            convertView.setTag(vh);
        } else {
            vh = (HolderVie) convertView.getTag();
        }
        // The same cname text fills every field. For example, an item whose cname is "A" shows "A"
        // five times.
        vh.menu_time.setText(mItemList.get(position).cname);
        vh.menu_zhuantai.setText(mItemList.get(position).cname);
        vh.menu_qi.setText(mItemList.get(position).cname);
        vh.menu_qi_zhuantai.setText(mItemList.get(position).cname);
        vh.menu_zhong.setText(mItemList.get(position).cname);

        return convertView;
    }

    class HolderVie {
        public TextView menu_time;
        public TextView menu_zhuantai;
        public TextView menu_qi;
        public TextView menu_qi_zhuantai;
        public TextView menu_zhong;
    }


    /**
     * Removes by index, so an out-of-range position makes the list throw IndexOutOfBoundsException
     * before any refresh.
     */
    public void remove(int position) {
        mItemList.remove(position);
        notifyDataSetChanged();
    }


}
