/*
 * Looks up the recycler view, refresh layout and empty text view by id and stores them on the bill
 * list fragment. unbind nulls them again before releasing the parent's bindings, and a second
 * unbind throws because the first one clears target.
 */
package com.belrera.shipper.me.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class BillListFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private BillListFragment target;

  public BillListFragment_ViewBinding(BillListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or holds another view type,
    // so these fields are non-null from here until unbind sets them back to null.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    BillListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mEmptyView = null;

    super.unbind();
  }
}
