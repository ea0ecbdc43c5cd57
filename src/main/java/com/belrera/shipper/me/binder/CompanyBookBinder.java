/*
 * Shows company address-book entries in a MultiType list, with two click behaviours chosen by the
 * index given at construction. onCreateViewHolder inflates binder_item_company_book and gives each
 * holder both listeners. onBindViewHolder passes the item and index to setData, which fills the
 * address, contact and remark texts and wires the delete button and the row click. With index 1 a
 * row click returns the address to the caller through the item listener; any other index opens
 * AddressFragment for that entry.
 */
package com.belrera.shipper.me.binder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common_client.R;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.event.BookEvent;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.listener.OnRemoveItemClickListener;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.me.bean.OwnerCompanyAddressBean;
import com.belrera.shipper.me.ui.AddressFragment;

public class CompanyBookBinder extends ItemViewBinder<OwnerCompanyAddressBean.DataBean.ItemsBean, CompanyBookBinder.ViewHolder> {

    private final OnItemClickListener mListener;
    private final OnRemoveItemClickListener mRemoveListener;
    /**
     * Mode switch read on each bind. It stays 0 when the two-argument constructor is used, which
     * selects the AddressFragment behaviour.
     */
    private int index;


    public CompanyBookBinder(OnItemClickListener listener, OnRemoveItemClickListener mRemoveListener) {
        this.mListener = listener;
        this.mRemoveListener = mRemoveListener;
    }

    public CompanyBookBinder(OnItemClickListener mListener, OnRemoveItemClickListener mRemoveListener, int index) {
        this.mListener = mListener;
        this.mRemoveListener = mRemoveListener;
        this.index = index;
    }


    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_company_book, parent, false);
        return new ViewHolder(root, mListener, mRemoveListener);

    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OwnerCompanyAddressBean.DataBean.ItemsBean item) {
        holder.setData(item, index);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.remark)
        TextView remark;
        @BindView(R.id.btnDelete)
        DrawableTextView delete;
        @BindView(R.id.root_view)
        RelativeLayout mRootView;
        private final OnItemClickListener mItemClickListener;
        private final OnRemoveItemClickListener mRemoveListener;
        View itemView;


        public ViewHolder(View itemView, OnItemClickListener mItemClickListener, OnRemoveItemClickListener mRemoveListener) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = mItemClickListener;
            this.mRemoveListener = mRemoveListener;
            ButterKnife.bind(this, itemView);
        }

        public void setData(OwnerCompanyAddressBean.DataBean.ItemsBean item, int i) {
            // Reports the adapter position read at click time together with the entry's id.
            delete.setOnClickListener(v -> {
                mRemoveListener.onRemoveItemClick(getAdapterPosition(),item.id);
            });
            String detailAddress = item.address;
            // Joins the region parts with single spaces, e.g. province "A", city "B", county "C"
            // and address "D" display as "A B C D"; a null part shows as "null".
            String addressSelect = item.province_name+" "+ item.city_name+" "+item.county_name;
            address.setText(addressSelect+" "+detailAddress);
            phone.setText(item.contactor + " " + item.contact_phone);
            // Both branches set a listener on mRootView, so a reused holder never keeps the click
            // behaviour of an earlier bind.
            if (i==1) {
                mRootView.setOnClickListener(v -> {
                    // The event carries the region string and the detail address separately, along
                    // with the contact name and phone.
                    mItemClickListener.onItemClick(getAdapterPosition(),
                            new BookEvent(addressSelect, detailAddress, item.contactor, item.contact_phone));
                });
            }else {
                mRootView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // The entry travels as a Serializable under the key "bean", so its class must
                    // stay serializable.
                    bundle.putSerializable("bean", item);
                    Navigation.navigationOpen(itemView.getContext(), AddressFragment.class,bundle);
                });
            }

            remark.setText(item.memo);
        }
    }

}
