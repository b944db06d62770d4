/*
 * Shows a paged, pull-to-refresh list of exams fetched for the user's unit, with an extra fixed
 * argument "0". initView enables both pull directions, starts a refresh and attaches the adapter
 * to the shared data list. Pull-down loads page 1, replacing the rows, and pull-up loads the next
 * page and appends it. A failed load steps the page back. A "refreshExam" string on RxBus restarts
 * from page 1, and that subscription is cancelled in onDestroyView.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.widget.ListView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.ExamOnlineUnjoinAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.ExamListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.RxBus;
import com.h.widget.pulltorefresh.PullToRefreshBase;
import com.h.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamOnlineUnjoinFragment extends BaseFragment {
    @BindView(R.id.lv_exam_unjoin)
    PullToRefreshListView lvExamUnjoin;
    /**
     * The adapter is constructed over this list, so updates mutate it in place and call
     * notifyDataSetChanged rather than assigning a new list.
     */
    private List<ExamListBean.ExamInfo> data = new ArrayList<>();
    private ListView listView;
    private ExamOnlineUnjoinAdapter adapter;
    /**
     * Starts at 1 and is sent as text. Pull-up raises it before the request, and onError lowers it
     * back when it is above 1.
     */
    private int page = 1;
    private String pageSize = "20";
    private Subscription refreshSubscription;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_exam_online_unjoin;
    }

    @Override
    protected void initData() {
        refreshSubscription = RxBus.getDefault().toObservable(String.class).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // Only "refreshExam" triggers a reload. Other strings posted as String events are
                // ignored.
                if (s.equals("refreshExam")) {
                    page = 1;
                    lvExamUnjoin.doPullRefreshing(true, 400);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Skips unsubscribe when the subscription was never created or has already ended. The
        // field itself is kept, not nulled.
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        //列表
        lvExamUnjoin.setPullRefreshEnabled(true);
        lvExamUnjoin.setPullLoadEnabled(true);
        //进来开始刷新
        lvExamUnjoin.doPullRefreshing(true, 400);
        listView = lvExamUnjoin.getRefreshableView();
        adapter = new ExamOnlineUnjoinAdapter(getActivity(), data);
        listView.setAdapter(adapter);
        // Pull-down sets page to 1 before fetching, so getData replaces the list. Pull-up
        // increments first, so getData appends.
        lvExamUnjoin.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getData();
            }
        });
    }

    private void getData() {
        Http.getHttpService1(UserHelper.getExamUrl())
                .getExamUnjoinList(UserHelper.getToken(),
                        UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getEid(), page + "", pageSize,"0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExamListBean>() {
                    @Override
                    public void onCompleted() {
                        lvExamUnjoin.onPullUpRefreshComplete();
                        lvExamUnjoin.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Restores the page counter after a failed pull-up. For example, 3 goes
                        // back to 2, so the same page is requested again next time. Page 1 stays
                        // 1.
                        if (page > 1) {
                            page--;
                        }
                        lvExamUnjoin.onPullUpRefreshComplete();
                        lvExamUnjoin.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onNext(ExamListBean bean) {
                        // Ends both refresh animations on data arrival, since either gesture may
                        // have issued the request.
                        lvExamUnjoin.onPullUpRefreshComplete();
                        lvExamUnjoin.onPullDownRefreshComplete();
                        if (bean.code == 0) {
                            // Clearing only for page 1 keeps earlier pages when appending.
                            // Responses with a non-zero code leave the list untouched.
                            if (page == 1) {
                                data.clear();
                            }
                            data.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
