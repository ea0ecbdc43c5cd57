/*
 * Carries a chosen vehicle as one display string plus its id, and with the longer constructor also
 * its driver.
 */
package com.belrera.shipper.detail.event;

/**
 * 选定的承运车辆（content 为 "车牌 车型 车长米"）；车辆绑定了司机时带上司机
 */
public class TruckDataEvent {

    public String content;
    public int id;
    public boolean isHaveDriver;
    public String driverName;
    public String driverPhone;
    public String driverUrl;
    public int driverId;

    /**
     * The driver fields stay null and 0 here.
     */
    public TruckDataEvent(String number, String type, String length, int id, boolean isHaveDriver) {
        // For example, number A1, type 厢式 and length 9.6 give "A1 厢式 9.6米".
        this.content = number + " " + type + " " + length + "米";
        this.id = id;
        this.isHaveDriver = isHaveDriver;
    }

    public TruckDataEvent(String number, String type, String length, int id, String driverName, String driverPhone,
                          String driverUrl, int driverId, boolean isHaveDriver) {
        this(number, type, length, id, isHaveDriver);
        this.driverName = driverName;
        this.driverPhone = driverPhone;
        this.driverUrl = driverUrl;
        this.driverId = driverId;
    }
}
