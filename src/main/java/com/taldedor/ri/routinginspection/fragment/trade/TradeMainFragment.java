/*
 * A dashboard page inside TradeActivity that fills count labels, a wave progress gauge, a radar
 * chart, two pie charts, a device list and a rotating alert banner from separate RxJava HTTP
 * requests. Each request runs on the io scheduler and delivers to the main thread, where its
 * Observer writes straight into the bound views. initData starts every request once, and each
 * successful unit-count response starts the other four again. The activity can trigger a reload
 * through the Handler registered in onAttach, and the Timer started from the unit-alarm response
 * cycles the fetched alarms through the banner every five seconds until it is cancelled.
 */
package com.taldedor.ri.routinginspection.fragment.trade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SocietyListActivity;
import com.taldedor.ri.routinginspection.activity.SocietyUnitListActivity;
import com.taldedor.ri.routinginspection.activity.TradeActivity;
import com.taldedor.ri.routinginspection.adapter.DevicesAdapter;
import com.taldedor.ri.routinginspection.adapter.SupervisionAdapter;
import com.taldedor.ri.routinginspection.animation.FlipAnimation;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.AlarmTypeBean;
import com.taldedor.ri.routinginspection.bean.CollectBean;
import com.taldedor.ri.routinginspection.bean.DevicesTypeBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.UnitAlarmBean;
import com.taldedor.ri.routinginspection.bean.UnitCountBean;
import com.taldedor.ri.routinginspection.fragment.BuildTypeFragment;
import com.taldedor.ri.routinginspection.fragment.SiteTypeFragment;
import com.taldedor.ri.routinginspection.fragment.UnitTypeFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.taldedor.ri.routinginspection.view.CustomViewPager;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.material.tabs.TabLayout;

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

public class TradeMainFragment extends BaseFragment {


    private TradeActivity tradeActivity;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.tab)
    TabLayout tab;
    private SupervisionAdapter viewPagerAdapter;

    @BindView(R.id.mPieChart1)
    PieChart mPieChart1;
    @BindView(R.id.mPieChart2)
    PieChart mPieChart2;

    private List<BaseFragment> fgms;
    @BindView(R.id.radar_chart)
    RadarChart mChart;
    /**
     * Radar chart input, rebuilt from scratch on each hazard-type response so stale categories do
     * not carry over; getRadarData also writes it.
     */
    private Map<String, Float> map;
    /**
     * LinkedHashMap keeps insertion order, so slice order matches the order colours are appended
     * to color1 and color2 in getPieData.
     */
    private Map<String, Float> pieValues1 = new LinkedHashMap<>();
    private Map<String, Float> pieValues2 = new LinkedHashMap<>();
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Banner timer; a cancelled java.util.Timer cannot be scheduled again, which is why
     * startAnimationInfo creates a new one each time.
     */
    private Timer timer;
    /**
     * Alarms shown in the banner, shared between the unit-alarm response on the main thread and
     * the timer task, which reads it only inside runOnUiThread.
     */
    private List<UnitAlarmBean.Data> data;
    /**
     * Index of the next alarm the banner shows; it wraps to 0 after the last entry and is reset to
     * 0 on each unit-alarm response.
     */
    private int num = 0;
    @BindView(R.id.ll_now)
    LinearLayout ll_now;
    @BindView(R.id.ll_dannger)
    LinearLayout ll_dannger;
    private String newTiem = "";
    private int masNum = 5;
    @BindView(R.id.tv_total_count)
    TextView tv_total_count;
    @BindView(R.id.tv_yinhuan_count)
    TextView tv_yinhuan_count;
    @BindView(R.id.tv_untreated)
    TextView tv_untreated;
    @BindView(R.id.tv_findAlarmNum)
    TextView tvFindAlarmNum;
    @BindView(R.id.tv_deleteAlarmNum)
    TextView tvDeleteAlarmNum;
    @BindView(R.id.tv_noDeleteAlarmNum)
    TextView tvNoDeleteAlarmNum;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;
    List<DevicesTypeBean.TypeData> datas;
    private DevicesAdapter devicesAdapter;
    /**
     * Filter sent with the unit-count and hazard-type requests; starts at 1 and is reassigned by
     * the Handler from the activity's message.
     */
    private int type = 1;

    /**
     * Static handle to the most recent instance, assigned in initView.
     */
    public static TradeMainFragment tradeMainFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a TradeActivity; any other host throws
        // ClassCastException here before the Handler is handed over.
        tradeActivity = (TradeActivity) context;
        tradeActivity.setMainHandler(handler);
    }




    /**
     * Receives reload requests from TradeActivity, which gets this Handler in onAttach.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message's arg1 is shifted by one, so arg1 0 gives type 1 and arg1 2 gives type
            // 3; the new type is used by the requests below.
            type = msg.arg1 + 1;
            getUnitCount();
            getAlarmType();
            getUnitAlarm();
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_trade;
    }

    @Override
    protected void initView() {
        // Overwrites the static reference, so it always points at the fragment whose view was
        // created last.
        tradeMainFragment=this;
    }

    /**
     * Per-slice colours for the two pie charts, cleared and refilled on each collect response in
     * step with the slices actually added.
     */
    private ArrayList<Integer> color1 = new ArrayList<>();
    private ArrayList<Integer> color2 = new ArrayList<>();



    @OnClick(R.id.tv_can_look)
    public void allUnit() {
        startActivity(new Intent(getActivity(), SocietyUnitListActivity.class));
    }

    @OnClick(R.id.ll_yinhaun)
    public void allAlarmUnit() {
        startActivity(new Intent(getActivity(), SocietyListActivity.class).putExtra("type", 3).putExtra("unitType", 2));
    }

    @OnClick(R.id.tv_history_alarm)
    public void historyAlarm() {
        startActivity(new Intent(getActivity(), SocietyListActivity.class).putExtra("type", 3).putExtra("unitType", 2));
    }

    /**
     * These handlers open SocietyListActivity with unitType 2 and a type extra of 1 for the total
     * panel, 2 for the untreated panel and 3 for the other panels.
     */
    @OnClick(R.id.ll_total)
    public void allUnitAlarm() {
        getActivity().startActivity(new Intent(getActivity(), SocietyListActivity.class).putExtra("type", 1).putExtra("unitType", 2));
    }

    @OnClick(R.id.ll_untreated)
    public void removeAlarmUnit() {
        getActivity().startActivity(new Intent(getActivity(), SocietyListActivity.class).putExtra("type", 2).putExtra("unitType", 2));
    }

    @OnClick(R.id.ll_now)
    public void noRemovealarmUnit() {
        getActivity().startActivity(new Intent(getActivity(), SocietyListActivity.class).putExtra("type", 3).putExtra("unitType", 2));
    }

    @OnClick(R.id.ll_dannger)
    public void unitDannger() {
        getActivity().startActivity(new Intent(getActivity(), SocietyListActivity.class).putExtra("type", 3).putExtra("unitType", 2));
    }


    @Override
    protected void initData() {
        // The tab set-up runs only when the pager view was bound; the requests below run either
        // way.
        if (viewpager != null) {
            fgms = new ArrayList<>();
            fgms.add(new UnitTypeFragment());
            fgms.add(new SiteTypeFragment());
            fgms.add(new BuildTypeFragment());
            List<String> titles = new ArrayList<>();
            titles.add("单位属性");
            titles.add("场所性质");
            titles.add("建筑物性质");
            // Three fragments and three titles are added in matching order, so tab i shows
            // fragment i.
            viewPagerAdapter = new SupervisionAdapter(getFragmentManager(), fgms, titles);
            viewpager.setAdapter(viewPagerAdapter);
            tab.setupWithViewPager(viewpager);

            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Lets the custom pager adapt its height to the newly selected page, as pages
                    // can differ in content height.
                    viewpager.resetHeight(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }


        //获取单位统计
        getUnitCount();
        //单位统计单位告警
        getUnitAlarm();
        //设备
        getDevicesType();
        //隐患
        getAlarmType();
        //巡检完成情况
        getPieData();
    }

    //隐患
    private void getAlarmType() {
        String role = UserHelper.getRoleId();
        // Hazard statistics are fetched with the current type filter, so they change after the
        // Handler receives a message.
        Http.getHttpService()
                .getAlarmType(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getRoleId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AlarmTypeBean>() {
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
                    // A fresh map per response; if two alarm types share a name, HashMap keeps the
                    // number of the later one.
                    map = new HashMap<>();
                    for (int i = 0; i < bean.getData().getAlarmTypes().size(); i++) {
                        map.put(bean.getData().getAlarmTypes().get(i).getAlarmTypeName(), (float) bean.getData().getAlarmTypes().get(i).getNumber());
                    }
                    MPChartHelper.initRadarChart(mChart, map);
                } else {
                    LogUtils.e("error", bean.getMsg());
                }
            }
        });
    }

    private void getRadarData() {
        Map<String, Float> radarValues = new HashMap<>();
        radarValues.put("消防安全管理", 60f);
        radarValues.put("安全疏散", 40f);
        radarValues.put("消防设施器材", 80f);
        radarValues.put("建筑防火", 45f);
        map = radarValues;
    }


    //设备
    private void getDevicesType() {
        Http.getHttpService()
                .getDevicesType(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getRoleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DevicesTypeBean>() {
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
                    // A new list and a new adapter are built on each response, so the ListView
                    // never shows rows from an earlier fetch.
                    datas = new ArrayList<>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // Entries whose point type name equals this one label are dropped from the
                        // device list; all others keep the server's order.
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


    //单位告警
    private void getUnitAlarm() {
        String unitId = UserHelper.getUnitId();
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        Http.getHttpService()
                .getUnitAlarm(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), newTiem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UnitAlarmBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error", e.toString());
            }

            @Override
            public void onNext(UnitAlarmBean bean) {
                if (bean.code == 0) {
                    // Restarts the banner from the first alarm, since the list length may have
                    // changed and an old index could run past the end.
                    num = 0;
                    if (bean.getData().size() > 0) {
                        ll_dannger.setVisibility(View.VISIBLE);
                        // The same list object is reused after the first response, so the timer
                        // task sees the new contents without a new reference.
                        if (data == null) {
                            data = new ArrayList<>();
                            data.addAll(bean.getData());
                        } else {
                            data.clear();
                            data.addAll(bean.getData());
                        }
                        // The previous timer must stop first; otherwise two tasks would both
                        // advance num and flip the banner twice per period.
                        if (timer != null) {
                            timer.cancel();
                        }
                        startAnimationInfo();
                    } else {
                        // With no alarms the timer stops and the banner is hidden.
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

    private void getUnitCount() {
        String baseUrl=UserHelper.getBaseUrl();
        String unitId = UserHelper.getUnitId();
        Http.getHttpService()
                .getUnitCount(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UnitCountBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error", e.toString());
                // Only these two exact error texts trigger a fresh login with the stored name and
                // password; any other error is just logged.
                if(TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ",e.toString())||TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ",e.toString())){
                    LoginUtils.login(
                            UserHelper.getName(),
                            UserHelper.getPwd(),
                            new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if(bean.code==0){
                                        // After a successful re-login the unit-count request is
                                        // sent again, which on success refreshes the other panels
                                        // as well.
                                        getUnitCount();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e("error", e.toString());
                                }
                            }

                    );
                }

            }

            @Override
            public void onNext(UnitCountBean bean) {
                if (bean.code == 0) {
                    tv_total_count.setText(bean.getData().getAllUnitNum() + "");
                    tv_yinhuan_count.setText(bean.getData().getAlarmUnitNum() + "");
                    tv_untreated.setText(bean.getData().getAlarmUnTreated() + "");
                    if (bean.getData().getAllAlarmNum() != 0 && bean.getData().getAlarmUnTreated() != 0) {
                        // The multiply comes before the integer divide so that small ratios don't
                        // truncate to 0. For example, 3 untreated of 12 alarms gives 300/12 = 25,
                        // and 7 of 30 gives 23. The guard keeps a zero alarm total out of the
                        // divisor.
                        waveLoadingView.setProgressValue(bean.getData().getAlarmUnTreated() * 100 / bean.getData().getAllAlarmNum());
                    } else {
                        // Both a zero alarm total and zero untreated alarms show an empty gauge.
                        waveLoadingView.setProgressValue(0);
                    }
                    //单位统计单位告警
                    getUnitAlarm();
                    //设备
                    getDevicesType();
                    //隐患
                    getAlarmType();
                    //巡检完成情况
                    getPieData();
                } else {
                    LogUtils.e("error", bean.getMsg());
                }
            }
        });
    }


    private void getPieData() {
        Http.getHttpService()
                .getCollect(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getRoleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CollectBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error", e.toString());
            }

            @Override
            public void onNext(CollectBean bean) {
                if (bean.code == 0) {
                    // Colour lists are cleared before the maps are rebuilt so that colour index i
                    // always belongs to the ith slice put in below.
                    color1.clear();
                    color2.clear();
                    CollectBean.Collect data = bean.getData();
                    pieValues1 = new LinkedHashMap<>();
                    // Zero counts are skipped, so no empty slice or stray colour is added; if the
                    // done count is 0 but the other two are not, the chart gets two slices and
                    // color1 holds two colours.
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

                    // The second chart has at most two categories, since only its done and
                    // not-started counts are checked.
                    pieValues2 = new LinkedHashMap<>();
                    if (data.getTotalEndMonthNum() != 0) {
                        pieValues2.put("已完成", (float) data.getTotalEndMonthNum());
                        color2.add(Color.rgb(81, 153, 79));
                    }
                    if (data.getUnBeginMonthNum() != 0) {
                        pieValues2.put("未完成", (float) data.getUnBeginMonthNum());
                        color2.add(Color.rgb(231, 151, 65));
                    }

                    // The Integer list is copied into a primitive int array in the same order as
                    // the slices.
                    int[] colors1 = new int[color1.size()];

                    for (int i = 0; i < color1.size(); i++) {
                        colors1[i] = color1.get(i);
                    }
                    // LINE_COLORS2 is one static field, so it is assigned colors1 just before the
                    // first chart call and colors2 just before the second.
                    MPChartHelper.LINE_COLORS2 = colors1;
                    if (pieValues1 != null && pieValues1.size() > 0) {
                        MPChartHelper.setPieChart2(mPieChart1, pieValues1, "", false);
                    } else {
                        // When every count is zero the chart is cleared and shows the no-data text
                        // in yellow instead.
                        mPieChart1.setNoDataText("暂无数据");
                        mPieChart1.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
                        mPieChart1.clear();
                    }

                    int[] colors2 = new int[color2.size()];
                    for (int i = 0; i < color2.size(); i++) {
                        colors2[i] = color2.get(i);
                    }
                    MPChartHelper.LINE_COLORS2 = colors2;
                    if (pieValues2 != null && pieValues2.size() > 0) {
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


    private void startAnimationInfo() {
        // A new Timer object, as any earlier one was cancelled by the caller.
        timer = new Timer();
        // Starts after 50 ms and repeats every 5000 ms on the timer's own thread; view work is
        // posted to the UI thread below.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The same layout is passed as both sides of the flip.
                final FlipAnimation flipAnimation = new FlipAnimation(ll_now, ll_now);//实例化翻转动画效果
                // Once the fragment is detached there is no activity to post to, so the timer
                // stops itself.
                if (getActivity() == null) {
                    timer.cancel();
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list can be emptied between ticks; the timer then stops rather than
                        // indexing an empty list.
                        if (data != null && data.size() > 0) {
                            ll_dannger.startAnimation(flipAnimation);//开始动画效果
                            String text = data.get(num).getUnitName() + "  " + data.get(num).getTime() + "  " + data.get(num).getRemark();
                            SpannableString span = new SpannableString(text);
                            // The unit name is coloured white at full size and the rest grey at
                            // 0.7 size; for a name of length 4, spans cover [0,4) and [4,text
                            // length).
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, data.get(num).getUnitName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#8F949A")), data.get(num).getUnitName().length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            RelativeSizeSpan bigSize = new RelativeSizeSpan(1.0f);
                            RelativeSizeSpan smallSize = new RelativeSizeSpan(.7f);
                            span.setSpan(bigSize, 0, data.get(num).getUnitName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            span.setSpan(smallSize, data.get(num).getUnitName().length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_name.setText(span);
                            // Wraps around: with three alarms num goes 0, 1, 2, 0, so each alarm
                            // appears once per 15 seconds.
                            if (num == data.size() - 1) {
                                num = 0;
                            } else {
                                num++;
                            }
                        } else {
                            timer.cancel();
                        }
                    }
                });
            }
        }, 50, 5000);//延时
    }

    @Override
    public void onDestroy() {
        // Stops the banner so the task stops posting UI work for this fragment.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads only after the inherited view field is set; a visibility change that comes
            // earlier is ignored.
            if (view != null) {
                updateData();
            }
        }
    }

    private void updateData() {
        // Goes through the unit-count request because its success path triggers every other
        // request too.
        getUnitCount();
    }

    public CustomViewPager getViewpager(){
        // Exposes the pager so other classes can reach the custom pager and its height logic.
        return viewpager;
    }

}
