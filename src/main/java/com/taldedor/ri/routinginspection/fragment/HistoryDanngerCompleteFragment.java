/*
 * Shows a paged list of records, fetched from the HTTP service for one unit, in a pull-to-refresh
 * list. The fragment arguments supply unitId, alarmTypeId, unitType and uKey. An empty alarmTypeId
 * selects getHistoryDannger, which queries by uKey; otherwise getHistoryDannger2 queries by
 * alarmTypeId. Both share the page counter and the alarmInfos list. Callers set page before each
 * request, and the response handlers either rebuild the list on page 1 or append, stepping page
 * back when a later page fails or comes back empty. Tapping a row opens a detail screen chosen by
 * the user's role id.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DetailDangerActivity;
import com.taldedor.ri.routinginspection.activity.HistoryDanngerActivity;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerXJActivity;
import com.taldedor.ri.routinginspection.adapter.HistoryDanngerAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.HistoryDanngerBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.h.widget.pulltorefresh.PullToRefreshBase;
import com.h.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryDanngerCompleteFragment extends BaseFragment {
    @BindView(R.id.listview)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Inner ListView taken from pullToRefreshListView in initView; the adapter and item-click
     * listener are attached to it, not to the wrapper.
     */
    private ListView listview;
    private HistoryDanngerAdapter historyDanngerAdapter;
    /**
     * The one list instance that backs every adapter created here; it is cleared and refilled in
     * place, never reassigned.
     */
    private List<HistoryDanngerBean.DanngerData> alarmInfos = new ArrayList<>();
    /**
     * One-based page number, sent as a string; set by the caller before a request and rolled back
     * by the handlers when that page yields nothing.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private String pageNum = "50";
    String unitId;
    String alarmTypeId;
    String unitType;
    String uKey;
    HistoryDanngerActivity historyDanngerActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_dannger_untreated;
    }

    @Override
    protected void initView() {
        // Casting throws ClassCastException if the fragment is hosted by any other activity.
        historyDanngerActivity = (HistoryDanngerActivity) getActivity();
        // getArguments() must be non-null, so the fragment has to be created with a Bundle or
        // these reads throw NullPointerException.
        unitId = getArguments().getString("unitId");
        alarmTypeId = getArguments().getString("alarmTypeId");
        unitType = getArguments().getString("unitType");
        uKey = getArguments().getString("uKey");
        listview = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        // Pull-down resets to page 1 so the reply replaces the list; pull-up asks for the next
        // page and the reply is appended.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新
                page = 1;
                if (TextUtils.isEmpty(alarmTypeId)) {
                    getHistoryDannger();
                } else {
                    getHistoryDannger2();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉加载更多
                // The page is incremented before the request, for example 2 becomes 3; if page 3
                // fails or is empty, the handler steps back to 2, so the next pull asks for 3
                // again.
                page++;//每次上拉页码+1；
                if (TextUtils.isEmpty(alarmTypeId)) {
                    getHistoryDannger();
                } else {
                    getHistoryDannger2();
                }
            }
        });

    }


    @Override
    protected void initData() {

    }

    /**
     * Every resume reloads from page 1 behind a progress dialog, which the request's onCompleted
     * or onError dismisses.
     */
    @Override
    public void onResume() {
        showDownloadProgressDialog();
        page = 1;
        if (TextUtils.isEmpty(alarmTypeId)) {
            getHistoryDannger();
        } else {
            getHistoryDannger2();
        }

        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The view != null check limits this to calls after the base fragment's view exists; an
        // earlier visibility hint only reaches super.
        if (isVisibleToUser && view != null) {
            if (pullToRefreshListView != null) {
                pullToRefreshListView.setPullRefreshEnabled(true);
                pullToRefreshListView.setPullLoadEnabled(true);
                // Registering again replaces the listener set in initView, with the same page
                // rules.
                pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新
                        page = 1;
                        if (TextUtils.isEmpty(alarmTypeId)) {
                            getHistoryDannger();
                        } else {
                            getHistoryDannger2();
                        }
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉加载更多
                        page++;//每次上拉页码+1；
                        if (TextUtils.isEmpty(alarmTypeId)) {
                            getHistoryDannger();
                        } else {
                            getHistoryDannger2();
                        }
                    }
                });
            }
            // Resetting to page 1 makes the reload replace the list rather than append to it. The
            // host activity is asked to run its matching query too.
            page = 1;
            if (TextUtils.isEmpty(alarmTypeId)) {
                getHistoryDannger();
                historyDanngerActivity.getHistoryDannger();
            } else {
                getHistoryDannger2();
                historyDanngerActivity.getHistoryDannger2();
            }

        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Requests page `page` of size pageNum with the token, sid, unitId, the fixed "3", unitType
     * and uKey. The call runs on the io scheduler and delivers on the main thread, so the handlers
     * can update views.
     */
    private void getHistoryDannger() {
        Http.getHttpService().getHistoryDannger(
                UserHelper.getToken(), UserHelper.getSid(), unitId, "3", unitType, uKey,
                page + "", pageNum
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HistoryDanngerBean>() {
                    @Override
                    public void onCompleted() {
                        // On success, RxJava calls onCompleted after onNext; on failure only
                        // onError runs, so both paths dismiss the dialog.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both completions are signalled because the handler cannot tell whether a
                        // pull-down, a pull-up or a resume started the request.
                        pullToRefreshListView.onPullDownRefreshComplete();
                        pullToRefreshListView.onPullUpRefreshComplete();
                        LogUtils.e("error", e.toString());
                        // Undo the pull-up increment so the failed page is requested again; page 1
                        // is never decremented.
                        if (page > 1) page--;
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(HistoryDanngerBean bean) {
                        pullToRefreshListView.onPullDownRefreshComplete();
                        pullToRefreshListView.onPullUpRefreshComplete();
                        // Only code 0 counts as success; any other code logs the message and rolls
                        // the page back like an error.
                        if (bean.code == 0) {
                            if (bean.getData() != null && bean.getData().getAlarmInfos() != null && bean.getData().getAlarmInfos().size() > 0) {
                                // Page 1, or any page while no adapter exists yet, clears the list
                                // and attaches a new adapter; later pages append to the same list.
                                if (page == 1 || historyDanngerAdapter == null) {
                                    alarmInfos.clear();
                                    historyDanngerAdapter = new HistoryDanngerAdapter(getActivity(), alarmInfos, "3");
                                    listview.setAdapter(historyDanngerAdapter);
                                }
                                // New rows are appended after the clear-and-attach step above, so
                                // page 1 shows only its own rows.
                                alarmInfos.addAll(bean.getData().getAlarmInfos());
                                historyDanngerAdapter.notifyDataSetChanged();
                                // Rebinding on every non-empty reply replaces the previous click
                                // listener.
                                setListener();
                                noDataView.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                            } else {
                                // An empty first page hides the list and shows the no-data view.
                                // An empty later page means no more data, so page steps back (4 to
                                // 3) and the list stays as it is.
                                if (page == 1) {
                                    listview.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                    tv_no_data.setText("暂无隐患信息");
                                } else {
                                    page--;
                                }
                            }
                        } else {
                            LogUtils.e("101---", bean.getMsg());
                            if (page > 1) page--;
                        }
                    }
                });
    }

    /**
     * Position i indexes alarmInfos directly. A user whose role id is "A1001" gets
     * DetailDangerXJActivity with recordId, Status and RecordLV; any other role gets
     * DetailDangerActivity with only recordId and Status.
     */
    private void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (UserHelper.getRoleId().equals("A1001")) {
                    startActivity(new Intent(getActivity(), DetailDangerXJActivity.class).putExtra("recordId", alarmInfos.get(i).getRecordID())
                            .putExtra("Status", alarmInfos.get(i).getStatus())
                            .putExtra("RecordLV", alarmInfos.get(i).getRecordLV()));
                } else {
                    startActivity(new Intent(getActivity(), DetailDangerActivity.class).putExtra("recordId", alarmInfos.get(i).getRecordID())
                            .putExtra("Status", alarmInfos.get(i).getStatus()));
                }
            }
        });
    }

    /**
     * Same flow as getHistoryDannger, but a different endpoint is called with alarmTypeId in place
     * of uKey, and the adapter is built with "1" instead of "3".
     */
    private void getHistoryDannger2() {
        Http.getHttpService().GetRecordInfoShowByPointTypeID(
                UserHelper.getToken(), UserHelper.getSid(), unitId, "3", unitType, alarmTypeId,
                page + "", pageNum
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HistoryDanngerBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        pullToRefreshListView.onPullDownRefreshComplete();
                        pullToRefreshListView.onPullUpRefreshComplete();
                        LogUtils.e("error", e.toString());
                        // Same rollback rule: a failed page after the first is retried on the next
                        // pull.
                        if (page > 1) page--;
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(HistoryDanngerBean bean) {
                        pullToRefreshListView.onPullDownRefreshComplete();
                        pullToRefreshListView.onPullUpRefreshComplete();
                        if (bean.code == 0) {
                            if (bean.getData() != null && bean.getData().getAlarmInfos() != null && bean.getData().getAlarmInfos().size() > 0) {
                                // Same rebuild rule as getHistoryDannger: page 1, or no adapter
                                // yet, clears the shared list and attaches a fresh adapter.
                                if (page == 1 || historyDanngerAdapter == null) {
                                    alarmInfos.clear();
                                    historyDanngerAdapter = new HistoryDanngerAdapter(getActivity(), alarmInfos, "1");
                                    listview.setAdapter(historyDanngerAdapter);
                                }
                                alarmInfos.addAll(bean.getData().getAlarmInfos());
                                historyDanngerAdapter.notifyDataSetChanged();
                                setListener();
                                noDataView.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                            } else {
                                // An empty first page shows the no-data view; an empty later page
                                // steps page back.
                                if (page == 1) {
                                    listview.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                    tv_no_data.setText("暂无隐患信息");
                                } else {
                                    page--;
                                }
                            }
                        } else {
                            LogUtils.e("101---", bean.getMsg());
                            if (page > 1) page--;
                        }
                    }
                });
    }

}
