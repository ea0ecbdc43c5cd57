/*
 * Shows one loading or unloading node of a task as a numbered row in a MultiType list. The binder
 * is built with the total node count. ViewHolder.setData compares that count with the holder's
 * adapter position to decide whether a row is the start, a middle stop or the end. That choice
 * sets the label, the circle colour and which connector lines show. Phone masking depends on the
 * status held by the TaskStateHelper singleton, read at each bind. Exceptions while filling a row
 * are printed and swallowed.
 */
package com.belrera.shipper.detail.binder;

import android.annotation.SuppressLint;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common_client.R;
import com.common_client.R2;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.manage.helper.TaskStateHelper;

public class NodesBinder extends ItemViewBinder<TaskNodesBean,NodesBinder.ViewHolder> {
    /**
     * Total node count. If it differs from the adapter's item count, the end is chosen wrongly:
     * with size 2 and three items, both position 1 and position 2 are treated as the end.
     */
    private final int size;
    public NodesBinder(int size){
        this.size=size;
    }
    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root=inflater.inflate(R.layout.binder_item_nodes,parent,false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TaskNodesBean item) {
        try {
            holder.setData(item,size);
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.no_type)
        TextView no;
        @BindView(R2.id.type)
        TextView type;
        @BindView(R2.id.transit_type)
        TextView transitType;
        @BindView(R2.id.address)
        TextView address;
        @BindView(R2.id.phone)
        TextView phone;
        @BindView(R2.id.info_hint)
        TextView infoHint;
        @BindView(R2.id.info)
        TextView info;
        @BindView(R2.id.time)
        TextView time;
        @BindView(R2.id.tiView)
        TextView tiView;
        @BindView(R2.id.divider)
        View divider;
        @BindView(R2.id.nodes_divider_t)
        View nodesDividerT;
        @BindView(R2.id.nodes_divider_b)
        View nodesDividerB;
        @BindView(R2.id.ti_hint_p)
        LinearLayout ti_hint_p;
        @BindView(R2.id.time_hint)
        TextView timeHintView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @SuppressLint("SetTextI18n")
        public void setData(TaskNodesBean item, int size) {
            tiView.setText(item.delivery_number);
            // Action 0 marks a loading node: it hides the ti_hint_p block and picks the loading
            // labels below. Any other value is treated as unloading.
            ti_hint_p.setVisibility(item.action==0?View.GONE:View.VISIBLE);
            String province= TextUtils.isEmpty(item.province_name)?"":item.province_name+" ";
            String city= TextUtils.isEmpty(item.city_name)?"":item.city_name+" ";
            String county= TextUtils.isEmpty(item.county_name)?"":item.county_name+" ";
            String address= TextUtils.isEmpty(item.address)?"":item.address+" ";
            // Each non-empty part carries a trailing space. Parts "P", "", "C", "D" give "P C D ",
            // with no double space where a part is empty.
            this.address.setText(new StringBuffer(province).append(city).append(county).append(address).toString());

            if(TaskStateHelper.getInstance().getStatus()<5){
                //不显示
                if(!TextUtils.isEmpty(item.contact_phone)){
                    // While the shared status is below 5, only the first three characters of the
                    // phone are kept, followed by eight asterisks, e.g. 13812345678 becomes
                    // 138********. A phone shorter than three characters throws here.
                    // onBindViewHolder catches this, and the fields below keep values from the
                    // previous bind.
                    phone.setText(item.contactor+" "+item.contact_phone.substring(0,3)+"********");
                }else {
                    phone.setText(item.contactor);
                }

            }else {
                //显示
                phone.setText(TextUtils.isEmpty(item.contact_phone)?item.contactor:item.contactor+" "+item.contact_phone);
            }
            // Weight in tons and volume in cubic metres are shown as stored, with no formatting.
            info.setText(item.weight+" 吨"+" "+item.volume+" 方");
            time.setText(DateUtils.getCardYmdms(item.plan_time));
            infoHint.setText(item.action==0?"装货信息：":"卸货信息：");

            type.setText(item.action==0?"装货点":"卸货点");
            timeHintView.setText(item.action==0?"装货时间：":"到货时间：");


            String transit="经停";
            // Reset to visible first because holders are recycled. Only the end row hides it
            // again.
            divider.setVisibility(View.VISIBLE);
            if(getAdapterPosition()==0){
                transit="起运";
                no.setBackgroundResource(R.drawable.shape_circle_enter_solid_green);
                transitType.setTextColor(transitType.getContext().getResources().getColor(R.color.c_00cc0e));
            }else {
                // With size 3, position 0 is the start, 1 is a stop and 2 is the end. The end row
                // shows only the top connector and the start row only the bottom one. Position 0
                // always takes the start branch, so a list with one node shows a start row with
                // its divider visible.
                if(size<=getAdapterPosition()+1){
                    transit="终点";
                    no.setBackgroundResource(R.drawable.shape_circle_enter_solid_red);
                    divider.setVisibility(View.GONE);
                    transitType.setTextColor(transitType.getContext().getResources().getColor(R.color.c_fe3b31));
                }else {
                    no.setBackgroundResource(R.drawable.shape_circle_enter_solid_black);
                    transitType.setTextColor(transitType.getContext().getResources().getColor(R.color.c_a8adb3));
                }
            }
            if(getAdapterPosition()==0){
                nodesDividerT.setVisibility(View.GONE);
                nodesDividerB.setVisibility(View.VISIBLE);
            }else {
                if(getAdapterPosition()+1>=size){
                    nodesDividerT.setVisibility(View.VISIBLE);
                    nodesDividerB.setVisibility(View.GONE);
                }else {
                    nodesDividerT.setVisibility(View.VISIBLE);
                    nodesDividerB.setVisibility(View.VISIBLE);
                }
            }
            // Rows are numbered from 1 by adapter position, so the badge follows list order rather
            // than any field of the item.
            no.setText(String.valueOf(getAdapterPosition()+1));
            transitType.setText(transit);
        }
    }
}
