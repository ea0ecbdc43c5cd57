package com.belrera.shipper.me.bean;

import com.bean.Entity;

/**
 * Reply to saving or deleting an address book entry.
 */
public class AddOwnerAddressBean extends Entity {

    public int code;
    public String message;
    public OwnerCompanyAddressBean.DataBean.ItemsBean data;
}
