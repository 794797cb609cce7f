/*
 * Shows a grid of selectable option items whose selection is a string on each item, with "0"
 * meaning unselected. Tapping a row flips that string, requests a redraw of every row, then passes
 * the item's name, id and the table name given at construction to the owning
 * OrderExtraInfoActivity.
 */
package com.teltator.calltaxi.location.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.calltaxi.OnCallHB.bean.None;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.view.OrderExtraInfoActivity;

import java.util.List;

/**
 * 定义其他列表适配器
 */

public class OrderExtraInfoOtherdpter extends BaseAdapter {
    private List<None> mRemarkList;
    private OrderExtraInfoActivity context;
    private ImageView HeadquartesGridview;
    private String mTableName;

    /**
     * The list is kept by reference, so flipping an item's selection changes the caller's object;
     * noneOuther becomes the table name sent on every tap.
     */
    public OrderExtraInfoOtherdpter(OrderExtraInfoActivity context, List<None> mnones, String noneOuther) {
        this.context = context;
        this.mRemarkList = mnones;
        this.mTableName = noneOuther;
    }

    @Override
    public int getCount() {
        return mRemarkList.size();
    }

    @Override
    public Object getItem(int i) {
        return mRemarkList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HolderVie vh;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row inflates the grid item layout and stores a holder as its tag; a recycled row
        // reuses that holder, and the branch below rewrites background, colour and tag so no state
        // carries over from the previous item.
        if (convertView == null) {
            vh = new HolderVie();
            convertView = inflater.inflate(R.layout.other_or_dress_gridview_item,null);
            vh.other_or_dress_text = (TextView) convertView.findViewById(R.id.other_or_dress_text);
            convertView.setTag(vh);
        }else {
            vh = (HolderVie) convertView.getTag();
        }


        // Every row is drawn from its item's stored selection, which a click flips. Any value other
        // than "0" counts as selected. Throws if the value is null.
        if (!mRemarkList.get(position).getIftheselected().equals("0")){
            vh.other_or_dress_text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.other_or_dress_item_greun));
            vh.other_or_dress_text.setTextColor(context.getResources().getColor(R.color.greenPrimary));
            // The text view's own tag holds 1 or 0 for the selected state, separate from the
            // holder kept on the row view.
            vh.other_or_dress_text.setTag(1);
        }else {
            vh.other_or_dress_text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.other_or_dress_item));
            vh.other_or_dress_text.setTextColor(context.getResources().getColor(R.color.otherordresshei));
            vh.other_or_dress_text.setTag(0);
        }

        vh.other_or_dress_text.setText(mRemarkList.get(position).getName());
        // Each bind makes a listener with the current position; notifyDataSetChanged after a tap
        // rebinds all rows, so the captured positions stay current.
        vh.other_or_dress_text.setOnClickListener(new textoncli(position));
        return convertView;
    }


    class HolderVie{
        public TextView other_or_dress_text;
    }
    class textoncli implements View.OnClickListener{
        private int positions;
        public textoncli(int position){
            positions = position;
        }
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.other_or_dress_text:
                    // Flips the item's selection, "0" to "1" and back, and redraws.
                    None none = mRemarkList.get(positions);
                    none.setIftheselected(none.getIftheselected().equals("0") ? "1" : "0");
                    notifyDataSetChanged();
                    // Arguments go as name, then id, then table name; the redraw requested just
                    // before runs on a later layout pass, after this call returns.
                    context.setText(mRemarkList.get(positions).getName(),mRemarkList.get(positions).getBood_id(),mTableName);
                    break;
            }
        }
    }
}
