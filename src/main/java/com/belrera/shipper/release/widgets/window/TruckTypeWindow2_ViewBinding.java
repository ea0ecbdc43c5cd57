/*
 * Connects a TruckTypeWindow2 to its layout through ButterKnife. The constructor looks up the two
 * WheelView fields and wires the cancel and submit buttons to one shared click handler, and unbind
 * undoes each of those assignments. The constructor must run before the window reads options1 or
 * options2, and unbind may run only once per binding.
 */
package com.belrera.shipper.release.widgets.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.cityselector.WheelView;

public class TruckTypeWindow2_ViewBinding implements Unbinder {
  /**
   * Holds the window until unbind sets it to null, so a null here marks the binding as cleared.
   */
  private TruckTypeWindow2 target;

  /**
   * The button views are kept so unbind can detach the listeners set on them.
   */
  private View btnCancelView;
  private View btnSubmitView;

  @UiThread
  public TruckTypeWindow2_ViewBinding(TruckTypeWindow2 target, View source) {
    this.target = target;

    View view;
    target.options1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'options1'", WheelView.class);
    target.options2 = Utils.findRequiredViewAsType(source, R.id.options2, "field 'options2'", WheelView.class);
    // Both buttons call the same onViewClicked and pass the clicked view, which is how the handler
    // can tell which button was pressed.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckTypeWindow2 target = this.target;
    // A second call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.options1 = null;
    target.options2 = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
