/*
 * Shows patrol points grouped by type in an expandable list and lets the user pick start and end
 * times for a schedule. The point data is read from the equipment.json asset and split into
 * parallel per-group lists that share one index. Both time pickers work in hour-minute mode and
 * open only while tab is 0. The end picker refuses a time earlier than the start.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.MyExpandableListAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AllTypePollingsiteBean;
import com.google.gson.Gson;
import com.calrira.timeselector.TextUtil;
import com.calrira.timeselector.TimeSelector;
import com.calrira.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AddWMActivity extends BaseActivity {
    @BindView(R.id.elv_polling_site)
    ExpandableListView elv_polling_site;
    //标签Tab
    private int tab = 0;
    private MyExpandableListAdapter adapter;
    /**
     * groupTypeList, groupNormalList, groupAbNormalList, groupOffLineList and childrenList get one
     * entry per Data item at the same index, so group i's title, counts and points line up for the
     * adapter.
     */
    private List<String> groupTypeList;
    private List<String> groupNormalList;
    private List<String> groupAbNormalList;
    private List<List<AllTypePollingsiteBean.Point>> childrenList;
    private List<AllTypePollingsiteBean.Data> data;
    private List<String> groupOffLineList;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;

    @Override
    protected void initView() {
        initTitleBar("添加排班");
    }

    @Override
    protected void initData() {
        getAllPollingSite();
    }

    //获取所有类型的巡检点
    private void getAllPollingSite() {
        // Each Data item in the parsed asset becomes one group of the list.
        String json = GsonUtils.getJsonFromAssets("equipment.json", AddWMActivity.this);
        Gson gson = new Gson();
        AllTypePollingsiteBean bean = gson.fromJson(json, AllTypePollingsiteBean.class);
        groupTypeList = new ArrayList<>();
        groupNormalList = new ArrayList<>();
        groupAbNormalList = new ArrayList<>();
        groupOffLineList = new ArrayList<>();
        childrenList = new ArrayList<>();
        data = bean.getData();
        for (int i = 0; i < data.size(); i++) {
            groupTypeList.add(data.get(i).getTitleName());
            groupNormalList.add(data.get(i).getNormal());
            groupAbNormalList.add(data.get(i).getAbnormal());
            groupOffLineList.add(data.get(i).getOffLine());
            childrenList.add(data.get(i).getPointsInfo());
        }
        adapter = new MyExpandableListAdapter(this, groupTypeList, groupNormalList, groupAbNormalList, groupOffLineList, childrenList);
        elv_polling_site.setAdapter(adapter);
        // A null indicator removes the default expand arrow.
        elv_polling_site.setGroupIndicator(null);
    }

    @OnClick(R.id.ll_start_time)
    public void start_time(){
        if(tab==0){
            TimeSelector timeSelector =new TimeSelector(this, new TimeSelector.ResultHandler() {
                @Override
                public void handle(String time) {
                    tv_start_time.setText(time);
                }
            }, "1900-01-01 00:00", "2100-12-31 00:00");
            timeSelector.setMode(TimeSelector.MODE.HM);
            if(TextUtil.isEmpty(tv_start_time.getText().toString())){
                timeSelector.setTodayDate(true);//设置为选中当前日期并滚动到此日期
            }else{
                // Reopening reuses the shown time, taking the first two characters as the hour and
                // the last two as the minute, so "08:30" opens at 8 and 30 with the date parts set
                // to 0.
                timeSelector.setShowDate(0,0,0,Integer.parseInt(tv_start_time.getText().toString().substring(0,2)), Integer.parseInt(tv_start_time.getText().toString().substring(tv_start_time.getText().toString().length()-2)));
            }
            timeSelector.show();
        }
    }

    @OnClick(R.id.ll_end_time)
    public void end_time(){
        if(tab==0){
            TimeSelector timeSelector =new TimeSelector(this, new TimeSelector.ResultHandler() {
                @Override
                public void handle(String time) {
                    // Times are compared as strings, which orders zero-padded HH:mm values
                    // correctly. With start "09:00", picking "08:30" gives a positive result, so
                    // only the toast is shown. An empty start compares lower than any time, so any
                    // end is accepted.
                    if(tv_start_time.getText().toString().compareTo(time)>0){
                        Toast.makeText(AddWMActivity.this,"结束时间不可小于开始时间",Toast.LENGTH_LONG).show();
                    }else{
                        tv_end_time.setText(time);
                    }
                }
            }, "1900-01-01 00:00", "2100-12-31 00:00");
            timeSelector.setMode(TimeSelector.MODE.HM);
            if(TextUtil.isEmpty(tv_end_time.getText().toString())){
                timeSelector.setTodayDate(true);//设置为选中当前日期并滚动到此日期
            }else{
                // Same prefill rule as the start picker, read from the end field.
                timeSelector.setShowDate(0,0,0,Integer.parseInt(tv_end_time.getText().toString().substring(0,2)), Integer.parseInt(tv_end_time.getText().toString().substring(tv_end_time.getText().toString().length()-2)));
            }
            timeSelector.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_wm;
    }
}
