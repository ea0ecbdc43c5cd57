/*
 * Binds the edit text, list, refresh layout and search icon of SelectDriverFragment's layout to
 * its fields. It also sends clicks on the view with id btn to onViewClicked through a debouncing
 * listener, which ignores rapid repeat taps. Each lookup throws, naming the field or method, if
 * the view is missing or of another type.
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

public class SelectDriverFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private SelectDriverFragment target;

  /**
   * Kept so unbind can remove the click listener, letting the button drop its reference to the
   * fragment.
   */
  private View btnView;

  public SelectDriverFragment_ViewBinding(final SelectDriverFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDriverFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mSearchView = null;

    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
