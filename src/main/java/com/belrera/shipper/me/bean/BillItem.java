/*
 * One bill entry with its status text, creation time, order number, amount, fee type, company,
 * plate number and route. The route getters read through the nested line_info and return null, or
 * 0 for the count, when any level is missing, so callers do not need their own null checks.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

import java.io.Serializable;

public class BillItem extends Entity implements Serializable {
    //	bill_status_txt	账单状态
    public String bill_status_txt;

    //	ctime	创建时间
    public String ctime;

    //	task_no	货主单号
    public String task_no;

    //	money	费用
    public String money;

    //	money_type_txt	费用类型
    public String money_type_txt;

    //	hz_company_name	货主公司
    public String hz_company_name;

    //	carnum	车牌号
    public String carnum;

    //	line_info	线路信息
    public LineInfo line_info;

    public String getFrom1() {
        if (line_info != null && line_info.from != null) {
            return line_info.from.s1;
        }
        return null;
    }

    public String getFrom2() {
        if (line_info != null && line_info.from != null) {
            return line_info.from.s2;
        }
        return null;
    }

    public String getTo1() {
        if (line_info != null && line_info.to != null) {
            return line_info.to.s1;
        }
        return null;
    }

    public String getTo2() {
        if (line_info != null && line_info.to != null) {
            return line_info.to.s2;
        }
        return null;
    }

    /**
     * Returns 0 both when line_info is absent and when the count is 0, so callers cannot tell the
     * two cases apart.
     */
    public int getCount() {
        if (line_info != null) {
            return line_info.count;
        }
        return 0;
    }

    /**
     * Route data: a count plus from and to endpoints, each of which may be null.
     */
    public static class LineInfo extends Entity {
        public int count;
        public LineInfoItem from;
        public LineInfoItem to;
    }


    /**
     * One endpoint of the route, with two string parts that the getFrom1/getFrom2 and
     * getTo1/getTo2 methods return as stored.
     */
    public static class LineInfoItem extends Entity {
        public String s1;
        public String s2;
    }
}
