/*
 * Fills a grid from the helper.json asset. The JSON is parsed into a HelperBean and its data list
 * is handed to PollingSiteHelperAdapter. Tapping a cell opens DeviceHelperActivity with that
 * entry's device name and device info list.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.PollingSiteHelperAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.HelperBean;
import com.google.gson.Gson;
import com.calrira.util.GsonUtils;

import java.io.Serializable;

public class HelperActivity extends BaseActivity {


    @BindView(R.id.gv_polling_site)
    GridView gv_polling_site;
    PollingSiteHelperAdapter pollingSiteHelperAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper;
    }

    @Override
    protected void initData() {
        // The file is read from the app's assets on every initData() call, before the grid has an
        // adapter.
        String json = GsonUtils.getJsonFromAssets("helper.json",HelperActivity.this);
        Gson gson = new Gson();
        HelperBean helper = gson.fromJson(json, HelperBean.class);
        pollingSiteHelperAdapter = new PollingSiteHelperAdapter(HelperActivity.this, helper.getData());
        gv_polling_site.setAdapter(pollingSiteHelperAdapter);
        // The listener gets the same parsed bean, so a grid position points to the same list entry
        // the adapter shows.
        setListener(helper);
    }

    @Override
    protected void initView() {
        initTitleBar("巡检小助手");
    }

    private void setListener(HelperBean helperBean){
        gv_polling_site.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The device info list is cast to Serializable so it can travel as an intent extra
                // under "datas", next to "deviceName".
                startActivity(new Intent(HelperActivity.this, DeviceHelperActivity.class).putExtra("deviceName",helperBean.getData().get(position).getDeviceName()).putExtra("datas",(Serializable)helperBean.getData().get(position).getDevicesInfo()));
            }
        });
    }
}
