/*
 * Loads the patrol objects for the user's unit, filtered by a category id taken from the fragment
 * arguments, and shows them in a vertical list. Objects that the hosting SelectSocietyUnitActivity
 * already holds are marked as selected. onResume starts a load, and so does setUserVisibleHint
 * once the view exists. Each load cancels any request still pending, and onPause cancels the
 * current one. The request runs on the io scheduler and its result is handled on the main thread.
 * Each successful response builds a new list and a new adapter.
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

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VitalUnitFragment extends BaseFragment {

    private String tag = "VitalUnitFragment";

    /**
     * Category filter sent with the request; set from the "categoryID" argument in getLayoutId and
     * left null when there are no arguments.
     */
    private String categoryID;
    /**
     * Replaced by a new list on every successful response and handed to the adapter built in the
     * same step.
     */
    private List<PatrolObjectBean> patrolObjectBeans;
    @BindView(R.id.rv_patrol_object_list)
    RecyclerView rv_patrol_object_list;
    private SelectPatrolObjectAdapter selectPatrolObjectAdapter;
    /**
     * Handle to the request in flight, kept so that a new load or onPause can cancel it.
     */
    private Subscription patrolObjectSubscription;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made to the host activity's chosen objects while
        // paused show up again.
        getPatrolObjectList();
    }

    @Override
    public void onPause() {
        // Cancels the pending request so that its result is not delivered while the fragment is
        // paused.
        if (patrolObjectSubscription != null) {
            patrolObjectSubscription.unsubscribe();
        }
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        // Arguments may be absent, in which case categoryID keeps its previous value.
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

    /**
     * Cancels any earlier request so that only one is ever live, then asks for child units of the
     * user's unit under categoryID using the token, sid and unit id from UserHelper.
     */
    private void getPatrolObjectList() {
        if (patrolObjectSubscription != null) {
            patrolObjectSubscription.unsubscribe();
        }
        patrolObjectSubscription = Http.getHttpService().GetChildUnitListByUnitIDAndCategoryID(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), categoryID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpBean<List<PatrolObjectBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the list keeps whatever it last displayed.
                        LogUtils.e("tag", e.toString());
                    }

                    @Override
                    public void onNext(BaseHttpBean<List<PatrolObjectBean>> commonHttpBean) {
                        // Code 0 is the only success case; any other code logs msg and leaves the
                        // list unchanged.
                        if (commonHttpBean.code == 0) {
                            patrolObjectBeans = new ArrayList<>();
                            patrolObjectBeans.addAll(commonHttpBean.data);
                            // For each object the host activity already holds, marks every loaded
                            // object with an equal patrolObjectId. For example, with held ids A
                            // and C and a response of A, B, C, entries A and C get isSelect true.
                            // B keeps the value it arrived with, because this loop only ever sets
                            // true.
                            for (PatrolObjectBean p : ((SelectSocietyUnitActivity) getActivity()).getObjLists()) {
                                for (int i = 0; i < patrolObjectBeans.size(); i++) {
                                    if (p.patrolObjectId.equals(patrolObjectBeans.get(i).patrolObjectId)) {
                                        patrolObjectBeans.get(i).isSelect = true;
                                    }
                                }
                            }
                            // The layout manager and adapter are set again on each success, so the
                            // list always shows the newest data.
                            rv_patrol_object_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                            selectPatrolObjectAdapter = new SelectPatrolObjectAdapter((SelectSocietyUnitActivity) getActivity(), patrolObjectBeans);
                            rv_patrol_object_list.setAdapter(selectPatrolObjectAdapter);
                        } else {
                            LogUtils.e("tag", commonHttpBean.msg);
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers a load. A null view means the view is not created yet,
        // and the load is left to onResume.
        if (isVisibleToUser) {
            if (view == null) {
                return;
            }
            getPatrolObjectList();
        }
    }

}
