/*
 * Shows a help screen from its layout under a fixed title; initData loads nothing.
 */
package com.taldedor.ri.routinginspection.activity;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;

public class SlefHelpActivity extends BaseActivity {

    @Override
    protected void initView() {
        initTitleBar("自查帮助");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slef_help;
    }
}
