/*
 * Wires TaskInfoView's fifteen view fields to layout ids and releases them in unbind. The ids and
 * types are the same as those bound for TaskInfoView1, so both views expect the same set of child
 * ids in their layouts. The constructor must run before the view uses its fields. unbind may be
 * called only once, and afterwards every field is null.
 */
package com.belrera.shipper.manage.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.ImageView;

public class TaskInfoView_ViewBinding implements Unbinder {
  private TaskInfoView target;

  @UiThread
  public TaskInfoView_ViewBinding(TaskInfoView target) {
    // The view serves as its own search root here.
    this(target, target);
  }

  @UiThread
  public TaskInfoView_ViewBinding(TaskInfoView target, View source) {
    this.target = target;

    // Each lookup fails at once with the named field if its id is absent or has the wrong type,
    // rather than leaving a null to fail later.
    target.priceInfoView = Utils.findRequiredViewAsType(source, R.id.price_info_view, "field 'priceInfoView'", TextView.class);
    target.companyNameInfoView = Utils.findRequiredViewAsType(source, R.id.company_name_info_view, "field 'companyNameInfoView'", TextView.class);
    target.userHeadImageView = Utils.findRequiredViewAsType(source, R.id.user_head_image_view, "field 'userHeadImageView'", ImageView.class);
    target.userNameInfoView = Utils.findRequiredViewAsType(source, R.id.user_name_info_view, "field 'userNameInfoView'", TextView.class);
    target.carNumInfoView = Utils.findRequiredViewAsType(source, R.id.car_num_info_view, "field 'carNumInfoView'", TextView.class);
    target.carInfoView = Utils.findRequiredViewAsType(source, R.id.car_info_view, "field 'carInfoView'", TextView.class);
    target.priceParent = Utils.findRequiredViewAsType(source, R.id.price_parent, "field 'priceParent'", RelativeLayout.class);
    target.companyParent = Utils.findRequiredViewAsType(source, R.id.company_parent, "field 'companyParent'", RelativeLayout.class);
    target.userParent = Utils.findRequiredViewAsType(source, R.id.user_parent, "field 'userParent'", RelativeLayout.class);
    target.carParent = Utils.findRequiredViewAsType(source, R.id.car_parent, "field 'carParent'", RelativeLayout.class);
    // The driver price group is bound as a plain ViewGroup, so any container type in the layout
    // fits.
    target.driverPriceGroup = Utils.findRequiredViewAsType(source, R.id.driver_price_group, "field 'driverPriceGroup'", ViewGroup.class);
    target.agentMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_agent_money, "field 'agentMoneyTV'", TextView.class);
    target.shippingMethodTV = Utils.findRequiredViewAsType(source, R.id.tv_shipping_method, "field 'shippingMethodTV'", TextView.class);
    target.driverMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_driver_money, "field 'driverMoneyTV'", TextView.class);
    target.driverTaxMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_driver_tax_money, "field 'driverTaxMoneyTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskInfoView target = this.target;
    // A repeated unbind throws because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are cleared in the same order they were bound, which drops every reference into
    // the inflated layout.
    target.priceInfoView = null;
    target.companyNameInfoView = null;
    target.userHeadImageView = null;
    target.userNameInfoView = null;
    target.carNumInfoView = null;
    target.carInfoView = null;
    target.priceParent = null;
    target.companyParent = null;
    target.userParent = null;
    target.carParent = null;
    target.driverPriceGroup = null;
    target.agentMoneyTV = null;
    target.shippingMethodTV = null;
    target.driverMoneyTV = null;
    target.driverTaxMoneyTV = null;
  }
}
