/*
 * Fetches the full list of study types for the current unit once, in initData, and shows it in a
 * ListView through StudyTypeListAdapter. A failed request shows only a toast.
 */
package com.taldedor.ri.routinginspection.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.StudyTypeListAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.StudyAllTypeListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyOnlineActivity extends BaseActivity {

    @BindView(R.id.lv_study)
    ListView lvStudy;

    private StudyOnlineActivity activity;
    /**
     * Shared with the adapter and only ever appended to, so each successful getData call adds the
     * returned types after any already shown.
     */
    private List<StudyAllTypeListBean.Data> data = new ArrayList<>();
    private StudyTypeListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_online;
    }

    @Override
    protected void initView() {
        activity = this;
        initTitleBar("在线学习");
    }

    @Override
    protected void initData() {
        // The adapter is attached before the request starts, so the notifyDataSetChanged in onNext
        // updates a list that is already bound.
        adapter = new StudyTypeListAdapter(activity, data);
        lvStudy.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // Uses the stored token, sid and unit id.
        Http.getHttpService().getStudyAllList(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StudyAllTypeListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures show a generic toast and leave the list as it
                        // was.
                        ToastUtils.showToast(activity, "获取数据失败");
                    }

                    @Override
                    public void onNext(StudyAllTypeListBean bean) {
                        if (bean.code == 0) {
                            data.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(activity, bean.msg);
                        }
                    }
                });
    }
}
