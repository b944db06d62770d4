/*
 * Holds one photo's local path for an image list; the path is null until setPhotoPath is called.
 */
package com.taldedor.ri.routinginspection.bean;

/**
 * 图片列表中的一张照片：本机路径
 */
public class GAPhotoModel {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
