/*
 * Shows a paged, pull-to-refresh list of hazard records fetched with the fixed status value "2",
 * and opens a detail screen when a row is tapped. initView reads the unit and filter arguments and
 * wires the pull gestures. onResume, becoming visible and each pull set page and then call one of
 * two loaders, chosen by whether alarmTypeId is empty. Both loaders share page, alarmInfos and the
 * adapter: page 1 rebuilds the list, later pages append, and a failed or empty later page steps
 * page back. Results arrive on the main thread, where the refresh indicators are closed and either
 * the list or the no-data view is shown.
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

//隐患处理中
public class HistoryDanngerHandlingFragment extends BaseFragment {

    @BindView(R.id.layout_no_data)
    View noDataView;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.listview)
    PullToRefreshListView pullToRefreshListView;

    private ListView listview;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, so
     * notifyDataSetChanged shows its current rows, and item clicks look rows up in it by position.
     */
    private List<HistoryDanngerBean.DanngerData> alarmInfos = new ArrayList<>();
    private HistoryDanngerAdapter historyDanngerAdapter;

    HistoryDanngerActivity historyDanngerActivity;
    String unitId, alarmTypeId, unitType, uKey;

    /**
     * One-based page number shared by both loaders and the pull handlers. It never drops below 1:
     * every decrement is guarded by page > 1 or happens only when page is not 1.
     */
    private int page = 1;
    /**
     * Sent unchanged with every request beside the page number; both go to the service as strings.
     */
    private String pageNum = "50";

    @Override
    protected void initView() {
        // The host must be a HistoryDanngerActivity, or this cast throws ClassCastException. The
        // reference is used later to make the activity reload along with this list.
        historyDanngerActivity = (HistoryDanngerActivity) getActivity();
        // Bundle.getString yields null for a missing key. A null or empty alarmTypeId sends every
        // load to getHistoryDannger, which filters by uKey instead.
        unitId = getArguments().getString("unitId");
        alarmTypeId = getArguments().getString("alarmTypeId");
        unitType = getArguments().getString("unitType");
        uKey = getArguments().getString("uKey");
        listview = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarting at page 1 makes the loader clear alarmInfos and build a fresh adapter
                // instead of appending.
                page = 1;
                if (TextUtils.isEmpty(alarmTypeId))
                    getHistoryDannger();
                else
                    getHistoryDannger2();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request and lowered again on error or empty data,
                // so the next pull-up asks for the same page.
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
        // The dialog is closed in onCompleted or onError of whichever loader runs, because the Rx
        // stream ends with exactly one of the two.
        showDownloadProgressDialog();
        // Reloads from the first page, so the list is rebuilt rather than appended to.
        page = 1;
        if (TextUtils.isEmpty(alarmTypeId))
            getHistoryDannger();
        else
            getHistoryDannger2();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Skips the reload while the inherited view field is still null, so a visibility hint that
        // arrives before the layout exists sends no request. Otherwise both this list and the host
        // activity reload through the matching loader.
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

        // Calls the endpoint that takes uKey, with the fixed status "2" and the page as a decimal
        // string, so page 3 is sent as "3". The request runs on the io scheduler and every
        // callback runs on the main thread, which is what lets the callbacks touch views.
        Http.getHttpService().getHistoryDannger(UserHelper.getToken(), UserHelper.getSid(), unitId, "2", unitType, uKey, page + "", pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HistoryDanngerBean>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext on success. The dialog is dismissed here or in
                        // onError, whichever ends the stream.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are closed because the callback cannot tell whether a
                        // pull-down, a pull-up or neither started the request.
                        pullToRefreshListView.onPullDownRefreshComplete();
                        pullToRefreshListView.onPullUpRefreshComplete();
                        LogUtils.e("error", e.toString());
                        // Undoes the pull-up increment. A failed load of page 4 leaves page at 3,
                        // so the next pull-up asks for 4 again; a failure on page 1 leaves page at
                        // 1.
                        if (page > 1) page--;
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(HistoryDanngerBean bean) {
                        pullToRefreshListView.onPullDownRefreshComplete();
                        pullToRefreshListView.onPullUpRefreshComplete();
                        if (bean.code == 0) {
                            if (bean.getData() != null && bean.getData().getAlarmInfos() != null && bean.getData().getAlarmInfos().size() > 0) {
                                // The first page, or any page while no adapter exists yet, builds
                                // the adapter. Later pages append to the existing one.
                                if (page == 1 || historyDanngerAdapter == null) {
                                    alarmInfos.clear();
                                    historyDanngerAdapter = new HistoryDanngerAdapter(getActivity(), alarmInfos, "2");
                                    listview.setAdapter(historyDanngerAdapter);
                                }
                                alarmInfos.addAll(bean.getData().getAlarmInfos());
                                historyDanngerAdapter.notifyDataSetChanged();
                                setListener();
                                noDataView.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                            } else {
                                // An empty first page hides the list and shows the no-data text.
                                // An empty later page only steps page back and keeps the rows
                                // already shown.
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
                            // The list and the views keep their previous state; only a raised page
                            // is lowered again.
                            if (page > 1) page--;
                        }
                    }
                });

    }

    /**
     * Sets the item click listener again each time data arrives. Rows are read from alarmInfos by
     * position at click time, so a click always sees the current list contents.
     */
    private void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A role id equal to A1001 opens DetailDangerXJActivity, which also gets RecordLV.
                // Any other role opens DetailDangerActivity with only the record id and status.
                // getRoleId must return non-null, or this equals call throws.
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
     * Uses the same paging and view handling as getHistoryDannger, but calls the endpoint filtered
     * by alarmTypeId, which takes the argument position uKey has in the other call, and builds the
     * adapter with "1" rather than "2".
     */
    private void getHistoryDannger2() {

        Http.getHttpService().GetRecordInfoShowByPointTypeID(UserHelper.getToken(), UserHelper.getSid(), unitId, "2", unitType, alarmTypeId, page + "", pageNum)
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
                        if (page > 1) page--;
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
                                listview.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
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
                            LogUtils.e("101---", bean.getMsg());
                            if (page > 1) page--;
                        }
                    }
                });

    }

    private void updateData() {

    }

}
