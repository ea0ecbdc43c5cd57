package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.util.List;

/**
 * 货物类型。DataBean is stored by AccountManager as its JSON text and read back with GSON.
 */
public class CargoTypeBean extends Entity {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean extends Entity {
        public List<ItemsBean> items;

        public static class ItemsBean {
            public int id;
            public String name;
        }
    }
}
