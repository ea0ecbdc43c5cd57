/*
 * Supplies a MultiType row binder for plain String items. onCreateViewHolder inflates
 * binder_item_affiliated and hands the shared listener to each new holder. onBindViewHolder then
 * calls setData, which only wires a click on the row to that listener. The string itself is not
 * written to any view.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.NonNull;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.common_client.R;
import com.belrera.shipper.common.listener.OnItemClickListener;

public class AffiliatedBinder extends ItemViewBinder<String, AffiliatedBinder.ViewHolder> {

    /**
     * Shared by every holder this binder creates, and set once at construction.
     */
    private final OnItemClickListener mListener;

    public AffiliatedBinder(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_affiliated, parent, false);
        return new ViewHolder(root, mListener);

    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        holder.setData(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private final OnItemClickListener mItemClickListener;

        public ViewHolder(View itemView, OnItemClickListener mItemClickListener) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = mItemClickListener;
            ButterKnife.bind(this, itemView);
        }

        public void setData(String item) {
            // Reads getAdapterPosition when the click happens rather than at bind time, so a row
            // that has moved reports its current position.
            itemView.setOnClickListener(v -> {
                mItemClickListener.onItemClick(getAdapterPosition(), itemView);
            });
        }
    }
}
