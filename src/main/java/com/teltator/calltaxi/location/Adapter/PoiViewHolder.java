/*
 * Caches a place row's building name, address and selected-icon views for RecyclerView reuse,
 * looking each up once when the row is created; StartPointAdapter fills them and toggles the icon.
 */
package com.teltator.calltaxi.location.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.calltaxi.R;

/**
 * POI viewHolder
 */

class PoiViewHolder extends RecyclerView.ViewHolder {


    TextView buildingName;
    TextView address;
    ImageView selectedIcon;

    public PoiViewHolder(View itemView) {
        super(itemView);
        buildingName = (TextView) itemView.findViewById(R.id.building_name);
        address = (TextView) itemView.findViewById(R.id.address);
        selectedIcon = (ImageView) itemView.findViewById(R.id.selected_icon);
    }
}
