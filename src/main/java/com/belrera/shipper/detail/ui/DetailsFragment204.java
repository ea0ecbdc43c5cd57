/*
 * Shows a task's detail card and a single bid price line, using the fragment_detail_204 layout.
 * After the base setup, initGlobalViews passes the task fields to taskDetailInfoView, with -1 for
 * type-specific values that do not apply. It then writes the task price followed by an invoice
 * suffix into taskBidPriceView.
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.common_client.R;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.widgets.TaskBidPriceView;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;

public class DetailsFragment204 extends BaseDetailsFragment {
    public static Fragment getInstance(TaskDetailsBean.DataBean  dataBean){
        DetailsFragment204  fragment = new DetailsFragment204();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    TaskBidPriceView taskBidPriceView;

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
                mData.owner_admin != null ? mData.owner_admin.mobile : "",
                mData.need_reply, mData.need_invoice
                , mData.type ==1? mData.bid_type:-1,
                mData.type ==1? mData.max_price:-1,
                mData.type==1 || mData.type==2?mData.temperature_controller:-1
                ,mData.bid_price_end_time
                ,mData.type
                ,mData.price_reduction
        );
        float taskPrice = mData.price;
        int needInvoice = mData.need_invoice;
        // The float is concatenated as it is, so a price of 800 with need_invoice 0 reads
        // "800.0(不含票)". There is no currency sign and no space before the suffix.
        taskBidPriceView.setBidPrice(taskPrice+(needInvoice==1?"(含票)":"(不含票)"));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_204;
    }
}
