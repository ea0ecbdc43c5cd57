/*
 * Wraps the point list so the whole list round-trips as one JSON text.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.util.List;

/**
 * 保存在本地、尚未上报的定位点
 */
public class SpPointsBean extends Entity {

    public List<PointsBean> list;
}
