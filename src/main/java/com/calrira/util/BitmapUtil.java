package com.calrira.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calrira.base.BaseLibApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class BitmapUtil {

    //压缩后长边不超过这个像素
    private static final int MAX_SIDE = 1280;
    //压缩后文件不超过这个大小（字节）
    private static final int MAX_BYTES = 200 * 1024;

    /**
     * 按尺寸采样再降低质量压缩成 jpg，返回压缩后文件的路径。
     * 不是图片或写文件失败时返回原路径。
     */
    public static String compressImage(String filePath) {
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return filePath;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();

        File dir = null;
        if (BaseLibApp.context != null) {
            dir = BaseLibApp.context.getExternalCacheDir();
            if (dir == null) {
                dir = BaseLibApp.context.getCacheDir();
            }
        }
        if (dir == null) {
            dir = new File(filePath).getAbsoluteFile().getParentFile();
        }
        File outFile = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outFile);
            out.writeTo(fos);
            fos.flush();
            return outFile.getAbsolutePath();
        } catch (IOException e) {
            L.e("compressImage failed: " + e.getMessage());
            return filePath;
        } finally {
            FileUtils.closeQuietly(fos);
        }
    }
}
