/*
 * Binds `AssignCarFragment`'s views to its fields and routes clicks to its two `onViewClicked`
 * overloads. The constructor lets the base binding handle inherited views first, then looks up
 * each view by id, casts it and attaches a debouncing click listener. `unbind` undoes this in
 * reverse: it clears the fields, detaches the listeners and then calls the base `unbind`.
 */
package com.belrera.shipper.detail.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;

public class AssignCarFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Set to null by `unbind`; a second `unbind` sees null and throws.
   */
  private AssignCarFragment target;

  /**
   * The clicked views are kept only so `unbind` can detach their listeners.
   */
  private View assignCarClickedView;

  private View assignDriverClickedView;

  private View btnClickedView;

  public AssignCarFragment_ViewBinding(final AssignCarFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.carInfoView = Utils.findRequiredViewAsType(source, R.id.car_info_view, "field 'carInfoView'", TextView.class);
    target.carLengthInfoView = Utils.findRequiredViewAsType(source, R.id.car_length_info_view, "field 'carLengthInfoView'", TextView.class);
    target.carWeightView = Utils.findRequiredViewAsType(source, R.id.car_weight_view, "field 'carWeightView'", TextView.class);
    target.carVolumeInfoView = Utils.findRequiredViewAsType(source, R.id.car_volume_info_view, "field 'carVolumeInfoView'", TextView.class);
    // `findRequiredView` fails with the given description if the layout lacks the id, and
    // `castView` fails if the view is not a `ClassifyBoxRightView`.
    view = Utils.findRequiredView(source, R.id.assign_car_view, "field 'assignCarView' and method 'onViewClicked'");
    target.assignCarView = Utils.castView(view, R.id.assign_car_view, "field 'assignCarView'", ClassifyBoxRightView.class);
    assignCarClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Row clicks go to the `View` overload, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assign_driver_view, "field 'assignDriverView' and method 'onViewClicked'");
    target.assignDriverView = Utils.castView(view, R.id.assign_driver_view, "field 'assignDriverView'", ClassifyBoxRightView.class);
    assignDriverClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button gets no field, only a listener calling the no-argument `onViewClicked`.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AssignCarFragment target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.carInfoView = null;
    target.carLengthInfoView = null;
    target.carWeightView = null;
    target.carVolumeInfoView = null;
    target.assignCarView = null;
    target.assignDriverView = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    assignCarClickedView.setOnClickListener(null);
    assignCarClickedView = null;
    assignDriverClickedView.setOnClickListener(null);
    assignDriverClickedView = null;
    btnClickedView.setOnClickListener(null);
    btnClickedView = null;

    // The base binding is cleared last, the reverse of the constructor order.
    super.unbind();
  }
}
