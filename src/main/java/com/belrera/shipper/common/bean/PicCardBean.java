package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;

/**
 * 服务器上的一张图片：id 用于提交，url 拼在 ConstantUrl.IMG_URL() 之后显示
 */
public class PicCardBean extends Entity implements Serializable {

    public int id;
    public String url;
}
