/*
 * Binds and unbinds the preview fragment's views. The constructor looks up each field's view by id
 * in the inflated layout, and unbind drops those references exactly once.
 */
package com.belrera.shipper.common.widgets.imageselector.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.ImageView;

public class ImageViewFragment_ViewBinding implements Unbinder {
  private ImageViewFragment target;

  public ImageViewFragment_ViewBinding(ImageViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'submitButton'", TextView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.imageselector_title_bar_layout, "field 'mTitleBarLayout'", RelativeLayout.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_image, "field 'mPhotoView'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.submitButton = null;
    target.title_text = null;
    target.mTitleBarLayout = null;
    target.mPhotoView = null;
    target.back = null;
  }
}
