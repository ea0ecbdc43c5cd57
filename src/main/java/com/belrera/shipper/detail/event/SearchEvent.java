/*
 * Carries one search string to its listeners.
 */
package com.belrera.shipper.detail.event;

/**
 * 车辆选择页的搜索文字（车牌号），发给各个分页
 */
public class SearchEvent {

    public String num;

    public SearchEvent(String num) {
        this.num = num;
    }
}
