/*
 * Shows a paged, pull-to-refresh list of hazard records for the status passed in the fragment's
 * arguments, and opens a detail screen when a row is tapped. initView stores the arguments and
 * wires the pull gestures. onResume, becoming visible and each pull reset or advance page before
 * calling one of two loaders, chosen by whether alarmTypeId is empty. Both loaders share page,
 * alarmInfos and the adapter: they rebuild on page 1, append on later pages, and step page back
 * after a failed or empty later page. No progress dialog is shown before loading, though both
 * loaders dismiss one when they finish.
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

public class HistoryDanngerUntreatedFragment extends BaseFragment {

    @BindView(R.id.layout_no_data)
    View noDataView;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.listview)
    PullToRefreshListView pullToRefreshListView;

    private ListView listview;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, and item clicks
     * index into it by position.
     */
    private List<HistoryDanngerBean.DanngerData> alarmInfos = new ArrayList<>();
    private HistoryDanngerAdapter historyDanngerAdapter;
    HistoryDanngerActivity historyDanngerActivity;
    /**
     * status starts as "1", but initView replaces it with the status argument, which is null when
     * that key is absent. Both loaders send it, and getHistoryDannger also passes it to the
     * adapter.
     */
    String unitId, alarmTypeId, unitType, uKey, status = "1";
    /**
     * One-based page number shared by both loaders and the pull handlers. It never goes below 1,
     * because every decrement is guarded by page > 1 or happens only when page is not 1.
     */
    private int page = 1;
    /**
     * Sent as a string with every request, next to the page number.
     */
    private String pageNum = "100";

    @Override
    protected void initView() {
        // The host must be a HistoryDanngerActivity, or this cast throws. setUserVisibleHint later
        // asks the activity to reload through this reference.
        historyDanngerActivity = (HistoryDanngerActivity) getActivity();
        unitId = getArguments().getString("unitId");
        alarmTypeId = getArguments().getString("alarmTypeId");
        unitType = getArguments().getString("unitType");
        uKey = getArguments().getString("uKey");
        status = getArguments().getString("status");
        listview = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 makes the loader clear alarmInfos and build a new adapter, so the list is
                // replaced rather than extended.
                page = 1;
                if (TextUtils.isEmpty(alarmTypeId))
                    getHistoryDannger();
                else
                    getHistoryDannger2();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request and lowered again if the request fails or the page
                // is empty, so the next pull-up asks for the same page.
                page++;
                if (TextUtils.isEmpty(alarmTypeId))
                    getHistoryDannger();
                else
                    getHistoryDannger2();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        // Resetting to page 1 makes whichever loader runs rebuild the list rather than append to
        // it.
        page = 1;
        if (TextUtils.isEmpty(alarmTypeId))
            getHistoryDannger();
        else
            getHistoryDannger2();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // No request is made while the inherited view field is null. Once it is set, becoming
        // visible reloads this list from page 1 and also makes the host activity reload through
        // its matching method.
        if (isVisibleToUser && view != null) {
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_dannger_untreated;
    }

    private void getHistoryDannger() {

        // Calls the endpoint that takes uKey, with this fragment's status and the page as a
        // decimal string. Work runs on the io scheduler and callbacks on the main thread, so the
        // views can be changed in them.
        Http.getHttpService().getHistoryDannger(UserHelper.getToken(), UserHelper.getSid(), unitId, status, unitType, uKey, page + "", pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HistoryDanngerBean>() {
                    @Override
                    public void onCompleted() {
                        // On success this runs after onNext; on failure onError dismisses the
                        // dialog instead.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes a pull-up increment. If loading page 2 fails, page returns to 1
                        // and the next pull-up requests 2 again; a failure on page 1 leaves page
                        // unchanged.
                        if (page > 1) page--;
                        pullToRefreshListView.onPullDownRefreshComplete();
                        pullToRefreshListView.onPullUpRefreshComplete();
                        LogUtils.e("error", e.toString());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(HistoryDanngerBean bean) {
                        pullToRefreshListView.onPullDownRefreshComplete();
                        pullToRefreshListView.onPullUpRefreshComplete();
                        // A non-zero code is logged and a raised page is lowered again; the list
                        // and empty view keep their previous state.
                        if (bean.code == 0) {
                            if (bean.getData() != null && bean.getData().getAlarmInfos() != null && bean.getData().getAlarmInfos().size() > 0) {
                                // Page 1, or a later page that arrives while no adapter exists
                                // yet, builds a new adapter over the cleared list. Otherwise the
                                // rows are appended to the list the current adapter already holds.
                                if (page == 1 || historyDanngerAdapter == null) {
                                    alarmInfos.clear();
                                    historyDanngerAdapter = new HistoryDanngerAdapter(getActivity(), alarmInfos, status);
                                    listview.setAdapter(historyDanngerAdapter);
                                }
                                alarmInfos.addAll(bean.getData().getAlarmInfos());
                                historyDanngerAdapter.notifyDataSetChanged();
                                setListener();
                                noDataView.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                            } else {
                                // An empty first page swaps the list for the no-data view. An
                                // empty later page keeps the shown rows and only lowers page, so
                                // the next pull-up tries that page again.
                                if (page == 1) {
                                    listview.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                    tv_no_data.setText("暂无隐患信息");
                                } else {
                                    page--;
                                }
                            }
                        } else {
                            if (page > 1) page--;
                            LogUtils.e("101---", bean.getMsg());
                        }
                    }
                });

    }

    /**
     * Called after each successful load and replaces the previous listener. Each click reads the
     * row at that position from alarmInfos as it is at click time.
     */
    private void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A role id equal to A1001 opens DetailDangerXJActivity with RecordLV added. Every
                // other role opens DetailDangerActivity with only the record id and status.
                // getRoleId must not return null here.
                if (UserHelper.getRoleId().equals("A1001")) {
                    startActivity(new Intent(getActivity(), DetailDangerXJActivity.class)
                            .putExtra("recordId", alarmInfos.get(position).getRecordID())
                            .putExtra("Status", alarmInfos.get(position).getStatus())
                            .putExtra("RecordLV", alarmInfos.get(position).getRecordLV())
                    );
                } else {
                    startActivity(new Intent(getActivity(), DetailDangerActivity.class)
                            .putExtra("recordId", alarmInfos.get(position).getRecordID())
                            .putExtra("Status", alarmInfos.get(position).getStatus())
                    );
                }

            }
        });
    }

    /**
     * Mirrors getHistoryDannger, but calls the endpoint filtered by alarmTypeId in place of uKey
     * and always builds its adapter with "1", whatever status holds.
     */
    private void getHistoryDannger2() {

        Http.getHttpService().GetRecordInfoShowByPointTypeID(UserHelper.getToken(), UserHelper.getSid(), unitId, status, unitType, alarmTypeId, page + "", pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HistoryDanngerBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (page > 1) page--;
                        pullToRefreshListView.onPullDownRefreshComplete();
                        pullToRefreshListView.onPullUpRefreshComplete();
                        LogUtils.e("error", e.toString());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(HistoryDanngerBean bean) {
                        pullToRefreshListView.onPullDownRefreshComplete();
                        pullToRefreshListView.onPullUpRefreshComplete();
                        if (bean.code == 0) {
                            if (bean.getData() != null && bean.getData().getAlarmInfos() != null && bean.getData().getAlarmInfos().size() > 0) {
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
                                if (page == 1) {
                                    listview.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                    tv_no_data.setText("暂无隐患信息");
                                } else {
                                    page--;
                                }
                            }
                        } else {
                            if (page > 1) page--;
                            LogUtils.e("101---", bean.getMsg());
                        }
                    }
                });

    }
}
