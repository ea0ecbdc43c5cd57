/*
 * Binds the ID-number text view and the two photo upload views onto the fragment, and routes taps
 * on the save button to onViewClicked through a debouncing listener. unbind clears those
 * references and the listener, and it fails if called twice.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.UploadPhotoView;

public class AttestationInfoFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private AttestationInfoFragment target;

  private View view2131296952;

  public AttestationInfoFragment_ViewBinding(final AttestationInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the layout lacks the id or the
    // view has another type.
    target.idCardView = Utils.findRequiredViewAsType(source, R.id.id_card_view, "field 'idCardView'", TextView.class);
    target.zhengView = Utils.findRequiredViewAsType(source, R.id.zheng_view, "field 'zhengView'", UploadPhotoView.class);
    target.fanView = Utils.findRequiredViewAsType(source, R.id.fan_view, "field 'fanView'", UploadPhotoView.class);
    view2131296952 = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    view2131296952.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AttestationInfoFragment target = this.target;
    // target is nulled just after this check, which is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCardView = null;
    target.zhengView = null;
    target.fanView = null;

    view2131296952.setOnClickListener(null);
    view2131296952 = null;

    super.unbind();
  }
}
