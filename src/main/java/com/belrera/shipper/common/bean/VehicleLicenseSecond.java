package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * 行驶证的副页信息，以及ID为车牌号码
 * 整备质量  载质量  电源种类   检验有效期  集装箱规格
 */
public class VehicleLicenseSecond extends Entity {

    public OcrItem id;// 车牌信息
    /**
     * size is an OcrSizeItem, not an OcrItem, so call isValid() before reading its dimensions.
     */
    public OcrSizeItem size;// 集装箱规格
    public OcrItem gross_mass;// 整备质量
    public OcrItem vehicle_tonnage;// 车辆总质量
    public OcrItem vehicle_energy_type;// 电源种类
    public OcrItem check_expire;// 检验有效期

}
