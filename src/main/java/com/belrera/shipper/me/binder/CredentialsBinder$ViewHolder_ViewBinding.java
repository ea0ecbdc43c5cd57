/*
 * Connects a CredentialsBinder.ViewHolder to its row views. The constructor finds three text views
 * and one image by id in the given root, and unbind nulls those fields and releases the holder. A
 * missing id or wrong view type throws, naming the field.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class CredentialsBinder$ViewHolder_ViewBinding implements Unbinder {
  private CredentialsBinder.ViewHolder target;

  @UiThread
  public CredentialsBinder$ViewHolder_ViewBinding(CredentialsBinder.ViewHolder target, View source) {
    this.target = target;

    target.titleType = Utils.findRequiredViewAsType(source, R.id.title_type, "field 'titleType'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.credentialTypeView = Utils.findRequiredViewAsType(source, R.id.credential_type_view, "field 'credentialTypeView'", TextView.class);
    // right_icon is the only ImageView here; CredentialsBinder toggles its visibility by status.
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CredentialsBinder.ViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleType = null;
    target.contentText = null;
    target.credentialTypeView = null;
    target.rightIcon = null;
  }
}
