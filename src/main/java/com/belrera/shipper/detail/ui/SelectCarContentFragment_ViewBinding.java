/*
 * Binds the truck page's list and refresh layout by id and sends debounced clicks on the btn view
 * to onViewClicked. unbind nulls those fields and removes the listener. This binding has no base
 * binding to call, unlike the one for the driver screen.
 */
package com.belrera.shipper.detail.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class SelectCarContentFragment_ViewBinding implements Unbinder {

    private SelectCarContentFragment target;

    private View view2131296372;

    public SelectCarContentFragment_ViewBinding(final SelectCarContentFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
        view2131296372 = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        view2131296372.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SelectCarContentFragment target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;

        view2131296372.setOnClickListener(null);
        view2131296372 = null;
    }
}
