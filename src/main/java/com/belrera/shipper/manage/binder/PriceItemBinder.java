/*
 * Renders bid records as list rows showing the bidder's name and price, and highlights the row at
 * adapter position 0. The binder inflates the row layout and hands each item to
 * ViewHolder.setData. setData takes the invoice wording from the shared TaskStateHelper instance
 * rather than from the item, so that instance must hold the current task's flag before rows bind.
 */
package com.belrera.shipper.manage.binder;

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
import com.belrera.shipper.manage.bean.BidRecordBean;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ViewUtil;

public class PriceItemBinder extends ItemViewBinder<BidRecordBean.DataBean.ItemsBean, PriceItemBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_price, parent, false);
        return new ViewHolder(root);

    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BidRecordBean.DataBean.ItemsBean item) {
        try {
            // Failures are caught and printed. Views not reached yet keep their old text.
            holder.setData(item);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.price_view)
        TextView priceView;
        @BindView(R.id.hint)
        TextView hint;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void setData(BidRecordBean.DataBean.ItemsBean item) {

            String name;
            // The agent's company name is preferred. Otherwise the admin's own name is used; a
            // missing admin or name shows an empty name.
            if (item.admin!=null && item.admin.agent!=null) {
                if (item.admin.agent.company_name!=null){
                    name=item.admin.agent.company_name;
                }else {
                    name=item.admin.name;
                }
            }else {
                name=item.admin!=null?item.admin.name:null;
            }
            if (name==null) {
                name="";
            }

            // Names longer than 10 characters keep their first 9 and gain an ellipsis, so a
            // 12-character name becomes 9 characters plus "...", 12 in all.
            if (name.length() > 10) {

                name = name.substring(0, 9) + "...";
            }
            nameView.setText(name);
            // The invoice note follows the price with no separator.
            priceView.setText("¥" + item.price+(TaskStateHelper.getInstance().getNeedInvoice()==1?"含票":"不含票"));
            // Position 0 gets the highlight colors and the hint. Other rows reset their colors and
            // hide the hint explicitly, because a recycled holder may have been the first row. The
            // position is read at bind time, so the styling is not refreshed if rows move without
            // rebinding.
            if (getAdapterPosition()==0){
                nameView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_fe3b31));
                priceView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_fe3b31));
                ViewUtil.updateViewVisibility(hint,true);
            }else {
                ViewUtil.updateViewVisibility(hint,false);
                nameView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_1a2027));
                priceView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_1a2027));
            }
        }


    }
}
