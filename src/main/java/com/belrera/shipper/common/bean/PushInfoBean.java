/*
 * Carries push-task data as public String fields only, with no behaviour; implementing
 * Serializable lets an instance pass through Java serialization. Latitudes and longitudes are
 * strings, so numeric use needs parsing first.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;

/**
 * 推送任务信息实体
 * serialNumber       流水号
 * shippingNoteNumber 运单号
 * startCountrySubdivisionCode      startLatitude      startLongitude      startLocationText
 * endCountrySubdivisionCode        endLatitude        endLongitude        endLocationText
 */
public class PushInfoBean extends Entity implements Serializable {
    public String serialNumber;

    public String shippingNoteNumber;

    public String startCountrySubdivisionCode;
    public String startLatitude;
    public String startLongitude;
    public String startLocationText;

    public String endCountrySubdivisionCode;
    public String endLatitude;
    public String endLongitude;
    public String endLocationText;

}
