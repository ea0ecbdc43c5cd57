/*
 * Plain public fields for one route node, with distance as a whole number and weight and volume as
 * floats, like CargoBean's.
 */
package com.belrera.shipper.release.manager;

/**
 * 创建任务时提交的一个路线节点（node_list 的一项）。action 0 装货、1 卸货。
 */
public class NodeListParams {

    public int action;
    public String province_name;
    public String city_name;
    public String county_name;
    public String address;
    public String contactor;
    public String contact_phone;
    public float weight;
    public float volume;
    public String plan_time;
    public int distance;
}
