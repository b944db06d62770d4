package com.calrira.util;

import java.io.File;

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
}
