/*
 * Wraps a list of code-to-address pairs; a lookup scans data for the entry whose urlCode matches
 * and reads its urlInfo.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务器编码对应的各服务地址; urlCode 如 Code_ServerUrl、Code_JicUrl、Code_NoticeUrl、Code_ExamUrl
 */
public class UrlsInfoBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Nothing enforces unique codes, so with duplicates the result depends on which match the
     * caller takes.
     */
    public static class Data implements Serializable {
        private String urlCode;
        private String urlInfo;

        public String getUrlCode() {
            return urlCode;
        }

        public void setUrlCode(String urlCode) {
            this.urlCode = urlCode;
        }

        public String getUrlInfo() {
            return urlInfo;
        }

        public void setUrlInfo(String urlInfo) {
            this.urlInfo = urlInfo;
        }
    }
}
