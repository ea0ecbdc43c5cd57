/*
 * Holds one parts listing parsed from JSON, with descriptive text, a price, two contact slots and
 * pictures. The two contact getters fall back from a name to its phone, so a slot that has only a
 * phone still has a label to show.
 */
package com.belrera.shipper.market.model;

import com.bean.Entity;
import com.google.gson.annotations.SerializedName;
import com.belrera.shipper.common.utils.Utils;

import java.util.List;

public class PartsItem extends Entity {

    public String id;

    public String title;

    @SerializedName("brans_type_cn")
    public String bransTypeCn;

    @SerializedName("part_type_cn")
    public String partTypeCn;

    public String desc;

    public String model;

    public String price;

    @SerializedName("price_type_cn")
    public String priceTypeCn;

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
        // When contactName1 is judged empty by Utils.isEmpty, the phone is returned instead. If
        // both are empty, the phone value is returned as it is, possibly null.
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
        // The same fallback applies to the second slot, and it is checked independently of slot
        // one.
        if (Utils.isEmpty(contactName2)) {
            return contactPhone2;
        } else {
            return contactName2;
        }
    }

}
