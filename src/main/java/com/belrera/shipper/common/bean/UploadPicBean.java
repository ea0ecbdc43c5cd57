/*
 * Upload reply whose getId reads data.picture.id, returning -1 when data or picture is null;
 * isSuccessful is true only for code 0.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * 上传图片后服务器返回的图片信息  用于 OCR 认证
 */
public class UploadPicBean extends Entity {

    public int code;
    public String message;
    public DataBean data;

    public int getId(){
        if (data != null && data.picture != null){
            return data.picture.id;
        }
        return -1;
    }

    public boolean isSuccessful() {
        return code == 0;
    }

    public static class DataBean {
        public PicCardBean picture;
    }
}
