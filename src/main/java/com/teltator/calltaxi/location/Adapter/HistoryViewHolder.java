/*
 * Holds the two text views of a history row for RecyclerView reuse, looked up once from the shared
 * destination list item layout: the building name and the address detail.
 */
package com.teltator.calltaxi.location.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltator.calltaxi.R;

class HistoryViewHolder extends RecyclerView.ViewHolder {

    TextView destinationBuildingName;
    TextView destinationAddress;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        destinationBuildingName = (TextView) itemView.findViewById(R.id.destination_address_item_name);
        destinationAddress = (TextView) itemView.findViewById(R.id.destination_address_item_text);
    }

}
