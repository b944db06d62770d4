/*
 * Shows the server's templates in a vertical RecyclerView and returns the chosen one to the
 * caller. initView reads the preselected id, builds the list and adapter around one ArrayList and
 * wires the confirm button, and initData then requests page 1. The response handler fills that
 * same list, flags the entry whose templateId equals selectId, and notifies the adapter. confirm
 * reads the flags back through the adapter's getList() and, if one is set, returns its id and name
 * and finishes.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SelectTemplateAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.BaseHttpBean;
import com.taldedor.ri.routinginspection.bean.SelectTemplateBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择巡检模板: lets the user pick one template, the one in the "templateId" extra preselected, and
 * returns its id and name under SELECT_TEMPLATE_RESULT_CODE.
 */
public class SelectTemplateActivity extends BaseActivity {

    /**
     * Equals Activity.RESULT_FIRST_USER; RESULT_OK is never set here, so the caller must compare
     * resultCode with this constant and read the "id" and "name" extras.
     */
    public static final int SELECT_TEMPLATE_RESULT_CODE = 1;

    private RecyclerView rv_template_list;
    private SelectTemplateAdapter selectTemplateAdapter;
    private List<SelectTemplateBean> templateList;
    /**
     * Compared with each templateId after every load; if it is null, no entry matches and nothing
     * starts selected.
     */
    private String selectId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_template_list;
    }

    @Override
    protected void initView() {
        initTitleBar("选择模板");
        selectId = getIntent().getStringExtra("templateId");
        rv_template_list = (RecyclerView) findViewById(R.id.rv_template_list);
        rv_template_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        templateList = new ArrayList<>();
        selectTemplateAdapter = new SelectTemplateAdapter(this, templateList);
        rv_template_list.setAdapter(selectTemplateAdapter);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    protected void initData() {
        // Page 1 is the only page requested, so each load clears the list before filling it.
        getTemplateList(1);
    }

    // 获取模板列表
    private void getTemplateList(final int page) {
        // The request runs on the io scheduler and its results arrive on the main thread, where
        // the list and adapter may be touched.
        Http.getHttpService().getSelectTemplate(UserHelper.getToken(), UserHelper.getSid(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpBean<List<SelectTemplateBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // On error the list keeps its earlier contents and the notify only redraws
                        // them.
                        selectTemplateAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(BaseHttpBean<List<SelectTemplateBean>> baseHttpBean) {
                        // Page 1 replaces the list; a later page appends.
                        if (page == 1) {
                            templateList.clear();
                        }
                        // A nonzero code or null data adds nothing, and because page 1 already
                        // cleared the list, the screen is left empty.
                        if (baseHttpBean.code == 0 && baseHttpBean.data != null) {
                            templateList.addAll(baseHttpBean.data);
                        } else {
                            LogUtils.e("error", baseHttpBean.msg);
                        }
                        // 选中默认
                        for (SelectTemplateBean bean : templateList) {
                            // Every flag is rewritten: with selectId "7", each entry whose
                            // templateId is "7" becomes selected and all others are cleared, while
                            // entries with a null templateId never match.
                            bean.isSelect = bean.templateId != null && bean.templateId.equals(selectId);
                        }
                        selectTemplateAdapter.notifyDataSetChanged();
                    }
                });
    }

    // 确定按钮
    private void confirm() {
        String templateId = null;
        String templateName = null;
        // The loop does not break, so when several entries are flagged the last one wins.
        for (SelectTemplateBean bean : selectTemplateAdapter.getList()) {
            if (bean.isSelect) {
                templateId = bean.templateId;
                templateName = bean.templateName;
            }
        }
        // Null here means either no entry was flagged or the last flagged one had a null id; in
        // both cases the user is asked to choose and the screen stays open.
        if (templateId == null) {
            ToastUtils.showShortToast(this, "请选择模板");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("id", templateId);
        intent.putExtra("name", templateName);
        setResult(SELECT_TEMPLATE_RESULT_CODE, intent);
        finish();
    }
}
