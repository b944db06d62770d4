/*
 * Shows a list of classification types from which the user picks one, with the type whose id came
 * in the "classifyId" extra preselected. initView builds the empty list and its adapter before
 * initData requests page 1. The response fills that same list in place, and then the adapter is
 * told to redraw. The confirm button returns the picked id and name to the caller with result code
 * 100 and closes the screen.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SelectClassifyAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.BaseHttpBean;
import com.taldedor.ri.routinginspection.bean.SelectClassifyBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectClassifyActivity extends BaseActivity {
    @BindView(R.id.rv_classify_list)
    RecyclerView rv_classify_list;
    private SelectClassifyAdapter selectClassifyAdapter;
    private List<SelectClassifyBean> selectClassifyBeanList;
    public static final int SELECT_CLASSIFY_RESULT_CODE = 100;
    private String selectId;
    private String classifyId;
    private String classifyName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_classify;
    }

    @Override
    protected void initView() {
        initTitleBar("选择分类");
        // Compared with each type_id when results arrive; with no extra it is null and no row is
        // preselected.
        selectId = getIntent().getStringExtra("classifyId");
        rv_classify_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_classify_list.setNestedScrollingEnabled(false);
        selectClassifyBeanList = new ArrayList<>();
        selectClassifyAdapter = new SelectClassifyAdapter(this, selectClassifyBeanList);
        rv_classify_list.setAdapter(selectClassifyAdapter);

    }

    @Override
    protected void initData() {
        getClassifyList(1);
    }

    // 获取分类列表
    private void getClassifyList(int page) {
        Http.getHttpService().getClassifyList(UserHelper.getToken(), UserHelper.getSid(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpBean<List<SelectClassifyBean>>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // On failure the error is logged and shown; the list keeps its current contents and is redrawn.
                Log.e("SelectClassifyActivity", "getClassifyList failed", e);
                Toast.makeText(SelectClassifyActivity.this, "获取分类列表失败", Toast.LENGTH_SHORT).show();
                if (selectClassifyAdapter != null) selectClassifyAdapter.notifyDataSetChanged();
            }
            @Override
            public void onNext(BaseHttpBean<List<SelectClassifyBean>> baseHttpBean) {
                // Page 1 replaces the list, while other pages append to it. The list is cleared
                // even when the response code is nonzero, which leaves it empty.
                if (page == 1) {
                    selectClassifyBeanList.clear();
                }
                if (baseHttpBean.code == 0) {
                    selectClassifyBeanList.addAll(baseHttpBean.data);
                }
                // After the "双随机一公开" row is removed, i steps back so the row that shifts into
                // index i is still checked. For rows 0, 1 and 2 with row 1 removed, row 2 becomes
                // index 1 and is checked next.
                for(int i = 0; i < selectClassifyBeanList.size(); i++) {
                    // 过滤 “双随机一公开” 项
                    if(selectClassifyBeanList.get(i).type_name.equals("双随机一公开")) {
                        selectClassifyBeanList.remove(selectClassifyBeanList.get(i));
                        i--;
                        continue;
                    }
                    // 选中默认
                    if(selectClassifyBeanList.get(i).type_id.equals(selectId)) {
                        selectClassifyBeanList.get(i).isSelect = true;
                    }
                }
                if (selectClassifyAdapter != null) selectClassifyAdapter.notifyDataSetChanged();
            }
        });
    }

    // 确定按钮
    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // Keeps the last row marked as selected. With none selected, id and name keep what the
        // fields already held, which is null on first use.
        List<SelectClassifyBean> list;
        if (selectClassifyAdapter != null) {
            list = selectClassifyAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect) {
                    classifyId = list.get(i).type_id;
                    classifyName = list.get(i).type_name;
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("id", classifyId);
        intent.putExtra("name", classifyName);
        // Result code 100 is returned whether or not a row was chosen, so the caller can receive a
        // null id and name.
        setResult(SELECT_CLASSIFY_RESULT_CODE, intent);
        finish();
    }
}
