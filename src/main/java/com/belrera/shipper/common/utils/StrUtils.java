package com.belrera.shipper.common.utils;

import java.math.BigDecimal;

public class StrUtils {

    /**
     * The number without trailing zeros: 12.50 gives "12.5" and 100.0 gives "100".
     */
    public static String parseFloatNoZero(float value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }
}
