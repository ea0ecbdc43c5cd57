/*
 * Renders one task tab from an already-loaded bean. getInstance stores the bean as a Serializable
 * under "bean", and initGlobalViews reads the inherited mData after the base call. It then fills
 * the score panel, the cargo detail panel, the transport times and the driver/truck panel.
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.common_client.R;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.widgets.TaskAppraiseView;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskInfoView;
import com.belrera.shipper.manage.widgets.TransportTimeInfoView;
import com.utils.ViewUtil;

public class DetailsFragment7 extends BaseDetailsFragment {

    TransportTimeInfoView transportTimeInfoView;
    TaskInfoView taskInfoView;
    TaskDetailInfoView taskDetailInfoView;
    TaskAppraiseView appraiseView;

    /**
     * The "bean" key is used to store the data for this fragment.
     */
    public static Fragment getInstance(TaskDetailsBean.DataBean data) {
        DetailsFragment7 detailsFragment3 = new DetailsFragment7();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", data);
        detailsFragment3.setArguments(bundle);
        return detailsFragment3;
    }

    @Override
    protected void initGlobalViews() {
        super.initGlobalViews();
		// The score panel is hidden unless the task has a score module; otherwise it gets the
		// computed score and the task id.
		if (!mData.is_have_score_module()) {
			ViewUtil.updateViewVisibility(appraiseView, false);
		} else {
			ViewUtil.updateViewVisibility(appraiseView, true);
			appraiseView.setData(mData.score_cal(), mData.id);
		}
        float weight = mData.cargo_weight; //货物重量
        float volume = mData.cargo_volume; // 货物体积
        // Type-dependent fields: bid_type and max_price are passed only for type 1, and
        // temperature_controller only for types 1 and 2. For example type 2 passes -1, -1 and the
        // real temperature value. A null owner_admin yields empty company and mobile.
        taskDetailInfoView.setData(mData, weight, volume, mData.cargo_type_id,
                mData.cargo_name, mData.plan_truck_type, mData.memo,
                mData.task_id, mData.ctime, mData.owner_admin == null ? "" : mData.owner_admin.company_name,
                mData.owner_admin == null ? "" : mData.owner_admin.mobile,
                mData.need_reply, mData.need_invoice, mData.type == 1 ? mData.bid_type : -1,
                mData.type == 1 ? mData.max_price : -1,
                mData.type == 1 || mData.type == 2 ? mData.temperature_controller : -1,
                mData.bid_price_end_time, mData.type, mData.price_reduction);
        transportTimeInfoView.setData(mData.trans_start_time, mData.trans_end_time);
        // Filled only when both the driver and the truck are present; otherwise the panel keeps
        // its layout default. A null avatar or agent becomes an empty string.
        if (mData.driver_admin != null && mData.truck != null) {
            float price = mData.price; //任务运费
            taskInfoView.setData(mData, price,
                    mData.driver_admin.mobile, mData.driver_admin.name,
                    mData.driver_admin.avatar == null ? "" : mData.driver_admin.avatar.url,
                    mData.truck.number, mData.truck.truck_type, mData.agent_admin == null ? "" : mData.agent_admin.company_name);
            taskInfoView.setColor();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_7;
    }
}
