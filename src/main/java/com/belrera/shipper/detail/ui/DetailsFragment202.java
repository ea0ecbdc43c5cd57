/*
 * Shows a bid task's detail card together with the leading bid, using the fragment_detail_202
 * layout. initGlobalViews fills the detail card the same way as the sibling detail fragments, then
 * builds a price line and bidder details for taskPriceDriverView. The price comes from
 * my_latest_bid if it is set, otherwise from latest_bid, otherwise from the task price. The bidder
 * shown is a driver with a truck number or, if there is no driver, an agent company.
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.common_client.R;
import com.belrera.shipper.manage.bean.LatestBidBean;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskPriceDriverView;

/**
 * 出价任务列表详情 (该任务有自己或别人相应的投票的信息)
 */
public class DetailsFragment202 extends BaseDetailsFragment {
    public static Fragment getInstance(TaskDetailsBean.DataBean  dataBean){
        DetailsFragment202  fragment = new DetailsFragment202();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    TaskPriceDriverView taskPriceDriverView;

    TaskDetailInfoView taskDetailInfoView;

    @Override
    protected void initGlobalViews() {
        super.initGlobalViews();
        float weight = mData.cargo_weight;
        float volume = mData.cargo_volume;
        taskDetailInfoView.setData(mData,
                weight, volume,
                mData.cargo_type_id, mData.cargo_name, mData.plan_truck_type, mData.memo, mData.task_id, mData.ctime,
                mData.owner_admin == null ? "" : mData.owner_admin.company_name,
                mData.owner_admin == null ? "" : mData.owner_admin.mobile,
                mData.need_reply, mData.need_invoice
                , mData.type ==1? mData.bid_type:-1,
                mData.type ==1? mData.max_price:-1,
                mData.type==1 || mData.type==2?mData.temperature_controller:-1
                ,mData.bid_price_end_time,
                mData.type,
                mData.price_reduction
        );
        float taskPrice = mData.latest_bid==null? mData.price: mData.latest_bid.price;
        int needInvoice = mData.need_invoice;

        taskPriceDriverView.setTitle();
        LatestBidBean myLatestBid = mData.my_latest_bid;
        // The price text is a yuan sign, then the amount, then an invoice-included or
        // invoice-excluded suffix chosen by need_invoice == 1. For example, with my_latest_bid
        // null, latest_bid.price 1200 and need_invoice 1, the text is "¥1200.0 (含票)".
        String price = myLatestBid!=null?("\u00a5"+mData.my_latest_bid.price
                +(mData.need_invoice==1?" (含票)":" (不含票)")):("\u00a5"+(mData.latest_bid==null? mData.price: mData.latest_bid.price)
                +(mData.need_invoice==1?" (含票)":" (不含票)"));
        String driverName = "";
        String truckNumber ="";
        String companyName ="";
        boolean showDriver = false;
        // A driver on the latest bid takes priority over an agent. Only the driver branch sets
        // showDriver, so an agent bid or a missing bid leaves it false. A driver with no truck
        // gets an empty truck number.
        if(mData.latest_bid!=null && mData.latest_bid.admin!=null && mData.latest_bid.admin.driver!=null){
            driverName = mData.latest_bid.admin.driver.name;
            truckNumber = mData.latest_bid.admin.driver.truck!=null?mData.latest_bid.admin.driver.truck.number:"";
            showDriver = true;
        }else if(mData.latest_bid!=null && mData.latest_bid.admin!=null && mData.latest_bid.admin.agent != null){
            companyName = mData.latest_bid.admin.agent.company_name;
        }

        taskPriceDriverView.setData(price,driverName,
                truckNumber,
                companyName,
                showDriver
        );
        // If my_latest_bid is strictly higher than latest_bid, the message view is replaced with a
        // notice that a lower bid exists. Equal prices leave the message as setData left it.
        if(mData.my_latest_bid!=null && mData.latest_bid!=null && mData.my_latest_bid.price>mData.latest_bid.price){
            taskPriceDriverView.msgView.setText("当前已有更低出价");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_202;
    }
}
