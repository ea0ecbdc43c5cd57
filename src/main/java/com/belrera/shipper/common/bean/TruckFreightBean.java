package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.util.List;

/**
 * 运费指导标准，按车型分段。DataBean is stored by AccountManager as its JSON text and read back
 * with GSON.
 */
public class TruckFreightBean extends Entity {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean extends Entity {
        public List<ItemsBean> items;

        public static class ItemsBean {
            public int truck_type_id;
            /**
             * 0 起步价加超出里程单价，1 与上一段之间线性，2 超出 1000 公里部分按单价
             */
            public int type;
            public int min_distance;
            public int max_distance;
            public double price;
            public double unit_price;
        }
    }
}
