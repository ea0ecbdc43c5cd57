/*
 * Holds one vehicle listing parsed from JSON: type labels, length, price, description, pictures,
 * technical fields and two contact slots. The contact getters put the phone in place of a name
 * that is empty, as the parts and storage listings do.
 */
package com.belrera.shipper.market.model;

import com.bean.Entity;
import com.google.gson.annotations.SerializedName;
import com.belrera.shipper.common.utils.Utils;

import java.util.List;

public class VehicleItem extends Entity {

    public String id;

    public String title;

    @SerializedName("brand_type_cn")
    public String brandTypeCn;

    @SerializedName("truck_type_cn")
    public String truckTypeCn;

    @SerializedName("bus_type_cn")
    public String busTypeCn;

    /**
     * Length and price stay strings, unlike the Double areas in storage listings, so the text is
     * shown exactly as received.
     */
    public String length;

    public String price;

    public String desc;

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
     * "actuate": "",
     * "weight": "",
     * "trans_type": "",
     * "engine": "",
     * "max_power": "",
     * "carbon_type_cn": "",
     */

    @SerializedName("actuate")
    public String actuate;

    /**
     * These technical values are kept as raw strings, with no parsing or units applied here.
     */
    @SerializedName("weight")
    public String weight;

    @SerializedName("trans_type")
    public String transType;

    @SerializedName("engine")
    public String engine;

    @SerializedName("max_power")
    public String maxPower;

    @SerializedName("carbon_type_cn")
    public String carbonTypeCn;

    /**
     * 获取联系人1
     */
    public String getContactName1() {
        // If the name is judged empty by Utils.isEmpty, the phone is returned in its place;
        // otherwise the name is returned, whatever the phone holds.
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
        // The second contact follows the same rule and is evaluated separately from the first.
        if (Utils.isEmpty(contactName2)) {
            return contactPhone2;
        } else {
            return contactName2;
        }
    }

}
