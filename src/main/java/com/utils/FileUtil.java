package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * Where the app writes its photos and signatures: the app's external Pictures folder (the file
 * provider shares it), else its internal files folder.
 */
public class FileUtil {

    private static final int MAX_EDGE = 1280;

    public static String newPhotoFilePath(Context context) {
        return new File(pictureDir(context), "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public static String newSignatureFilePath(Context context, String name) {
        return new File(pictureDir(context), name + ".jpg").getAbsolutePath();
    }

    private static File pictureDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * Scales the bitmap down so that its longer edge is at most 1280 px; smaller ones come back
     * as they are.
     */
    public static Bitmap compressScale(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int edge = Math.max(w, h);
        if (edge <= MAX_EDGE) {
            return bitmap;
        }
        float scale = (float) MAX_EDGE / edge;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }
}
