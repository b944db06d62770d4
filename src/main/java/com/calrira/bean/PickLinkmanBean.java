package com.calrira.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 人员选择--某部门下的子部门和联系人。
 */
public class PickLinkmanBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        //子部门
        private List<Dept_data> dept_data;
        //联系人
        private List<Linkman_data> linkman_data;

        public List<Dept_data> getDept_data() {
            return dept_data;
        }

        public void setDept_data(List<Dept_data> dept_data) {
            this.dept_data = dept_data;
        }

        public List<Linkman_data> getLinkman_data() {
            return linkman_data;
        }

        public void setLinkman_data(List<Linkman_data> linkman_data) {
            this.linkman_data = linkman_data;
        }
    }

    public static class Dept_data implements Serializable {
        private String dept_id;
        private String dept_name;

        public String getDept_id() {
            return dept_id;
        }

        public void setDept_id(String dept_id) {
            this.dept_id = dept_id;
        }

        public String getDept_name() {
            return dept_name;
        }

        public void setDept_name(String dept_name) {
            this.dept_name = dept_name;
        }
    }

    public static class Linkman_data implements Serializable {
        private String eid;
        private String name;
        private String user_header;
        //一个人可以有多个职务
        private List<Post> post;
        //本地选中状态，不来自服务端
        private boolean checked;

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUser_header() {
            return user_header;
        }

        public void setUser_header(String user_header) {
            this.user_header = user_header;
        }

        public List<Post> getPost() {
            return post;
        }

        public void setPost(List<Post> post) {
            this.post = post;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    public static class Post implements Serializable {
        //职务名称
        private String dename;

        public String getDename() {
            return dename;
        }

        public void setDename(String dename) {
            this.dename = dename;
        }
    }
}
