/*
 * Connects MeInfoFragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the fragment's fields, and sends clicks on five rows to onViewClicked. unbind reverses
 * this so the fragment and views stop referencing each other.
 */
package com.belrera.shipper.me.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.ui.switchbutton.SwitchButton;
import com.belrera.shipper.common.widgets.ImageView;

public class MeInfoFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private MeInfoFragment target;

  /**
   * The clickable views are kept here, so unbind can remove their listeners without looking them
   * up again.
   */
  private View payPasswordParentView;

  private View photoParentView;

  private View passwordParentView;

  private View loginOutView;

  private View deleteAccountBtnView;

  @UiThread
  public MeInfoFragment_ViewBinding(final MeInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The description string names the field in that error.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhoto'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    // The pay-password row is both a field and a click target, so it is found once and then cast.
    // The other four rows are only click targets.
    view = Utils.findRequiredView(source, R.id.pay_password_parent, "field 'payPasswordParent' and method 'onViewClicked'");
    target.payPasswordParent = Utils.castView(view, R.id.pay_password_parent, "field 'payPasswordParent'", RelativeLayout.class);
    payPasswordParentView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the tapped view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_parent, "method 'onViewClicked'");
    photoParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_parent, "method 'onViewClicked'");
    passwordParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onViewClicked'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_account_btn, "method 'onViewClicked'");
    deleteAccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeInfoFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.name = null;
    target.phone = null;
    target.switchButton = null;
    target.payPasswordParent = null;

    // Listeners are removed before the references are dropped, so later taps no longer reach the
    // fragment.
    payPasswordParentView.setOnClickListener(null);
    payPasswordParentView = null;
    photoParentView.setOnClickListener(null);
    photoParentView = null;
    passwordParentView.setOnClickListener(null);
    passwordParentView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    deleteAccountBtnView.setOnClickListener(null);
    deleteAccountBtnView = null;

    // The base binding's views are released last, after this class's own fields.
    super.unbind();
  }
}
