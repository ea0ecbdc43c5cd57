/*
 * Serializable so it can be put in the fragment's argument Bundle; CargoInfoFragment reads these
 * fields as its prefill values.
 */
package com.belrera.shipper.release.bean;

import java.io.Serializable;

/**
 * 发布运单时已填的货物、车辆与价格信息，带入 CargoInfoFragment 预填
 */
public class CargoInfoBean implements Serializable {
    public String cargoName;
    public String cargoType;
    public String carType;
    /**
     * 车长，如 "9.6 米"
     */
    public String carLength;
    public String price;
    /**
     * "需要含票" 或 "不需要含票"
     */
    public String invoice;
    public String nr_flag;
}
