/*
 * Assigns DispatchedFragment's eleven view fields from the inflated layout and routes the details
 * and release-again buttons to its onViewClicked, passing the clicked view so the fragment can
 * branch on its id. unbind clears the fields and detaches both listeners, and can run once only.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class DispatchedFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private DispatchedFragment target;

  private View detailsBtnView;

  private View releaseAgainBtnView;

  /**
   * The super call binds the shared back-bar views before this summary's own views are looked up.
   */
  public DispatchedFragment_ViewBinding(final DispatchedFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.kilometreView = Utils.findRequiredViewAsType(source, R.id.kilometre_view, "field 'kilometreView'", TextView.class);
    target.startCityView = Utils.findRequiredViewAsType(source, R.id.start_city_view, "field 'startCityView'", TextView.class);
    target.endCityView = Utils.findRequiredViewAsType(source, R.id.end_city_view, "field 'endCityView'", TextView.class);
    target.transitView = Utils.findRequiredViewAsType(source, R.id.transit_view, "field 'transitView'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", TextView.class);
    target.priceParent = Utils.findRequiredViewAsType(source, R.id.price_parent, "field 'priceParent'", LinearLayout.class);
    // The two buttons are click-only: the fragment keeps no field for them, so this binding holds
    // them for unbind.
    view = Utils.findRequiredView(source, R.id.details_btn, "method 'onViewClicked'");
    detailsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debouncing listener drops a repeat click that arrives before clicks are re-enabled
        // on the main thread, so a double tap cannot open two screens.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_again_btn, "method 'onViewClicked'");
    releaseAgainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DispatchedFragment target = this.target;
    // A second call finds target already null and throws, so a double release is reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderType = null;
    target.kilometreView = null;
    target.startCityView = null;
    target.endCityView = null;
    target.transitView = null;
    target.carType = null;
    target.timeView = null;
    target.priceView = null;
    target.orderNum = null;
    target.hintView = null;
    target.priceParent = null;

    // Removing the listeners drops their captured fragment reference before the views are
    // released.
    detailsBtnView.setOnClickListener(null);
    detailsBtnView = null;
    releaseAgainBtnView.setOnClickListener(null);
    releaseAgainBtnView = null;

    // The base views are released last, reversing the constructor's order.
    super.unbind();
  }
}
