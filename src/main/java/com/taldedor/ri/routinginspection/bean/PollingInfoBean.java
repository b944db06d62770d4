/*
 * Models one day's self-check records as a three-level tree. Each record holds a title, a time and
 * a list of inspection items, and each item holds a name, an int state and a list of photo
 * objects. Photos are wrapped as one URL per ImlUrl object, unlike InspectTypeBean, whose imlUrls
 * is a plain string list.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 某天的自查记录: 每条记录含各检查项的状态和照片
 */
public class PollingInfoBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String titleName;
        private String time;
        private List<InspectType> inspectTypes;

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<InspectType> getInspectTypes() {
            return inspectTypes;
        }

        public void setInspectTypes(List<InspectType> inspectTypes) {
            this.inspectTypes = inspectTypes;
        }
    }

    /**
     * 一个检查项; inspectTypeState 1 为正常, 其他为异常
     */
    public static class InspectType implements Serializable {
        private String inspectTypeName;
        /**
         * inspectTypeState is a primitive int, so an absent state reads as 0 and counts as
         * abnormal under the rule above. For example, 1 is normal, while 0 and 2 are both
         * abnormal.
         */
        private int inspectTypeState;
        /**
         * Any level of this tree may be null if the response omits it, so walk it with null
         * checks.
         */
        private List<ImlUrl> imlUrls;

        public String getInspectTypeName() {
            return inspectTypeName;
        }

        public void setInspectTypeName(String inspectTypeName) {
            this.inspectTypeName = inspectTypeName;
        }

        public int getInspectTypeState() {
            return inspectTypeState;
        }

        public void setInspectTypeState(int inspectTypeState) {
            this.inspectTypeState = inspectTypeState;
        }

        public List<ImlUrl> getImlUrls() {
            return imlUrls;
        }

        public void setImlUrls(List<ImlUrl> imlUrls) {
            this.imlUrls = imlUrls;
        }
    }

    /**
     * 一张检查照片的地址
     */
    public static class ImlUrl implements Serializable {
        private String imlUrl;

        public String getImlUrl() {
            return imlUrl;
        }

        public void setImlUrl(String imlUrl) {
            this.imlUrl = imlUrl;
        }
    }
}
