package com.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and number formatting. Amounts come as fen (1/100 yuan) or yuan; null counts as 0.
 */
public class NumberUtil {

    /**
     * Fen to yuan with two decimals: 1234 gives "12.34".
     */
    public static String fen2Yuan(Double fen) {
        BigDecimal value = fen == null ? BigDecimal.ZERO : BigDecimal.valueOf(fen);
        return value.divide(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Two decimals: 12.5 gives "12.50".
     */
    public static String format2(Number number) {
        return decimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * At most two decimals, no trailing zeros: 12.50 gives "12.5", 12.0 gives "12".
     */
    public static String formatMax2(Number number) {
        return decimal(number).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static BigDecimal decimal(Number number) {
        // toString keeps a float's decimal digits (1.1f stays 1.1, not 1.100000023...).
        return number == null ? BigDecimal.ZERO : new BigDecimal(number.toString());
    }

    /**
     * The number in the text, or def when it is empty or not a number.
     */
    public static Double parseDouble(String text, Double def) {
        if (text == null) {
            return def;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
