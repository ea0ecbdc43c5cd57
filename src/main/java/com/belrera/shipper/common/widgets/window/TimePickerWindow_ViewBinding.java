/*
 * Binds the two wheel views into mYearView and mTimeView and sends clicks on the cancel and
 * complete views to onViewClicked through debouncing listeners. unbind clears the fields, detaches
 * both listeners and throws if called twice.
 */
package com.belrera.shipper.common.widgets.window;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.Wheel.WheelView;

public class TimePickerWindow_ViewBinding implements Unbinder {
  private TimePickerWindow target;

  private View view2131296394;

  private View view2131296478;

  @UiThread
  public TimePickerWindow_ViewBinding(final TimePickerWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the view is absent or not a WheelView.
    target.mYearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearView'", WheelView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131296394 = view;
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy lets target be cleared before its fields, so a repeat call throws.
    TimePickerWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYearView = null;
    target.mTimeView = null;

    // Detaching listeners stops the views from calling back into the popup.
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
