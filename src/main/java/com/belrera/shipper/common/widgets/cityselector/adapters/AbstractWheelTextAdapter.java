package com.belrera.shipper.common.widgets.cityselector.adapters;

import android.content.Context;

/**
 * Gives a WheelView its item count and the text of each item.
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);
}
