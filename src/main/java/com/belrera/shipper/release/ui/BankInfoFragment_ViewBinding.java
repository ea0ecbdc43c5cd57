/*
 * Binds a BankInfoFragment to its layout after the base binding has run. It stores the account,
 * card number and bank name views in the fragment. Clicks on the save button and on the bank name
 * row both go to onViewClicked(), which tells them apart by id. unbind() throws
 * IllegalStateException if it was already called; otherwise it clears these fields and listeners
 * before calling the base unbind.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;

public class BankInfoFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private BankInfoFragment target;

  private View view7f0901f5;

  private View view7f0902af;

  public BankInfoFragment_ViewBinding(final BankInfoFragment target, View source) {
    // The superclass binding runs first, so its views are bound before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.bank_account = Utils.findRequiredViewAsType(source, R.id.bank_account, "field 'bank_account'", TextView.class);
    target.bank_number = Utils.findRequiredViewAsType(source, R.id.bank_number, "field 'bank_number'", ClassifyBoxEditView.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself so the fragment can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_name_parent, "method 'onViewClicked'");
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_account = null;
    target.bank_number = null;
    target.bank_name = null;

    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;

    // Called last, after the fragment's own bindings are released, reversing the constructor's
    // order.
    super.unbind();
  }
}
