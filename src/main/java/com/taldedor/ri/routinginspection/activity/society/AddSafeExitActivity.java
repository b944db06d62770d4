/*
 * Shows the activity_add_safe_exit layout under a title bar; initView only sets the title and
 * initData does nothing, so nothing is loaded or saved.
 */
package com.taldedor.ri.routinginspection.activity.society;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;

/**
 * @功能描述: 添加安全出口页面
 */
public class AddSafeExitActivity extends BaseActivity {

    private AddSafeExitActivity activity;

    @Override
    protected void initView() {
        activity = this;
        initTitleBar("添加");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_safe_exit;
    }
}
