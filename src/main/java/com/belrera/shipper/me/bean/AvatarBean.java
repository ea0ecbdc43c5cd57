package com.belrera.shipper.me.bean;

import com.bean.Entity;

/**
 * Reply of the avatar upload: the stored picture's id and its path under ConstantUrl.IMG_URL().
 */
public class AvatarBean extends Entity {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public PictureBean picture;

        public static class PictureBean {
            public int id;
            public String url;
        }
    }
}
