/*
 * Holds one market listing for the home lists: an id, a title, a price with its price_type_cn
 * text, and a cover picture mapped from show_pic.
 */
package com.belrera.shipper.market.model;

import com.bean.Entity;
import com.google.gson.annotations.SerializedName;

public class MarketItem extends Entity {

    public String id;

    public String title;

    public String price;

    @SerializedName("price_type_cn")
    public String priceTypeCn;

    /**
     * Unlike the other fields it is private, so callers read it only through getShowPic.
     */
    @SerializedName("show_pic")
    private PicEntity showPic;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceTypeCn() {
        return priceTypeCn;
    }

    public PicEntity getShowPic() {
        return showPic;
    }

    public String getTitle() {
        return title;
    }
}
