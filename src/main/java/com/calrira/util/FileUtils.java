/*
 * Two file helpers: one tells whether a path names an existing regular file, giving false for
 * null, empty or directory paths. The other closes a stream, printing any IOException instead of
 * throwing it.
 */
package com.calrira.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 路径上是否存在一个文件（目录不算）
     */
    public static boolean fileIsExists(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isFile();
    }

    /**
     * 关闭流；为 null 时什么也不做，关闭失败只打印异常，不抛出
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
