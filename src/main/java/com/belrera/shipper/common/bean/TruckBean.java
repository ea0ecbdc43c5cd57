package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.util.List;

/**
 * 车辆列表
 */
public class TruckBean extends Entity {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<ItemsBean> items;

        public static class ItemsBean {
            public int id;
            public String number;
            public int status;
            public PlanTruckTypeBean truck_type;
            public DriverAdminBean driver_admin;
            /**
             * Set on the client: true for a truck that can take the task now.
             */
            public boolean isCheck;
        }
    }
}
