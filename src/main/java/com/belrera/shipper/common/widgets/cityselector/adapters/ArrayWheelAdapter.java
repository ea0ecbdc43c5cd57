/*
 * Shows a fixed array as text rows for a wheel picker; each row uses the element itself when it is
 * a CharSequence and its toString() otherwise.
 */
package com.belrera.shipper.common.widgets.cityselector.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < this.items.length) {
            T item = this.items[index];
            return item instanceof CharSequence ? (CharSequence) item : item.toString();
        } else {
            return null;
        }
    }

    @Override
    public int getItemsCount() {
        // A null array counts as zero rows.
        return this.items == null ? 0 : this.items.length;
    }
}
