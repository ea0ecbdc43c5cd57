/*
 * Binds each company from UserInfo to a row showing its name and a contact line. The unbind button
 * only calls the listener with the row position and company id. Any unbind request is left to the
 * listener.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.NonNull;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bean.UserInfo;
import com.common_client.R;

/**
 * One company of the driver: its name and contact, and an unbind button that reports the row's
 * position and the company id.
 */
public class DriverCompanyBinder extends ItemViewBinder<UserInfo.DataBean.UserBean.WlCompanyBean, DriverCompanyBinder.ViewHolder> {

    /**
     * May be null, in which case unbind taps do nothing.
     */
    private final OnViewItemClickListener mListener;

    public DriverCompanyBinder(OnViewItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.binder_item_driver_company, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfo.DataBean.UserBean.WlCompanyBean item) {
        holder.nameView.setText(item.name);
        // With contactor "A" and phone "138" the line reads "A  138". With a null phone it reads
        // "A  " followed by nothing. A null contactor leaves the line empty even when a phone is
        // set.
        holder.contactView.setText(item.contactor == null ? "" : item.contactor + "  " + (item.contact_phone == null ? "" : item.contact_phone));
        // A new listener is set on every bind, so a recycled holder reports the item it shows now.
        holder.unBindView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at click time, so it stays correct after rows move. It can
                // be RecyclerView.NO_POSITION (-1) while the row is being removed.
                mListener.onItemClick(holder.getAdapterPosition(), item.id);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView contactView;
        TextView unBindView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.company_name_view);
            contactView = itemView.findViewById(R.id.company_contact_view);
            unBindView = itemView.findViewById(R.id.un_bind_btn);
        }
    }

    public interface OnViewItemClickListener {
        void onItemClick(int position, int itemId);
    }
}
