/*
 * Shows the study items of one type, passed in by the "id" and "name" extras, in a pull-to-refresh
 * grid. Pulling down reloads page 1, and pulling up asks for the next page and appends it. The
 * page field is shared by both gestures and getData, and a failed request steps it back. Each
 * response is merged into the data list that the adapter shows.
 */
package com.taldedor.ri.routinginspection.activity;

import android.widget.GridView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.StudyListAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.StudyAllTypeListBean;
import com.taldedor.ri.routinginspection.bean.StudyListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.h.widget.pulltorefresh.PullToRefreshBase;
import com.h.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyListActivity extends BaseActivity {

    @BindView(R.id.gv_study)
    PullToRefreshGridView gvStudy;

    private StudyListActivity activity;
    private List<StudyAllTypeListBean.StudyListInfo> data = new ArrayList<>();
    /**
     * One-based page number sent with each request. Pages hold pageSize items, passed to the
     * request as the string "20".
     */
    private int page = 1;
    private String pageSize = "20";
    StudyListAdapter adapter;
    private String typeName = "";
    private String typeId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_list;
    }

    @Override
    protected void initView() {
        activity = this;
        typeName = getIntent().getStringExtra("name");
        typeId = getIntent().getStringExtra("id");
        initTitleBar(typeName);
        gvStudy.setPullLoadEnabled(true);
        gvStudy.setPullRefreshEnabled(true);
        // Asks for a first pull-down refresh with a 400 ms delay.
        gvStudy.doPullRefreshing(true, 400);
        gvStudy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page is advanced before the request. Example: from page 3 a pull-up asks for
                // page 4, and if that fails onError sets it back to 3.
                page++;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new StudyListAdapter(activity, data);
        gvStudy.getRefreshableView().setAdapter(adapter);

    }

    private void getData() {
        // The request sends the page number as text, the type id from the intent and an empty
        // final argument.
        Http.getHttpService().getStudyList(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), page + "", pageSize, typeId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StudyListBean>() {
                    @Override
                    public void onCompleted() {
                        // Both refresh indicators are stopped whichever gesture started the
                        // request.
                        gvStudy.onPullDownRefreshComplete();
                        gvStudy.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        gvStudy.onPullDownRefreshComplete();
                        gvStudy.onPullUpRefreshComplete();
                        // Page 1 is never decremented, so the page number cannot drop below 1.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showToast(activity, "加载失败");
                    }


                    @Override
                    public void onNext(StudyListBean bean) {
                        if (bean.code == 0) {
                            // Page 1 replaces the grid's contents, while later pages are appended.
                            // A non-zero code shows the server message and leaves both the data
                            // and the page unchanged.
                            if (page == 1) {
                                data.clear();
                            }
                            data.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(activity, bean.msg);
                        }
                    }
                });
    }

}
