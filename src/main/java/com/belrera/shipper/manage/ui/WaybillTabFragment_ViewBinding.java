/*
 * Connects WaybillTabFragment's four view fields to views in the inflated layout, and clears them
 * again on unbind.
 */
package com.belrera.shipper.manage.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class WaybillTabFragment_ViewBinding implements Unbinder {
    private WaybillTabFragment target;

    public WaybillTabFragment_ViewBinding(WaybillTabFragment target, View source) {
        this.target = target;

        // Each lookup needs a view of the given type under that id; the quoted field name appears
        // only in the error raised when it is missing.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
        target.selectorView = Utils.findRequiredViewAsType(source, R.id.selectorView, "field 'selectorView'", SelectorView.class);
    }

    @Override
    public void unbind() {
        WaybillTabFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mEmptyView = null;
        target.selectorView = null;
    }
}
