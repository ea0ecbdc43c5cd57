/*
 * Parses the company invoice title reply. The InvoiceTitle fields split into the invoicing details
 * and the details for mailing the invoice.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

/**
 * 公司的发票抬头与邮寄信息（data.detail，未保存过时为空）
 */
public class InvoiceTitleBean extends Entity {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public InvoiceTitle detail;
    }

    /**
     * Declared beside DataBean rather than inside it, so it is referred to as
     * InvoiceTitleBean.InvoiceTitle.
     */
    public static class InvoiceTitle {
        public String loop_name;
        public String ident_no;
        public String loop_address;
        public String loop_phone;
        public String loop_bank;
        public String loop_account;
        public String mail_address;
        public String mail_full_address;
        public String mail_name;
        public String mail_phone;
        public String mail;
    }
}
