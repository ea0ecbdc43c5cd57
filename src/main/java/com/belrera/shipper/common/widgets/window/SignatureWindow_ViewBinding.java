/*
 * Looks up the sign_layout view as a SignatureLayout and assigns it to signLayout, failing if it
 * is absent or of another type; unbind clears the field and throws if called again.
 */
package com.belrera.shipper.common.widgets.window;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.SignatureLayout;

public class SignatureWindow_ViewBinding implements Unbinder {
  private SignatureWindow target;

  @UiThread
  public SignatureWindow_ViewBinding(SignatureWindow target, View source) {
    this.target = target;

    target.signLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'signLayout'", SignatureLayout.class);
  }

  @Override
  public void unbind() {
    // Local copy lets target be cleared before the field.
    SignatureWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signLayout = null;
  }
}
