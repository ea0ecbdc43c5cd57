/*
 * Wires the address fragment's layout to its fields and click handlers. The constructor looks up
 * six views by id and stores them on the target. It also attaches debouncing listeners to two
 * clickable views, and both listeners call onViewClicked with the tapped view. unbind reverses
 * this by nulling the fields and detaching the listeners, and it can run only once because it
 * clears the stored target first.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.MyEditText2;

public class AddressFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  /**
   * Set only between construction and unbind; a null value marks the binding as already cleared.
   */
  private AddressFragment target;

  /**
   * Kept so that unbind can detach the listener from the location view.
   */
  private View view2131296742;

  private View view2131296372;

  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    super(target, source);

    this.target = target;

    target.loacationView = Utils.findRequiredViewAsType(source, R.id.loacation_view, "field 'loacationView'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", MyEditText2.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", MyEditText2.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", MyEditText2.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remarkEdit'", MyEditText2.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider_text, "field 'divider'", TextView.class);
    // This view and the button below share one handler, so AddressFragment must tell them apart by
    // the view it receives.
    view2131296742 = Utils.findRequiredView(source, R.id.location_click, "method 'onViewClicked'");
    view2131296742.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131296372 = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view2131296372.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressFragment target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loacationView = null;
    target.addressEdit = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.remarkEdit = null;
    target.divider = null;

    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;

    // The parent's bindings are released last, after this class's own fields.
    super.unbind();
  }
}
