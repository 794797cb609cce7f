/*
 * Binds a list of history order records to swipeable rows, wrapping each inflated menu_item layout
 * in a SwipeItemView and reusing it through a ViewHolder kept in the view tag. All rows share one
 * slide listener state: the row last reported at status 2 is remembered, and sliding a different
 * row shrinks it. CustomSwipeListView's static focused row is also shrunk on every bind. Each
 * row's status text gets one of three colors, and the time it shows depends on the order type.
 * With delete mode on, a row's el_menu opens a confirmation dialog whose positive button removes
 * the record from the list and from the database, then refreshes.
 */
package com.teltator.calltaxi.OnCallHB.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrabex.mvp.utils.UIUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.HistoryListItemObject;
import com.teltator.calltaxi.OnCallHB.widget.CustomSwipeListView;
import com.teltator.calltaxi.OnCallHB.widget.SwipeItemView;
import com.teltator.calltaxi.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryListViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<HistoryListItemObject> mMessageItems;
    private Context context;
    /**
     * Row currently left open by a swipe. It is shared by every row's slide listener, so sliding
     * another row collapses this one.
     */
    private SwipeItemView mLastSlideViewWithStatusOn;
    private DBHelper dbHelper;

    /**
     * Color resource ids used by getView by index: 0 for the second and third status literals, 1
     * for the first literal checked, and 2 for any other status.
     */
    List<Integer> statusColors = new ArrayList<>();

    /**
     * Keeps the caller's list by reference, so removals made from the delete dialog change that
     * same list.
     */
    public HistoryListViewAdapter(Context context, List<HistoryListItemObject> items, DBHelper dbHelper) {
        mInflater = LayoutInflater.from(context);
        this.mMessageItems = items;
        this.context = context;
        this.dbHelper = dbHelper;
        statusColors.add(R.color.danlv);
        statusColors.add(R.color.red);
        statusColors.add(R.color.green);
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the caller must refresh the
     * view itself.
     */
    public void setList(List<HistoryListItemObject> list) {
        this.mMessageItems = list;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    // 显示删除按钮
    private boolean isDelete;

    /**
     * Only rows bound after this call pick up the flag, so visible rows change only after a
     * refresh.
     */
    public void isDelete(boolean isdelete) {
        this.isDelete = isdelete;
    }

    @Override
    public int getCount() {
        return mMessageItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so it depends on how HistoryListItemObject defines
        // hashCode, and two items can share an id.
        return getItem(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 在getView中进行了判断，如果是每次进入都重新填充控件的话会出现新建很多view的现象
        SwipeItemView slideView = (SwipeItemView) convertView;
        ViewHolder holder;
        // Only a fresh row is inflated, wrapped and given a listener. A recycled convertView is
        // cast as a SwipeItemView built here, with its holder in the tag.
        if (slideView == null) {
            View itemView = mInflater.inflate(R.layout.menu_item, null);
            slideView = new SwipeItemView(context);
            slideView.setContentView(itemView);
            holder = new ViewHolder(slideView);
            slideView.setOnSlideListener(new SwipeItemView.OnSlideListener() {

                @Override
                public void onSlide(View view, int status) {
                    // Compares by identity, so sliding the already remembered row does not shrink
                    // it.
                    if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
                        mLastSlideViewWithStatusOn.shrink();
                    }

                    // 2: 滑动展开状态
                    if (status == 2) {
                        mLastSlideViewWithStatusOn = (SwipeItemView) view;
                    }
                }
            });
            // The holder's lookups ran against the wrapper, so they find the content view's
            // children through it.
            slideView.setTag(holder);
        } else {
            holder = (ViewHolder) slideView.getTag();
        }

        HistoryListItemObject item = mMessageItems.get(position);


        // Every bind collapses the list's focused row, so any refresh closes an open swipe.
        if (CustomSwipeListView.mFocusedItemView != null) {
            CustomSwipeListView.mFocusedItemView.shrink();
        }

        // getSingle_type must be non-null here. For example, a status equal to the second literal
        // takes index 0 (R.color.danlv), and an unmatched status takes index 2 (R.color.green).
        if (item.mDriVerOrder.getSingle_type().equals("行程已结束")) {
            holder.menu_zhuantai.setTextColor(context.getResources().getColor(statusColors.get(1)));
        } else if (item.mDriVerOrder.getSingle_type().equals("已预约")
                || item.mDriVerOrder.getSingle_type().equals("电召中")) {
            holder.menu_zhuantai.setTextColor(context.getResources().getColor(statusColors.get(0)));
        } else {
            holder.menu_zhuantai.setTextColor(context.getResources().getColor(statusColors.get(2)));
        }

        // Type "0" shows the title time; every other type, including unknown ones, shows the
        // appointment value.
        if (item.mDriVerOrder.getType().equals("0")) {
            holder.menu_time.setText(item.mDriVerOrder.getTitle_time());
        } else {
            holder.menu_time.setText(item.mDriVerOrder.getAppointment());
        }
        holder.menu_zhuantai.setText(item.mDriVerOrder.getSingle_type());
        holder.menu_qi.setText(item.mDriVerOrder.getQi_left());
        holder.menu_qi_zhuantai.setText(item.mDriVerOrder.getQi_raght());
        holder.menu_zhong.setText(item.mDriVerOrder.getZhong_left());
        // A new listener is made on every bind, capturing this bind's position and item, so a
        // recycled row's button acts on what it last displayed.
        if (isDelete) {
            holder.el_menu.setVisibility(View.VISIBLE);
            holder.el_menu.setOnClickListener(new oncliche(position, item));
        } else {
            holder.el_menu.setVisibility(View.GONE);
        }
        return slideView;
    }

    private static class ViewHolder {
        public TextView menu_time;
        public TextView menu_zhuantai;
        public TextView menu_qi;
        public TextView menu_qi_zhuantai;
        public TextView menu_zhong;
        public ViewGroup deleteHolder;
        public RelativeLayout el_menu;
        public ImageView menu_image;

        ViewHolder(View view) {
            menu_time = (TextView) view.findViewById(R.id.menu_time);
            menu_zhuantai = (TextView) view.findViewById(R.id.menu_zhuantai);
            menu_qi = (TextView) view.findViewById(R.id.menu_qi);
            menu_qi_zhuantai = (TextView) view
                    .findViewById(R.id.menu_qi_zhuantai);
            menu_zhong = (TextView) view.findViewById(R.id.menu_zhong);
            deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
            el_menu = (RelativeLayout) view.findViewById(R.id.el_menu);
            menu_image = (ImageView) view.findViewById(R.id.menu_image);
        }
    }


    /**
     * Click handler for one row's el_menu, fixed to the position and item from the bind that
     * created it.
     */
    private class oncliche implements View.OnClickListener {

        private DialogPlus dialog;
        /**
         * Converts 16dp to pixels once per handler, for the dialog's padding on all four sides.
         */
        private int padding = UIUtils.dip2px(16);
        private int position;
        private HistoryListItemObject item;


        public oncliche(int position, HistoryListItemObject item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Reacts only when the clicked view's id is el_menu; other ids do nothing.
            switch (v.getId()) {
                case R.id.el_menu:
                    dialog = DialogPlus.newDialog(context)
                            .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_normal_layout))
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View view) {
                                    dialog.dismiss();
                                    if (view.getId() == R.id.positiveButton) {
                                        // Removes the item at the captured position first, then
                                        // deletes by book id from "OnCall". The book id must parse
                                        // as an int, or parseInt throws after the list entry is
                                        // already gone. notifyDataSetChanged then rebinds the
                                        // shifted rows.
                                        mMessageItems.remove(position);
                                        dbHelper.deleteBookId("OnCall", Integer.parseInt(item.mDriVerOrder.getBook_id()));
                                        notifyDataSetChanged();
                                        dialog.dismiss();
                                    } else if (view.getId() == R.id.negativeButton) {
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .setGravity(Gravity.CENTER)
                            .setPadding(padding, padding, padding, padding)
                            .setCancelable(true)
                            .create();
                    dialog.show();

                    break;
            }
        }
    }
}
