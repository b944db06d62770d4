/*
 * Lists the child units of the user's unit for one category and marks the units that the host
 * activity already holds as selected. Each fetch first cancels any request still pending, then
 * queries the server with the token, sid, unit id and the categoryID taken from the fragment
 * arguments. On success it builds a new list, copies the selection flags from the host's set, and
 * attaches a fresh adapter. A fetch starts on every onResume and whenever the fragment becomes
 * visible with a view; the pending request is cancelled in onDestroyView.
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

public class RecommendUnitFragment extends BaseFragment {
    @BindView(R.id.rv_patrol_object_list)
    RecyclerView rv_patrol_object_list;
    private List<PatrolObjectBean> patrolObjectBeans;
    private String tag = "RecommendUnitFragment";
    private SelectPatrolObjectAdapter selectPatrolObjectAdapter;

    private String categoryID;
    /**
     * Holds only the latest request, so a newer fetch can cancel an older one before its answer
     * arrives.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        // categoryID is read here as a side effect; with no arguments, or no "categoryID" key, it
        // stays null and null is sent with the request.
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
        // Reloads on every resume, so selections changed in other screens are reflected when the
        // user returns.
        super.onResume();
        getPatrolObjectList();
    }

    private void getPatrolObjectList() {
        // Unsubscribing first stops a late answer from an earlier call, for example one made from
        // setUserVisibleHint, from overwriting the newer list.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = Http.getHttpService().GetChildUnitListByUnitIDAndCategoryID(
                UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), categoryID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpBean<List<PatrolObjectBean>>>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the list keeps whatever it showed before.
                        LogUtils.e("tag", e.toString());
                    }

                    @Override
                    public void onNext(BaseHttpBean<List<PatrolObjectBean>> listBaseHttpBean) {
                        if (listBaseHttpBean.code == 0) {
                            patrolObjectBeans = new ArrayList<>();
                            patrolObjectBeans.addAll(listBaseHttpBean.data);
                            // The host must be a SelectSocietyUnitActivity; otherwise this cast
                            // throws ClassCastException.
                            Set<PatrolObjectBean> selectPatrolObject = ((SelectSocietyUnitActivity) getActivity()).getObjLists();
                            for (PatrolObjectBean object : selectPatrolObject) {
                                // Each selected object is compared by patrolObjectId against every
                                // fetched item: with selected {A} and fetched [A, B], A gets
                                // isSelect true and B keeps the flag it came with.
                                for (int i = 0; i < patrolObjectBeans.size(); i++) {
                                    if (object.patrolObjectId.equals(patrolObjectBeans.get(i).patrolObjectId)) {
                                        patrolObjectBeans.get(i).isSelect = true;
                                    }
                                }
                            }
                            // A new layout manager and a new adapter are set on every successful
                            // response, so the previous adapter is replaced rather than updated.
                            rv_patrol_object_list.setLayoutManager(new LinearLayoutManager(getActivity(),
                                    LinearLayoutManager.VERTICAL, false));
                            selectPatrolObjectAdapter = new SelectPatrolObjectAdapter((SelectSocietyUnitActivity) getActivity(), patrolObjectBeans);
                            rv_patrol_object_list.setAdapter(selectPatrolObjectAdapter);
                        } else {
                            LogUtils.e("tag", listBaseHttpBean.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super.onDestroyView prevents a late onNext from touching
        // rv_patrol_object_list after the view is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view check (view is a field this class does not declare) skips the fetch when
        // visibility changes before the view is created or after it is destroyed.
        if (isVisibleToUser && view != null) {
            //可见且View没被销毁才调用
            getPatrolObjectList();
        }
    }
}
