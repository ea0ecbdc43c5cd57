/*
 * Wraps a response made of a status code, a message and a list of DictItem values, which can also
 * be filled one item at a time through addItem.
 */
package com.belrera.shipper.market.model;

import com.bean.DictItem;
import com.bean.Entity;
import com.utils.UnProguard;

import java.util.ArrayList;
import java.util.List;

public class DictListBean extends Entity implements UnProguard {

    public int code;
    public String message;
    public List<DictItem> data;

    public void addItem(DictItem obj) {
        // The list is created on first use, so addItem works on a bean whose data was never set or
        // was parsed as null.
        if (data == null)
            this.data = new ArrayList<>();

        data.add(obj);
    }

}
