/*
 * Serializable so a node can be passed between screens. The numeric fields stay 0 and the text
 * fields null when the JSON lacks those keys, so an unreached node and a node with a zero value
 * look the same in the numbers.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;

/**
 * 任务的一个装货或卸货节点。action 0 装货、1 卸货；action_time 为实际到达时间，未到达时为空。
 */
public class TaskNodesBean extends Entity implements Serializable {

    public int id;
    public int task_id;
    public int action;
    public String plan_time;
    public String action_time;
    public String province_name;
    public String city_name;
    public String county_name;
    public String address;
    public String contactor;
    public String contact_phone;
    public String delivery_number;
    public float weight;
    public float volume;
    public int distance;
    public int picture1_id;
    public int picture2_id;
}
