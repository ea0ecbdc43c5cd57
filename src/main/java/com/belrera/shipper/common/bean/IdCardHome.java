/*
 * Holds two recognised fields, name and id, each an OcrItem.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * OCR 身份证首页返回的字段
 */
public class IdCardHome extends Entity {

    public OcrItem name;
    public OcrItem id;
}
