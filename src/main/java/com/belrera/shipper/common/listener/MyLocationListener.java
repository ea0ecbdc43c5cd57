/*
 * Callback interface that receives a BDLocation through its single result method.
 */
package com.belrera.shipper.common.listener;

import com.baidu.location.BDLocation;

public interface MyLocationListener {
    void result(BDLocation location);
}
