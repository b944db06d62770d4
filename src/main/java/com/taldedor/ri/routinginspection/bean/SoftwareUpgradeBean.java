package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

/**
 * 版本更新接口的返回; 调用方只看 code/msg
 */
public class SoftwareUpgradeBean extends BaseBean {
}
