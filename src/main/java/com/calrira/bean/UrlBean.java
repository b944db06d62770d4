package com.calrira.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 根据用户名密码获取的服务地址列表，每一项是一个地址编码和对应的地址。
 */
public class UrlBean extends BaseBean {

    private List<UrlInfo> data;

    public List<UrlInfo> getData() {
        return data;
    }

    public void setData(List<UrlInfo> data) {
        this.data = data;
    }

    public static class UrlInfo implements Serializable {
        //地址编码，例如 Code_ServerUrl
        private String UrlCode;
        //地址
        private String UrlInfo;

        public String getUrlCode() {
            return UrlCode;
        }

        public void setUrlCode(String urlCode) {
            UrlCode = urlCode;
        }

        public String getUrlInfo() {
            return UrlInfo;
        }

        public void setUrlInfo(String urlInfo) {
            UrlInfo = urlInfo;
        }
    }
}
