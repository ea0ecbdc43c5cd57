/*
 * A bank search reply; SearchSelectDialog shows each item's name and hands the whole item, with
 * its two codes, to its listener.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.util.List;

/**
 * 开户行查询结果
 */
public class BankInfoBean extends Entity {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<ItemsBean> items;

        public static class ItemsBean {
            public String name;
            public String opp_bank_code;
            public String opp_bank_location_code;
        }
    }
}
