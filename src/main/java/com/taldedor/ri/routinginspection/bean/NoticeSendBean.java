/*
 * Holds a list of notices, each with an id, title, content, date, publisher, read status and
 * attachment paths. One class serves both sent and received lists and has no field for direction,
 * so the object alone does not show which list it came from.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 通知列表(发出的或收到的); readstatus "0" 为未读, "1" 为已读
 */
public class NoticeSendBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String content;
        private String date;
        private String publisher;
        /**
         * readstatus is a string, so "0" and "1" must be compared as text; an absent value is null
         * and matches neither.
         */
        private String readstatus;
        /**
         * This FilesBean has the same shape as NoticeDetailBean.DataBean.FilesBean, but the two
         * are separate types. A list of one cannot be assigned to the other without copying the
         * paths.
         */
        private List<FilesBean> files;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public String getReadstatus() {
            return readstatus;
        }

        public void setReadstatus(String readstatus) {
            this.readstatus = readstatus;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public static class FilesBean implements Serializable {
            private String filePath;

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }
    }
}
