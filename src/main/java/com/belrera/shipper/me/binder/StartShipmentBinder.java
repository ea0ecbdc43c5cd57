/*
 * Binds each CityBean to a row showing its name. A tap passes the row position and the whole
 * CityBean, including its city and province, to the listener.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.NonNull;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.me.bean.CityBean;

/**
 * One focus area row; a tap reports the row and its CityBean.
 */
public class StartShipmentBinder extends ItemViewBinder<CityBean, StartShipmentBinder.ViewHolder> {

    /**
     * May be null, in which case taps are ignored.
     */
    private final OnItemClickListener mListener;

    public StartShipmentBinder(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.binder_item_start_shipment, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CityBean item) {
        holder.nameView.setText(item.name);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // getAdapterPosition gives the row's position at click time, not at bind time.
                mListener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.city_name_view);
        }
    }
}
