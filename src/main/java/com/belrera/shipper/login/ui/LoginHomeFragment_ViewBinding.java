/*
 * Looks up the title, edit field, button and agree check box in a LoginHomeFragment's inflated
 * view and stores them on the fragment, routing button clicks to its onViewClicked. unbind later
 * clears those fields and the click listener.
 */
package com.belrera.shipper.login.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.MyEditText;

public class LoginHomeFragment_ViewBinding implements Unbinder {
  private LoginHomeFragment target;

  /**
   * Kept only so unbind can detach the click listener from the button view.
   */
  private View btnView;

  public LoginHomeFragment_ViewBinding(final LoginHomeFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnView = view;
    // The listener captures target, so unbind must remove it to stop the view holding on to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreeCheck = Utils.findRequiredViewAsType(source, R.id.agree_check, "field 'agreeCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginHomeFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.editView = null;
    target.btn = null;
    target.agreeCheck = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
