/*
 * Carries study materials as a list of type groups, each holding its own list of StudyListInfo
 * items. Read the outer group first, then its items; every level is Serializable, so a group or a
 * single item can travel in an Intent.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 学习资料: 按类型分组, 每组带它的资料列表
 */
public class StudyAllTypeListBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One type group: typeID and typeName identify it, and studyList holds its items.
     */
    public static class Data implements Serializable {
        private String typeID;
        private String typeName;
        /**
         * Null when the field was never filled; check it before iterating.
         */
        private List<StudyListInfo> studyList;

        public String getTypeID() {
            return typeID;
        }

        public void setTypeID(String typeID) {
            this.typeID = typeID;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<StudyListInfo> getStudyList() {
            return studyList;
        }

        public void setStudyList(List<StudyListInfo> studyList) {
            this.studyList = studyList;
        }
    }

    /**
     * 一份学习资料; type "1" 为文档, 其他为视频; fileUrl、thumbnailUrl 为相对路径
     */
    public static class StudyListInfo implements Serializable {
        private String name;
        /**
         * A String, so compare with "1".equals(type) rather than ==.
         */
        private String type;
        /**
         * Relative paths must be joined to a base address before loading; nothing here does that.
         */
        private String fileUrl;
        private String thumbnailUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }
    }
}
