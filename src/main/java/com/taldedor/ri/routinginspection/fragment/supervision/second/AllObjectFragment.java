/*
 * Loads the child units of the current user's unit for one category and shows them in a vertical
 * list, with rows already chosen in the host activity marked as selected. initData, onResume and
 * setUserVisibleHint all call getPatrolObjectList, which first cancels the request held in
 * subscription so that only the newest reply fills the list. The request runs on the IO scheduler
 * and its result arrives on the main thread, and onDestroyView cancels it. If the request fails
 * with one of two exact HTTP error texts, the user is logged in again with the stored name and
 * password, and the request is repeated once that login returns code 0.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.supervision.SelectSocietyUnitActivity;
import com.taldedor.ri.routinginspection.activity.supervision.SelectUnitActivity;
import com.taldedor.ri.routinginspection.adapter.SelectPatrolObjectAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.BaseHttpBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.PatrolObjectBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.view.lazyviewpage.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllObjectFragment extends BaseFragment implements LazyFragmentPagerAdapter.Laziable {

    private String tag = "AllObjectFragment";
    /**
     * A new list is built for each successful reply and handed to a new adapter, so it always
     * holds only the latest server rows.
     */
    private List<PatrolObjectBean> patrolObjectBeans;
    private SelectPatrolObjectAdapter selectPatrolObjectAdapter;

    @BindView(R.id.rv_patrol_object_list)
    RecyclerView rv_patrol_object_list;

    /**
     * Taken from the fragment arguments in getLayoutId. It stays null when there are no arguments
     * or no "categoryID" key, and it is passed unchanged to the request.
     */
    private String categoryID;
    /**
     * The running list request, kept so that a new load or view teardown can cancel it before its
     * callbacks touch the list.
     */
    private Subscription subscription;
    protected boolean isCreate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reloads on every resume. When initData has already started a load, this call
        // cancels that one and starts another.
        getPatrolObjectList();
    }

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
        getPatrolObjectList();
    }

    private void getPatrolObjectList() {

        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Token, sid and unit id come from UserHelper, and the category comes from the arguments.
        subscription = Http.getHttpService().GetChildUnitListByUnitIDAndCategoryID(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), categoryID)
                .subscribeOn(Schedulers.io())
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
                        // The whole error text is compared, trailing space included, so only HTTP
                        // 611 or 613 in exactly this form leads to a new login. Any other error is
                        // only logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            // Only a login reply with code 0 repeats the load, which again
                            // replaces subscription. A failed login does nothing, so the list
                            // keeps whatever it showed before.
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        getPatrolObjectList();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(BaseHttpBean<List<PatrolObjectBean>> baseHttpBean) {
                        //请求成功的回调
                        if (baseHttpBean.code == 0) {
                            patrolObjectBeans = new ArrayList<>();
                            patrolObjectBeans.addAll(baseHttpBean.data);

                            //选中
                            Set<PatrolObjectBean> lists = ((SelectUnitActivity) getActivity()).getObjLists();

                            // Every selected bean is compared with every row by patrolObjectId.
                            // For example, 3 selections against 20 rows makes 60 comparisons, and
                            // a reply that holds the same id twice has both rows marked.
                            for (PatrolObjectBean bean : lists) {
                                for (int i = 0; i < patrolObjectBeans.size(); i++) {
                                    if (bean.patrolObjectId.equals(patrolObjectBeans.get(i).patrolObjectId)) {

                                        patrolObjectBeans.get(i).isSelect = true;
                                    }
                                }

                            }

                            // The layout manager and adapter are replaced on each reply rather
                            // than refreshed, so the list is rebuilt from scratch.
                            rv_patrol_object_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

                            selectPatrolObjectAdapter = new SelectPatrolObjectAdapter((SelectSocietyUnitActivity) getActivity(), patrolObjectBeans);
                            rv_patrol_object_list.setAdapter(selectPatrolObjectAdapter);
                        } else {
                            // A non-zero code is only logged, and the list shown before is left as
                            // it was.
                            LogUtils.e("tag", baseHttpBean.msg);
                        }
                    }

                });

    }

    @Override
    public void onDestroyView() {
        // Cancels a pending request so its callbacks do not run against views that are being
        // released.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs whether the fragment is becoming visible or hidden, so each visibility change
        // starts a new load.
        getPatrolObjectList();
    }

}
