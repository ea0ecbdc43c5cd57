/*
 * Response shape for a page of vehicle sources: a code and message, then data holding the items
 * and pagination. The presenter and list fragment treat code 0 as success and show message
 * otherwise.
 */
package com.belrera.shipper.vehicle.source.bean;

import com.bean.Entity;
import com.bean.PaginationBean;

import java.io.Serializable;
import java.util.List;

/**
 * 车源列表：一页车源和分页信息（发布的回复也读成此类）
 */
public class VehicleSourceBean extends Entity implements Serializable {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<ItemsBean> items;
        public PaginationBean pagination;

        public static class ItemsBean implements Serializable {
            public int id;
            /**
             * The plain place names and their _end counterparts form two separate province, city
             * and county triples per item.
             */
            public String province_name;
            public String city_name;
            public String county_name;
            public String province_name_end;
            public String city_name_end;
            public String county_name_end;
            /**
             * 时间(2019-05-06 08:08:23)
             */
            public String start_time;
            public String end_time;
            public float price;
            public String truck_type_name;
            public float truck_type_length;
            public String driver_mobile;
        }
    }
}
