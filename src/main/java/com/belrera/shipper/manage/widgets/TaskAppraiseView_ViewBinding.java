/*
 * Binds TaskAppraiseView's fields to the views with matching ids under a source view and wires the
 * submit button to onViewClicked. unbind undoes this, and it can be called once.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class TaskAppraiseView_ViewBinding implements Unbinder {
  private TaskAppraiseView target;

  private View viewSubmitBtn;

  public TaskAppraiseView_ViewBinding(TaskAppraiseView target) {
    // With only a target, the view itself is the root searched for the ids.
    this(target, target);
  }

  public TaskAppraiseView_ViewBinding(final TaskAppraiseView target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has the wrong type. The quoted
    // text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'descView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.submit_btn, "field 'btn'", DrawableTextView.class);
    // The submit view is kept so unbind can remove its listener after the target's fields are
    // cleared.
    viewSubmitBtn = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap triggers one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star_1, "field 'star1'", ImageButton.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star_2, "field 'star2'", ImageButton.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star_3, "field 'star3'", ImageButton.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star_4, "field 'star4'", ImageButton.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star_5, "field 'star5'", ImageButton.class);
  }

  @Override
  public void unbind() {
    TaskAppraiseView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descView = null;
    target.btn = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
