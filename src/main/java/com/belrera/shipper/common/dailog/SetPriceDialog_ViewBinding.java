/*
 * Connects a SetPriceDialog to the views under source: the constructor assigns the unit, price and
 * title fields and routes ok_btn and cancel_btn clicks to onOkClicked and onCancelClicked. unbind
 * clears those fields and listeners and throws if it is called a second time.
 */
package com.belrera.shipper.common.dailog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;

public class SetPriceDialog_ViewBinding implements Unbinder {
  private SetPriceDialog target;

  private View viewOk;

  private View viewCancel;

  public SetPriceDialog_ViewBinding(SetPriceDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all five ids.
    target.mUnitText = Utils.findRequiredViewAsType(source, R.id.unit_text, "field 'mUnitText'", TextView.class);
    target.mPriceEdit = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mPriceEdit'", EditText.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onOkClicked'");
    viewOk = view;
    // The debouncing listener ignores a click that arrives too soon after another, so a double tap
    // on OK does not call onOkClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetPriceDialog target = this.target;
    // A null target means unbind already ran, and the exception stops a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnitText = null;
    target.mPriceEdit = null;
    target.mTitleTV = null;

    // Dropping the listeners stops the buttons from keeping the dialog reachable after unbinding.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
