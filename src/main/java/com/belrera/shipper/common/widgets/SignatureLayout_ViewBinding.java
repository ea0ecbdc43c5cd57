/*
 * Connects SignatureLayout to its inflated view tree. It stores the pen view in the layout's field
 * and routes clicks from the clear and complete buttons to onClick through debouncing listeners.
 * unbind reverses all of this once.
 */
package com.belrera.shipper.common.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.sign.SignatureView;

public class SignatureLayout_ViewBinding implements Unbinder {
  private SignatureLayout target;

  /**
   * These two button references are kept only so that unbind can detach their listeners.
   */
  private View view2131296454;

  private View view2131296479;

  public SignatureLayout_ViewBinding(SignatureLayout target) {
    // The layout itself is used as the root in which the views are searched.
    this(target, target);
  }

  public SignatureLayout_ViewBinding(final SignatureLayout target, View source) {
    this.target = target;

    View view;
    // This lookup throws if the id is absent, and the quoted description appears in that error.
    target.mWriteView = Utils.findRequiredViewAsType(source, R.id.write_view, "field 'mWriteView'", SignatureView.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "method 'onClick'");
    view2131296454 = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, which keeps
    // a double tap from starting two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SignatureLayout target = this.target;
    // A second call to unbind fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWriteView = null;

    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
  }
}
