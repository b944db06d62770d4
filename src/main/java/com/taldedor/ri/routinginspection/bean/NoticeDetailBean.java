/*
 * Holds one notice's detail: the title, body text, date and publisher strings, plus a list of
 * attachments that each hold only a file path. The attachment kind is told apart by the path
 * prefix, so the path must stay relative for that test to work.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 通知详情
 */
public class NoticeDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String content;
        /**
         * date is kept as an unparsed string, and any sorting or formatting is left to the reader.
         */
        private String date;
        private String publisher;
        /**
         * files may be null when the response carries no attachments, so check it before
         * iterating.
         */
        private List<FilesBean> files;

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

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        /**
         * 附件, filePath 为相对路径(以 Files 开头的是文档, 其他为图片)
         */
        public static class FilesBean implements Serializable {
            /**
             * For example, a path starting "Files/" counts as a document, while "img/a.jpg" counts
             * as a picture.
             */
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
