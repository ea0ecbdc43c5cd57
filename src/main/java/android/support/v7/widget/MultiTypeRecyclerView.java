/*
 * A RecyclerView subclass that adds no behaviour of its own; each of its three constructors passes
 * its arguments straight to the matching RecyclerView constructor.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The RecyclerView that shows a MultiTypeAdapter's rows.
 */
public class MultiTypeRecyclerView extends RecyclerView {

    public MultiTypeRecyclerView(Context context) {
        super(context);
    }

    public MultiTypeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiTypeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
