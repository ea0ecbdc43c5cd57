/*
 * Holds one device record from JSON: its device_type value and the device_type_cn text that
 * StorageItem.getDeviceStr joins for display.
 */
package com.belrera.shipper.market.model;

import com.bean.Entity;
import com.google.gson.annotations.SerializedName;

/**
 * 仓库/设备
 */

public class DeviceEntity extends Entity {

    @SerializedName("device_type")
    public String deviceType;

    @SerializedName("device_type_cn")
    public String deviceTypeCn;

}
