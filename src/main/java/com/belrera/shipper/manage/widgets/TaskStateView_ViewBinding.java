/*
 * Binds TaskStateView's title, hint and container to their layout ids and releases them in unbind.
 * The fields must be bound before setData or setBackGroundColor runs. unbind works once, and
 * afterwards all three fields are null.
 */
package com.belrera.shipper.manage.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class TaskStateView_ViewBinding implements Unbinder {
  private TaskStateView target;

  @UiThread
  public TaskStateView_ViewBinding(TaskStateView target) {
    // The view itself is the root searched for these ids.
    this(target, target);
  }

  @UiThread
  public TaskStateView_ViewBinding(TaskStateView target, View source) {
    this.target = target;

    // The title has to be a DrawableTextView; any other class throws here with the field name.
    target.taskStateText = Utils.findRequiredViewAsType(source, R.id.task_state_text, "field 'taskStateText'", DrawableTextView.class);
    target.taskStateHint = Utils.findRequiredViewAsType(source, R.id.task_state_hint, "field 'taskStateHint'", TextView.class);
    target.taskStateParent = Utils.findRequiredViewAsType(source, R.id.task_state_parent, "field 'taskStateParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskStateView target = this.target;
    // This guard makes a second unbind throw, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskStateText = null;
    target.taskStateHint = null;
    target.taskStateParent = null;
  }
}
