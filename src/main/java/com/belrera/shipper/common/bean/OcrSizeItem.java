/*
 * Labelled length-width-height triple; isValid is false when val is null or any of h, l, w is zero
 * or negative, e.g. l=0.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * 车辆外轮廓尺寸 长宽高
 */
public class OcrSizeItem extends Entity {

    public String label;
    public LWH val;

    public boolean isValid() {
        return val != null && val.h > 0 && val.l > 0 && val.w > 0;
    }

    public String getLabel() {
        return label;
    }

    public LWH getVal() {
        return val;
    }

    public static class LWH {
        public int h;// 高
        public int l;// 长
        public int w; // 宽
    }
}
