/*
 * Holds an ImageView and a scrolling TextView, and shows at most one of them at a time. show()
 * asks the listener for the file, and the listener is expected to pass it back through
 * displayFile. displayFile chooses by lowercase extension: images are decoded, listed text types
 * are read as UTF-8, and anything else gets a message. onStopDisplay hides and clears both
 * children and forgets currentFile.
 */
package com.taldedor.ri.routinginspection.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 附件浏览：show()时向页面要文件（OnGetFilePathListener），displayFile显示文件——
 * 图片直接显示，文本文件显示内容，其它类型显示文件名并提示无法预览。onStopDisplay清空显示
 */
public class SuperFileView extends FrameLayout {

    //文本文件最多读取的字符数
    private static final int MAX_TEXT_LENGTH = 100 * 1024;

    /**
     * Receives this view, so the listener can call displayFile on it.
     */
    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView mSuperFileView);
    }

    private OnGetFilePathListener mOnGetFilePathListener;
    /**
     * The last file passed to displayFile, kept even when it is null or missing. onStopDisplay
     * clears it.
     */
    private File currentFile;

    private final ImageView imageView;
    private final TextView textView;
    private final ScrollView scrollView;

    public SuperFileView(Context context) {
        this(context, null);
    }

    public SuperFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setVisibility(GONE);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        scrollView = new ScrollView(context);
        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        scrollView.addView(textView);
        scrollView.setVisibility(GONE);
        // Both children fill the frame; toggling their visibility decides which one shows.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        this.mOnGetFilePathListener = listener;
    }

    /**
     * 向页面要文件并显示
     */
    public void show() {
        if (mOnGetFilePathListener != null) {
            mOnGetFilePathListener.onGetFilePath(this);
        }
    }

    public void displayFile(File file) {
        // Stored before the existence check, so getCurrentFile returns the requested file even
        // when it failed to display.
        currentFile = file;
        if (file == null || !file.exists()) {
            showText("文件不存在");
            return;
        }
        String extension = getExtension(file.getName());
        switch (extension) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                // Decodes at full size. A null result, meaning the file could not be decoded,
                // falls through to the text message.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    imageView.setVisibility(VISIBLE);
                    scrollView.setVisibility(GONE);
                } else {
                    showText(file.getName() + "\n无法打开该图片");
                }
                break;
            case "txt":
            case "log":
            case "json":
            case "xml":
            case "csv":
                try {
                    // An IOException from reading shows a failure message instead of the content.
                    showText(readText(file));
                } catch (IOException e) {
                    showText(file.getName() + "\n读取失败");
                }
                break;
            default:
                showText(file.getName() + "\n暂不支持预览该类型文件");
                break;
        }
    }

    public File getCurrentFile() {
        return currentFile;
    }

    /**
     * 停止显示，释放图片
     */
    public void onStopDisplay() {
        currentFile = null;
        imageView.setImageDrawable(null);
        imageView.setVisibility(GONE);
        textView.setText("");
        scrollView.setVisibility(GONE);
    }

    private void showText(String text) {
        // Releases any shown image, so only the text remains visible.
        imageView.setImageDrawable(null);
        imageView.setVisibility(GONE);
        textView.setText(text);
        scrollView.setVisibility(VISIBLE);
    }

    private static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot, in lowercase: "a.JPG" gives "jpg", "archive.tar.gz"
        // gives "gz", and "README" gives "", which falls to the default branch. Locale.ROOT keeps
        // the case mapping independent of the device language.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static String readText(File file) throws IOException {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
        try {
            char[] buffer = new char[4096];
            int len;
            // A read happens before the length test, and reading stops once the builder reaches
            // the limit. The result can therefore exceed MAX_TEXT_LENGTH by less than one
            // 4096-char buffer.
            while ((len = reader.read(buffer)) != -1 && builder.length() < MAX_TEXT_LENGTH) {
                builder.append(buffer, 0, len);
            }
        } finally {
            // Closes the reader, and with it the file stream, even when reading throws.
            reader.close();
        }
        return builder.toString();
    }
}
