/*
 * Binds PartsTypeFragment's grid field and routes the back button to onBackClick through a
 * debouncing click listener. unbind nulls the grid field, removes the listener and throws if it
 * runs a second time.
 */
package com.belrera.shipper.market.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;

public class PartsTypeFragment_ViewBinding implements Unbinder
{
    private PartsTypeFragment target;

    private View viewBack;

    public PartsTypeFragment_ViewBinding(final PartsTypeFragment target, View source)
    {
        this.target = target;

        View view;
        // Throws if the layout lacks grid_view or that view is not a GridView.
        target.mGridView = Utils.findRequiredViewAsType(
                source,
                R.id.grid_view,
                "field 'mGridView'",
                GridView.class
        );
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        PartsTypeFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.mGridView = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
