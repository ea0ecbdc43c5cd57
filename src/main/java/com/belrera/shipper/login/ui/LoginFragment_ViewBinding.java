/*
 * Connects LoginFragment's annotated fields and click handlers to views in its layout: the
 * constructor looks each view up by id, stores it in the fragment, and wires the button and the
 * SMS-login link to onViewClicked and the back view to onBackClick. It keeps the clicked views so
 * that unbind can remove their listeners and clear the fragment's fields; unbind may run only
 * once.
 */
package com.belrera.shipper.login.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.MyEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View btnView;

  private View messageCodeLoginClickView;

  private View backView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // The required lookups fail with the given description if the layout lacks the id or the view
    // has another type.
    target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", MyEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    btnView = view;
    // The button and the SMS-login link share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_home, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_code_login, "field 'messageCodeLoginView' and method 'onViewClicked'");
    target.messageCodeLoginView = Utils.castView(view, R.id.message_code_login, "field 'messageCodeLoginView'", TextView.class);
    messageCodeLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editView = null;
    target.mBtn = null;
    target.mTitle = null;
    target.messageCodeLoginView = null;

    btnView.setOnClickListener(null);
    btnView = null;
    messageCodeLoginClickView.setOnClickListener(null);
    messageCodeLoginClickView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
