/*
 * Groups AccountBean entries under one role string; the list starts null.
 */
package com.taldedor.ri.routinginspection.bean;

import java.util.List;

public class AccountListBean {
    public String role;
    public List<AccountBean> childBeans;

}
