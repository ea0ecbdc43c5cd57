/*
 * Shows one exception record of a task as a row in a MultiType list. onCreateViewHolder inflates
 * the row, and onBindViewHolder fills it through ViewHolder.setData. Any Throwable while filling
 * is printed and swallowed instead of crashing the list. A bad record can then leave its row
 * partly filled, possibly with text from an earlier item that this recycled holder showed.
 */
package com.belrera.shipper.detail.binder;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common_client.R;
import com.common_client.R2;
import com.belrera.shipper.detail.bean.TaskExceptionBean;
import com.belrera.shipper.detail.ui.ExceptionDetailFragment;

public class ExceptionBinder extends ItemViewBinder<TaskExceptionBean.DataBean.ItemsBean,ExceptionBinder.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root=inflater.inflate(R.layout.binder_item_exception,parent,false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TaskExceptionBean.DataBean.ItemsBean item) {
        try {
            holder.setData(item);
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.time_view)
        TextView timeView;
        @BindView(R2.id.name_view)
        TextView nameView;
        @BindView(R2.id.desc_view)
        TextView descView;
        @BindView(R2.id.state_view)
        TextView stateView;
        @BindView(R2.id.type_view)
        TextView typeView;
        @BindView(R2.id.parent_view)
        RelativeLayout parentView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


        public void setData(TaskExceptionBean.DataBean.ItemsBean item) {
            // The listener is set again on every bind. This way a recycled holder opens the detail
            // screen for the item it shows now, not an earlier one.
            parentView.setOnClickListener((v->ExceptionDetailFragment.open(parentView.getContext(),item)));
            // Status 0 shows the pending label. Every other value, including unknown codes, shows
            // the handled label.
            stateView.setText(item.status==0?"待处理":"已处理");
            timeView.setText(item.ctime);
            descView.setText(TextUtils.isEmpty(item.description)?"":item.description);
            // If dict or its dict_value is missing, the text falls back to the "other" type label,
            // so the type prefix always appears.
            if(item.dict!=null && item.dict.dict_value!=null){
                typeView.setText("异常类型："+item.dict.dict_value);
            }else {
                typeView.setText("异常类型："+"其它");
            }
            // A record without an admin shows an empty name, so no text is left over from a
            // recycled row.
            nameView.setText(item.admin!=null? item.admin.name :"");
        }
    }
}
