/*
 * Keeps the parent's number range and count, but renders each number through a String.format
 * pattern instead of a trailing label.
 */
package com.belrera.shipper.common.widgets.cityselector.adapters;

import android.content.Context;

/**
 * The numbers minValue..maxValue, each shown through a format such as "%d时".
 */
public class NumericWheelAdapter2 extends NumericWheelAdapter {
    private final String format;

    public NumericWheelAdapter2(Context context, int minValue, int maxValue, String format) {
        // The label is empty because getItemText below replaces the parent's text entirely.
        super(context, minValue, maxValue, "");
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Uses the default locale. With format "%d时" and minValue 0, index 5 gives "5时".
        return String.format(format, minValue + index);
    }
}
