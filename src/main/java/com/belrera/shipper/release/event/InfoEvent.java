package com.belrera.shipper.release.event;

import com.event.BaseEvent;

/**
 * CargoInfoFragment 的结果。index 0 货物（first 名称、second 类型、id 类型 id），1 价格（first 价格、
 * second 发票、isBill），2 车辆（first 车型、second 车长、id 车型 id，可为空）
 */
public class InfoEvent extends BaseEvent {
    public int index;
    public String first;
    public String second;
    public String id;
    public int isBill;

    public InfoEvent(int index, String first, String second, String id, int isBill) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.id = id;
        this.isBill = isBill;
    }
}
