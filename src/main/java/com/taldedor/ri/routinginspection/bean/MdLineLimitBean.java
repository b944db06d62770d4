/*
 * Wraps a single String payload in data on top of BaseBean.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

public class MdLineLimitBean extends BaseBean {

    public String data;;
}
