/*
 * Holds one notice in public fields, with a list of file URL strings. It is Serializable and,
 * unlike most beans here, does not extend BaseBean.
 */
package com.taldedor.ri.routinginspection.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeBean implements Serializable {
    public String title;
    public String id;
    public String content;
    public String publishDept;
    public String publishTime;
    public List<String> fileUrl;
    public String readstatus;
}
