/*
 * Connects InvoiceTitleFragment's annotated fields and its save button to the views in the
 * inflated layout, and undoes that in unbind. The constructor first lets the base binding attach
 * the parent class's views, then looks up each field by id. It wraps the save button's listener so
 * it calls onViewClicked with the clicked view. unbind reverses all of this and clears the target,
 * so the fragment no longer references the views.
 */
package com.belrera.shipper.release.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;

public class InvoiceTitleFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private InvoiceTitleFragment target;

  /**
   * Holds the save button so unbind can detach its listener.
   */
  private View view2131296952;

  public InvoiceTitleFragment_ViewBinding(final InvoiceTitleFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", ItemEditView.class);
    target.mNoView = Utils.findRequiredViewAsType(source, R.id.no_view, "field 'mNoView'", ItemEditView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'mAddressView'", ItemEditView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", ItemEditView.class);
    target.mBankNameView = Utils.findRequiredViewAsType(source, R.id.bank_name_view, "field 'mBankNameView'", ItemEditView.class);
    target.mBankNoView = Utils.findRequiredViewAsType(source, R.id.bank_no_view, "field 'mBankNoView'", ItemEditView.class);
    target.mMailAddressView = Utils.findRequiredViewAsType(source, R.id.mail_address_view, "field 'mMailAddressView'", ItemSelectView.class);
    target.mMailFullAddressView = Utils.findRequiredViewAsType(source, R.id.mail_full_address_view, "field 'mMailFullAddressView'", ItemEditView.class);
    target.mMailNameView = Utils.findRequiredViewAsType(source, R.id.mail_name_view, "field 'mMailNameView'", ItemEditView.class);
    target.mMailPhoneView = Utils.findRequiredViewAsType(source, R.id.mail_phone_view, "field 'mMailPhoneView'", ItemEditView.class);
    target.mMailEmailView = Utils.findRequiredViewAsType(source, R.id.mail_email_view, "field 'mMailEmailView'", ItemEditView.class);
    view2131296952 = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view2131296952.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceTitleFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mNoView = null;
    target.mAddressView = null;
    target.mPhoneView = null;
    target.mBankNameView = null;
    target.mBankNoView = null;
    target.mMailAddressView = null;
    target.mMailFullAddressView = null;
    target.mMailNameView = null;
    target.mMailPhoneView = null;
    target.mMailEmailView = null;

    view2131296952.setOnClickListener(null);
    view2131296952 = null;

    // The base class is unbound last, after this class's fields and listener are cleared.
    super.unbind();
  }
}
