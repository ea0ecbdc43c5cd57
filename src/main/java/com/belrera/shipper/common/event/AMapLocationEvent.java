/*
 * Event object carrying one BDLocation fix in its public amapLocation field.
 */
package com.belrera.shipper.common.event;

import com.baidu.location.BDLocation;
import com.event.BaseEvent;

public class AMapLocationEvent extends BaseEvent {

    public BDLocation amapLocation;

    public AMapLocationEvent(BDLocation location) {
        this.amapLocation = location;
    }
}
