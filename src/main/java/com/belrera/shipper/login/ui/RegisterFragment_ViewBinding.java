/*
 * Binds a RegisterFragment to its inflated view. It looks up each required view, stores it on the
 * fragment, and wires debounced click listeners to onViewClicked, onClick, onLoginClick, codeLogin
 * and onBackClick. Each clickable view is also kept in its own field so unbind can detach its
 * listener, and unbind clears every fragment field it set.
 */
package com.belrera.shipper.login.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.verification.VerificationCodeView;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * These five fields exist only so unbind can remove the listeners it installed; the back view is
   * held here even though the fragment keeps no field for it.
   */
  private View btnGetYzmView;

  private View btnView;

  private View btnLoginView;

  private View messageCodeLoginView;

  private View backView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so a layout change shows up at bind time.
    target.icv = Utils.findRequiredViewAsType(source, R.id.icv, "field 'icv'", VerificationCodeView.class);
    target.icv1 = Utils.findRequiredViewAsType(source, R.id.icv_1, "field 'icv1'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_yzm, "field 'btnGetYzm' and method 'onViewClicked'");
    target.btnGetYzm = Utils.castView(view, R.id.btn_get_yzm, "field 'btnGetYzm'", TextView.class);
    btnGetYzmView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been let
    // through, which keeps a double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_home, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_code_login, "field 'messageCodeLogin' and method 'codeLogin'");
    target.messageCodeLogin = Utils.castView(view, R.id.message_code_login, "field 'messageCodeLogin'", TextView.class);
    messageCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeLogin();
      }
    });
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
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
    RegisterFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icv = null;
    target.icv1 = null;
    target.btnGetYzm = null;
    target.btn = null;
    target.mTitle = null;
    target.btnLogin = null;
    target.messageCodeLogin = null;
    target.hint = null;

    // Removing each listener drops the captured target, so the views can no longer call into the
    // fragment.
    btnGetYzmView.setOnClickListener(null);
    btnGetYzmView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    messageCodeLoginView.setOnClickListener(null);
    messageCodeLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
