/*
 * Wraps a list of ZijianInfo entries, each holding eight string fields that start as empty
 * strings. The only constructor fills seven of them and leaves InspectTaskID empty until
 * setInspectTaskID is called. toString renders the same seven fields as brace-wrapped text.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class ZijianBean extends BaseBean {

    private List<ZijianInfo> data;


    /**
     * The list is null until setData is called, and the getter returns the stored reference
     * itself.
     */
    public List<ZijianInfo> getData() {
        return data;
    }

    public void setData(List<ZijianInfo> data) {
        this.data = data;
    }

    public static class ZijianInfo {
        /**
         * Because of the empty-string defaults, getters return "" rather than null for any field
         * never assigned; the constructor and setters still accept null and store it as given.
         */
        private String InspectTaskID = "";
        private String TaskTitle = "";
        private String Measures = "";
        private String CreateTime = "";
        private String TaskStatus = "";
        private String Completion = "";
        private String UnitID = "";
        private String Quarter = "";

        /**
         * As the sole constructor, it removes the implicit no-argument one, so every instance
         * needs all seven values; InspectTaskID is not among them.
         */
        public ZijianInfo(String taskTitle, String measures, String createTime, String taskStatus, String completion, String unitID, String quarter) {
            TaskTitle = taskTitle;
            Measures = measures;
            CreateTime = createTime;
            TaskStatus = taskStatus;
            Completion = completion;
            UnitID = unitID;
            Quarter = quarter;
        }

        public String getInspectTaskID() {
            return InspectTaskID;
        }

        public void setInspectTaskID(String inspectTaskID) {
            InspectTaskID = inspectTaskID;
        }

        public String getTaskTitle() {
            return TaskTitle;
        }

        public void setTaskTitle(String TaskTitle) {
            this.TaskTitle = TaskTitle;
        }

        public String getMeasures() {
            return Measures;
        }

        public void setMeasures(String Measures) {
            this.Measures = Measures;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getTaskStatus() {
            return TaskStatus;
        }

        public void setTaskStatus(String TaskStatus) {
            this.TaskStatus = TaskStatus;
        }

        public String getCompletion() {
            return Completion;
        }

        public void setCompletion(String Completion) {
            this.Completion = Completion;
        }

        public String getUnitID() {
            return UnitID;
        }

        public void setUnitID(String UnitID) {
            this.UnitID = UnitID;
        }

        public String getQuarter() {
            return Quarter;
        }

        public void setQuarter(String Quarter) {
            this.Quarter = Quarter;
        }

        @Override
        public String toString() {
            // Builds key:'value' pairs in declaration order and omits InspectTaskID. For example,
            // new ZijianInfo("T","M","C","S","P","U","Q") prints {TaskTitle:'T', Measures:'M',
            // CreateTime:'C', TaskStatus:'S', Completion:'P', UnitID:'U', Quarter:'Q'}, and a null
            // field prints as 'null'. Values are not escaped, so a quote inside a value appears as
            // is in the output.
            return "{" +
                    "TaskTitle:'" + TaskTitle + '\'' +
                    ", Measures:'" + Measures + '\'' +
                    ", CreateTime:'" + CreateTime + '\'' +
                    ", TaskStatus:'" + TaskStatus + '\'' +
                    ", Completion:'" + Completion + '\'' +
                    ", UnitID:'" + UnitID + '\'' +
                    ", Quarter:'" + Quarter + '\'' +
                    '}';
        }
    }
}
