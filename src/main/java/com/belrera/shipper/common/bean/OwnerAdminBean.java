/*
 * A two-string Serializable record, filled by GSON from keys of the same names.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;

/**
 * 委托方（货主或承运公司）信息
 */
public class OwnerAdminBean extends Entity implements Serializable {

    public String company_name;
    public String mobile;
}
