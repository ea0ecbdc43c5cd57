/*
 * Renders one waybill item per list row for a MultiType adapter, showing route, truck requirement,
 * cargo, times and price according to the item's status, type and bid data. The binder inflates
 * the row layout and hands its click listener to each new ViewHolder. On every bind it passes the
 * item plus the binder's index, which selects how times are worded. ViewHolder.setData rewrites or
 * hides each dynamic view on every call, because holders are recycled between items.
 */
package com.belrera.shipper.manage.binder;

import android.annotation.SuppressLint;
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
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.utils.StrUtils;
import com.belrera.shipper.manage.bean.TaskWaybillBean;

public class AgentClueBinder extends ItemViewBinder<TaskWaybillBean.DataBean.ItemsBean,AgentClueBinder.ViewHolder> {


    /**
     * Selects time wording in setData: 1 shows a countdown to the planned time, and 2 shows the
     * issue time for ctime. It stays 0 when the one-argument constructor is used.
     */
    private int index;

    private final OnItemClickListener mListener;

    public AgentClueBinder(OnItemClickListener listener) {
        this.mListener = listener;
    }
    public AgentClueBinder(OnItemClickListener listener,int index) {
        this.mListener = listener;
        this.index = index;
    }
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_agent_clue, parent, false);
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskWaybillBean.DataBean.ItemsBean item) {
        // Any exception from setData is printed and swallowed, so the row can stay partly filled
        // with whatever the recycled holder showed before.
        try {
            holder.setData(item,index);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private final OnItemClickListener mItemClickListener;
        @BindView(R.id.card_type_view)
        TextView cardTypeView;
        @BindView(R.id.start_city_view)
        TextView startCityView;
        @BindView(R.id.ask_view)
        TextView askView;
        @BindView(R.id.count_time_view)
        TextView countTimeView;
        @BindView(R.id.my_price_view)
        TextView myPriceView;
        @BindView(R.id.price_view)
        TextView priceView;
        @BindView(R.id.state_hint_view)
        TextView stateHintView;
        @BindView(R.id.info_view)
        TextView infoView;
        @BindView(R.id.bitType_view)
        TextView bitTypeView;
        @BindView(R.id.total_price_view)
        TextView totalPriceView;

        /**
         * Shadows the inherited itemView with the same root view, which setData uses to attach the
         * click listener.
         */
        View itemView;
        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.itemView=itemView;
            mItemClickListener=listener;
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void setData(TaskWaybillBean.DataBean.ItemsBean item, int index) {
            // The listener is replaced on each bind and captures this item. The position is read
            // only when the row is clicked, so it reflects later moves.
            itemView.setOnClickListener(v -> mItemClickListener.onItemClick(this.getAdapterPosition(), item));

            // Status 3 and above hides the cargo line. Lower values rebuild it as name, weight in
            // tons and volume in cubic meters.
            if (item.status >=3) {
               infoView.setVisibility(View.GONE);
            }else{
               infoView.setVisibility(View.VISIBLE);
                infoView.setText("货物 "+item.cargo_name+" "+ item.cargo_weight + " 吨 " +item.cargo_volume + " 立方");
            }

            // Both views are hidden first and shown again only for a bid with bid_type 1 below, so
            // a recycled row never keeps them from an earlier item.
            bitTypeView.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.GONE);

            String cardTypeStr = "";
            // Type 0 and any unlisted type get the same label, although the price section below
            // treats every type other than 0 and 2 like type 1.
            switch (item.type) {
                case 1:
                    cardTypeStr = "竞价";
                    break;
                case 2:
                    cardTypeStr = "一口价";
                    break;
                case 0:
                default:
                    cardTypeStr = "委托调度";
                    break;
            }
            cardTypeView.setText(cardTypeStr);

            // Only the first and last segments are shown, so "A-B-C" becomes "A - C". A line
            // without a dash shows its single segment twice.
            String[] array = item.node_line.split("-");
            startCityView.setText(array[0] + " - " + array[array.length - 1]);
            if (item.plan_truck_type == null) {
                askView.setText("");
            } else if (item.plan_truck_type.type.equals("无限制")){
                askView.setText("要求 " + item.plan_truck_type.type);
            }else {
                askView.setText("要求 " + item.plan_truck_type.type + "，" + item.plan_truck_type.length + "米");
            }

            if (index == 1) {
                countTimeView.setText("距离起运时间还剩 " + DateUtils.getRestTime(item.plan_time));
            } else {
                countTimeView.setText(DateUtils.getCardTime(item.plan_time));
            }

            if (index==2){
               stateHintView.setText(DateUtils.getIssueTime(item.ctime));
            }else {
                stateHintView.setText(DateUtils.getReleaseTime(item.ctime));
            }

            // Types 0 and 2 show the item's own price with the invoice note. Every other type
            // falls to the bid branch, which shows the latest bid instead.
            if (item.type == 0) {
                myPriceView.setVisibility(View.GONE);
                priceView.setVisibility(View.VISIBLE);
                priceView.setText("¥" + (item.price != 0 ? item.price : 0f) + "(" + (item.need_invoice == 1 ? "含票" : "不含票") + ")");
            } else {
                if (item.type == 2) {
                    myPriceView.setVisibility(View.GONE);
                    priceView.setVisibility(View.VISIBLE);
                    priceView.setText("¥" + (item.price != 0 ? item.price : 0f) + "(" + (item.need_invoice == 1 ? "含票" : "不含票") + ")");
                } else {
                    if (item.my_latest_bid != null) {
                        myPriceView.setVisibility(View.VISIBLE);
                        priceView.setVisibility(View.VISIBLE);
                        // This text is overwritten below when bid_type is 1.
                        priceView.setText("¥" + StrUtils.parseFloatNoZero(item.my_latest_bid.price)+"(" + (item.need_invoice == 1 ? "含票" : "不含票") + ")");

                        bitTypeView.setVisibility(View.VISIBLE);
                        bitTypeView.setText("报价模式："+UIUtils.getBidTypeStr(item.bid_type));
                        // Bid type 1 shows the per-ton unit price in priceView and moves the bid's
                        // price into the total line.
                        if (item.bid_type==1){
                            totalPriceView.setVisibility(View.VISIBLE);
                            priceView.setText("每吨：¥" + item.my_latest_bid.unit_price+"(" + (item.need_invoice == 1 ? "含票" : "不含票") + ")");
                            totalPriceView.setText("总计：¥" + StrUtils.parseFloatNoZero(item.my_latest_bid.price) + "(" + (item.need_invoice == 1 ? "含票" : "不含票") + ")");
                        }


                    } else {
                        // Without a bid both price views are hidden, and bitTypeView and
                        // totalPriceView stay hidden from the reset above.
                        priceView.setVisibility(View.GONE);
                        myPriceView.setVisibility(View.GONE);
                    }

                }
            }

        }


    }

}
