/*
 * Carries one news item's body as a single content string inside data, so check data for null
 * before reading content.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

/**
 * 一条新闻的详情, content 为 HTML
 */
public class NewsInfoBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
