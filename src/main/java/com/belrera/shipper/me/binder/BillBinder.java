/*
 * Shows BillItem rows in a MultiType list. onCreateViewHolder inflates binder_item_bill and gives
 * each holder the shared click listener, and onBindViewHolder passes the item to setData. setData
 * fills the text views from the item's fields and helper getters, attaches a row click that
 * reports the item, and hides the car number group. The @BindView fields are filled by
 * ButterKnife.bind in the holder's constructor, so they are usable only after it has run.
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
import com.belrera.shipper.me.bean.BillItem;

public class BillBinder extends ItemViewBinder<BillItem, BillBinder.ViewHolder> {

    private final OnItemClickListener mListener;

    public BillBinder(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_bill, parent, false);
        return new ViewHolder(root, mListener);

    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BillItem item) {
        holder.setData(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        @BindView(R.id.tv_no)
        TextView mNoTV;

        @BindView(R.id.tv_status)
        TextView mStatusTV;

        @BindView(R.id.tv_value1)
        TextView mValue1TV;
        @BindView(R.id.tv_label1)
        TextView mLabel1TV;

        @BindView(R.id.car_num_group)
        ViewGroup mCarNumGroup;

        @BindView(R.id.tv_car_num)
        TextView mCarNumTV;

        @BindView(R.id.tv_time)
        TextView mTimeTV;
        @BindView(R.id.tv_company_name)
        TextView mCompanyNameTV;

        @BindView(R.id.tv_from1)
        TextView mFrom1TV;
        @BindView(R.id.tv_from2)
        TextView mFrom2TV;
        @BindView(R.id.tv_to1)
        TextView mTo1TV;
        @BindView(R.id.tv_to2)
        TextView mTo2TV;

        @BindView(R.id.tv_line_count)
        TextView mLineCountTV;


        /**
         * May be null; setData checks it before each click callback.
         */
        private final OnItemClickListener mItemClickListener;

        public ViewHolder(View itemView, OnItemClickListener mItemClickListener) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = mItemClickListener;
            ButterKnife.bind(this, itemView);

        }

        public void setData(BillItem item) {
            mNoTV.setText(item.task_no);
            mStatusTV.setText(item.bill_status_txt);
            mLabel1TV.setText(item.money_type_txt);
            // Appends the currency suffix to the amount, e.g. money 200 shows as "200元".
            mValue1TV.setText(item.money + "元");
            mTimeTV.setText(item.ctime);
            mCompanyNameTV.setText(item.hz_company_name);
            mFrom1TV.setText(item.getFrom1());
            mFrom2TV.setText(item.getFrom2());
            mTo1TV.setText(item.getTo1());
            mTo2TV.setText(item.getTo2());
            // Appends the stop-count suffix to getCount(), e.g. a count of 3 shows as "3经停".
            mLineCountTV.setText(item.getCount() + "经停");

            // A new listener replaces the old one on every bind because holders are reused; the
            // lambda captures this bind's item, while the position is read at click time.
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(getAdapterPosition(), item);
                }
            });

            // Applied on every bind, so the group stays hidden whatever state a reused row had.
            mCarNumGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Callback shape carrying a position and a view id resource; BillBinder itself reports clicks
     * through OnItemClickListener instead.
     */
    public interface OnViewItemClickListener {
        void onItemClick(int position, @IdRes int textId);
    }

}
