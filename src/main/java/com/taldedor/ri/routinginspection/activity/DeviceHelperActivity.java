/*
 * Lists the device entries handed over by the launching intent and opens a detail screen for the
 * tapped entry. initView reads the "datas" list and the "deviceName" title from the intent, and
 * initData relies on datas already being set when it builds the adapter. A row tap passes that
 * row's DevicesInfo as the "devicesInfo" extra to DeviceHelperInfoActivity.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.DeviceHelperAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.HelperBean;

import java.util.List;

public class DeviceHelperActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;
    List<HelperBean.DevicesInfo> datas;
    String deviceName;
    DeviceHelperAdapter deviceHelperAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_helper;
    }

    @Override
    protected void initView() {
        // Unchecked cast: the extra must be a Serializable List of DevicesInfo; if it is absent,
        // datas is null and is handed to the adapter as null.
        datas = (List<HelperBean.DevicesInfo>) getIntent().getSerializableExtra("datas");
        deviceName = getIntent().getStringExtra("deviceName");
        initTitleBar(deviceName);
    }

    @Override
    protected void initData() {
        deviceHelperAdapter = new DeviceHelperAdapter(this, datas);
        listview.setAdapter(deviceHelperAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes datas directly, so the adapter's rows must keep the same order
                // as datas.
                startActivity(new Intent(DeviceHelperActivity.this, DeviceHelperInfoActivity.class)
                        .putExtra("devicesInfo", datas.get(position)));
            }
        });

    }
}
