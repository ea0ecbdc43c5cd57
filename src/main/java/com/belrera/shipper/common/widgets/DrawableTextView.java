/*
 * An AppCompatTextView subclass that adds no behaviour of its own: its three constructors pass
 * straight to the superclass, so it inflates and styles like any text view.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view used as a button with compound drawables (setCompoundDrawablesWithIntrinsicBounds).
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
