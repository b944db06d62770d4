/*
 * Copies a file or directory tree from the APK assets to a path under external storage on a new
 * background thread, and reports the outcome on the main thread. getInstance returns one shared
 * instance that holds the application context. copyAssetsToSD starts the copy and returns that
 * instance, so setFileOperateCallback can be chained. copyAssets recurses through asset
 * directories. The single callback field is shared, so a later registration replaces the earlier
 * one for every copy still running.
 */
package com.taldedor.ri.routinginspection.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把assets里的文件（或目录）复制到外部存储根目录下。复制在后台线程进行，结果在主线程回调
 */
public class FileUtils {

    private static FileUtils instance;

    private final Context context;
    /**
     * Bound to the main looper, so callback methods always run on the UI thread, whichever thread
     * finishes the copy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    private FileUtils(Context context) {
        // Keeping only the application context lets the singleton outlive the activity that first
        // asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized FileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtils(context);
        }
        return instance;
    }

    /**
     * @param srcPath assets里的路径
     * @param sdPath  外部存储根目录下的目标路径
     */
    public FileUtils copyAssetsToSD(final String srcPath, final String sdPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copyAssets(srcPath, new File(Environment.getExternalStorageDirectory(), sdPath));
                    // The callback field is read only when this posted task runs, so a callback
                    // set from the main thread right after copyAssetsToSD is already in place;
                    // with no callback, the result is dropped.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed(e.getMessage());
                            }
                        }
                    });
                }
            }
        }).start();
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    private void copyAssets(String assetPath, File target) throws IOException {
        AssetManager assets = context.getAssets();
        // AssetManager.list gives the children of an asset directory and an empty array for a
        // file, and that is how the two cases are told apart.
        String[] children = assets.list(assetPath);
        if (children != null && children.length > 0) {
            //目录：逐个复制其中的内容
            if (!target.exists() && !target.mkdirs()) {
                throw new IOException("无法创建目录 " + target.getPath());
            }
            for (String child : children) {
                // Asset paths are joined with "/" whatever the platform separator; for example,
                // "db" and "a.sqlite" become "db/a.sqlite".
                copyAssets(assetPath + "/" + child, new File(target, child));
            }
            return;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            // Needed for a top-level file copy; nested files already had their directory created
            // above.
            parent.mkdirs();
        }
        InputStream in = assets.open(assetPath);
        try {
            // An existing file at the target is overwritten.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
            } finally {
                // Nested finally blocks close the output and then the input, even when writing
                // throws.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
