/*
 * Wires the driver-selection screen to its inflated layout. The search box, list, refresh layout
 * and search icon are looked up by id into the fragment's fields. The btn view gets a debounced
 * click listener that calls onViewClicked. unbind reverses this by nulling each field and
 * detaching the listener, then lets the base binding clear its own part.
 */
package com.belrera.shipper.detail.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class SelectAllDriverFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
    private SelectAllDriverFragment target;

    private View view2131296372;

    public SelectAllDriverFragment_ViewBinding(final SelectAllDriverFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", ImageView.class);
        // The lookup fails with an error naming onViewClicked if the layout has no view with this
        // id.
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
        SelectAllDriverFragment target = this.target;
        // A second unbind is refused, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.mSearchView = null;

        view2131296372.setOnClickListener(null);
        view2131296372 = null;

        super.unbind();
    }
}
