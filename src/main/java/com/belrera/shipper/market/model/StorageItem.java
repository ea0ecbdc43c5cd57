/*
 * Holds one storage listing parsed from JSON, including region fields, area figures, a price, a
 * device list and two contact slots. Its getters derive display text. The contact names fall back
 * to phones, getLocation joins province, city and country, and getDeviceStr joins the device
 * labels with slashes.
 */
package com.belrera.shipper.market.model;

import com.bean.Entity;
import com.google.gson.annotations.SerializedName;
import com.belrera.shipper.common.utils.Utils;

import java.util.List;

public class StorageItem extends Entity {

    public String id;

    public String title;

    @SerializedName("stash_type_cn")
    public String stashTypeCn;

    public String desc;

    public String address;

    public String prov;

    public String city;

    public String country;

    /**
     * These are boxed Doubles, so an absent value stays null rather than becoming 0.0.
     */
    @SerializedName("rent_area")
    public Double rentArea;

    @SerializedName("floor_area")
    public Double floorArea;

    @SerializedName("start_area")
    public Double startArea;

    @SerializedName("start_mon")
    public String startMon;

    public String price;

    @SerializedName("price_type_cn")
    public String priceTypeCn;

    public String mortgage;

    @SerializedName("device_ext")
    public List<DeviceEntity> deviceList;

    @SerializedName("contact_name1")
    public String contactName1;

    @SerializedName("contact_phone1")
    public String contactPhone1;

    @SerializedName("contact_name2")
    public String contactName2;

    @SerializedName("contact_phone2")
    public String contactPhone2;

    @SerializedName("show_pic")
    public PicEntity showPic;

    @SerializedName("all_pic")
    public List<PicEntity> allPic;

    /**
     * 获取联系人1
     */
    public String getContactName1() {
        // An empty name yields the phone in its place, so the slot shows a number when no name was
        // given.
        if (Utils.isEmpty(contactName1)) {
            return contactPhone1;
        } else {
            return contactName1;
        }
    }

    /**
     * 获取联系人2
     */
    public String getContactName2() {
        // The second slot follows the same fallback, independently of the first.
        if (Utils.isEmpty(contactName2)) {
            return contactPhone2;
        } else {
            return contactName2;
        }
    }

    /**
     * 获取位置信息
     */
    public String getLocation() {
        // Starting from "" means the result is never null. Each non-empty part is appended without
        // separators: with prov set, city empty and country set, the result is prov followed by
        // country, and with all three empty it is "".
        String locationStr = "";

        if (Utils.isNotEmpty(prov)) {
            locationStr += prov;
        }

        if (Utils.isNotEmpty(city)) {
            locationStr += city;
        }

        if (Utils.isNotEmpty(country)) {
            locationStr += country;
        }

        return locationStr;
    }

    /**
     * 获取设备文本信息
     */
    public String getDeviceStr() {
        // A null or empty list gives "", not null.
        if (Utils.isEmpty(deviceList)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < deviceList.size(); i++) {
                // A device whose deviceTypeCn is null adds the text "null", because StringBuilder
                // appends null that way.
                builder.append(deviceList.get(i).deviceTypeCn);
                // A slash goes only between entries, so devices A, B and C give "A/B/C" and a
                // single device gives "A".
                if (i < deviceList.size() - 1) {
                    builder.append("/");
                }
            }
            return builder.toString();
        }
    }

}
