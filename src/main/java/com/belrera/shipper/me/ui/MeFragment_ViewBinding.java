/*
 * ButterKnife binding for MeFragment. The constructor looks up each required view in the inflated
 * layout, assigns the fragment's fields, and gives each clickable id a debouncing listener that
 * forwards to onViewClicked. It keeps its own reference to each clickable view so that unbind can
 * detach the listeners even for ids that have no field. unbind reverses the work: it clears the
 * fields and listeners, then lets the base class clear its part.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class MeFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private MeFragment target;

  /**
   * The clickable views are held here only so unbind can remove their listeners. Some of them,
   * such as userInfoParentView, are never stored on the fragment.
   */
  private View headImageView;
  private View bookParentView;
  private View myCarParentView;
  private View carParentView;
  private View driverParentView;
  private View authParentView;
  private View bankParentView;
  private View userInfoParentView;
  private View infoParentView;
  private View aboutParentView;
  private View startParentView;
  private View personalInfoParentView;
  private View companyInfoParentView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    // The base binding runs first, so the parent class's fields are bound before this class's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method in the description string
    // when the layout lacks the id; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.head_image, "field 'mPhoto' and method 'onViewClicked'");
    target.mPhoto = Utils.castView(view, R.id.head_image, "field 'mPhoto'", ImageView.class);
    headImageView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding the
    // view to the fragment's shared click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finding and type-checking happen in one call, which fails if the id is missing or the view
    // has a different type.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCredentialsType = Utils.findRequiredViewAsType(source, R.id.credentials_type, "field 'mCredentialsType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_parent, "field 'bookParent' and method 'onViewClicked'");
    target.bookParent = Utils.castView(view, R.id.book_parent, "field 'bookParent'", RelativeLayout.class);
    bookParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agentParent = Utils.findRequiredViewAsType(source, R.id.agent_parent, "field 'agentParent'", LinearLayout.class);
    target.mBookCount = Utils.findRequiredViewAsType(source, R.id.book_count, "field 'mBookCount'", TextView.class);
    target.mStartCount = Utils.findRequiredViewAsType(source, R.id.start_count, "field 'mStartCount'", TextView.class);
    target.mCarCount = Utils.findRequiredViewAsType(source, R.id.car_count, "field 'mCarCount'", TextView.class);
    target.mDriverCount = Utils.findRequiredViewAsType(source, R.id.driver_count, "field 'mDriverCount'", TextView.class);
    target.mCarCountNo = Utils.findRequiredViewAsType(source, R.id.car_count_no, "field 'mCarCountNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_car_parent, "field 'mMyCarParent' and method 'onViewClicked'");
    target.mMyCarParent = Utils.castView(view, R.id.my_car_parent, "field 'mMyCarParent'", RelativeLayout.class);
    myCarParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_parent, "field 'mCarParent' and method 'onViewClicked'");
    target.mCarParent = Utils.castView(view, R.id.car_parent, "field 'mCarParent'", RelativeLayout.class);
    carParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_parent, "field 'mDriverParent' and method 'onViewClicked'");
    target.mDriverParent = Utils.castView(view, R.id.driver_parent, "field 'mDriverParent'", RelativeLayout.class);
    driverParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_parent, "field 'mAuthParent' and method 'onViewClicked'");
    target.mAuthParent = Utils.castView(view, R.id.auth_parent, "field 'mAuthParent'", RelativeLayout.class);
    authParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAuthType = Utils.findRequiredViewAsType(source, R.id.auth_type, "field 'mAuthType'", TextView.class);
    target.walletParent = Utils.findRequiredViewAsType(source, R.id.wallet_parent, "field 'walletParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bank_parent, "field 'bankParent' and method 'onViewClicked'");
    target.bankParent = Utils.castView(view, R.id.bank_parent, "field 'bankParent'", RelativeLayout.class);
    bankParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankInfoText = Utils.findRequiredViewAsType(source, R.id.bank_count, "field 'bankInfoText'", TextView.class);
    target.companyInfo = Utils.findRequiredViewAsType(source, R.id.company_info, "field 'companyInfo'", TextView.class);
    target.personalInfo = Utils.findRequiredViewAsType(source, R.id.personal_info, "field 'personalInfo'", TextView.class);
    target.mInvoiceTitleParent = Utils.findRequiredViewAsType(source, R.id.invoice_title_parent, "field 'mInvoiceTitleParent'", RelativeLayout.class);
    // The complain and bill rows are bound as fields only; the fragment sets their click listeners
    // itself in initGlobalViews.
    target.mComplainParent = Utils.findRequiredViewAsType(source, R.id.complain_parent, "field 'mComplainParent'", RelativeLayout.class);
    target.mBillParent = Utils.findRequiredViewAsType(source, R.id.bill_parent, "field 'mBillParent'", RelativeLayout.class);
    // From here on, the views are bound only to the click method, so the fragment has no field for
    // them and these local references are the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.userInfo_parent, "method 'onViewClicked'");
    userInfoParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_parent, "method 'onViewClicked'");
    infoParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_parent, "method 'onViewClicked'");
    aboutParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_parent, "method 'onViewClicked'");
    startParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_parent, "method 'onViewClicked'");
    personalInfoParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_info_parent, "method 'onViewClicked'");
    companyInfoParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is touched, so the guard above sees a null target on any
    // later call.
    this.target = null;

    // Nulling each field stops the fragment from holding views of a layout that has been
    // destroyed.
    target.mPhoto = null;
    target.mName = null;
    target.mCredentialsType = null;
    target.bookParent = null;
    target.agentParent = null;
    target.mBookCount = null;
    target.mStartCount = null;
    target.mCarCount = null;
    target.mDriverCount = null;
    target.mCarCountNo = null;
    target.mMyCarParent = null;
    target.mCarParent = null;
    target.mDriverParent = null;
    target.mAuthParent = null;
    target.mAuthType = null;
    target.walletParent = null;
    target.bankParent = null;
    target.bankInfoText = null;
    target.companyInfo = null;
    target.personalInfo = null;
    target.mInvoiceTitleParent = null;
    target.mComplainParent = null;
    target.mBillParent = null;

    // Each listener captured the target, so removing it drops the view's reference back to the
    // fragment.
    headImageView.setOnClickListener(null);
    headImageView = null;
    bookParentView.setOnClickListener(null);
    bookParentView = null;
    myCarParentView.setOnClickListener(null);
    myCarParentView = null;
    carParentView.setOnClickListener(null);
    carParentView = null;
    driverParentView.setOnClickListener(null);
    driverParentView = null;
    authParentView.setOnClickListener(null);
    authParentView = null;
    bankParentView.setOnClickListener(null);
    bankParentView = null;
    userInfoParentView.setOnClickListener(null);
    userInfoParentView = null;
    infoParentView.setOnClickListener(null);
    infoParentView = null;
    aboutParentView.setOnClickListener(null);
    aboutParentView = null;
    startParentView.setOnClickListener(null);
    startParentView = null;
    personalInfoParentView.setOnClickListener(null);
    personalInfoParentView = null;
    companyInfoParentView.setOnClickListener(null);
    companyInfoParentView = null;

    // The base class clears its own bindings last, in the reverse order of the constructor.
    super.unbind();
  }
}
