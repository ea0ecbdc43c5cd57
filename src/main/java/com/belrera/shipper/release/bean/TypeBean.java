/*
 * Reply shape of the truck-type list: code and message, and data holding items that each carry an
 * int id, a type name and a length string.
 */
package com.belrera.shipper.release.bean;

import com.bean.Entity;

import java.util.List;

/**
 * 车型列表：每项一个车型名和车长（米）
 */
public class TypeBean extends Entity {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<ItemsBean> items;

        public static class ItemsBean {
            public int id;
            public String type;
            public String length;
        }
    }
}
