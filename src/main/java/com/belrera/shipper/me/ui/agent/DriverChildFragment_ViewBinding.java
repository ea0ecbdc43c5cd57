/*
 * Generated view binding that fills DriverChildFragment's view fields from an inflated layout and
 * wires click handling. The constructor looks up each required view by id and assigns it to the
 * fragment. The add_view and tab_1 views get debouncing listeners that both call the fragment's
 * single onViewClicked(View), so the fragment must tell them apart by view id. unbind() must be
 * called once, after which the fragment's view references and the listeners are cleared.
 */
package com.belrera.shipper.me.ui.agent;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class DriverChildFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); null afterwards, which marks the bindings as cleared.
   */
  private DriverChildFragment target;

  /**
   * Kept only so unbind() can detach the listener it installed.
   */
  private View addViewClickView;

  private View tab1ClickView;

  public DriverChildFragment_ViewBinding(final DriverChildFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    // add_view is both a field and a click source, so it is found as a plain View first, then cast
    // for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.add_view, "field 'mAddView' and method 'onViewClicked'");
    target.mAddView = Utils.castView(view, R.id.add_view, "field 'mAddView'", TextView.class);
    addViewClickView = view;
    // The debouncing listener keeps rapid repeat taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mKeyWordEditView = Utils.findRequiredViewAsType(source, R.id.keyword_edit, "field 'mKeyWordEditView'", TextView.class);
    // tab_1 only triggers onViewClicked; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tab_1, "method 'onViewClicked'");
    tab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DriverChildFragment target = this.target;
    // A second unbind() call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.empty_view = null;
    target.mAddView = null;
    target.mKeyWordEditView = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    addViewClickView.setOnClickListener(null);
    addViewClickView = null;
    tab1ClickView.setOnClickListener(null);
    tab1ClickView = null;
  }
}
