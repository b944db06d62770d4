/*
 * Carries a single serverCode string inside data. If data is null, the later address lookup has no
 * code to use.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

/**
 * 由登录名查到的服务器编码, 再用它去取各服务地址
 */
public class ServerCodeBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * serverCode is kept as an opaque string with no format check here.
         */
        private String serverCode;

        public String getServerCode() {
            return serverCode;
        }

        public void setServerCode(String serverCode) {
            this.serverCode = serverCode;
        }
    }
}
