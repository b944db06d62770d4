/*
 * Shows the help text for one device item that arrives as the "devicesInfo" extra. The item name
 * becomes the title, and four text views get its content, blue, yellow and method texts.
 */
package com.taldedor.ri.routinginspection.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.HelperBean;

public class DeviceHelperInfoActivity extends BaseActivity {
    @BindView(R.id.tv_content1)
    TextView tv_content1;
    @BindView(R.id.tv_blue)
    TextView tv_blue;
    @BindView(R.id.tv_yellow)
    TextView tv_yellow;
    @BindView(R.id.tv_method)
    TextView tv_method;

    HelperBean.DevicesInfo devicesInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_helper_info;
    }

    @Override
    protected void initView() {

        // The extra must be present: if it is missing, devicesInfo is null and the next line
        // throws a NullPointerException. initData also reads devicesInfo.
        devicesInfo = (HelperBean.DevicesInfo) getIntent().getSerializableExtra("devicesInfo");
        initTitleBar(devicesInfo.getDeviceItemName());
    }

    @Override
    protected void initData() {
        tv_content1.setText(devicesInfo.getContent1());
        tv_blue.setText(devicesInfo.getBlueContent());
        tv_yellow.setText(devicesInfo.getYellowContent());
        tv_method.setText(devicesInfo.getMethod());

    }
}
