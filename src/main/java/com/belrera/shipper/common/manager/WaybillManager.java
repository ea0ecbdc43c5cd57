/*
 * Holds one process-wide instance, created lazily by the holder class, that maps each waybill's
 * task id to the last details bean passed in.
 */
package com.belrera.shipper.common.manager;

import com.belrera.shipper.manage.bean.TaskDetailsBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the latest details fetched for each waybill, by task id.
 */
public class WaybillManager {

    private final Map<Integer, TaskDetailsBean.DataBean> mWaybills = new HashMap<>();

    private static class Holder {
        private static final WaybillManager mInstance = new WaybillManager();
    }

    public static WaybillManager defaultManager() {
        return Holder.mInstance;
    }

    private WaybillManager() {
    }

    /**
     * A later bean with the same id replaces the earlier one in the map.
     */
    public void updateFetchedWaybillModel(TaskDetailsBean.DataBean data) {
        mWaybills.put(data.id, data);
    }
}
