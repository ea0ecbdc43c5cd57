/*
 * Binds the two option text views into mFirst and mSecond and routes clicks on them and on the
 * cancel view to onClick, each through a debouncing listener. unbind clears both fields and
 * detaches all three listeners.
 */
package com.belrera.shipper.common.widgets.window;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;

public class SelectPhotoPopupWindow_ViewBinding implements Unbinder {
  private SelectPhotoPopupWindow target;

  private View view2131297212;

  private View view2131297208;

  private View view2131297191;

  @UiThread
  public SelectPhotoPopupWindow_ViewBinding(final SelectPhotoPopupWindow target, View source) {
    this.target = target;

    View view;
    // The view must exist and be a TextView, or binding fails.
    view = Utils.findRequiredView(source, R.id.tv_take_picture, "field 'mFirst' and method 'onClick'");
    target.mFirst = Utils.castView(view, R.id.tv_take_picture, "field 'mFirst'", TextView.class);
    view2131297212 = view;
    // The clicked view is passed on so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_album, "field 'mSecond' and method 'onClick'");
    target.mSecond = Utils.castView(view, R.id.tv_photo_album, "field 'mSecond'", TextView.class);
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel gets only a click handler, no field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is kept locally so the field can be cleared first, making a second unbind throw.
    SelectPhotoPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirst = null;
    target.mSecond = null;

    // Listeners are detached so the views no longer call back into the popup.
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
  }
}
