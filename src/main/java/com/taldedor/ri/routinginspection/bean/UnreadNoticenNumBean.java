/*
 * Wraps a single Data holding the unread count.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

/**
 * 未读通知数
 */
public class UnreadNoticenNumBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 未读条数, 数字字符串
     */
    public static class Data implements Serializable {
        /**
         * Integer.parseInt(count) throws NumberFormatException on null or non-numeric text, so
         * guard before parsing.
         */
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
