/*
 * Holds a paged list response of waybill tasks. DataBean carries total, total_price, pagination, a
 * MeBean, and items, each of which is an ItemsBean with one task's fields. ItemsBean repeats most
 * fields of TaskDetailsBean.DataBean, some with other types. It offers the same order
 * classification methods and a toShippingNodeInfo conversion, but declares its own LatestBidBean,
 * ContractBean and TruckBean.
 */
package com.belrera.shipper.manage.bean;

import com.bean.Entity;
import com.bean.PaginationBean;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.belrera.shipper.common.bean.AdminBean;
import com.belrera.shipper.common.bean.DriverAdminBean;
import com.belrera.shipper.common.bean.MeBean;
import com.belrera.shipper.common.bean.OwnerAdminBean;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.bean.PushInfoBean;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.bean.TruckTypeBean;
import com.utils.NumberUtil;

import java.io.Serializable;
import java.util.List;

public class TaskWaybillBean extends Entity implements Serializable {

    public DataBean data;
    public int code;
    public String message;


    public static class DataBean implements Serializable {

        public int total;
        public float total_price;
        public PaginationBean pagination;
        public MeBean me;
        public List<ItemsBean> items;


        public static class ItemsBean implements Serializable {

            public int id;
            public String task_id;
            public int need_reply;
            public int agent_admin_id;
            public OwnerAdminBean agent_admin;
            public int cargo_type_id;
            public int plan_truck_type_id;
            public PlanTruckTypeBean plan_truck_type;
            public int owner_admin_id;
            public OwnerAdminBean owner_admin;
            public String cargo_name;
            public float cargo_volume;
            public float cargo_weight;
            public String start_time;
            public String plan_time;
            public String trans_start_time;
            public String trans_end_time;
            public String end_time;
            public String bid_price_end_time;
            public int status;
            public String memo;
            public int ver;
            public String ctime;
            public String mtime;
            public float price;
            public float max_price;
            public float old_price;
            public float old_max_price;
            public int type;
            public int nr_flag;
            public String source;
            public Integer driver_admin_id;
            public DriverAdminBean driver_admin;
            public Object truck_id;
            public String city_name;
            public String province_name;
            public String erp_no;
            /**
             * commision is a String and distance is an int here, whereas TaskDetailsBean.DataBean
             * holds them as int and Double.
             */
            public String commision;
            public String oil;
            public int distance;
            /**
             * Boxed and nullable; isWHSystemDispatchOrder null-checks lv and out_moeny before
             * comparing them.
             */
            public Double lv;
            public Double out_moeny;
            public Double owner_pay_moeny;
            public int is_nh;
            public int is_network;
            public int temperature_controller;
            public LatestBidBean latest_bid;
            public String last_bid;
            public String node_line;
            public int bid_type;
            /**
             * The only source for toShippingNodeInfo, since this class has no task-node path.
             */
            public PushInfoBean pushInfo;
            public TruckBean truck;
            public ContractBean contract;
            public ContractBean owner_contract;
            public ContractBean trans_contract;
            public int contractStatus;
            public int need_invoice;
            public float unit_price;
            public int is_fp;
            public LatestBidBean my_latest_bid;
            public float price_reduction;
            public int bid_count;
            public List<TaskNodesBean> task_nodes;

            public boolean isNH() {
                return is_nh == 1;
            }

            /**  is_nh 为 0 且为网络货运  */
            public boolean isWHAndNetwork() {
                return is_nh == 0 && is_network == 1;
            }

            /**  is_nh 为 0、网络货运、type 为 0，且 lv 与 out_moeny 均大于 0  */
            public boolean isWHSystemDispatchOrder() {
                // Same test as TaskDetailsBean's, plus type == 0, so when type is non-zero a list
                // item and the detail of the same task can classify differently.
                return (is_nh == 0 && is_network == 1 && lv != null && lv > 0 && out_moeny != null && out_moeny > 0 && type == 0);
            }

            public ShippingNoteInfo toShippingNodeInfo() {
                // Always returns a new ShippingNoteInfo, never null; when pushInfo is null,
                // nothing is set on it.
                ShippingNoteInfo info = new ShippingNoteInfo();
                if (pushInfo != null) {
                    info.setShippingNoteNumber(pushInfo.shippingNoteNumber);
                    info.setSerialNumber("0000");
                    info.setStartLocationText(pushInfo.startLocationText);
                    info.setStartCountrySubdivisionCode(pushInfo.startCountrySubdivisionCode);
                    info.setEndCountrySubdivisionCode(pushInfo.endCountrySubdivisionCode);
                    info.setEndLocationText(pushInfo.endLocationText);
                    // truck and driver_admin are dereferenced without a check whenever pushInfo is
                    // set.
                    info.setVehicleNumber(truck.number);
                    info.setDriverName(driver_admin.name);
                    info.setStartLatitude(NumberUtil.parseDouble(pushInfo.startLatitude, null));
                    info.setStartLongitude(NumberUtil.parseDouble(pushInfo.startLongitude, null));
                    info.setEndLatitude(NumberUtil.parseDouble(pushInfo.endLatitude, null));
                    info.setEndLongitude(NumberUtil.parseDouble(pushInfo.endLongitude, null));
                }
                return info;
            }

            /**
             * The bid type used for latest_bid and my_latest_bid, with both a price and a
             * unit_price.
             */
            public static class LatestBidBean implements Serializable {

                public int id;
                public int task_id;
                public int admin_id;
                public float price;
                public float unit_price;
                public int status;
                public String ctime;
                public AdminBean admin;
            }

            public static class ContractBean implements Serializable {
                public int admin_id;
                public int owner_admin_id;
            }

            public static class TruckBean implements Serializable {
                public int id;
                public int driver_admin_id;
                public String number;
                public String vin;
                public String model;
                public int truck_type_id;
                /**
                 * Typed as Object here rather than String as in TaskDetailsBean's TruckBean;
                 * truck_type is a TruckTypeBean.
                 */
                public Object permit_expire;
                public Object check_expire;
                public int status;
                public String memo;
                public int pic_permit_id;
                public int pic_license_id1;
                public int pic_license_id2;
                public TruckTypeBean truck_type;
                public int wl_company_id;
            }
        }
    }
}
