/*
 * Shows a fixed list of level details from the bundled level.json asset. The JSON is read, parsed
 * into LevelBean items and handed to a LevelDetailAdapter that draws each item with the
 * item_leavel layout in a vertical list.
 */
package com.taldedor.ri.routinginspection.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.LevelDetailAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.LevelBean;
import com.calrira.util.GsonUtils;

import java.util.List;

public class LevelDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitleBar("等级详情");
        // The asset is read and parsed on the calling thread during initView, with no network
        // request.
        String json = GsonUtils.getJsonFromAssets("level.json", this);
        List<LevelBean> data = GsonUtils.fromJsonList(json, LevelBean.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        LevelDetailAdapter adapter = new LevelDetailAdapter(this, data, R.layout.item_leavel);
        recyclerview.setAdapter(adapter);
        // With nested scrolling off, the list does not pass its scroll gestures to a scrolling
        // parent.
        recyclerview.setNestedScrollingEnabled(false);
    }
}
