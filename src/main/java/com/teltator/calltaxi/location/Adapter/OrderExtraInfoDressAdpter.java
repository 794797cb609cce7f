/*
 * Shows a grid of selectable option items and lets the user toggle each one by tapping it. Each
 * item's boolean flag decides its green or plain look. A tap flips that flag, reports the item's
 * id, name and the table name to the owning OrderExtraInfoActivity, then redraws every row.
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
 * 定义部队列表适配器
 */

public class OrderExtraInfoDressAdpter extends BaseAdapter {
    private List<None> mRemarkList;
    private OrderExtraInfoActivity context;
    private ImageView HeadquartesGridview;
    private int posin = -1;
    private String TableName;
    private String[] ispitch;

    /**
     * noneDress becomes the table name passed back on every tap; the list is kept by reference, so
     * toggles write into the caller's items.
     */
    public OrderExtraInfoDressAdpter(OrderExtraInfoActivity context, List<None> mnones, String noneDress,String[] ispitch) {
        this.context = context;
        this.mRemarkList = mnones;
        this.TableName = noneDress;
        this.ispitch = ispitch;
    }
    /**
     * Clears the previously held list, which may be the caller's own, then adopts the new one
     * without notifying; call notifyDataSetChanged afterwards.
     */
    public void ListNone(List<None> mnone) {
        this.mRemarkList.clear();
        this.mRemarkList = mnone;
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
        if (convertView == null) {
            vh = new HolderVie();
            convertView = inflater.inflate(R.layout.other_or_dress_gridview_item,null);
            vh.other_or_dress_text = (TextView) convertView.findViewById(R.id.other_or_dress_text);
            convertView.setTag(vh);
        }else {
            vh = (HolderVie) convertView.getTag();
        }
            /**
             * 判断Iterm背景的显示
             */
        if (mRemarkList.get(position).getIsOnpitch()){
            vh.other_or_dress_text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.other_or_dress_item_greun));
            vh.other_or_dress_text.setTextColor(context.getResources().getColor(R.color.greenPrimary));
            // The text view's own tag records 1 for selected and 0 for not; the row view's tag
            // still holds the holder, so the two do not clash.
            vh.other_or_dress_text.setTag(1);
        }else {
            vh.other_or_dress_text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.other_or_dress_item));
            vh.other_or_dress_text.setTextColor(context.getResources().getColor(R.color.otherordresshei));
            vh.other_or_dress_text.setTag(0);
        }

        vh.other_or_dress_text.setText(mRemarkList.get(position).getName());
        // A fresh listener per bind captures this position; each tap ends with
        // notifyDataSetChanged, so rows are rebound and the captured position stays in step with
        // the list.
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
                    // Flips the tapped item's flag, then hands its id, name and the table name to
                    // the activity before the redraw; the new flag value itself is not passed,
                    // only left on the item.
                    posin = positions;
                    if (!mRemarkList.get(positions).getIsOnpitch()){
                        mRemarkList.get(positions).setIsOnpitch(true);
                    }else {
                        mRemarkList.get(positions).setIsOnpitch(false);
                    }
                    context.setText(mRemarkList.get(positions).getBood_id(),mRemarkList.get(positions).getName(),TableName);
                    notifyDataSetChanged();
                    break;
            }
        }
    }


}
