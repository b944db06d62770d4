/*
 * Shows the child units of the current user's unit for one category as a vertical list, marking
 * rows already held in the host SelectSocietyUnitActivity as selected. Loading starts in onResume,
 * and again in setUserVisibleHint when the page becomes visible after its view exists. initData
 * loads nothing. Each load cancels the previous request held in subscription, runs on the IO
 * scheduler and delivers on the main thread. onDestroyView cancels the request. Failures are only
 * logged, with no new login and no retry.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.supervision.SelectSocietyUnitActivity;
import com.taldedor.ri.routinginspection.adapter.SelectPatrolObjectAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.BaseHttpBean;
import com.taldedor.ri.routinginspection.bean.PatrolObjectBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllUnitFragment extends BaseFragment {

    private String tag = "AllUnitFragment";
    private List<PatrolObjectBean> patrolObjectBeans;
    private SelectPatrolObjectAdapter selectPatrolObjectAdapter;

    @BindView(R.id.rv_patrol_object_list)
    RecyclerView rv_patrol_object_list;

    /**
     * Read from the arguments in getLayoutId. It is null when no "categoryID" argument is given,
     * and it is sent as-is.
     */
    private String categoryID;
    /**
     * The request in flight, so that a newer load or teardown can cancel it.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        if (getArguments() != null) {
            categoryID = getArguments().getString("categoryID");
        }
        return R.layout.fragment_all_object;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the first load, because initData does nothing here.
        getPatrolObjectList();
    }

    private void getPatrolObjectList() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = Http.getHttpService().GetChildUnitListByUnitIDAndCategoryID(UserHelper.getToken(),
                UserHelper.getSid(), UserHelper.getUnitId(), categoryID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpBean<List<PatrolObjectBean>>>() {
                    @Override
                    public void onCompleted() {
                        //请求完成的回调
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败的回调
                        LogUtils.e("tag", e.toString());
                    }

                    @Override
                    public void onNext(BaseHttpBean<List<PatrolObjectBean>> baseHttpBean) {
                        //请求成功的回调
                        if (baseHttpBean.code == 0) {
                            patrolObjectBeans = new ArrayList<>();
                            patrolObjectBeans.addAll(baseHttpBean.data);
                            // The host must be a SelectSocietyUnitActivity, because its selected
                            // objects are read through this cast.
                            Set<PatrolObjectBean> lists = ((SelectSocietyUnitActivity) getActivity()).getObjLists();
                            // Marks each row whose patrolObjectId matches a selected bean. A row
                            // matches when any selected bean has its id.
                            for (PatrolObjectBean bean : lists) {
                                for (int i = 0; i < patrolObjectBeans.size(); i++) {
                                    if (bean.patrolObjectId.equals(patrolObjectBeans.get(i).patrolObjectId)) {
                                        patrolObjectBeans.get(i).isSelect = true;
                                    }
                                }
                            }
                            // A new layout manager and adapter are set for each reply, replacing
                            // the previous list contents entirely.
                            rv_patrol_object_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            selectPatrolObjectAdapter = new SelectPatrolObjectAdapter((SelectSocietyUnitActivity) getActivity(), patrolObjectBeans);
                            rv_patrol_object_list.setAdapter(selectPatrolObjectAdapter);
                        } else {
                            // On a non-zero code only the message is logged, and the list is not
                            // changed.
                            LogUtils.e("tag", baseHttpBean.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Stops a pending reply from reaching the list after the view is torn down.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when becoming visible and the inherited view field is set, so a visibility
        // hint that arrives before the view exists does not start a request.
        if (isVisibleToUser && view != null) {
            getPatrolObjectList();
        }
    }
}
