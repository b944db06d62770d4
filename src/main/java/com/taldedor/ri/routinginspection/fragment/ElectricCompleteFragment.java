/*
 * Lists one device's alarm records of one alarm type, both ids taken from the arguments, and opens
 * a detail screen when a row is tapped. The records are requested on every onResume behind a
 * progress dialog. They are requested again whenever the fragment becomes visible to the user once
 * its view exists. Each successful response replaces alarmInfos, builds a new adapter on that same
 * list and reattaches the item listener, which reads alarmInfos at click time so positions match
 * the rows shown.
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

public class ElectricCompleteFragment extends BaseFragment {
    @BindView(R.id.listview)
    ListView listview;
    ElectricHistoryDanngerActivity electricHistoryDanngerActivity;
    private HistoryDanngerAdapter historyDanngerAdapter;
    private List<HistoryDanngerBean.DanngerData> alarmInfos;
    String deviceId, alarmTypeId;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_dannger_electric;
    }

    @Override
    protected void initView() {
        // The host must be an ElectricHistoryDanngerActivity and arguments must be set, or this
        // method throws.
        electricHistoryDanngerActivity = (ElectricHistoryDanngerActivity) getActivity();
        deviceId = getArguments().getString("deviceId");
        alarmTypeId = getArguments().getString("alarmTypeId");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        // The dialog is shown before the request and closed in onCompleted or onError, whichever
        // ends the stream.
        showDownloadProgressDialog();
        getHistoryDannger();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Fetches again when the fragment becomes visible, but only once the inherited view field
        // is set; this path shows no progress dialog.
        if (isVisibleToUser && view != null) {
            getHistoryDannger();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getHistoryDannger() {

        // The same literal "3" is passed to the adapter below, so the request and the row
        // rendering use one value.
        Http.getHttpService().getElectricAlarmTypeInfo(UserHelper.getToken(), UserHelper.getSid(), deviceId, alarmTypeId, "3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HistoryDanngerBean>() {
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
                        if (bean.code == 0) {
                            alarmInfos = new ArrayList<>();
                            alarmInfos.addAll(bean.getData().getAlarmInfos());
                            if (alarmInfos.size() > 0) {
                                historyDanngerAdapter = new HistoryDanngerAdapter(getActivity(), alarmInfos, "3");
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
                            // A non-zero code is logged with tag "101---" and leaves the list and
                            // no-data view as they were; the dialog still closes in onCompleted.
                            LogUtils.e("101---", bean.getMsg());
                        }
                    }
                });
    }

    private void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A role id equal to "A1001" opens DetailDangerXJActivity and also passes the
                // record level; every other role opens DetailDangerActivity with only the record
                // id and status.
                if (UserHelper.getRoleId().equals("A1001")) {
                    startActivity(new Intent(getActivity(), DetailDangerXJActivity.class)
                            .putExtra("recordId", alarmInfos.get(position).getRecordID())
                            .putExtra("Status", alarmInfos.get(position).getStatus())
                            .putExtra("RecordLV", alarmInfos.get(position).getRecordLV()));
                } else {
                    startActivity(new Intent(getActivity(), DetailDangerActivity.class)
                            .putExtra("recordId", alarmInfos.get(position).getRecordID())
                            .putExtra("Status", alarmInfos.get(position).getStatus()));
                }

            }
        });
    }

}
