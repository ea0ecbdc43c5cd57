package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * 只有 code 和 message 的应答
 */
public class ResultBean extends Entity {

    public int code;
    public String message;

    public boolean isSuccess() {
        return code == 0;
    }
}
