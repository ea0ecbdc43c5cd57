/*
 * Holds a response with a code, a message and one page of exception reports, each with ids, a
 * status, a time, a description, a dict value, an admin and two picture fields.
 */
package com.belrera.shipper.detail.bean;

import com.bean.Entity;
import com.bean.PaginationBean;
import com.belrera.shipper.common.bean.AdminBean;
import com.belrera.shipper.common.bean.PicCardBean;

import java.io.Serializable;
import java.util.List;

/**
 * 任务的异常上报列表（分页）；一项可作为 "bean" 参数传给 ExceptionDetailFragment
 */
public class TaskExceptionBean extends Entity {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public PaginationBean pagination;
        public List<ItemsBean> items;

        /**
         * Serializable so an item can go into a Bundle; DictBean is Serializable too, so the item
         * can be written whole.
         */
        public static class ItemsBean implements Serializable {
            public int id;
            public int task_id;
            /**
             * 0 待处理，其他 已处理
             */
            public int status;
            public String ctime;
            public String description;
            public DictBean dict;
            public AdminBean admin;
            public PicCardBean exception_picture1;
            public PicCardBean exception_picture2;

            public static class DictBean implements Serializable {
                public String dict_value;
            }
        }
    }
}
