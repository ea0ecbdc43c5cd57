/*
 * Shows a task's detail card and, depending on the task's state, the carrier panel, using the
 * fragment_detail_3 layout. The invoice flag for the price text comes from the TaskStateHelper
 * instance, not from mData. Which taskInfoView method runs depends on whether task_price_logs has
 * entries, on status, and on agent_admin.
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.common_client.R;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskInfoView;
import com.utils.ViewUtil;

public class DetailsFragment3 extends BaseDetailsFragment {

    public static Fragment getInstance(TaskDetailsBean.DataBean  dataBean){
        DetailsFragment3  fragment = new DetailsFragment3();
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
                mData.owner_admin == null ? "" : mData.owner_admin.mobile, mData.need_reply, mData.need_invoice
                , mData.type ==1? mData.bid_type:-1,
                mData.type ==1? mData.max_price:-1,
                mData.type==1 || mData.type==2?mData.temperature_controller:-1
                ,mData.bid_price_end_time
                ,mData.type
                ,mData.price_reduction
        );
        float price = mData.price;
        int needInvoice = TaskStateHelper.getInstance().getNeedInvoice();
        // For example, a price of 500 with needInvoice 1 gives "500.0(含票)".
        String priceInfo = price+(needInvoice==1?"(含票)":"(不含票)");
        String agentCompanyName = mData.agent_admin==null? "":mData.agent_admin.company_name;
        // There are three cases. Price logs with status >= 11 use the changed-price display. Price
        // logs with a lower status show priceInfo and the agent company. No price logs show the
        // driver and truck, unless agent_admin is set. For example, status 11 with one log takes
        // the first case.
        if (mData.task_price_logs != null && mData.task_price_logs.size() > 0) {
            if (mData.status >= 11) {
                // This branch reads driver_admin and truck without null checks, so both must be
                // present when status >= 11 and price logs exist.
                taskInfoView.setDataChangePrice(mData,
                        mData.price,
                        mData.driver_admin.mobile,
                        mData.driver_admin.name,
                        mData.driver_admin.avatar == null ? "" : mData.driver_admin.avatar.url,
                        mData.truck.number, mData.truck.truck_type,
                        mData.agent_admin == null ? "" : mData.agent_admin.company_name,
                        mData
                );
            } else {
                taskInfoView.setTypeData3(mData,priceInfo,agentCompanyName);
            }
        } else {
            if(mData.agent_admin==null){
                // Reached only when agent_admin is null. Like the status >= 11 branch, it reads
                // driver_admin and truck directly.
                taskInfoView.setData(mData,
                        mData.price,
                        mData.driver_admin.mobile,
                        mData.driver_admin.name,
                        mData.driver_admin.avatar == null ? "" : mData.driver_admin.avatar.url,
                        mData.truck.number, mData.truck.truck_type,
                        mData.agent_admin == null ? "" : mData.agent_admin.company_name
                );
            }else{
                // With an agent and no price logs, taskInfoView is not filled; false is passed to
                // ViewUtil.updateViewVisibility for it instead.
                ViewUtil.updateViewVisibility(taskInfoView,false);
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_3;
    }
}
