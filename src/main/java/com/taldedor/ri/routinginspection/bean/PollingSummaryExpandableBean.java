/*
 * Missed-patrol summary response laid out in three levels. DataBean carries totalMissNum and a
 * list of PointTaskDetailBean groups. Each group carries its type id, name, typeMissNum and a list
 * of PollingInfoBean entries, and each entry carries an id, a name, a type and a rateType. All
 * nested classes are static. Nothing here checks that totalMissNum equals the sum of the
 * typeMissNum values, although in the sample above the single group's 5 matches the total of 5.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

/**
 * 漏巡汇总
 */
public class PollingSummaryExpandableBean extends BaseBean {


    /**
     * PageCount : 1
     * DataCount : 1
     * data : {"pointTaskDetail":[{"pollingTypeId":"f133bfde63ec4514a385379856135399","pollingTypeName":"xxxx类型","typeMissNum":5,"pollingInfo":[{"pollingId":"f133bfde63ec4514a385379856135399","pollingName":"xxxx巡更点","type":"1","rateType":"0"}]}],"totalMissNum":5}
     */

    private int PageCount;
    /**
     * The paging totals sit on the outer bean beside data. As ints they read 0 when absent; the
     * sample above shows 1 for each.
     */
    private int DataCount;
    private DataBean data;

    public int getDataCount() {
        return DataCount;
    }

    public void setDataCount(int dataCount) {
        DataCount = dataCount;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * pointTaskDetail : [{"pollingTypeId":"f133bfde63ec4514a385379856135399","pollingTypeName":"xxxx类型","typeMissNum":5,"pollingInfo":[{"pollingId":"f133bfde63ec4514a385379856135399","pollingName":"xxxx巡更点","type":"1","rateType":"0"}]}]
         * totalMissNum : 5
         */

        private int totalMissNum;
        /**
         * pointTaskDetail stays null until setPointTaskDetail is called or a parser fills it, so
         * code looping over the groups must handle null first.
         */
        private List<PointTaskDetailBean> pointTaskDetail;

        public int getTotalMissNum() {
            return totalMissNum;
        }

        public void setTotalMissNum(int totalMissNum) {
            this.totalMissNum = totalMissNum;
        }

        public List<PointTaskDetailBean> getPointTaskDetail() {
            return pointTaskDetail;
        }

        public void setPointTaskDetail(List<PointTaskDetailBean> pointTaskDetail) {
            this.pointTaskDetail = pointTaskDetail;
        }

        public static class PointTaskDetailBean {
            /**
             * pollingTypeId : f133bfde63ec4514a385379856135399
             * pollingTypeName : xxxx类型
             * typeMissNum : 5
             * pollingInfo : [{"pollingId":"f133bfde63ec4514a385379856135399","pollingName":"xxxx巡更点","type":"1","rateType":"0"}]
             */

            private String pollingTypeId;
            private String pollingTypeName;
            /**
             * typeMissNum is kept per group, so summing it over pointTaskDetail gives a figure
             * comparable with totalMissNum. With the sample's single group, that is 5 against 5.
             */
            private int typeMissNum;
            private List<PollingInfoBean> pollingInfo;

            public String getPollingTypeId() {
                return pollingTypeId;
            }

            public void setPollingTypeId(String pollingTypeId) {
                this.pollingTypeId = pollingTypeId;
            }

            public String getPollingTypeName() {
                return pollingTypeName;
            }

            public void setPollingTypeName(String pollingTypeName) {
                this.pollingTypeName = pollingTypeName;
            }

            public int getTypeMissNum() {
                return typeMissNum;
            }

            public void setTypeMissNum(int typeMissNum) {
                this.typeMissNum = typeMissNum;
            }

            public List<PollingInfoBean> getPollingInfo() {
                return pollingInfo;
            }

            public void setPollingInfo(List<PollingInfoBean> pollingInfo) {
                this.pollingInfo = pollingInfo;
            }

            /**
             * PollingInfoBean is the innermost level. Its type and rateType are Strings, as the
             * sample's quoted "1" and "0" show, unlike the int rateType in PollintBean.Polling.
             */
            public static class PollingInfoBean {
                /**
                 * pollingId : f133bfde63ec4514a385379856135399
                 * pollingName : xxxx巡更点
                 * type : 1
                 * rateType : 0
                 */

                private String pollingId;
                private String pollingName;
                /**
                 * Because type and rateType arrive as text, comparing them with ints requires
                 * Integer.parseInt or a string comparison.
                 */
                private String type;
                private String rateType;

                public String getPollingId() {
                    return pollingId;
                }

                public void setPollingId(String pollingId) {
                    this.pollingId = pollingId;
                }

                public String getPollingName() {
                    return pollingName;
                }

                public void setPollingName(String pollingName) {
                    this.pollingName = pollingName;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getRateType() {
                    return rateType;
                }

                public void setRateType(String rateType) {
                    this.rateType = rateType;
                }
            }
        }
    }
}
