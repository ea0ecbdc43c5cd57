/*
 * Binds NewAssignCarFragment's views by id into its package-visible fields and connects five
 * clickable views to its handlers. The two selection rows go to onViewClicked(View), btn goes to
 * the no-argument submit overload, and the shipping-method and driver-money groups go to their own
 * handlers. unbind reverses all of this and can run only once.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;

public class NewAssignCarFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private NewAssignCarFragment target;

  /**
   * These view references are kept only so unbind can detach their click listeners.
   */
  private View view2131296325;

  private View view2131296326;

  private View view2131296372;

  private View view2131297000;

  private View view2131296527;

  @UiThread
  public NewAssignCarFragment_ViewBinding(final NewAssignCarFragment target, View source) {
    // The superclass binds its own views first, and then this class adds the fragment's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field from the description string.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.carInfoView = Utils.findRequiredViewAsType(source, R.id.car_info_view, "field 'carInfoView'", TextView.class);
    target.carLengthInfoView = Utils.findRequiredViewAsType(source, R.id.car_length_info_view, "field 'carLengthInfoView'", TextView.class);
    target.carWeightView = Utils.findRequiredViewAsType(source, R.id.car_weight_view, "field 'carWeightView'", TextView.class);
    target.carVolumeInfoView = Utils.findRequiredViewAsType(source, R.id.car_volume_info_view, "field 'carVolumeInfoView'", TextView.class);
    // Found once and then cast, because this view needs both a field and a click listener.
    view = Utils.findRequiredView(source, R.id.assign_car_view, "field 'assignCarView' and method 'onViewClicked'");
    target.assignCarView = Utils.castView(view, R.id.assign_car_view, "field 'assignCarView'", ClassifyBoxRightView.class);
    view2131296325 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which keeps the selection screens
    // from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the truck row, and it calls the same view-id dispatcher.
    view = Utils.findRequiredView(source, R.id.assign_driver_view, "field 'assignDriverView' and method 'onViewClicked'");
    target.assignDriverView = Utils.castView(view, R.id.assign_driver_view, "field 'assignDriverView'", ClassifyBoxRightView.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShippingMethodInfoTV = Utils.findRequiredViewAsType(source, R.id.shipping_method_info, "field 'mShippingMethodInfoTV'", TextView.class);
    target.mShippingPriceInfoTV = Utils.findRequiredViewAsType(source, R.id.shipping_price_info, "field 'mShippingPriceInfoTV'", TextView.class);
    target.mConsultFeeInfoTV = Utils.findRequiredViewAsType(source, R.id.consult_fee_info, "field 'mConsultFeeInfoTV'", TextView.class);
    target.mDriverMoney1TV = Utils.findRequiredViewAsType(source, R.id.tv_driver_money1, "field 'mDriverMoney1TV'", TextView.class);
    target.mDriverMoney2TV = Utils.findRequiredViewAsType(source, R.id.tv_driver_money2, "field 'mDriverMoney2TV'", TextView.class);
    target.methodGroup1 = Utils.findRequiredViewAsType(source, R.id.method_group1, "field 'methodGroup1'", ViewGroup.class);
    target.methodGroup0 = Utils.findRequiredViewAsType(source, R.id.method_group0, "field 'methodGroup0'", ViewGroup.class);
    // The confirm button is bound only to a listener, with no field, and it calls the no-argument
    // submit overload.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Opens the two-entry shipping-method popup.
    view = Utils.findRequiredView(source, R.id.shipping_method_group, "method 'onShippingMethodClicked'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShippingMethodClicked(p0);
      }
    });
    // Opens the dialog where the driver's net amount is entered.
    view = Utils.findRequiredView(source, R.id.driver_money2_group, "method 'onDriverMoneyClicked'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriverMoneyClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAssignCarFragment target = this.target;
    // A second unbind call throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the fragment holds no view references after its view is gone.
    target.titleView = null;
    target.carInfoView = null;
    target.carLengthInfoView = null;
    target.carWeightView = null;
    target.carVolumeInfoView = null;
    target.assignCarView = null;
    target.assignDriverView = null;
    target.mShippingMethodInfoTV = null;
    target.mShippingPriceInfoTV = null;
    target.mConsultFeeInfoTV = null;
    target.mDriverMoney1TV = null;
    target.mDriverMoney2TV = null;
    target.methodGroup1 = null;
    target.methodGroup0 = null;

    // Removes each listener, because each anonymous listener holds a reference to the fragment.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;

    // The superclass clears its own bindings last, after this class's bindings are released.
    super.unbind();
  }
}
