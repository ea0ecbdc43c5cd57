/*
 * Parses a page of the company address book. CompanyBookFragment lists its items, and
 * AddOwnerAddressBean reuses ItemsBean as the entry in a save reply.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;
import com.bean.PaginationBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the company address book.
 */
public class OwnerCompanyAddressBean extends Entity {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public PaginationBean pagination;
        public List<ItemsBean> items;

        /**
         * Serializable so one entry can be handed to another screen in a Bundle.
         * CompanyBookFragment registers it as its row type.
         */
        public static class ItemsBean implements Serializable {
            public int id;
            public String province_name;
            public String city_name;
            public String county_name;
            public String address;
            public String contactor;
            public String contact_phone;
            public String memo;
        }
    }
}
