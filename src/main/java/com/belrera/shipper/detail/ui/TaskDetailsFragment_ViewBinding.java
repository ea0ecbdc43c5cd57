/*
 * Binds the views of the task details screen to fields of TaskDetailsFragment once the base
 * back-fragment binding has run. It also wires the sign-contract button to the fragment's
 * onViewClicked through a debouncing click listener. The constructor fills every field from the
 * source view, and ButterKnife's Utils throws if a required id is missing. unbind clears those
 * fields and the listener, then calls the superclass unbind so the base fields are released too.
 */
package com.belrera.shipper.detail.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.manage.widgets.TaskCityInfoView;
import com.belrera.shipper.manage.widgets.TaskStateView;

public class TaskDetailsFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private TaskDetailsFragment target;

  /**
   * Keeps the sign-contract button so that unbind can detach its click listener after the target
   * field is nulled.
   */
  private View view7f090178;

  public TaskDetailsFragment_ViewBinding(final TaskDetailsFragment target, View source) {
    // The superclass constructor runs first, so the base back-fragment fields are bound before
    // this screen's own views.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sign_contract_btn, "field 'signContractBtn' and method 'onViewClicked'");
    target.signContractBtn = Utils.castView(view, R.id.sign_contract_btn, "field 'signContractBtn'", DrawableTextView.class);
    view7f090178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.taskInfoView = Utils.findRequiredViewAsType(source, R.id.task_info_view, "field 'taskInfoView'", TaskCityInfoView.class);
    target.taskStateView = Utils.findRequiredViewAsType(source, R.id.task_state_view, "field 'taskStateView'", TaskStateView.class);
    target.doubleParent = Utils.findRequiredViewAsType(source, R.id.double_parent, "field 'doubleParent'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'mLeftBtn'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailsFragment target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signContractBtn = null;
    target.taskInfoView = null;
    target.taskStateView = null;
    target.doubleParent = null;
    target.mFrameLayout = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;

    view7f090178.setOnClickListener(null);
    view7f090178 = null;

    super.unbind();
  }
}
