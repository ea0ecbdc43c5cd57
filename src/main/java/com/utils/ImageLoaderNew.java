/*
 * Loads an image URL into an ImageView through Glide with animations off and only the transformed
 * resource cached on disk, in one of three forms: untransformed, rounded by Glide's
 * RoundedCorners, or fitted within 1920 px and rounded by NewGlideRoundTransform.
 */
package com.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderNew {
    private static final String TAG = "ImageLoaderNew";

    public static void load(ImageView img, String url) {

        // dontTransform stops Glide from adding the fit or crop it would otherwise choose from the
        // ImageView's scale type, so the image is shown as decoded.
        RequestOptions requestOptions = RequestOptions.noAnimation()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontTransform();

        Glide.with(img.getContext()).load(url).apply(requestOptions).into(img);

    }

    public static void loadRound(ImageView img, String url, int radius) {

        // The radius argument is in dp and is converted to pixels before RoundedCorners, so the
        // same value gives the same visual rounding on any screen density.
        RequestOptions requestOptions = RequestOptions.noAnimation()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new RoundedCorners(ScreenUtils.dp2px(img.getContext(), radius)));

        Glide.with(img.getContext()).load(url).apply(requestOptions).into(img);

    }

    public static void loadRoundWithMax(ImageView img, String url, int radius) {

        RequestOptions requestOptions = RequestOptions.noAnimation()
                .override(1920)
                .transform(new NewGlideRoundTransform(img.getContext(), radius))
                //是否忽略内存缓存，默认为false。 false为想要缓存
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(img.getContext()).load(url).apply(requestOptions).into(img);

    }


}
