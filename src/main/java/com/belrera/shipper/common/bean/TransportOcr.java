package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * OCR 认证返回实体 id_no 为认证证书的编号
 */
public class TransportOcr extends Entity {
    /**
     * Stays null when not set, so check it before reading its value.
     */
    public OcrItem id_no;
}
