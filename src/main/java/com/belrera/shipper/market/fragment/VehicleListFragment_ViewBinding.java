/*
 * Connects VehicleListFragment to its layout. The constructor looks up four views by id, stores
 * them in the fragment's fields, and attaches debounced click listeners to the back, search, sort
 * and filter buttons that call the matching fragment methods. unbind undoes this by nulling the
 * fragment fields and removing the listeners. It works only once, since a second call finds target
 * null and throws.
 */
package com.belrera.shipper.market.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class VehicleListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value marks the bindings as cleared.
   */
  private VehicleListFragment target;

  private View backButton;

  private View searchButton;

  private View sortButton;

  private View filterButton;

  public VehicleListFragment_ViewBinding(final VehicleListFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of another type makes the lookup fail, and the quoted text names
    // the field in the error.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mSearchEdit'", EditText.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'mFilterLayout'", ViewGroup.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    backButton = view;
    // The debouncing listener ignores a click that follows another too soon, so a quick double tap
    // calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClick'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sort, "method 'onSortClick'");
    sortButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'onFilterClick'");
    filterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClick();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.mFilterLayout = null;
    target.mRefresh = null;
    target.mRecyclerView = null;

    // The button references are kept only so their listeners can be removed here.
    backButton.setOnClickListener(null);
    backButton = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
    sortButton.setOnClickListener(null);
    sortButton = null;
    filterButton.setOnClickListener(null);
    filterButton = null;
  }
}
