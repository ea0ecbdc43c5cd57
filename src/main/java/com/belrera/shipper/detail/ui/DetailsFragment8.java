/*
 * Renders the cargo detail panel for a task tab whose bean was stored by getInstance, reading the
 * inherited mData after the base initGlobalViews call.
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.common_client.R;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;

public class DetailsFragment8 extends BaseDetailsFragment {

	TaskDetailInfoView taskDetailInfoView;

	/**
	 * The "bean" key holds the Serializable task data for this fragment.
	 */
	public static Fragment getInstance(TaskDetailsBean.DataBean data) {
		DetailsFragment8 detailsFragment3 = new DetailsFragment8();
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", data);
		detailsFragment3.setArguments(bundle);
		return detailsFragment3;
	}

	@Override
	protected void initGlobalViews() {
		super.initGlobalViews();
		float weight = mData.cargo_weight; //货物重量
		float volume = mData.cargo_volume; // 货物体积
		// A null owner_admin yields empty strings. bid_type and max_price are passed only for type
		// 1 and temperature_controller only for types 1 and 2; other types pass -1.
		taskDetailInfoView.setData(mData, weight, volume, mData.cargo_type_id,
				mData.cargo_name, mData.plan_truck_type, mData.memo,
				mData.task_id, mData.ctime,
				mData.owner_admin == null ? "" : mData.owner_admin.company_name,
				mData.owner_admin == null ? "" : mData.owner_admin.mobile,
				mData.need_reply, mData.need_invoice, mData.type == 1 ? mData.bid_type : -1,
				mData.type == 1 ? mData.max_price : -1,
				mData.type == 1 || mData.type == 2 ? mData.temperature_controller : -1,
				mData.bid_price_end_time, mData.type, mData.price_reduction);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_detail_8;
	}
}
