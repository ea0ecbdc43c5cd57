/*
 * Shows a task's detail card from a task bean passed in as a fragment argument, using the
 * fragment_detail_1 layout. getInstance stores the bean in the argument Bundle. After the base
 * setup, initGlobalViews passes mData's fields to taskDetailInfoView.
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.common_client.R;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;

public class DetailsFragment1 extends BaseDetailsFragment {
    /**
     * Factory method that puts the serializable bean into the argument Bundle under "bean", so the
     * data stays with the fragment's arguments.
     */
    public static Fragment getInstance(TaskDetailsBean.DataBean  dataBean){
        DetailsFragment1  fragment = new DetailsFragment1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    TaskDetailInfoView taskDetailInfoView;

    @Override
    protected void initGlobalViews() {
        super.initGlobalViews();
        float weight = mData.cargo_weight;
        float volume = mData.cargo_volume;
        // When a type-specific value does not apply, -1 is passed instead: bid_type and max_price
        // only for type 1, and temperature_controller only for types 1 and 2. For example, type 3
        // sends -1 for all three. A null owner_admin gives an empty company name and mobile.
        taskDetailInfoView.setData(mData,
            weight, volume,
            mData.cargo_type_id, mData.cargo_name, mData.plan_truck_type, mData.memo, mData.task_id, mData.ctime,
            mData.owner_admin == null ? "" : mData.owner_admin.company_name,
            mData.owner_admin == null ? "" : mData.owner_admin.mobile,
            mData.need_reply, mData.need_invoice
            , mData.type ==1? mData.bid_type:-1,
            mData.type ==1? mData.max_price:-1,
            mData.type==1 || mData.type==2?mData.temperature_controller:-1
            ,mData.bid_price_end_time
            ,mData.type
            ,mData.price_reduction
        );
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_1;
    }
}
