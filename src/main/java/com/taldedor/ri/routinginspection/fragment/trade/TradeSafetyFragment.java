/*
 * Shows a trade safety summary: three alarm counts, a radar chart of alarm counts per alarm type,
 * and an expandable list of units. initData, and each time the page becomes visible after its view
 * exists, fetch alarm types. A successful response fills the counts, redraws the chart and then
 * fetches the unit list. The hosting TradeActivity also triggers unit reloads through the Handler
 * registered in onAttach. Both requests keep their Subscription so a newer call, or onDestroyView,
 * cancels the previous one.
 */
package com.taldedor.ri.routinginspection.fragment.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.HistoryDanngerActivity;
import com.taldedor.ri.routinginspection.activity.LevelDetailActivity;
import com.taldedor.ri.routinginspection.activity.SocietyListActivity;
import com.taldedor.ri.routinginspection.activity.TradeActivity;
import com.taldedor.ri.routinginspection.adapter.SupervisionSafeExpenAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.AlarmTypeBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.UnitSafetyBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.taldedor.ri.routinginspection.view.NestedExpandaleListView;
import com.github.mikephil.charting.charts.RadarChart;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradeSafetyFragment extends BaseFragment {

    @BindView(R.id.radar_chart)
    RadarChart mChart;
    @BindView(R.id.listview)
    NestedExpandaleListView listview;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.tv_findAlarmNum)
    TextView tvFindAlarmNum;
    @BindView(R.id.tv_deleteAlarmNum)
    TextView tvDeleteAlarmNum;
    @BindView(R.id.tv_noDeleteAlarmNum)
    TextView tvNoDeleteAlarmNum;

    /**
     * Maps each alarm type name to its count for the radar chart; each successful alarm-type
     * response replaces it wholesale, and it is redrawn as-is when the fragment becomes visible.
     */
    Map<String, Float> map = new HashMap<>();
    SupervisionSafeExpenAdapter expenAdapter;
    /**
     * Filter sent with getUnitSafety; it starts at 1 and is overwritten by the activity's tab
     * messages.
     */
    private int type = 1;
    private TradeActivity tradeActivity;
    /**
     * Held so that a repeated request or view destruction can cancel the one still in flight.
     */
    private Subscription unitSafetySubscription, alarmTypeSubscription;

    /**
     * The three count rows open the same list screen and differ only in type 1, 2 or 3; each also
     * passes unitType 2.
     */
    @OnClick(R.id.ll_all)
    public void allUnitAlarm() {
        getActivity().startActivity(new Intent(getActivity(), SocietyListActivity.class).putExtra("type", 1).putExtra("unitType", 2));

    }

    @OnClick(R.id.ll_remove)
    public void removeAlarmUnit() {
        getActivity().startActivity(new Intent(getActivity(), SocietyListActivity.class).putExtra("type", 2).putExtra("unitType", 2));
    }

    @OnClick(R.id.ll_no_eliminate)
    public void noRemovealarmUnit() {
        getActivity().startActivity(new Intent(getActivity(), SocietyListActivity.class).putExtra("type", 3).putExtra("unitType", 2));
    }


    /**
     * The cast means this fragment can only be attached to a TradeActivity, and any other host
     * throws ClassCastException here; registering the handler lets the activity push tab changes
     * into the fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tradeActivity = (TradeActivity) context;
        tradeActivity.setSafeHandler(handler);
    }


    // The activity posts the selected tab index; reload the unit list for it
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // arg1 is shifted by one before use, so arg1 0 requests type 1 and arg1 2 requests
            // type 3.
            super.handleMessage(msg);
            type =msg.arg1+1;
            getUnitSafety();
        }
    };
    /**
     * Loads the unit list for the current type and, on each success, rebuilds the expandable list
     * from scratch with a new adapter.
     */
    private void getUnitSafety() {
        // Cancelling first means only the response for the latest type reaches the list, even if
        // an older request would have finished later.
        if (unitSafetySubscription != null) {
            unitSafetySubscription.unsubscribe();
        }
        // The request runs on the io scheduler and its callbacks on the main thread, because
        // onNext touches views.
        unitSafetySubscription = Http.getHttpService()
                .getUnitSafety(UserHelper.getToken(),UserHelper.getSid(),UserHelper.getUnitId(),type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnitSafetyBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(UnitSafetyBean unitSafetyBean) {
                        // Any code other than 0 is only logged, leaving the previous list on
                        // screen.
                        if (unitSafetyBean.code == 0) {
                            expenAdapter = new SupervisionSafeExpenAdapter(getContext(), unitSafetyBean.getData());
                            listview.setAdapter(expenAdapter);
                            // The count is read before any group is expanded, while the fresh
                            // adapter still shows only collapsed groups, so each group index is
                            // expanded once.
                            int count = listview.getCount();
                            for (int i = 0; i < count; i++) {
                                listview.expandGroup(i);
                            }
                            listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                @Override
                                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                    // The clicked unit's id is read by group and then child
                                    // position from the same response the adapter was built from;
                                    // the other two extras are fixed values.
                                    startActivity(new Intent(getActivity(), HistoryDanngerActivity.class)
                                            .putExtra("unitId", unitSafetyBean.getData().get(groupPosition).getDataInfos().get(childPosition).getUnitId())
                                            .putExtra("unitType", "A1001").putExtra("uKey", "U102")
                                    );
                                    // Returning false reports the click as not consumed.
                                    return false;
                                }
                            });
                        } else {
                            LogUtils.e("error", unitSafetyBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Fetches alarm totals and per-type counts; on success it fills the three count views,
     * rebuilds the chart map and then reloads the unit list.
     */
    private void getAlarmType() {
        if (alarmTypeSubscription != null) {
            alarmTypeSubscription.unsubscribe();
        }
        alarmTypeSubscription = Http.getHttpService()
                .getAlarmType(UserHelper.getToken(),UserHelper.getSid(),UserHelper.getUnitId(),UserHelper.getRoleId(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmTypeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // HTTP 611/613 mean the session expired: log in again and retry
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            // The match is on the exception's full text, trailing space included,
                            // so any other failure is only logged. After a login with the stored
                            // name and password, code 0 calls getAlarmType again, while a failed
                            // login is only logged.
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                       getAlarmType();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e("error", e.toString());
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(AlarmTypeBean bean) {
                        if (bean.code == 0) {
                            tvFindAlarmNum.setText(bean.getData().getFindAlarmNum());
                            tvDeleteAlarmNum.setText(bean.getData().getDeleteAlarmNum());
                            tvNoDeleteAlarmNum.setText(bean.getData().getNoDeleteAlarmNum());

                            // A fresh map drops types missing from this response, and a type name
                            // that appears twice keeps its last count.
                            map = new HashMap<>();
                            for (int i = 0; i <bean.getData().getAlarmTypes().size() ; i++) {
                                map.put(bean.getData().getAlarmTypes().get(i).getAlarmTypeName(),  (float)bean.getData().getAlarmTypes().get(i).getNumber());
                            }
                            // The chart is drawn before the unit list is requested, so it updates
                            // even if that second request fails.
                            MPChartHelper.initRadarChart(mChart, map);
                            getUnitSafety();
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // Because a successful alarm-type response also calls getUnitSafety, the unit list may be
        // requested twice; the later call cancels the earlier one if it is still running.
        getAlarmType();
       getUnitSafety();
    }


    private void getRadarData() {
        Map<String, Float> map = new HashMap<>();
        map.put("消防安全管理", 60f);
        map.put("安全疏散", 40f);
        map.put("消防设施器材", 80f);
        map.put("建筑防火", 45f);
        this.map = map;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the fragment becomes visible and view is non-null. The chart is first
        // redrawn from the last map, which stays empty until an alarm-type response arrives, and
        // then a new request refreshes it.
        if (isVisibleToUser && view != null) {
            MPChartHelper.initRadarChart(mChart, map);
            updateData();
        }
    }

    private void updateData() {
        getAlarmType();
    }

    /**
     * The level row and the safety-count row both open the same detail screen.
     */
    @OnClick({R.id.ll_level, R.id.ll_safe_count})
    void jump2LevelDetail() {
        Intent intent = new Intent(getContext(), LevelDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onDestroyView() {
        // Cancelling both requests here keeps pending responses from writing to views that are
        // being destroyed.
        if (unitSafetySubscription != null) {
            unitSafetySubscription.unsubscribe();
        }
        if (alarmTypeSubscription != null) {
            alarmTypeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safety_trade;
    }
}
