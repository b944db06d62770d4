/*
 * Shows the electric hazard records for one device and alarm type, requested with the fixed filter
 * value "1", the same value handed to the adapter. The ids come from the fragment arguments in
 * initView. A fetch runs on every onResume and whenever the fragment becomes visible after its
 * view exists. On success the list is rebuilt or replaced by the empty-state view, and row clicks
 * open a detail screen picked by role id.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DetailDangerActivity;
import com.taldedor.ri.routinginspection.activity.ElectricHistoryDanngerActivity;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerXJActivity;
import com.taldedor.ri.routinginspection.adapter.HistoryDanngerAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.HistoryDanngerBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ElectricUntreatedFragment extends BaseFragment {

    private HistoryDanngerAdapter historyDanngerAdapter;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Reassigned to a new list per successful response. The item click handler looks rows up here
     * by position, so it must match the adapter's data.
     */
    private List<HistoryDanngerBean.DanngerData> alarmInfos;
    /**
     * Obtained by casting getActivity in initView, which throws ClassCastException if the host is
     * a different activity class.
     */
    ElectricHistoryDanngerActivity electricHistoryDanngerActivity;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    String deviceId;
    String alarmTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_dannger_electric;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        electricHistoryDanngerActivity = (ElectricHistoryDanngerActivity) getActivity();
        // Absent argument keys give null ids, which are passed straight into the request.
        deviceId = getArguments().getString("deviceId");
        alarmTypeId = getArguments().getString("alarmTypeId");
    }

    @Override
    public void onResume() {
        // The dialog shown here is dismissed by the request's onCompleted or onError. The
        // setUserVisibleHint reload runs without showing it.
        showDownloadProgressDialog();
        getHistoryDannger();
        super.onResume();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Requires the inherited view field to be non-null so that early visibility callbacks do
        // not reach views that are not yet bound.
        if (isVisibleToUser && view != null) {
            getHistoryDannger();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getHistoryDannger() {
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread)
        // makes the view updates in onNext legal.
        Http.getHttpService().getElectricAlarmTypeInfo(UserHelper.getToken(), UserHelper.getSid(), deviceId, alarmTypeId, "1").subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HistoryDanngerBean>() {
            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error", e.toString());
                dismissProgressDialog();
            }

            @Override
            public void onNext(HistoryDanngerBean bean) {
                // Only code 0 changes the UI. Any other code just logs getMsg, leaving the
                // previous display.
                if (bean.code == 0) {
                    alarmInfos = new ArrayList<>();
                    alarmInfos.addAll(bean.getData().getAlarmInfos());
                    // An empty result hides the list and shows the no-data text instead of
                    // attaching an empty adapter.
                    if (alarmInfos.size() > 0) {
                        historyDanngerAdapter = new HistoryDanngerAdapter(getActivity(), alarmInfos, "1");
                        listview.setAdapter(historyDanngerAdapter);
                        setListener();
                        noDataView.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    } else {
                        listview.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        tv_no_data.setText("暂无隐患信息");
                    }
                } else {
                    LogUtils.e("101---", bean.getMsg());
                }
            }
        });
    }

    private void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Role id "A1001" selects DetailDangerXJActivity with an extra RecordLV. Other
                // roles get DetailDangerActivity with recordId and Status.
                if (UserHelper.getRoleId().equals("A1001")) {
                    startActivity(new Intent(getActivity(), DetailDangerXJActivity.class).
                            putExtra("recordId", alarmInfos.get(position).getRecordID()).
                            putExtra("Status", alarmInfos.get(position).getStatus()).
                            putExtra("RecordLV", alarmInfos.get(position).getRecordLV()));
                } else {
                    startActivity(new Intent(getActivity(), DetailDangerActivity.class).
                            putExtra("recordId", alarmInfos.get(position).getRecordID()).
                            putExtra("Status", alarmInfos.get(position).getStatus()));
                }
            }
        });
    }

}
