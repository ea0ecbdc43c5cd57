package com.belrera.shipper.common.constans;

/**
 * Fixed lists shown by the app.
 */
public class Constant {

    /**
     * 运单管理的标签页，顺序即 WaybillTabFragment 的 index：全部、待执行(before-trans)、执行中(in-trans)、
     * 已完成(after-trans)
     */
    public static final String[] SHIPPER_TAB = {"全部", "待执行", "执行中", "已完成"};

    /**
     * 发单模式，与 DispatchOrderFragment 的 index 0、1、2 对应
     */
    public static final String[] PATTERN_SELECTOR = {"委托调度", "竞价", "一口价"};

    /**
     * 车牌号的省份简称
     */
    public static final String[] CAR_SHORT_NAME = {"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏",
            "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕",
            "甘", "青", "宁", "新"};
}
