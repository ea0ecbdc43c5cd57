/*
 * Holds one image as a string id and a url. Only the id has a setter, so the url is filled only by
 * parsing or from inside the class.
 */
package com.belrera.shipper.market.model;

import com.bean.Entity;

/**
 * 市场图片：url 拼在 ConstantUrl.IMG_URL() 之后显示；首页轮播时 id 为所属条目的 id
 */
public class PicEntity extends Entity {

    private String id;

    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }
}
