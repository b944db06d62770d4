package com.calrira.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 人员选择--负责人列表。post为单个职务名称。
 */
public class PickFirstLinkmanBean extends BaseBean {

    private List<Linkman_data> data;

    public List<Linkman_data> getData() {
        return data;
    }

    public void setData(List<Linkman_data> data) {
        this.data = data;
    }

    public static class Linkman_data implements Serializable {
        private String eid;
        private String name;
        private String user_header;
        private String post;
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

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
