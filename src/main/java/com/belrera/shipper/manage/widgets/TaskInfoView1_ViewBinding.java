/*
 * Connects TaskInfoView1's view fields to its layout and later detaches them. The constructor
 * finds each id under the source view, checks it against the field's type and assigns it. unbind
 * then nulls the same fields and drops the target. Binding has to happen before the view's setters
 * run, and unbind can run only once. After unbind the view's fields are null, so a later setData
 * would throw a NullPointerException.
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

public class TaskInfoView1_ViewBinding implements Unbinder {
  private TaskInfoView1 target;

  @UiThread
  public TaskInfoView1_ViewBinding(TaskInfoView1 target) {
    // The one-argument form searches the target itself, because it inflates its own layout.
    this(target, target);
  }

  @UiThread
  public TaskInfoView1_ViewBinding(TaskInfoView1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class. The
    // quoted field name goes into that error message.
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
    target.driverPriceGroup = Utils.findRequiredViewAsType(source, R.id.driver_price_group, "field 'driverPriceGroup'", ViewGroup.class);
    target.agentMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_agent_money, "field 'agentMoneyTV'", TextView.class);
    target.shippingMethodTV = Utils.findRequiredViewAsType(source, R.id.tv_shipping_method, "field 'shippingMethodTV'", TextView.class);
    target.driverMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_driver_money, "field 'driverMoneyTV'", TextView.class);
    target.driverTaxMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_driver_tax_money, "field 'driverTaxMoneyTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskInfoView1 target = this.target;
    // target is cleared right after this check, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the view tree be freed even if the target object lives on.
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
