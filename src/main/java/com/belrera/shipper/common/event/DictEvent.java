package com.belrera.shipper.common.event;

import com.bean.DictItem;
import com.event.BaseEvent;

/**
 * An entry picked from the dictionary named key.
 */
public class DictEvent extends BaseEvent {

    public String key;
    public DictItem dictItem;

    public DictEvent(String key, DictItem dictItem) {
        this.key = key;
        this.dictItem = dictItem;
    }
}
