/*
 * Glide bitmap transformation that first fit-centers the decoded image into the requested size,
 * then redraws it into a same-size ARGB_8888 bitmap shaped as a rounded rectangle, with the corner
 * radius scaled to the fitted width.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class NewGlideRoundTransform extends BitmapTransformation {

    private float mRadius = 0.0f;
    private float mImageWidth = 0.0f;

    public NewGlideRoundTransform(Context context, int radius) {
        super(context);
        // Both values are kept in pixels; if dp2px gives 16 px for the radius and 600 px for the
        // 300 dp reference, a fitted bitmap 1200 px wide gets 1200 / 600 * 16 = 32 px corners.
        mRadius = ScreenUtils.dp2px(context, radius);
        mImageWidth = ScreenUtils.dp2px(context, 300.0F);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled bitmap of the source size when the pool supplies one, otherwise
        // allocates a new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // radius scaled relative to a 300dp reference width
        float realRadius = source.getWidth() / mImageWidth * mRadius;
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints source pixels at matching positions, so the round rect
        // reproduces the image and the corners outside it stay unpainted.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());
        // 画圆角
        canvas.drawRoundRect(rectF, realRadius, realRadius, paint);
        return result;
    }

    /**
     * Differs between instances whose pixel radius rounds to different whole numbers.
     */
    public String getId() {
        return getClass().getName() + Math.round(mRadius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {}
}
