/*
 * Binds the recycler and the empty-state text of DriverCompanyFragment after the base binding has
 * run, and clears both on unbind before the base class releases its own views.
 */
package com.belrera.shipper.me.ui.driver;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class DriverCompanyFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
    private DriverCompanyFragment target;

    public DriverCompanyFragment_ViewBinding(DriverCompanyFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if recycler_view is missing or is not a MultiTypeRecyclerView, so initGlobalViews
        // can rely on mRecycler being set.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    }

    @Override
    public void unbind() {
        DriverCompanyFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.empty_view = null;

        super.unbind();
    }
}
