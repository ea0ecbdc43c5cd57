/*
 * Binds SubordinateCarFragment's three truck text views and sends debounced taps on the unbind
 * button to onViewClicked, which takes no argument, so the clicked view is dropped. unbind clears
 * those fields and the button listener, throws if it is called twice, and then calls the base
 * unbind.
 */
package com.belrera.shipper.me.ui.driver;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class SubordinateCarFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private SubordinateCarFragment target;

  /**
   * Holds the unbind button so unbind can remove its click listener.
   */
  private View view2131297226;

  public SubordinateCarFragment_ViewBinding(final SubordinateCarFragment target, View source) {
    super(target, source);

    this.target = target;

    target.carNumView = Utils.findRequiredViewAsType(source, R.id.car_num_view, "field 'carNumView'", TextView.class);
    target.carTypeView = Utils.findRequiredViewAsType(source, R.id.car_type_view, "field 'carTypeView'", TextView.class);
    target.carLengthView = Utils.findRequiredViewAsType(source, R.id.car_length_view, "field 'carLengthView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.un_bind_btn, "method 'onViewClicked'");
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubordinateCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNumView = null;
    target.carTypeView = null;
    target.carLengthView = null;

    view2131297226.setOnClickListener(null);
    view2131297226 = null;

    super.unbind();
  }
}
