/*
 * Parses the verification history. The items sit two levels deep at data.data.items, which is why
 * DataBeanX wraps a second DataBean.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

import java.util.List;

/**
 * The user's verification history, newest first.
 */
public class OwnerVerifyHisBean extends Entity {

    public int code;
    public String message;
    public DataBeanX data;

    public static class DataBeanX {
        public DataBean data;

        public static class DataBean {
            public List<ItemsBean> items;

            public static class ItemsBean {
                public int id;
                public String name;
                public String verify_name;
                public int status;
                public String verify_text;
            }
        }
    }
}
