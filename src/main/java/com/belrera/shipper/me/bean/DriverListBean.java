/*
 * Response envelope for a paged driver list: a status code and message, with data holding
 * pagination and driver entries. Each entry carries id, name, mobile, avatar, truck and admin
 * details.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;
import com.bean.PaginationBean;
import com.belrera.shipper.common.bean.AdminBean;

import java.io.Serializable;
import java.util.List;

public class DriverListBean extends Entity implements Serializable {
    public int code;
    public String message;
    public DataBean data;
    public static class DataBean implements Serializable{
        public PaginationBean pagination;
        public List<ItemsBean> items;

        public static class ItemsBean implements Serializable{
            public int id;
            public String name;
            public String mobile;
            public String avatar_id;
            public String avatar_url;
            public int truck_id;
            public String type;
            public AvatarBean avatar;
            /**
             * Reuses the truck type nested in DriverData.DriverBean, so both driver models share
             * one truck shape.
             */
            public DriverData.DriverBean.TruckBean truck;
            public AdminBean driver_admin;

            /**
             * Nothing here sets these fields; a newly built entry starts with status -1 and
             * isCheck true.
             */
            public int status = -1;
            public boolean isCheck = true;

            public static class AvatarBean implements Serializable{
                public int id;
                public String filename;
                public String create_time;
                public Object title;
                public String type;
                public String url;
                public int width;
                public int height;
            }
        }
    }
}
