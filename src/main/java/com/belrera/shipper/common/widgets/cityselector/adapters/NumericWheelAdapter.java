/*
 * Supplies each integer from minValue to maxValue as an item, with the label appended to the
 * number. Index 0 is minValue.
 */
package com.belrera.shipper.common.widgets.cityselector.adapters;

import android.content.Context;

/**
 * The numbers minValue..maxValue, each shown with the label after it, e.g. "2024年".
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    /**
     * Protected so that NumericWheelAdapter2 can format the same numbers its own way.
     */
    protected final int minValue;
    private final int maxValue;
    private final String label;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String label) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.label = label;
    }

    public Object getItemValue(int index) {
        // Returns a boxed Integer, with the same index-to-number mapping as getItemText but no
        // range check.
        return minValue + index;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            // WheelView skips a null row when drawing.
            return null;
        }
        return (minValue + index) + label;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included, so the range 2000 to 2024 gives 25 items. If maxValue is below
        // minValue, the count is zero or less.
        return maxValue - minValue + 1;
    }
}
