/*
 * Binds each notification to a row of title, content and creation time. A tap hands the listener
 * the row's current position and the notification itself.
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
import com.belrera.shipper.me.bean.NotificationBean;

/**
 * One notification: title, text and time; a tap reports the row and the item.
 */
public class MessageBinder extends ItemViewBinder<NotificationBean.DataBean.ItemsBean, MessageBinder.ViewHolder> {

    /**
     * Called without a null check, so this binder needs a non-null listener whenever rows can be
     * tapped.
     */
    private final OnItemClickListener mListener;

    public MessageBinder(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.binder_item_message, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NotificationBean.DataBean.ItemsBean item) {
        holder.titleView.setText(item.title);
        holder.contentView.setText(item.content);
        // The server's time string is shown as is.
        holder.timeView.setText(item.created_at);
        // The item is captured at bind time, but the position is read on each click, so it follows
        // later inserts and removals.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(holder.getAdapterPosition(), item));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;

        /**
         * Looks up the three views once per holder and reuses them on every later bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_view);
            contentView = itemView.findViewById(R.id.content_view);
            timeView = itemView.findViewById(R.id.time_view);
        }
    }
}
