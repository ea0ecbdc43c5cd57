/*
 * Connects a BillBinder.ViewHolder to the views of its row layout. The constructor looks up
 * thirteen views by id inside the given root and stores them in the holder's fields, and unbind
 * clears those fields again. ButterKnife.bind in the holder finds this class by the holder's class
 * name plus the _ViewBinding suffix, so the two names must stay in step.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class BillBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private BillBinder.ViewHolder target;

  @UiThread
  public BillBinder$ViewHolder_ViewBinding(BillBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the quoted text
    // names the field in that error.
    target.mNoTV = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mNoTV'", TextView.class);
    target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTV'", TextView.class);
    target.mValue1TV = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'mValue1TV'", TextView.class);
    target.mLabel1TV = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'mLabel1TV'", TextView.class);
    target.mCarNumGroup = Utils.findRequiredViewAsType(source, R.id.car_num_group, "field 'mCarNumGroup'", ViewGroup.class);
    target.mCarNumTV = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mCarNumTV'", TextView.class);
    target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTV'", TextView.class);
    target.mCompanyNameTV = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mCompanyNameTV'", TextView.class);
    target.mFrom1TV = Utils.findRequiredViewAsType(source, R.id.tv_from1, "field 'mFrom1TV'", TextView.class);
    target.mFrom2TV = Utils.findRequiredViewAsType(source, R.id.tv_from2, "field 'mFrom2TV'", TextView.class);
    target.mTo1TV = Utils.findRequiredViewAsType(source, R.id.tv_to1, "field 'mTo1TV'", TextView.class);
    target.mTo2TV = Utils.findRequiredViewAsType(source, R.id.tv_to2, "field 'mTo2TV'", TextView.class);
    target.mLineCountTV = Utils.findRequiredViewAsType(source, R.id.tv_line_count, "field 'mLineCountTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillBinder.ViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Forgets the holder before resetting its fields, so this object no longer references it
    // afterwards.
    this.target = null;

    // Dropping each view reference lets the holder outlive its layout without keeping those views
    // in memory.
    target.mNoTV = null;
    target.mStatusTV = null;
    target.mValue1TV = null;
    target.mLabel1TV = null;
    target.mCarNumGroup = null;
    target.mCarNumTV = null;
    target.mTimeTV = null;
    target.mCompanyNameTV = null;
    target.mFrom1TV = null;
    target.mFrom2TV = null;
    target.mTo1TV = null;
    target.mTo2TV = null;
    target.mLineCountTV = null;
  }
}
