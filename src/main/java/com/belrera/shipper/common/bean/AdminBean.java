/*
 * A Serializable account record that GSON fills by field name; every nested class and PicCardBean
 * are Serializable too, which Java serialization of the whole object graph needs.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;

/**
 * 账号信息：承运公司账号带 agent，司机账号带 driver
 */
public class AdminBean extends Entity implements Serializable {

    public String name;
    public PicCardBean avatar;
    public AgentBean agent;
    public DriverBean driver;

    public static class AgentBean implements Serializable {
        public String company_name;
        public float score;
    }

    public static class DriverBean implements Serializable {
        public String name;
        public float score;
        public TruckBean truck;

        public static class TruckBean implements Serializable {
            public String number;
        }
    }
}
