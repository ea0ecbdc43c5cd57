/*
 * Binds NHPublishFragment's ll1 field and routes clicks from ll1 and back_view to its
 * onViewClicked, then removes both listeners and the field in unbind. Both clicks pass the clicked
 * view, so the fragment tells them apart by id.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class NHPublishFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private NHPublishFragment target;

  private View view2131296736;

  private View view2131296335;

  public NHPublishFragment_ViewBinding(final NHPublishFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // ll1 is fetched as a plain View for the listener and cast separately so the field gets the
    // RelativeLayout type; castView throws if the type differs.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", RelativeLayout.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // back_view has a click handler but no field, so only its view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NHPublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll1 = null;

    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;

    super.unbind();
  }
}
