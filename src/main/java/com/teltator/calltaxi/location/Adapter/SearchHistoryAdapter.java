/*
 * Lists saved search-history addresses in a RecyclerView, each row showing the address name and
 * its detail text. Taps are forwarded to an optional OnItemClickListener with the row's view and
 * current position.
 */
package com.teltator.calltaxi.location.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valrabex.mvp.utils.UIUtils;
import com.teltator.calltaxi.OnCallHB.bean.CommonlAddress;
import com.teltator.calltaxi.R;

import java.util.List;

/**
 * 搜索历史adapter
 */

public class SearchHistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {


    private List<CommonlAddress> commonlAddresses;

    public SearchHistoryAdapter(List<CommonlAddress> commonlAddresses) {
        this.commonlAddresses = commonlAddresses;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the app context and no parent, so the row's root does not take layout
        // parameters from the RecyclerView.
        View view = View.inflate(UIUtils.getContext(), R.layout.activity_destination_select_listview_item, null);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, int position) {
        holder.destinationBuildingName.setText(commonlAddresses.get(position).getCommonl_address());
        holder.destinationAddress.setText(commonlAddresses.get(position).getCommonl_address_xiang());
        // A click handler is attached only if a listener is already set at bind time, so set it
        // before rows are bound. getLayoutPosition is read when the click happens, not at bind, so
        // it reflects later moves.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return commonlAddresses.size();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }
}
