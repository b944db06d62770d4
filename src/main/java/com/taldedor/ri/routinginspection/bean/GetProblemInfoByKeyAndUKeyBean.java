/*
 * Lists frequently asked questions; each DataBean holds a question, its answer text and a display
 * number.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 常见问题列表
 */
public class GetProblemInfoByKeyAndUKeyBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个问题：名称与解答；num 为列表中的序号（从 1 起，由界面填写）
     */
    public static class DataBean implements Serializable {
        private String problemName;
        private String problemContent;
        /**
         * Filled in by the list screen, so it stays 0 until set; the first item gets 1, the second
         * 2, and so on.
         */
        private int num;

        public String getProblemName() {
            return problemName;
        }

        public void setProblemName(String problemName) {
            this.problemName = problemName;
        }

        public String getProblemContent() {
            return problemContent;
        }

        public void setProblemContent(String problemContent) {
            this.problemContent = problemContent;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
