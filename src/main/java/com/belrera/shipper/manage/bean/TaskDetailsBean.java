/*
 * Holds one task's detail response as a code, a message and a DataBean of public fields, with
 * nested beans for the agent, cargo type, truck, contracts, exceptions and price logs. Besides
 * plain data, DataBean derives values from its fields. getCanMaxPrice computes a price ceiling
 * from latest_bid, bid_type and price_reduction. The is* methods classify the order by is_nh,
 * is_network, lv and out_moeny. toShippingNodeInfo turns the task into a ShippingNoteInfo, built
 * from pushInfo when present and otherwise from the first and last entries of task_nodes.
 */
package com.belrera.shipper.manage.bean;

import com.bean.Entity;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.belrera.shipper.common.bean.AdminBean;
import com.belrera.shipper.common.bean.DriverAdminBean;
import com.belrera.shipper.common.bean.OwnerAdminBean;
import com.belrera.shipper.common.bean.PicCardBean;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.bean.PushInfoBean;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.utils.NumberUtil;

import java.io.Serializable;
import java.util.List;

public class TaskDetailsBean extends Entity implements Serializable {

    public DataBean data;
    public int code;
    public String message;


    public static class DataBean implements Serializable {

        public int id;
        public String task_id;
        public int need_reply;
        /**
         * Starts at 0, the value that is_have_score_module tests for.
         */
        public int agent_admin_id = 0;
        public AgentAdminBean agent_admin;
        public int cargo_type_id;
        public CargoTypeBean cargo_type;
        public int plan_truck_type_id;
        public PlanTruckTypeBean plan_truck_type;
        public int truck_id;
        public TruckBean truck;
        public int owner_admin_id;
        public OwnerAdminBean owner_admin;
        public String cargo_name;
        public float cargo_volume;
        public float cargo_weight;
        public String trans_start_time;
        public String trans_end_time;
        public String bid_price_end_time;
        public Object end_time;
        public int status;
        public String memo;
        public String task_desc;
        public int ver;
        public String ctime;
        public String mtime;
        public float price;
        public float max_price;
        public float old_price;
        public float old_max_price;
        public int type;
        public ContractBean contract;
        public ContractBean owner_contract;
        public ContractBean trans_contract;
        public int nr_flag;
        public String source;
        /**
         * Boxed, so unlike the int ids around it, it can be null.
         */
        public Integer driver_admin_id;
        public DriverAdminBean driver_admin;
        public String city_name;
        public String province_name;
        public String delivery_number;
        public String erp_no;
        /**
         * The money, distance and rate values are boxed Doubles that can be null;
         * isWHSystemDispatchOrder null-checks lv and out_moeny before comparing them.
         */
        public Double driver_money;
        public Double driver_tax_money;
        public int is_fp;
        public int need_invoice;
        public Double agent_money;
        public int is_nh;
        public int is_network;
        public String oil;
        public Double distance;
        public Double lv;
        public Double out_moeny;
        public Double owner_pay_moeny;
        public int commision;
        public int temperature_controller;
        /**
         * When null, getCanMaxPrice returns max_price without looking at price_reduction or
         * bid_type.
         */
        public LatestBidBean latest_bid;
        /**
         * fromTaskNodes reads only the first and last entries, as start and end.
         */
        public List<TaskNodesBean> task_nodes;
        public LatestBidBean my_latest_bid;
        public List<ExceptionsBean> exceptions;
        public String last_bid;
        /**
         * Picks the path of toShippingNodeInfo: when set, the note is built from it; when null, it
         * is built from task_nodes.
         */
        public PushInfoBean pushInfo;
        public int contractStatus;
        /**
         * Subtracted from the latest bid's price or unit_price in getCanMaxPrice.
         */
        public float price_reduction;
        /**
         * 0 makes getCanMaxPrice use latest_bid.price; any other value uses latest_bid.unit_price.
         */
        public int bid_type = 0;
        public int bid_count;
        public List<TaskPriceLog> task_price_logs;
        public int agent_admin_score = 0;
        public int driver_admin_score = 0;
        public int owner_admin_score = 0;



        /**  可出的最高价：有最新出价时取其价格（飞单取单价）减去降价幅度，不足时取 max_price  */
        public float getCanMaxPrice() {
            if (latest_bid == null)
                return max_price;
            // Example with bid_type 0: price 5000 and price_reduction 100 give 4900, while a price
            // of 100 or less gives max_price. The difference is used only when it is positive.
            if (bid_type == 0)
                return (latest_bid.price <= price_reduction ? max_price : (latest_bid.price - price_reduction));
            // Any non-zero bid_type applies the same rule to unit_price: unit_price 30 with
            // price_reduction 5 gives 25.
            return (latest_bid.unit_price <= price_reduction ? max_price : (latest_bid.unit_price - price_reduction));
        }


        /**  is_nh 为 0、网络货运，且 lv 与 out_moeny 均大于 0  */
        public boolean isWHSystemDispatchOrder() {
            // lv and out_moeny are null-checked first because the > 0 comparisons unbox them.
            return (is_nh == 0 && is_network == 1 && lv != null && lv > 0 && out_moeny != null && out_moeny > 0);
        }

        public boolean isNH() {
            return is_nh == 1;
        }

        /**  is_nh 为 0 且为网络货运  */
        public boolean isWHAndNetwork() {
            return is_nh == 0 && is_network == 1;
        }

        public boolean is_have_score_module() {
            // True when agent_admin_id is 0, which is also its initial value; any non-zero agent
            // id gives false.
            return agent_admin_id == 0;
        }

        public int score_cal() {
            // Returns only owner_admin_score; agent_admin_score and driver_admin_score are not
            // read here.
            return owner_admin_score;
        }

        public ShippingNoteInfo toShippingNodeInfo() {
            // The pushInfo path fills location texts, subdivision codes and coordinates, which is
            // more than the task-node path sets.
            if (pushInfo != null) {
                ShippingNoteInfo info = new ShippingNoteInfo();
                info.setShippingNoteNumber(pushInfo.shippingNoteNumber);
                // The serial number is the fixed string "0000" on both paths.
                info.setSerialNumber("0000");
                info.setStartLocationText(pushInfo.startLocationText);
                info.setStartCountrySubdivisionCode(pushInfo.startCountrySubdivisionCode);
                info.setEndCountrySubdivisionCode(pushInfo.endCountrySubdivisionCode);
                info.setEndLocationText(pushInfo.endLocationText);
                // truck and driver_admin are dereferenced without a check, so both must be present
                // on either path.
                info.setVehicleNumber(truck.number);
                info.setDriverName(driver_admin.name);
                // Coordinates in pushInfo are strings and are converted with
                // NumberUtil.parseDouble.
                info.setStartLatitude(NumberUtil.parseDouble(pushInfo.startLatitude, null));
                info.setStartLongitude(NumberUtil.parseDouble(pushInfo.startLongitude, null));
                info.setEndLatitude(NumberUtil.parseDouble(pushInfo.endLatitude, null));
                info.setEndLongitude(NumberUtil.parseDouble(pushInfo.endLongitude, null));
                return info;
            } else {
                // Can return null when task_nodes is null or empty.
                return fromTaskNodes();
            }
        }

        public ShippingNoteInfo fromTaskNodes() {
            // A null list and an empty list both give null, with no ShippingNoteInfo built.
            if (task_nodes == null || task_nodes.size() == 0) {
                return null;
            }
            // With a single node, start and end are the same node, so both addresses match.
            TaskNodesBean start = task_nodes.get(0);
            // The parts are joined with no separator; for example, province A, city B, county C
            // and address D give ABCD.
            String startAddr = start.province_name + start.city_name + start.county_name + start.address;

            TaskNodesBean end = task_nodes.get(task_nodes.size() - 1);
            String endAddr = end.province_name + end.city_name + end.county_name + end.address;

            ShippingNoteInfo info = new ShippingNoteInfo();
            // task_id serves as the shipping note number here. No coordinates or subdivision codes
            // are set on this path.
            info.setShippingNoteNumber(task_id);
            info.setSerialNumber("0000");
            info.setStartLocationText(startAddr);
            info.setEndLocationText(endAddr);
            info.setVehicleNumber(truck.number);
            info.setDriverName(driver_admin.name);
            return info;
        }

        public static class AgentAdminBean implements Serializable {

            public int admin_id;
            public int wl_company_id;
            public String name;
            public String mobile;
            public String id_number;
            public String company_name;
            public String company_tax;
            public String ctime;
            public String mtime;
            public float score;
            public int pic_card_id1;
            public int pic_card_id2;
            public Object wl_company_name;
            public String wl_company_status;
            public AdminBean admin;
            public PicCardBean picCard1;
            public PicCardBean picCard2;
        }

        public static class ContractBean implements Serializable {

            public int admin_id;
            public int owner_admin_id;
        }

        public static class CargoTypeBean implements Serializable {

            public int id;
            public String name;
        }

        public static class TruckBean implements Serializable {

            public int id;
            public int driver_admin_id;
            public String number;
            public String vin;
            public String model;
            public int truck_type_id;
            public String permit_expire;
            public String check_expire;
            public int status;
            public String memo;
            public int pic_permit_id;
            public int pic_license_id1;
            public int pic_license_id2;
            public PicCardBean pic_permit;
            public PicCardBean pic_license2;
            public PicCardBean pic_license1;
            public PlanTruckTypeBean truck_type;
            public Object wl_company_id;
        }

        public static class ExceptionsBean implements Serializable {
            public String ctime;
            public String description;
            public int id;
            public int status;
            public int task_id;
            public String type;
        }

        /**
         * One entry of task_price_logs, carrying a price, a status and a note for a given admin.
         */
        public static class TaskPriceLog implements Serializable {

            public int id;
            public String note;
            public int task_id;
            public int admin_id;
            public int status;
            public float price;
        }
    }
}
