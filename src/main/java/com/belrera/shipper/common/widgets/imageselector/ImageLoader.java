package com.belrera.shipper.common.widgets.imageselector;

import android.content.Context;

import com.belrera.shipper.common.widgets.ImageView;

import java.io.Serializable;

/**
 * Shows an image file in the selector's views.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
