/*
 * Shows a task's detail card and, when both a driver and a truck are assigned, the carrier panel,
 * using the fragment_detail_5 layout. Unlike the sibling detail fragments, the reply argument
 * passed to taskDetailInfoView comes from nr_flag rather than need_reply. The other detail-card
 * arguments follow the same -1 rule for type-specific values.
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.common_client.R;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskInfoView;

public class DetailsFragment5 extends BaseDetailsFragment {

    public static Fragment getInstance(TaskDetailsBean.DataBean  dataBean){
        DetailsFragment5  fragment = new DetailsFragment5();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    TaskInfoView taskInfoView;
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
                mData.owner_admin == null ? "" : mData.owner_admin.mobile, mData.nr_flag, mData.need_invoice
                , mData.type ==1? mData.bid_type:-1,
                mData.type ==1? mData.max_price:-1,
                mData.type==1 || mData.type==2?mData.temperature_controller:-1
                ,mData.bid_price_end_time
                ,mData.type
                ,mData.price_reduction
        );

        // If driver_admin or truck is missing, the panel is left as it is, because every setData
        // argument below reads one of them. A missing avatar gives an empty URL, and a missing
        // agent_admin gives an empty company name.
        if (mData.driver_admin != null && mData.truck != null) {
            float price = mData.price;
            taskInfoView.setData(mData,
                    price,
                    mData.driver_admin.mobile,
                    mData.driver_admin.name,
                    mData.driver_admin.avatar == null ? "" : mData.driver_admin.avatar.url,
                    mData.truck.number, mData.truck.truck_type,
                    mData.agent_admin == null ? "" : mData.agent_admin.company_name);
            // setColor is called only in this branch, after the panel has been filled.
            taskInfoView.setColor();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_5;
    }
}
