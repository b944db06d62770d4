/*
 * Shows a paged, pull-to-refresh list of exams from the exam service for the current user.
 * initView enables pull-down and pull-up, starts a refresh and binds the adapter to the shared
 * data list. Pulling down resets page to 1 and pulling up advances it, and both call getData with
 * a page size of 20. Page 1 replaces the list, later pages append, and a failed request rolls the
 * page back. An RxBus "refreshExam" event also forces a reset refresh until onDestroyView
 * unsubscribes.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.widget.ListView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.ExamOnlineJoinAdapter;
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

public class ExamOnlineJoinedFragment extends BaseFragment {
    @BindView(R.id.lv_exam_join)
    PullToRefreshListView lvExamJoin;
    /**
     * The adapter holds this same list instance, so it is cleared and appended in place and
     * followed by notifyDataSetChanged, never reassigned.
     */
    private List<ExamListBean.ExamInfo> data=new ArrayList<>();
    private ListView listView;
    private ExamOnlineJoinAdapter adapter;
    /**
     * 1-based page number. After the first load and two pull-ups it is 3, and it is sent as a
     * string.
     */
    private int page=1;
    private String pageSize="20";
    private Subscription busSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_exam_online_joined;
    }

    @Override
    protected void initData() {
        busSubscription = RxBus.getDefault().toObservable(String.class).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // Any other string on the bus is ignored.
                if(s.equals("refreshExam")){
                    // Resetting page here means the refresh reloads from the first page even if
                    // several pages had been loaded.
                    page=1;
                    lvExamJoin.doPullRefreshing(true, 400);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops bus events from reaching lvExamJoin after its view is released.
        // Nulling the field makes a repeated call a no-op.
        if (busSubscription != null) {
            busSubscription.unsubscribe();
            busSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        //列表
        lvExamJoin.setPullRefreshEnabled(true);
        lvExamJoin.setPullLoadEnabled(true);
        //进来开始刷新
        lvExamJoin.doPullRefreshing(true, 400);
        listView = lvExamJoin.getRefreshableView();
        adapter = new ExamOnlineJoinAdapter(getActivity(),data);
        listView.setAdapter(adapter);

        // Pull-down and pull-up both share getData, and the page counter alone distinguishes
        // replace from append.
        lvExamJoin.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                page=1;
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
                .getExamJoinList(UserHelper.getToken(),
                        UserHelper.getSid(),UserHelper.getEid(),
                        page+"",pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExamListBean>() {
                    @Override
                    public void onCompleted() {
                        // Both indicators are stopped because the request may have been started by
                        // either gesture.
                        lvExamJoin.onPullDownRefreshComplete();
                        lvExamJoin.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the pull-up increment so the next pull-up retries the same page.
                        // For example, page 2 becomes 3, the request fails, and page returns to 2.
                        // Page 1 is never decremented.
                        if(page>1){
                            page--;
                        }
                        lvExamJoin.onPullDownRefreshComplete();
                        lvExamJoin.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onNext(ExamListBean bean) {
                        // Stopping the indicators here as well ends the spinner as soon as data
                        // arrives, before onCompleted.
                        lvExamJoin.onPullDownRefreshComplete();
                        lvExamJoin.onPullUpRefreshComplete();
                        if(bean.code==0){
                            // Page 1 clears the list so a refresh replaces results. Later pages
                            // keep existing rows and append. A non-zero code changes nothing.
                            if(page==1){
                                data.clear();
                            }
                            data.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
