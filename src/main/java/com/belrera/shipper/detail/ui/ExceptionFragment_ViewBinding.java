/*
 * Looks up ExceptionFragment's recycler view, filter selector and refresh layout by id and assigns
 * them to its fields, and unbind nulls those fields before clearing the superclass bindings. A
 * second unbind throws.
 */
package com.belrera.shipper.detail.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class ExceptionFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private ExceptionFragment target;

  public ExceptionFragment_ViewBinding(ExceptionFragment target, View source) {
    super(target, source);

    this.target = target;

    // The layout must contain all three ids with these view types, or binding fails as soon as
    // this object is constructed.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.selectorView, "field 'filterView'", SelectorView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExceptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.filterView = null;
    target.mRefresh = null;

    super.unbind();
  }
}
