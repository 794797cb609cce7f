/*
 * Lists places from a map search in a RecyclerView, showing each name and address and marking the
 * first row with the selected icon. Taps go to an optional listener with the row's current layout
 * position; setPoiList swaps the list.
 */
package com.teltator.calltaxi.location.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.search.core.PoiInfo;
import com.valrabex.mvp.utils.UIUtils;
import com.teltator.calltaxi.R;

import java.util.List;

/**
 * startPointAdapter
 */

public class StartPointAdapter extends RecyclerView.Adapter<PoiViewHolder> {

    private List<PoiInfo> poiList;

    public StartPointAdapter(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UIUtils.inflate(R.layout.poi_info_layout);
        return new PoiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PoiViewHolder holder, int position) {
        holder.buildingName.setText(poiList.get(position).name);
        holder.address.setText(poiList.get(position).address);

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
        // The icon is set on both branches because holders are recycled; a holder once bound at
        // position 0 would otherwise keep showing it at another position.
        if (position == 0) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound until a list is set.
        return poiList == null?0:poiList.size();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the reference only; call notifyDataSetChanged afterwards.
     */
    public void setPoiList(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
