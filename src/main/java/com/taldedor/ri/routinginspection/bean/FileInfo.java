/*
 * Describes a local file offered when picking a document: name, full path, size in bytes and
 * modification time as text. It is Serializable, so an instance can go through Java serialization.
 */
package com.taldedor.ri.routinginspection.bean;

import java.io.Serializable;

/**
 * 本机的一个文件（选择文档用）：名称、路径、大小（字节）与修改时间
 */
public class FileInfo implements Serializable {
    private String fileName;
    private String filePath;
    /**
     * A long, so sizes above 2 GB fit; for example, 1536 means 1.5 KB.
     */
    private long fileSize;
    private String time;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
