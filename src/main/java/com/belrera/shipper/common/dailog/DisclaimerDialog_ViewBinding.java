/*
 * Wires a DisclaimerDialog to the views under source: the constructor fills the dialog's web view
 * field and routes clicks on the close and agree views to its close and agree methods. unbind
 * undoes all of this and may run only once per binding.
 */
package com.belrera.shipper.common.dailog;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;

public class DisclaimerDialog_ViewBinding implements Unbinder {
  private DisclaimerDialog target;

  private View viewClose;

  private View viewAgree;

  public DisclaimerDialog_ViewBinding(DisclaimerDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from source, so the layout must hold
    // webview, iv_close and tv_agree.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    viewClose = view;
    // The debouncing listener ignores a click that comes too soon after another, so a quick double
    // tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'agree'");
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agree();
      }
    });
  }

  @Override
  public void unbind() {
    DisclaimerDialog target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Removing the listeners stops the views from holding the dialog after unbinding.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
