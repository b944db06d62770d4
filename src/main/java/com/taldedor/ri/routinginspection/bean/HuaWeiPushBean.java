/*
 * Models a push message: m_content holds an M_content with a title, a text and an n_extras
 * PushBean. It does not extend BaseBean, and M_content is an inner class, so it needs an enclosing
 * HuaWeiPushBean.
 */
package com.taldedor.ri.routinginspection.bean;

public class HuaWeiPushBean {
    public class M_content {
        public PushBean getN_extras() {
            return n_extras;
        }

        public void setN_extras(PushBean n_extras) {
            this.n_extras = n_extras;
        }

        /**
         * Null until setN_extras is called; getN_extras returns it without checks.
         */
        private PushBean n_extras;
        private String n_content;
        private String n_title;



        public void setN_content(String n_content) {
            this.n_content = n_content;
        }

        public String getN_content() {
            return n_content;
        }

        public void setN_title(String n_title) {
            this.n_title = n_title;
        }

        public String getN_title() {
            return n_title;
        }

    }

    private M_content m_content;

    public void setM_content(M_content m_content) {
        this.m_content = m_content;
    }

    public M_content getM_content() {
        return m_content;
    }

}
