/*
 * Small UI helpers: a label for a quote mode number, a clickable span over part of a text, and
 * hiding the soft keyboard.
 */
package com.belrera.shipper;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UIUtils {

    /**
     * 报价模式：1 按吨，4 按车公里，其他整车
     */
    public static String getBidTypeStr(int bidType) {
        // Any code other than 1 and 4, including 0 or a negative, falls to the whole-truck label.
        switch (bidType) {
            case 1:
                return "按吨报价";
            case 4:
                return "车公里报价";
            default:
                return "整车报价";
        }
    }

    /**
     * Makes the first occurrence of target in text clickable.
     */
    public static SpannableString addClickSpan(String text, String target, View.OnClickListener listener) {
        return addClickSpan(new SpannableString(text), target, listener);
    }

    public static SpannableString addClickSpan(SpannableString text, String target, View.OnClickListener listener) {
        // Only the first match is used; if target is absent, start is -1 and setSpan rejects the
        // range with an exception. Example: text "agree to terms" with target "terms" gives a span
        // from 9 to 14.
        int start = text.toString().indexOf(target);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        }, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
