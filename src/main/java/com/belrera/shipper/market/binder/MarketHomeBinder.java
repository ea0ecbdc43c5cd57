/*
 * Renders one MarketItem row in a multi-type list, with the price area shaped by a MarketType
 * fixed when the binder is built. Each new holder gets a binder_market_item row and the click
 * listener. On every bind the holder fills in the title, price and image, then installs a click
 * handler that reports the adapter position and the item.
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
import com.belrera.shipper.market.model.MarketItem;
import com.belrera.shipper.market.model.MarketType;
import com.utils.ImageLoaderNew;

public class MarketHomeBinder extends ItemViewBinder<MarketItem, MarketHomeBinder.ViewHolder> {

    public interface OnViewItemClickListener {
        void onItemClick(int position, int type);
    }

    private final OnItemClickListener mListener;
    /**
     * Set once per binder, so every row produced by one binder uses the same price style.
     */
    private final MarketType mType;

    public MarketHomeBinder(MarketType type, OnItemClickListener listener) {
        mListener = listener;
        mType = type;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View root = inflater.inflate(R.layout.binder_market_item, parent, false);
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, MarketItem marketItem) {
        viewHolder.setData(marketItem, mType);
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
        @BindView(R.id.price_group)
        ViewGroup priceGroup;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            // Holds the same view that the superclass stores as itemView.
            this.itemView = itemView;
            this.mItemClickListener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void setData(final MarketItem marketItem, final MarketType type) {
            titleView.setText(marketItem.getTitle());
            // Storage rows show the price followed directly by getPriceTypeCn, with no separator.
            // Parts rows hide the whole price group and leave priceView untouched. Any other type
            // shows the price followed by 万; for example, 12 shows as 12万. Each branch sets
            // visibility explicitly, so a recycled row never keeps the previous type's state.
            if (type == MarketType.Storage) {
                priceGroup.setVisibility(View.VISIBLE);
                priceView.setText(marketItem.getPrice() + marketItem.getPriceTypeCn());
            } else if (type == MarketType.Parts) {
                priceGroup.setVisibility(View.GONE);
            } else {
                priceGroup.setVisibility(View.VISIBLE);
                priceView.setText(marketItem.getPrice() + "万");
            }
            // The picture is loaded only when showPic exists and its url is non-empty. The path is
            // appended to ConstantUrl.IMG_URL() and drawn with corner value 8. Otherwise the
            // placeholder drawable is set, which also replaces a picture left on a recycled row.
            if (marketItem.getShowPic() != null && Utils.isNotEmpty(marketItem.getShowPic().getUrl())) {
                ImageLoaderNew.loadRound(imageView, ConstantUrl.IMG_URL() + marketItem.getShowPic().getUrl(), 8);
            } else {
                imageView.setImageResource(R.drawable.bg_empty_photo_r8);
            }
            // The listener is replaced on every bind so it captures the current item.
            // getAdapterPosition is read at click time, so it reflects later moves, and it returns
            // NO_POSITION (-1) while the row is being removed. With no listener, a click does
            // nothing.
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(getAdapterPosition(), marketItem);
            });
        }
    }


}
