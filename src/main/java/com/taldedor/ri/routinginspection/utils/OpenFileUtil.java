/*
 * Builds an ACTION_VIEW intent that lets another app open a local file. The path is turned into a
 * content Uri by the FileProvider whose authority is the package name plus ".fileprovider". A read
 * grant is set on the intent, and the MIME type comes from the file name's extension.
 */
package com.taldedor.ri.routinginspection.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.taldedor.ri.routinginspection.application.MyApplication;

import java.io.File;
import java.util.Locale;

/**
 * 按文件扩展名生成用其它应用打开文件的Intent（经本应用的FileProvider授权读取）
 */
public class OpenFileUtil {

    public static Intent openFile(String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent be started from a non-Activity context, and the read grant lets
        // the receiving app open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FileProvider throws IllegalArgumentException if the file lies outside the paths
        // configured for that authority.
        Uri uri = FileProvider.getUriForFile(MyApplication.context,
                MyApplication.context.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, getMimeType(file.getName()));
        return intent;
    }

    private static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // No dot, or a trailing dot as in "report.", means there is no extension, so the wildcard
        // type is returned.
        if (dot < 0 || dot == fileName.length() - 1) {
            return "*/*";
        }
        // Lowercased with Locale.ROOT so that "PDF" matches "pdf" whatever the device language is.
        String extension = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls":
                return "application/vnd.ms-excel";
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ppt":
                return "application/vnd.ms-powerpoint";
            case "pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "pdf":
                return "application/pdf";
            case "txt":
                return "text/plain";
            default:
                // Any extension not listed above goes to the platform table; for an unknown one
                // such as "xyz", the wildcard type is returned.
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                return type == null ? "*/*" : type;
        }
    }
}
