/*
 * Binds PartsItem rows of a multi-type list into the binder_market_item2 layout. Each new holder
 * receives the click listener. On bind it sets the title, always hides the price group, and shows
 * a rounded picture when a url exists or hides the image view otherwise. Row clicks then go to the
 * listener with the position and the item.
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
import com.belrera.shipper.market.model.PartsItem;
import com.utils.ImageLoaderNew;

public class PartsItemBinder extends ItemViewBinder<PartsItem, PartsItemBinder.ViewHolder> {

    public interface OnViewItemClickListener {
        void onItemClick(int position, int type);
    }

    private final OnItemClickListener mListener;

    public PartsItemBinder(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Same layout as the storage and vehicle binders in this package; this binder differs by
        // hiding the price group.
        View root = inflater.inflate(R.layout.binder_market_item2, parent, false);
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, PartsItem marketItem) {
        viewHolder.setData(marketItem);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final OnItemClickListener mItemClickListener;
        View itemView;
        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.text_title)
        TextView titleView;
        @BindView(R.id.price_group)
        ViewGroup priceGroup;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void setData(final PartsItem partsItem) {
            titleView.setText(partsItem.title);
            // Parts rows never show a price, so the group is hidden on every bind, including on
            // recycled rows.
            priceGroup.setVisibility(View.GONE);
            // With a url, the image view is made visible again, which matters for a recycled row
            // that was hidden; the path is appended to IMG_URL() and loaded through
            // loadRoundWithMax with value 8. Without one, the view is hidden and reset to the
            // placeholder.
            if (partsItem.showPic != null && Utils.isNotEmpty(partsItem.showPic.getUrl())) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoaderNew.loadRoundWithMax(imageView, ConstantUrl.IMG_URL() + partsItem.showPic.getUrl(), 8);
            } else {
                imageView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.bg_empty_photo_r8);
            }
            // A new listener on each bind captures this item. The position is read at click time
            // and can be NO_POSITION (-1) during removal. Nothing happens when no listener was
            // given.
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(getAdapterPosition(), partsItem);
            });
        }
    }


}
