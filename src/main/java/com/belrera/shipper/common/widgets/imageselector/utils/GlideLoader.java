/*
 * Adapts the image selector's ImageLoader interface to the app's com.utils.ImageLoader, passing
 * through the view, the path and a selector photo resource.
 */
package com.belrera.shipper.common.widgets.imageselector.utils;

import android.content.Context;

import com.common_client.R;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.imageselector.ImageLoader;

public class GlideLoader implements ImageLoader {
    private static final long serialVersionUID = 5160973496967124442L;

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        com.utils.ImageLoader.loadImage(imageView,path,R.mipmap.imageselector_photo);
    }
}
