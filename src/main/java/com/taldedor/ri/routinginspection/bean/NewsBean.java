/*
 * Holds a list of news items behind getters and setters. Each item carries its id, title, creation
 * time, author and a list of thumbnail strings.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class NewsBean extends BaseBean{

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so creating one with new needs an enclosing NewsBean
     * instance.
     */
    public class Data{

        private String NewsID;
        private String Title;
        private String CreateTime;
        private String Author;
        private List<String> Thumbnails;

        public String getNewsID() {
            return NewsID;
        }

        public void setNewsID(String newsID) {
            NewsID = newsID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String author) {
            Author = author;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through it show up in
         * this item; it is null until the list is set.
         */
        public List<String> getThumbnails() {
            return Thumbnails;
        }

        public void setThumbnails(List<String> thumbnails) {
            Thumbnails = thumbnails;
        }
    }
}
