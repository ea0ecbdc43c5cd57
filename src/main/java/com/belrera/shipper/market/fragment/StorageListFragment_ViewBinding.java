/*
 * Connects a StorageListFragment to its inflated layout. The constructor fills five view fields by
 * id and routes debounced clicks on the back, search, sort and filter buttons to the fragment's
 * matching handlers. unbind nulls those fields and removes the four listeners, and it may run only
 * once.
 */
package com.belrera.shipper.market.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class StorageListFragment_ViewBinding implements Unbinder {
  private StorageListFragment target;

  private View btnBackView;
  private View btnSearchView;
  private View btnSortView;
  private View btnFilterView;

  public StorageListFragment_ViewBinding(final StorageListFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when its id is missing from the
    // layout or the view is not of the given type.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitleText'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mSearchEdit'", EditText.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'mFilterLayout'", ViewGroup.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // Each button is kept in a field so unbind can detach its listener. DebouncingOnClickListener
    // drops further clicks that arrive before the current click has been handled.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sort, "method 'onSortClick'");
    btnSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'onFilterClick'");
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
  }

  @Override
  public void unbind() {
    StorageListFragment target = this.target;
    // target is set to null right below, so a repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mSearchEdit = null;
    target.mFilterLayout = null;
    // After this, the fragment's own null checks on mRefresh and mRecyclerView keep late load
    // callbacks and refresh checks from using released views.
    target.mRefresh = null;
    target.mRecyclerView = null;

    // Removing the listeners drops their references to the fragment and stops clicks on released
    // views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnSortView.setOnClickListener(null);
    btnSortView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
  }
}
