/*
 * Holds the remark text, already trimmed by the sender, as a public field.
 */
package com.belrera.shipper.release.event;

import com.event.BaseEvent;

/**
 * RemarkInfoFragment 填写的备注
 */
public class RemarkEvent extends BaseEvent {
    public String str;

    public RemarkEvent(String str) {
        this.str = str;
    }
}
