/*
 * Reply holding only a code and message; GSON ignores any other keys.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * 异常类型
 */
public class ExcepTypeBean extends Entity {

    public int code;
    public String message;
}
