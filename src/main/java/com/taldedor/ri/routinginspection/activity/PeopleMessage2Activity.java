/*
 * Shows people information from the bundled account.json asset in an ExpandableListView, with
 * every group expanded and group clicks consumed so groups cannot be collapsed. This variant
 * parses the JSON into an array with a plain Gson instance and wraps it with Arrays.asList before
 * handing it to PeopleManageExpenAdapter.
 */
package com.taldedor.ri.routinginspection.activity;

import android.widget.ExpandableListView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.PeopleManageExpenAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AccountListBean;
import com.google.gson.Gson;
import com.calrira.util.GsonUtils;

import java.util.Arrays;

public class PeopleMessage2Activity extends BaseActivity {
    @BindView(R.id.listview)
    ExpandableListView listview;

    PeopleManageExpenAdapter expenAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void initView() {
        initTitleBar("人员信息");

        //不允许组的点击
        listview.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
    }

    @Override
    protected void initData() {
        String content = GsonUtils.getJsonFromAssets("account.json", this);

        // Gson fills an AccountListBean array directly, one element per top-level JSON array
        // entry.
        AccountListBean[] accounts = new Gson().fromJson(content, AccountListBean[].class);
        expenAdapter = new PeopleManageExpenAdapter(this, Arrays.asList(accounts));
        listview.setAdapter(expenAdapter);

        // 需要默认展开
        int groupCount = listview.getCount();
        // This runs before any group is expanded, so getCount() equals the number of groups here,
        // and groupCount is fixed before the loop starts.
        for (int i = 0; i < groupCount; i++) {
            listview.expandGroup(i);
        }
    }
}
