package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * 驾驶证正面 OCR 数据实体内容
 */
public class DrivingLicenseOcr extends Entity {

    /**
     * Each item stays null when not set, so check it before calling getVal().
     */
    public OcrItem issuing_organizations;// 组织
    public OcrItem register_date;// 注册时间
    public OcrItem check_expire;// 校验时间
    public OcrItem vehicle_class;// 类型(驾驶证)
    public OcrItem issue_date;// 发证日期
}
