/*
 * Maps the three market kinds to integer codes and back again.
 */
package com.belrera.shipper.market.model;

/**
 * 市场类型
 */
public enum MarketType {

    Vehicle(1), // 车源
    Storage(2), // 仓源
    Parts(3); // 配件

    public int type;

    MarketType(int type) {
        this.type = type;
    }

    /**
     * Any code other than 2 or 3, including 1, 0 or a negative value, falls back to Vehicle, so
     * fromType never returns null.
     */
    public static MarketType fromType(int type) {
        switch (type) {
            case 2:
                return Storage;
            case 3:
                return Parts;
            default:
                return Vehicle;
        }
    }

}
