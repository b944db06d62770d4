/*
 * Turns a File into a FileInfo for list display, with its name, path, size in bytes and
 * last-modified time.
 */
package com.taldedor.ri.routinginspection.utils;

import com.taldedor.ri.routinginspection.bean.FileInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件信息
 */
public class FileUtil {

    /**
     * 由文件得到列表展示用的文件信息：文件名、路径、大小（字节）、最后修改时间(yyyy-MM-dd HH:mm)
     */
    public static FileInfo getFileInfoFromFile(File file) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileName(file.getName());
        fileInfo.setFilePath(file.getPath());
        fileInfo.setFileSize(file.length());
        // A new formatter is made on each call, so no SimpleDateFormat is shared; a missing file
        // has length 0 and lastModified 0, which formats as the start of the epoch in local time.
        fileInfo.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModified())));
        return fileInfo;
    }
}
