/*
 * Converts a Drawable to a Bitmap through com.calrira.util.PictureUtils.
 */
package com.taldedor.ri.routinginspection.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.calrira.util.PictureUtils;

/**
 * 图片转换
 */
public class ImgHelper {

    public static Bitmap getBitmapFormDrawable(Context context, Drawable drawable) {
        return PictureUtils.drawableToBitmap(drawable);
    }
}
