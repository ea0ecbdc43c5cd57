/*
 * Shows ComplainItem rows in a MultiType list. onCreateViewHolder inflates binder_item_complain
 * and passes the shared listener to each holder. onBindViewHolder calls setData, which writes the
 * type text and creation time and attaches a row click that reports the position and the item.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common_client.R;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.me.bean.ComplainItem;

public class ComplainBinder extends ItemViewBinder<ComplainItem, ComplainBinder.ViewHolder> {

    private final OnItemClickListener mListener;

    public ComplainBinder(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_complain, parent, false);
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ComplainItem item) {
        holder.setData(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        @BindView(R.id.type_view)
        TextView typeView;
        @BindView(R.id.time_view)
        TextView timeView;

        /**
         * Can be null; in that case the click handler skips the callback, leaving the row
         * clickable but silent.
         */
        private final OnItemClickListener mItemClickListener;

        public ViewHolder(View itemView, OnItemClickListener mItemClickListener) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = mItemClickListener;
            ButterKnife.bind(this, itemView);

        }

        public void setData(ComplainItem item) {
            typeView.setText(item.type_cn);
            timeView.setText(item.created_at);
            // Replaced on each bind because holders are reused. The item is captured from this
            // bind, while the position is looked up when the click happens and is -1 (NO_POSITION)
            // if the row has been removed.
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(getAdapterPosition(), item);
                }
            });
        }
    }

    /**
     * Callback taking a position and a view id; ComplainBinder's own clicks go through
     * OnItemClickListener.
     */
    public interface OnViewItemClickListener {
        void onItemClick(int position, @IdRes int textId);
    }

}
