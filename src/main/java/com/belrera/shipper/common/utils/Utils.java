/*
 * Null-or-empty checks for strings, arrays, collections, maps, URIs, views and boxed or primitive
 * numbers, plus a one-decimal formatter and a character counter. For every number overload, zero
 * counts as empty just like null, so a real value of 0 cannot be told apart from a missing one.
 */
package com.belrera.shipper.common.utils;

import android.net.Uri;
import android.view.View;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.HashMap;

public class Utils {

    public static boolean isEmpty(CharSequence s){
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s){
        return !isEmpty(s);
    }

    public static boolean isNotEmpty(Object[] o) { return !isEmpty(o); }

    public static boolean isNotEmpty(Collection<?> collection) { return !isEmpty(collection); }

    public static boolean notEmpty(String string) { return !isEmpty(string); }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] o) {
        return o == null || o.length == 0;
    }

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }
    public static boolean isEmpty(Uri uri) {
        // A URI counts as empty when its string form has no characters.
        return uri == null || uri.toString().length() == 0;
    }
    public static boolean isEmpty(Double d) {
        return d == null || d == 0;
    }

    public static boolean isEmpty(Long l) {
        return l == null || l == 0;
    }

    public static boolean isEmpty(Integer i) {
        return i == null || i.equals(0);
    }

    public static boolean isEmpty(int i) {
        return i == 0;
    }

    public static boolean isEmpty(long i) {
        return i == 0;
    }

    public static boolean isEmpty(String[] strings) {
        return strings == null || strings.length == 0;
    }

    // 判断Map是否为空
    public static boolean isEmpty(HashMap hashMap) {
        return hashMap == null || hashMap.size() == 0;
    }

    public static boolean isEmpty(View object) {
        // A view counts as empty only when it is null.
        return object == null;
    }

    /**
     * Rounds half up to at most one decimal place and drops a trailing zero, using the default
     * locale's decimal separator. For example, 2.25 gives "2.3" and 3.0 gives "3"; null gives an
     * empty string.
     */
    public static String format1(Double aDouble) {
        if (aDouble == null) {
            return ""; // 如果aDouble为null，则返回空字符串
        }

        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP); // 设置四舍五入方式
        return decimalFormat.format(aDouble);
    }

    /**
     * Counts exact char matches in one pass; null or empty input gives 0, and "a,b,c" with ','
     * gives 2.
     */
    public static int numOfChar(String str, char target) { // 字符串 某元素的数量
        if (isEmpty(str)) {
            return 0;
        }

        char[] cs = str.toCharArray();
        int num = 0;
        for (char c : cs) {
            if (c == target) {
                num++;
            }
        }
        return num;
    }
}
