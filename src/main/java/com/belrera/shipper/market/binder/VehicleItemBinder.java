/*
 * Binds VehicleItem rows into binder_market_item2, showing the title, the price in 万, and an
 * optional rounded picture. The binder passes its click listener to each new holder. Every bind
 * refreshes the row's views and its click handler, which reports the adapter position and the
 * item.
 */
package com.belrera.shipper.market.binder;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common_client.R;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.utils.Utils;
import com.belrera.shipper.market.model.VehicleItem;
import com.utils.ImageLoaderNew;

public class VehicleItemBinder extends ItemViewBinder<VehicleItem, VehicleItemBinder.ViewHolder> {

    public interface OnViewItemClickListener {
        void onItemClick(int position, int type);
    }

    private final OnItemClickListener mListener;

    public VehicleItemBinder(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Same layout as the parts and storage rows; only the filled views differ.
        View root = inflater.inflate(R.layout.binder_market_item2, parent, false);
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, VehicleItem marketItem) {
        viewHolder.setData(marketItem);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final OnItemClickListener mItemClickListener;
        View itemView;
        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.text_title)
        TextView titleView;
        @BindView(R.id.text_price)
        TextView priceView;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void setData(final VehicleItem vehicleItem) {
            titleView.setText(vehicleItem.title);
            // Appends 万 to the price; for example, a price of 12 shows as 12万.
            priceView.setText(vehicleItem.price + "万");
            // When showPic has a non-empty url, the image is made visible and loaded from
            // IMG_URL() plus the path with value 8. Otherwise the view is hidden and reset to the
            // placeholder, which covers recycled rows.
            if (vehicleItem.showPic != null && Utils.isNotEmpty(vehicleItem.showPic.getUrl())) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoaderNew.loadRoundWithMax(imageView, ConstantUrl.IMG_URL() + vehicleItem.showPic.getUrl(), 8);
            } else {
                imageView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.bg_empty_photo_r8);
            }
            // Each bind sets a new handler that captures this vehicle. getAdapterPosition is
            // evaluated on click and may be NO_POSITION (-1) during removal. No listener means no
            // action.
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(getAdapterPosition(), vehicleItem);
            });
        }
    }


}
