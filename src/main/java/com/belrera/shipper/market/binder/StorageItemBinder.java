/*
 * Binds StorageItem rows into binder_market_item2, showing the title, the price with its unit
 * text, and an optional rounded picture. Holders get the listener when they are created. Each bind
 * installs a new click handler that passes back the current adapter position and the item.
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
import com.belrera.shipper.market.model.StorageItem;
import com.utils.ImageLoaderNew;

public class StorageItemBinder extends ItemViewBinder<StorageItem, StorageItemBinder.ViewHolder> {

    public interface OnViewItemClickListener {
        void onItemClick(int position, int type);
    }

    private final OnItemClickListener mListener;

    public StorageItemBinder(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Shares its layout with the parts and vehicle rows; here the price view is filled in
        // rather than hidden.
        View root = inflater.inflate(R.layout.binder_market_item2, parent, false);
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, StorageItem marketItem) {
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

        public void setData(final StorageItem storageItem) {
            titleView.setText(storageItem.title);
            // The price and priceTypeCn are joined directly, with no separator between them.
            priceView.setText(storageItem.price + storageItem.priceTypeCn);
            // A url makes the image visible and loads IMG_URL() plus the path with value 8.
            // Without a url, the view is hidden and set to the placeholder, so a recycled row
            // shows no old picture.
            if (storageItem.showPic != null && Utils.isNotEmpty(storageItem.showPic.getUrl())) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoaderNew.loadRoundWithMax(imageView, ConstantUrl.IMG_URL() + storageItem.showPic.getUrl(), 8);
            } else {
                imageView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.bg_empty_photo_r8);
            }
            // The handler is replaced on every bind so it reports this item. The position is read
            // at click time and may be NO_POSITION (-1). A null listener makes the click a no-op.
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(getAdapterPosition(), storageItem);
            });
        }
    }


}
