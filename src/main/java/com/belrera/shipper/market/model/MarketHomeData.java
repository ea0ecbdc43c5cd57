/*
 * Holds the market home response: a code and a message, plus a nested MarketHome that carries two
 * MarketItem lists, suggest and top, which are read through getters.
 */
package com.belrera.shipper.market.model;

import com.bean.Entity;

import java.util.List;

public class MarketHomeData extends Entity {

    public int code;
    public String message;
    public MarketHome data;

    public int getCode() {
        return code;
    }

    public MarketHome getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class MarketHome extends Entity {

        /**
         * Both lists are private and have no setter here, so each one stays null whenever the
         * response does not supply it.
         */
        private List<MarketItem> suggest;
        private List<MarketItem> top;

        public List<MarketItem> getSuggest() {
            return suggest;
        }

        public List<MarketItem> getTop() {
            return top;
        }
    }

}
