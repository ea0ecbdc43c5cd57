package com.belrera.shipper.common.base;

import android.content.Context;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.util.AttributeSet;

/**
 * The list of the task node views and windows (rows from a MultiTypeAdapter).
 */
public class BaseMultiTypeRecyclerView extends MultiTypeRecyclerView {

    public BaseMultiTypeRecyclerView(Context context) {
        super(context);
    }

    public BaseMultiTypeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMultiTypeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
