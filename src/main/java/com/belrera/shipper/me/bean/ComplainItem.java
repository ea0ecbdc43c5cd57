/*
 * Complaint record with the contact's name and phone, the related order number, and type and
 * target text. It also holds the handling status and note, the handling time and handler, and a
 * url.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

import java.io.Serializable;

public class ComplainItem extends Entity implements Serializable {
    public String contract_name;
    public String contract_phone;
    public int id;
    public String setting;
    public String created_at;
    public String task_no;
    public String type_cn;
    public String obj_cn;
    public String handle_status_cn;
    public String handle_txt;
    public String handle_status;
    public String handle_at;
    public String handle_name;
    public String url;
}
