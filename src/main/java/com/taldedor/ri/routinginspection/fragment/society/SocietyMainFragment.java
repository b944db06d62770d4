/*
 * Drives an inspection dashboard for the signed-in unit: untreated-alarm counts with a wave gauge,
 * an alarm-type radar chart, day and month completion pie charts, a rotating ticker of current
 * alarms and a timed-task summary ring. Loading starts in initData. A successful getAlarmCount
 * also calls getAlarmType, getPieData and getAlarmInfo, so each refresh path that enters
 * getAlarmCount redraws most panels. The host SocietyActivity gets this fragment's Handler in
 * onAttach, and its messages change the statistics `type` and reload. getAlarmInfo fills `data`
 * and restarts a Timer that shows one alarm every five seconds on the UI thread. Requests that
 * fail with HTTP 611 or 613 log in again and retry.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.HistoryDanngerActivity;
import com.taldedor.ri.routinginspection.activity.LevelDetailActivity;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerXJActivity;
import com.taldedor.ri.routinginspection.activity.society.PollingAlarmActivity;
import com.taldedor.ri.routinginspection.activity.society.TimingTaskListActivity;
import com.taldedor.ri.routinginspection.adapter.DevicesAdapter;
import com.taldedor.ri.routinginspection.animation.FlipAnimation;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.AlarmCountBean;
import com.taldedor.ri.routinginspection.bean.AlarmInfoBean;
import com.taldedor.ri.routinginspection.bean.AlarmTypeBean;
import com.taldedor.ri.routinginspection.bean.CollectBean;
import com.taldedor.ri.routinginspection.bean.DevicesTypeBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.TimingTaskBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.taldedor.ri.routinginspection.utils.StepArcView;
import com.taldedor.ri.routinginspection.view.EasyRingView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.itangqi.waveloadingview.WaveLoadingView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Both callback interfaces end in getAlarmCount, so the alarm detail and polling screens can make
 * this dashboard reload its counts and charts.
 */
public class SocietyMainFragment extends BaseFragment implements PollingAlarmActivity.UpdateMainFragment, DetailDangerXJActivity.UpdateInfo {
    @BindView(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;
    @BindView(R.id.tv_untreated)
    TextView tv_untreated;
    @BindView(R.id.tv_average_time)
    TextView tv_average_time;
    @BindView(R.id.tv_allnum)
    TextView tv_allnum;
    @BindView(R.id.tv_treated)
    TextView tv_treated;
    @BindView(R.id.tvuntreated)
    TextView tvuntreated;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.radar_chart)
    RadarChart mChart;
    @BindView(R.id.mPieChart1)
    PieChart mPieChart1;
    @BindView(R.id.mPieChart2)
    PieChart mPieChart2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_now)
    LinearLayout ll_now;
    @BindView(R.id.ll_dannger)
    LinearLayout ll_dannger;

    /**
     * Insertion order is kept so that the slices match, by index, the colors added to color1 at
     * the same time; getPieData replaces this map with a new one on each success.
     */
    private Map<String, Float> pieValues1 = new LinkedHashMap<>();//pieView数据集
    private Map<String, Float> pieValues2 = new LinkedHashMap<>();
    /**
     * getRadarData first sets this to fixed sample scores, and a successful getAlarmType then
     * replaces it with server data before the radar chart is drawn.
     */
    private Map<String, Float> map;
    private boolean flag = false;
    /**
     * Statistics period sent to getAlarmCount and getAlarmType; it starts at 1, and a Handler
     * message with arg1 0 maps to 1 as well, since the handler adds one.
     */
    private int type = 1;
    private String newTiem = "";
    private DevicesAdapter devicesAdapter;
    private SocietyActivity societyActivity;
    private int masNum = 5;
    /**
     * Ticker for the alarm list; getAlarmInfo cancels it before making a new one, and onDestroy
     * cancels it.
     */
    private Timer timer;
    /**
     * Index of the next alarm in `data` that the ticker will show; each successful getAlarmInfo
     * resets it to 0.
     */
    private int num = 0;
    List<DevicesTypeBean.TypeData> datas;
    /**
     * The same list instance is cleared and refilled on updates, so a running ticker reads the
     * newest alarms without being handed a new reference.
     */
    private List<AlarmInfoBean.Data> data;
    /**
     * Static reference set in initView to the latest created instance.
     */
    public static SocietyMainFragment societyMainFragment;
    //显示密集巡检任务相关
    @BindView(R.id.rl_task_title)
    RelativeLayout rlTaskTitle;
    // 任务总量
    @BindView(R.id.tv_all_task_num)
    TextView tvAllTaskNum;
    // 完成量
    @BindView(R.id.tv_task_finish_num)
    TextView tvTaskFinishNum;
    // 未完成量
    @BindView(R.id.tv_task_unfinish_num)
    TextView tvTaskUnfinishNum;
    // 完成率
    @BindView(R.id.tv_task_finish_rate)
    TextView tvTaskFinishRate;
    @BindView(R.id.easy_ring_view)
    EasyRingView easyRingView;
    @BindView(R.id.layout_task)
    LinearLayout layoutTask;
    //显示 报警告类别
    @BindView(R.id.tv_findAlarmNum)
    TextView tvFindAlarmNum;
    @BindView(R.id.tv_deleteAlarmNum)
    TextView tvDeleteAlarmNum;
    @BindView(R.id.tv_noDeleteAlarmNum)
    TextView tvNoDeleteAlarmNum;
    @BindView(R.id.stepArcView)
    StepArcView stepArcView;
    /**
     * Colors kept in step with pieValues1 and pieValues2; a color is added only when its slice is
     * added, and both lists are cleared on each getPieData success.
     */
    private ArrayList<Integer> color1 = new ArrayList<>();
    private ArrayList<Integer> color2 = new ArrayList<>();
    // 密集巡检任务数据
    private ArrayList<TimingTaskBean.TimingTaskChildInfo> timingTaskChildInfoList = new ArrayList<>();

    // 由SocietyActivity发送消息，切换统计类型后刷新数据
    private Handler handler = new Handler() {
        // Messages come from SocietyActivity after it receives this handler in onAttach; arg1 is
        // the selected statistics index, and arg1 2, for example, gives type 3.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            type = msg.arg1 + 1;
            getAlarmCount();
            getAlarmType();
            getAlarmInfo();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only attach to a SocietyActivity; any other host throws
        // ClassCastException here.
        this.societyActivity = (SocietyActivity) context;
        this.societyActivity.setHandler(handler);
    }

    @Override
    protected void initView() {
        societyMainFragment = this;
    }

    @OnClick(R.id.ll_dannger)
    public void dannger() {
        // Opens the alarm history with the unit id, the role id sent as unitType, and the user's
        // own uKey; unitDannger below sends the same extras.
        getActivity().startActivity(new Intent(getActivity(), HistoryDanngerActivity.class).putExtra("unitId",
                UserHelper.getUnitId()).putExtra("unitType", UserHelper.getRoleId()).putExtra("uKey", UserHelper.getUkey()));
    }

    @OnClick(R.id.tv_unitaLarm)
    public void unitDannger() {
        getActivity().startActivity(new Intent(getActivity(), HistoryDanngerActivity.class).putExtra("unitId",
                UserHelper.getUnitId()).putExtra("unitType", UserHelper.getRoleId()).putExtra("uKey", UserHelper.getUkey()));
    }

    /**
     * Same screen as dannger(), but the uKey extra is the fixed value "U102" instead of the user's
     * key.
     */
    @OnClick(R.id.tv_historyalarm)
    public void historyDannger() {
        getActivity().startActivity(new Intent(getActivity(), HistoryDanngerActivity.class).putExtra("unitId",
                UserHelper.getUnitId()).putExtra("unitType", UserHelper.getRoleId()).putExtra("uKey", "U102"));
    }

    //点击巡检任务跳转任务列表
    @OnClick(R.id.layout_task)
    public void onClickTask() {
        // Passes the task list loaded by getTimingTaskList; if that request has not succeeded yet,
        // the list is empty.
        getActivity().startActivity(new Intent(getActivity(), TimingTaskListActivity.class).putExtra("data", timingTaskChildInfoList));
    }

    @Override
    protected void initData() {
        // When the count request succeeds, its onNext calls getAlarmType, getPieData and
        // getAlarmInfo again, so at startup these three can each run twice.
        getAlarmCount();
        getAlarmInfo();
        getAlarmType();
        getPieData();
    }

    /**
     * 刷新数据
     */
    public void updateData() {
        // Calling only getAlarmCount is enough, because its success handler chains the alarm type,
        // pie and alarm info requests.
        getAlarmCount();
    }

    private void getAlarmType() {
        // Puts fixed sample scores into `map` before the request; if the request fails, the radar
        // chart is not drawn from them here.
        getRadarData();
        // The request uses the current `type`, so a Handler message changes which period the
        // totals and radar chart cover.
        Http.getHttpService().getAlarmType(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getRoleId(), type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(AlarmTypeBean bean) {
                        if (bean.code == 0) {
                            tvFindAlarmNum.setText(bean.getData().getFindAlarmNum());
                            tvDeleteAlarmNum.setText(bean.getData().getDeleteAlarmNum());
                            tvNoDeleteAlarmNum.setText(bean.getData().getNoDeleteAlarmNum());
                            map = new HashMap<>();
                            for (int i = 0; i < bean.getData().getAlarmTypes().size(); i++) {
                                String alarmTypeName = bean.getData().getAlarmTypes().get(i).getAlarmTypeName();
                                int number = bean.getData().getAlarmTypes().get(i).getNumber();
                                // The label carries the count, e.g. a type "Smoke" with 3 alarms
                                // becomes key "Smoke(3)" with value 3.0. Two entries with the same
                                // name and count collapse into one key, and HashMap does not keep
                                // the server's order.
                                map.put(alarmTypeName + "(" + number + ")", (float) number);
                            }
                            MPChartHelper.initRadarChart(mChart, map);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    private void getDevicesType() {
        Http.getHttpService().getDevicesType(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getRoleId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DevicesTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(DevicesTypeBean bean) {
                        if (bean.code == 0) {
                            // Builds a new list on each success that leaves out the point type
                            // named "重点部位"; the adapter is rebuilt over it instead of being
                            // updated in place.
                            datas = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (!bean.getData().get(i).getPointTypeName().equals("重点部位")) {
                                    datas.add(bean.getData().get(i));
                                }
                            }
                            devicesAdapter = new DevicesAdapter(getActivity(), datas);
                            listView.setAdapter(devicesAdapter);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    private void getAlarmInfo() {
        Http.getHttpService().getAlarmInfo(UserHelper.getToken(), UserHelper.getSid(),
                UserHelper.getUnitId(), newTiem).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(AlarmInfoBean bean) {
                        if (bean.code == 0) {
                            // Restarts the ticker from the first alarm of the new list.
                            num = 0;
                            if (bean.getData().size() > 0) {
                                ll_dannger.setVisibility(View.VISIBLE);
                                // Refills the existing list instead of replacing it, which keeps
                                // the `data` reference the ticker reads.
                                if (data == null) {
                                    data = new ArrayList<>();
                                    data.addAll(bean.getData());
                                } else {
                                    data.clear();
                                    data.addAll(bean.getData());
                                }
                                // The old timer is cancelled before a new one starts; otherwise
                                // two timers would each advance `num` and the ticker would skip
                                // alarms.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                startAnimationInfo();
                            } else {
                                if (timer != null) {
                                    timer.cancel();
                                }
                                ll_dannger.setVisibility(View.GONE);
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }

                });
    }

    private void getAlarmCount() {
        final String token = UserHelper.getToken();
        final String sid = UserHelper.getSid();
        final String keyId = UserHelper.getUnitId();
        // Token, sid and unit id are read fresh from UserHelper on each call, so a retry after
        // re-login sends the new credentials.
        String baseUrl = UserHelper.getBaseUrl();
        Http.getHttpService().getAlarmCount(token, sid, type, UserHelper.getUnitId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmCountBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // The error is matched by its exact toString text, trailing space
                        // included. Only HTTP 611 and 613 lead to a re-login, and a login with
                        // code 0 retries this request; other errors are dropped here without
                        // logging.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        getAlarmCount();
                                    }
                                }

                                @Override
                                public void onError(final Throwable e) {
                                    LogUtils.e("error", e.toString());
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(AlarmCountBean bean) {
                        // A null view means ButterKnife has already unbound the views after
                        // onDestroyView, so a late response is ignored.
                        if (tv_untreated == null) {
                            return;
                        }
                        if (bean.code == 0) {
                            tv_untreated.setText(bean.getData().getAlarmUnTreated() + "");
                            tv_allnum.setText("共" + bean.getData().getAlarmAllCount() + "条");
                            tv_treated.setText(bean.getData().getAlarmTreated() + "条");
                            tvuntreated.setText(bean.getData().getAlarmUnTreated() + "条");
                            tv_average_time.setText(bean.getData().getTreatedTime() + "分钟");
                            // The zero check guards the division below. Otherwise, with 3
                            // untreated out of 12, integer math gives 3 * 100 / 12 = 25 percent.
                            if (bean.getData().getAlarmAllCount() == 0 || bean.getData().getAlarmUnTreated() == 0) {
                                waveLoadingView.setProgressValue(0);
                            } else {
                                waveLoadingView.setProgressValue(bean.getData().getAlarmUnTreated() * 100 / bean.getData().getAlarmAllCount());
                            }
                            // Each successful count refresh redraws the alarm types, both pies and
                            // the alarm ticker.
                            getAlarmType();
                            getPieData();
                            getAlarmInfo();
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    private void startAnimationInfo() {
        // The first tick comes 50 ms after scheduling and then one every 5000 ms. TimerTask runs
        // on the timer's own thread, so view work is posted to the UI thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                final FlipAnimation flipAnimation = new FlipAnimation(ll_now, ll_now);
                // A null activity means the fragment is detached, so the timer is stopped from the
                // timer thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any of these checks stops the ticker for good until getAlarmInfo
                            // starts a new timer. That happens when the list is null, emptied (see
                            // onUpdateInfoListener) or shorter than num, or when the views are
                            // already unbound (a tick that lands after onDestroyView).
                            if (data == null || tv_name == null) {
                                timer.cancel();
                                return;
                            }
                            if (data.size() <= 0) {
                                timer.cancel();
                                return;
                            }
                            if (num >= data.size()) {
                                timer.cancel();
                                return;
                            }

                            if (ll_dannger != null) {
                                ll_dannger.startAnimation(flipAnimation);
                            }

                            // With title "A", time "T" and remark "R", the text is "A  T  R". The
                            // title range gets white at full size, and everything after it gets
                            // grey at 0.7 size.
                            String text = data.get(num).getAlarmTitle() + "  " + data.get(num).getTime() + "  " + data.get(num).getRemark();
                            SpannableString spannableString = new SpannableString(text);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, data.get(num).getAlarmTitle().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8F949A")), data.get(num).getAlarmTitle().length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1f);
                            RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.7f);
                            spannableString.setSpan(sizeSpan1, 0, data.get(num).getAlarmTitle().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(sizeSpan2, data.get(num).getAlarmTitle().length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_name.setText(spannableString);
                            // Wraps around, so with three alarms the index goes 0, 1, 2, 0 on
                            // successive ticks.
                            if (num == data.size() - 1) {
                                num = 0;
                            } else {
                                num++;
                            }
                        }
                    });

                } else {
                    timer.cancel();
                }
            }
        }, 50, 5000);
    }

    private void getPieData() {
        Http.getHttpService().getCollect(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getRoleId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        getPieData();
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
                    public void onNext(CollectBean bean) {
                        if (bean.code == 0) {
                            color1.clear();
                            color2.clear();

                            CollectBean.Collect data = bean.getData();
                            // Only nonzero counts become slices, so each chart's colors stay
                            // aligned with its entries. For example, finished 5, unstarted 0 and
                            // missed 2 give two slices, colored green and red.
                            pieValues1 = new LinkedHashMap<>();
                            if (data.getTotalEndDateNum() != 0) {
                                pieValues1.put("已完成", (float) data.getTotalEndDateNum());
                                color1.add(Color.rgb(81, 153, 79));
                            }
                            if (data.getUnBeginDateNum() != 0) {
                                pieValues1.put("未完成", (float) data.getUnBeginDateNum());
                                color1.add(Color.rgb(231, 151, 65));
                            }
                            if (data.getMissNum() != 0) {
                                pieValues1.put("漏检", (float) data.getMissNum());
                                color1.add(Color.rgb(255, 78, 50));
                            }
                            // The month chart has only finished and unfinished categories; missed
                            // inspections appear only in the day chart.
                            pieValues2 = new LinkedHashMap<>();
                            if (data.getTotalEndMonthNum() != 0) {
                                pieValues2.put("已完成", (float) data.getTotalEndMonthNum());
                                color2.add(Color.rgb(81, 153, 79));
                            }
                            if (data.getUnBeginMonthNum() != 0) {
                                pieValues2.put("未完成", (float) data.getUnBeginMonthNum());
                                color2.add(Color.rgb(231, 151, 65));
                            }

                            int[] colors1 = new int[color1.size()];
                            for (int i = 0; i < color1.size(); i++) {
                                colors1[i] = color1.get(i);
                            }
                            // MPChartHelper.LINE_COLORS2 is a shared static field. It is set to
                            // the day colors just before the first chart call and overwritten with
                            // the month colors just before the second, so each call runs while its
                            // own array is in place.
                            MPChartHelper.LINE_COLORS2 = colors1;
                            if (pieValues1 != null && pieValues1.size() > 0) {
                                MPChartHelper.setPieChart2(mPieChart1, pieValues1, "", false);
                            } else {
                                // With no nonzero counts, the chart is cleared and shows its
                                // no-data text in yellow.
                                mPieChart1.setNoDataText("暂无数据");
                                mPieChart1.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
                                mPieChart1.clear();
                            }

                            int[] colors2 = new int[color2.size()];
                            for (int i = 0; i < color2.size(); i++) {
                                colors2[i] = color2.get(i);
                            }
                            MPChartHelper.LINE_COLORS2 = colors2;
                            if (mPieChart2 != null && pieValues2.size() > 0) {
                                MPChartHelper.setPieChart2(mPieChart2, pieValues2, "", false);
                            } else {
                                mPieChart2.setNoDataText("暂无数据");
                                mPieChart2.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
                                mPieChart2.clear();
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }

                    }
                });

    }

    private void getRadarData() {
        // Fixed scores for four fire-safety categories; getAlarmType replaces them with server
        // data on success.
        Map<String, Float> map = new HashMap<>();
        map.put("消防安全管理", (float) 60);
        map.put("安全疏散", (float) 40);
        map.put("消防设施器材", (float) 80);
        map.put("建筑防火", (float) 45);
        this.map = map;
    }

    @Override
    public void onDestroy() {
        // Stops the ticker so it does not keep scheduling ticks after the fragment is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The `view` check skips the refresh when this is called before the view has been created.
        if (isVisibleToUser) {
            if (view != null) {
                updateData();
            }
        }
    }

    Unbinder unbinder;

    @OnClick({R.id.tv_title, R.id.tv_message})
    void jump2LevelDetail() {
        startActivity(new Intent(getContext(), LevelDetailActivity.class));
    }

    @Override
    public void onUpdateMainFragmentListener() {
        // getAlarmCount's success already calls getAlarmType, so the alarm types are requested
        // twice on this path.
        getAlarmCount();
        getAlarmType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields and @OnClick methods to the view returned by the
        // base class.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null; the null checks in getAlarmCount's onNext
        // and in the ticker rely on this.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_society;
    }

    @Override
    public void onUpdateInfoListener() {
        // Emptying the list stops the running ticker at its next tick. getAlarmCount then reaches
        // getAlarmInfo on success, which refills the list and starts a new timer.
        if (data != null && data.size() > 0) {
            data.clear();
        }
        getAlarmCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 查询密集巡检任务，显示任务完成情况
        getTimingTaskList();
    }

    private void getTimingTaskList() {
        Http.getHttpService().getTimingTaskList(UserHelper.getToken(),
                UserHelper.getSid(),
                UserHelper.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TimingTaskBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The task panels are hidden on any error; only HTTP 611 or 613 then leads
                        // to a re-login and a retry.
                        rlTaskTitle.setVisibility(View.GONE);
                        layoutTask.setVisibility(View.GONE);
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        getTimingTaskList();
                                    }
                                }

                                @Override
                                public void onError(final Throwable e) {
                                    LogUtils.e("error", e.toString());
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(TimingTaskBean bean) {
                        if (bean.code == 0) {
                            if ((bean.getData() != null) && (bean.getData().size() > 0)) {
                                rlTaskTitle.setVisibility(View.VISIBLE);
                                layoutTask.setVisibility(View.VISIBLE);
                                // Clears and refills the same list instance, which onClickTask
                                // hands to TimingTaskListActivity.
                                timingTaskChildInfoList.clear();
                                timingTaskChildInfoList.addAll(bean.getData());
                                showTask();
                            } else {
                                rlTaskTitle.setVisibility(View.GONE);
                                layoutTask.setVisibility(View.GONE);
                            }
                        } else {
                            rlTaskTitle.setVisibility(View.GONE);
                            layoutTask.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void showTask() {
        // showTask is only called after a non-empty response, so the division below never has a
        // zero total.
        float allTaskNum = (float) timingTaskChildInfoList.size();
        float finishTaskNum = 0f;
        for (TimingTaskBean.TimingTaskChildInfo timingTaskChildInfo : timingTaskChildInfoList) {
            // A task counts as finished only when its status is 1.
            if (timingTaskChildInfo.getTaskStatus() == 1) {
                finishTaskNum++;
            }
        }

        // For example, 3 finished of 4 gives 0.75; the ring receives "0.75" as its value string in
        // green.
        float rate = finishTaskNum / allTaskNum;
        List<String[]> listAngleAndColor = new ArrayList<String[]>();

        listAngleAndColor.add(new String[]{rate + "", "#33cc33"});
        easyRingView.setAngleAndColorList(true, listAngleAndColor);

        tvAllTaskNum.setText("任务总量：" + (int) allTaskNum);
        tvTaskFinishNum.setText("已完成：" + (int) (finishTaskNum));
        tvTaskUnfinishNum.setText("未完成：" + (int) (allTaskNum - finishTaskNum));

        // Gives two decimals, so 0.75 shows as "75.00%". The default locale's decimal separator is
        // used.
        String finishRateString = String.format("%.2f", rate * 100f);
        tvTaskFinishRate.setText(finishRateString + "%\n整体完成率");
    }
}
