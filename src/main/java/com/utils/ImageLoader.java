/*
 * Each public method starts a Glide request for a URL or file, bound to the view's context, and
 * picks the options that give the shape. It then passes everything to into, which adds the
 * placeholder and starts the load into the view. Corner radii are given in dp and converted to
 * pixels through ScreenUtils.dp2px.
 */
package com.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Loads pictures into image views through Glide. A placeholder of 0 means none; a colour
 * resource works as a placeholder too.
 */
public class ImageLoader {

    public static void loadImage(ImageView view, String url, int placeholder) {
        into(Glide.with(view.getContext()).load(url), view, placeholder, new RequestOptions());
    }

    public static void loadImage(ImageView view, File file, int placeholder) {
        into(Glide.with(view.getContext()).load(file), view, placeholder, new RequestOptions());
    }

    public static void loadCircleCropImage(ImageView view, String url, int placeholder) {
        into(Glide.with(view.getContext()).load(url), view, placeholder, RequestOptions.circleCropTransform());
    }

    /**
     * Rounded corners of radiusDp, the picture kept whole.
     */
    public static void loadRoundImage(ImageView view, String url, int placeholder, int radiusDp) {
        // For example, 8 dp at density 2.0 gives (int)(16 + 0.5) = 16 px.
        int radius = ScreenUtils.dp2px(view.getContext(), radiusDp);
        into(Glide.with(view.getContext()).load(url), view, placeholder, RequestOptions.bitmapTransform(new RoundedCorners(radius)));
    }

    /**
     * Rounded corners of radiusDp, the picture cropped to fill the view.
     */
    public static void loadRoundImageAndScale(ImageView view, String url, int placeholder, int radiusDp) {
        int radius = ScreenUtils.dp2px(view.getContext(), radiusDp);
        // CenterCrop runs first, so the corners are rounded on the cropped bitmap that the view
        // actually shows, not on edges the crop would then cut away.
        into(Glide.with(view.getContext()).load(url), view, placeholder,
                new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)));
    }

    private static void into(RequestBuilder<?> request, ImageView view, int placeholder, RequestOptions options) {
        if (placeholder != 0) {
            // The same resource serves as the error image, so a failed load keeps showing the
            // placeholder. With 0, neither is set and Glide's defaults apply.
            options = options.placeholder(placeholder).error(placeholder);
        }
        // Glide's into replaces any earlier request on the same view, so a recycled view does not
        // end up showing an older picture.
        request.apply(options).into(view);
    }
}
