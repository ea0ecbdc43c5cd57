/*
 * Value holder for one recognised field; the getters return the public fields unchanged, so both
 * ways of reading give the same value.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * OCR识别后的每一个字段实体
 */
public class OcrItem extends Entity {

    public String label;// 标签显示名，运输证号、身份证等
    public String val;// 识别中的具体值
    public String oval;// 图片中信息不识别的原始值

    public String getLabel() {
        return label;
    }

    public String getOval() {
        return oval;
    }

    public String getVal() {
        return val;
    }
}
