/*
 * Binds UploadPhotoView's fields to child views found by id in source, and sends taps on the
 * upload view to target.onClick through a DebouncingOnClickListener. unbind nulls every bound
 * field and detaches that listener. The binding is meant to be released once, since a second
 * unbind throws.
 */
package com.belrera.shipper.common.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UploadPhotoView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null is how a repeated unbind is detected.
   */
  private UploadPhotoView target;

  /**
   * Keeps the view that carries the click listener so unbind can remove it.
   */
  private View view7f0903d1;

  @UiThread
  public UploadPhotoView_ViewBinding(UploadPhotoView target) {
    // Uses the widget itself as the source, so ids are looked up among its own descendants.
    this(target, target);
  }

  @UiThread
  public UploadPhotoView_ViewBinding(final UploadPhotoView target, View source) {
    this.target = target;

    View view;
    // The required lookups raise an error naming the field when an id is missing from the layout,
    // so the layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.upload, "field 'mPhoto' and method 'onClick'");
    target.mPhoto = Utils.castView(view, R.id.upload, "field 'mPhoto'", RoundedImageView.class);
    view7f0903d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRightPhoto = Utils.findRequiredViewAsType(source, R.id.right_upload, "field 'mRightPhoto'", RoundedImageView.class);
    target.mRightPhoto2 = Utils.findRequiredViewAsType(source, R.id.right_upload2, "field 'mRightPhoto2'", RoundedImageView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_parent_view, "field 'rootView'", LinearLayout.class);
    target.upload_icon = Utils.findRequiredViewAsType(source, R.id.upload_icon, "field 'upload_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPhotoView target = this.target;
    // Guards against unbinding twice, which would otherwise hit the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mRightPhoto = null;
    target.mRightPhoto2 = null;
    target.rightImage = null;
    target.title = null;
    target.titleRight = null;
    target.rootView = null;
    target.upload_icon = null;

    // Detaching the listener stops later taps from calling onClick on a widget whose fields are
    // now null.
    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
  }
}
