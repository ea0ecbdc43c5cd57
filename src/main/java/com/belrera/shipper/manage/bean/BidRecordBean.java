/*
 * Parses the bid record list reply: code and message, then data.items. Each record carries its id,
 * bid price, the bidding AdminBean and the task's need_invoice flag.
 */
package com.belrera.shipper.manage.bean;

import com.bean.Entity;
import com.belrera.shipper.common.bean.AdminBean;

import java.util.List;

/**
 * 任务的竞价记录列表
 */
public class BidRecordBean extends Entity {

    public DataBean data;
    public int code;
    public String message;

    public static class DataBean {

        public List<ItemsBean> items;

        public static class ItemsBean {

            public int id;
            public float price;
            public AdminBean admin;
            public TaskBean task;

            public static class TaskBean {
                public int need_invoice;
            }
        }
    }
}
