/*
 * Binds TaskPriceDriverView's eight view fields to their layout ids and nulls them in unbind.
 * Binding must come before any setData or setTitle call on the view. unbind may run only once, and
 * after it the view's fields are null.
 */
package com.belrera.shipper.manage.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class TaskPriceDriverView_ViewBinding implements Unbinder {
  private TaskPriceDriverView target;

  @UiThread
  public TaskPriceDriverView_ViewBinding(TaskPriceDriverView target) {
    // The view acts as its own search root.
    this(target, target);
  }

  @UiThread
  public TaskPriceDriverView_ViewBinding(TaskPriceDriverView target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, naming the field.
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.priceTitleView = Utils.findRequiredViewAsType(source, R.id.price_title_view, "field 'priceTitleView'", TextView.class);
    target.msgView = Utils.findRequiredViewAsType(source, R.id.msg_view, "field 'msgView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", TextView.class);
    target.nameOrComView = Utils.findRequiredViewAsType(source, R.id.name_or_com_view, "field 'nameOrComView'", TextView.class);
    // The layout id task_driver_parent is stored in the field mDrParent.
    target.mDrParent = Utils.findRequiredViewAsType(source, R.id.task_driver_parent, "field 'mDrParent'", RelativeLayout.class);
    target.priceTitleParent = Utils.findRequiredViewAsType(source, R.id.price_title_parent, "field 'priceTitleParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPriceDriverView target = this.target;
    // The second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceView = null;
    target.priceTitleView = null;
    target.msgView = null;
    target.nameView = null;
    target.carNum = null;
    target.nameOrComView = null;
    target.mDrParent = null;
    target.priceTitleParent = null;
  }
}
