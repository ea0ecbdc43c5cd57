/*
 * Holds the parsed reply of an SMS code check: status code, message, and data with a token and
 * mobile.
 */
package com.belrera.shipper.login.bean;

import com.bean.Entity;

/**
 * 短信验证码校验结果：一次性 token 与手机号
 */
public class VerifyBean extends Entity {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String token;
        public String mobile;
    }
}
