/*
 * Drives a dashboard screen inside TradeActivity. It loads unit counts, alarm summaries, device
 * types, inspection pie data and region progress through Http.getHttpService() with RxJava,
 * running each request on the io scheduler and binding results on the main thread. getUnitCount is
 * the central refresh. On a code 0 reply it fills the count views and then starts the five other
 * loaders. On two specific HTTP error texts it logs in again and retries itself. The activity
 * triggers reloads through the Handler registered in onAttach, which changes the shared type
 * filter first, and a Timer cycles the unit alarm entries as a flipping banner every five seconds.
 */
package com.taldedor.ri.routinginspection.fragment.trade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.BankListActivity;
import com.taldedor.ri.routinginspection.activity.SocietyListActivity;
import com.taldedor.ri.routinginspection.activity.SocietyUnitListActivity;
import com.taldedor.ri.routinginspection.activity.TradeActivity;
import com.taldedor.ri.routinginspection.adapter.DevicesAdapter;
import com.taldedor.ri.routinginspection.adapter.RegionAdapter;
import com.taldedor.ri.routinginspection.adapter.SupervisionAdapter;
import com.taldedor.ri.routinginspection.animation.FlipAnimation;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.AlarmTypeBean;
import com.taldedor.ri.routinginspection.bean.CollectBean;
import com.taldedor.ri.routinginspection.bean.DevicesTypeBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.RegionBean;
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

/**
 * Acts as RegionAdapter.OnItemChangedListener, turning a region row selection into a
 * BankListActivity launch.
 */
public class BankTradeMainFragment extends BaseFragment implements RegionAdapter.OnItemChangedListener {


    @BindView(R.id.mPieChart1)
    PieChart mPieChart1;
    @BindView(R.id.mPieChart2)
    PieChart mPieChart2;
    @BindView(R.id.radar_chart)
    RadarChart mChart;
    /**
     * Radar chart values keyed by alarm type name, replaced as a whole on each successful
     * getAlarmType reply.
     */
    private Map<String, Float> map;
    /**
     * LinkedHashMap keeps insertion order, so slice i of each pie lines up with entry i of color1
     * or color2.
     */
    private Map<String, Float> pieValues1 = new LinkedHashMap<>();
    private Map<String, Float> pieValues2 = new LinkedHashMap<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Last region list received, used by onItemChanged to turn a row into a region name and id; it
     * stays null until the first successful region reply.
     */
    List<RegionBean.ProgressBean> regions;
    @BindView(R.id.tv_untreated)
    TextView tv_untreated;
    @BindView(R.id.tv_findAlarmNum)
    TextView tvFindAlarmNum;
    @BindView(R.id.tv_deleteAlarmNum)
    TextView tvDeleteAlarmNum;
    @BindView(R.id.tv_noDeleteAlarmNum)
    TextView tvNoDeleteAlarmNum;
    @BindView(R.id.tv_yinhuan_count)
    TextView tv_yinhuan_count;
    @BindView(R.id.tv_total_count)
    TextView tv_total_count;
    @BindView(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;
    /**
     * Entries shown by the alarm banner; the list object is created once and then cleared and
     * refilled on later replies.
     */
    private List<UnitAlarmBean.Data> data;
    @BindView(R.id.ll_dannger)
    LinearLayout ll_dannger;
    @BindView(R.id.ll_now)
    LinearLayout ll_now;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Index of the next alarm entry the banner shows, reset to 0 on every successful alarm reply
     * and wrapped back to 0 after the last entry.
     */
    private int num = 0;
    /**
     * Passed unchanged as the last argument of the unit alarm request.
     */
    private String newTiem = "";
    private int masNum=5;
    /**
     * Filter sent with the unit count and alarm type requests; starts at 1 and is reassigned by
     * the handler before each activity-driven reload.
     */
    private int type=1;
    /**
     * Opens the unit list screen without extras.
     */
    @OnClick(R.id.tv_total_unit)
    public void allUnit() {
        startActivity(new Intent(getActivity(), SocietyUnitListActivity.class));
    }

    /**
     * Opens SocietyListActivity with type 3 and unitType 2. historyAlarm, noRemovealarmUnit and
     * unitDannger send the same pair, while allUnitAlarm sends type 1 and removeAlarmUnit sends
     * type 2.
     */
    @OnClick(R.id.tv_yinhuan_unit)
    public void allAlarmUnit() {
        startActivity(new Intent(getActivity(), SocietyListActivity.class)
                .putExtra("type", 3).putExtra("unitType", 2));
    }

    @OnClick(R.id.lmyHistoryAlarm)
    public void historyAlarm() {
        startActivity(new Intent(getActivity(), SocietyListActivity.class)
                .putExtra("type", 3).putExtra("unitType", 2));
    }

    @OnClick(R.id.lmyAllAlarmUnit)
    public void allUnitAlarm() {

        getActivity().startActivity(new Intent(getActivity(), SocietyListActivity.class)
                .putExtra("type", 1).putExtra("unitType", 2));
    }


    @OnClick(R.id.lmyNoAlarmUnit)
    public void removeAlarmUnit() {
        getActivity().startActivity(new Intent(getActivity(), SocietyListActivity.class)
                .putExtra("type", 2).putExtra("unitType", 2));
    }

    @OnClick(R.id.lmyNoRemoveAlarm)
    public void noRemovealarmUnit() {
        getActivity().startActivity(new Intent(getActivity(), SocietyListActivity.class)
                .putExtra("type", 3).putExtra("unitType", 2));
    }
    @OnClick(R.id.lmyDanger)
    public void unitDannger() {
        getActivity().startActivity(new Intent(getActivity(), SocietyListActivity.class)
                .putExtra("type", 3).putExtra("unitType", 2));
    }
    /**
     * Slice colors for the daily and monthly pies, cleared and rebuilt on every pie reply together
     * with pieValues1 and pieValues2.
     */
    private ArrayList<Integer> color1 = new ArrayList<>();
    private ArrayList<Integer> color2 = new ArrayList<>();
    private DevicesAdapter devicesAdapter;
    List<DevicesTypeBean.TypeData> datas;
    private TradeActivity tradeActivity;
    /**
     * Static handle to the instance whose initView ran last, giving code that only knows the class
     * a way to reach it, for example through getViewpager.
     */
    public static BankTradeMainFragment bankTradeMainFragment;
    /**
     * Requires the host context to be a TradeActivity, since any other host fails the cast. The
     * handler field is initialised when the fragment object is constructed, so it is already
     * non-null when it is handed to the activity here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tradeActivity = (TradeActivity) context;
        tradeActivity.setMainHandler(handler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_trade_bank;
    }
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    private List<BaseFragment> fgms;
    private SupervisionAdapter viewPagerAdapter;
    @Override
    protected void initView() {
        bankTradeMainFragment=this;
    }

    /**
     * The three child pages and their tab titles are added in the same order, so tab i labels page
     * i. The adapter uses the child fragment manager, so the pages are owned by this fragment.
     */
    @Override
    protected void initData() {
        fgms = new ArrayList<>();
        fgms.add(new UnitTypeFragment());
        fgms.add(new SiteTypeFragment());
        fgms.add(new BuildTypeFragment());
        List<String> names = new ArrayList<>();
        names.add("单位属性");
        names.add("场所性质");
        names.add("建筑物性质");
        viewPagerAdapter = new SupervisionAdapter(getChildFragmentManager(), fgms, names);
        viewpager.setAdapter(viewPagerAdapter);
        tab.setupWithViewPager(viewpager);

        // On each page selection the custom pager is asked to reset its height for the newly
        // selected position.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewpager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // All six loaders start here. getUnitCount starts the other five again when its reply
        // succeeds, so these requests can run twice on first load.
        getUnitCount();
        getUnitAlarm();
        getDevicesType();
        getAlarmType();
        getPieData();
        getRegionInfo();
    }

    /**
     * Fetches alarm totals and per-type counts for the current type filter. On code 0 it writes
     * the three totals and rebuilds map from the alarm type list, then draws the radar chart. A
     * type name that appears twice keeps only its last number, and HashMap does not keep the
     * server's order. A non-zero code or a failed request is only logged.
     */
    private void getAlarmType() {
        UserHelper.getRoleId();
        Http.getHttpService()
                .getAlarmType(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getRoleId(),type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                                map.put(bean.getData().getAlarmTypes().get(i).getAlarmTypeName(), (float) bean.getData().getAlarmTypes().get(i).getNumber());
                            }
                            MPChartHelper.initRadarChart(mChart, map);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fills map with four fixed values; any later successful getAlarmType reply replaces map with
     * server data.
     */
    private void getRadarData() {
        Map<String, Float> map = new HashMap<>();
        map.put("消防安全管理", 60f);
        map.put("安全疏散", 40f);
        map.put("消防设施器材", 80f);
        map.put("建筑防火", 45f);
        this.map = map;
    }

    /**
     * Loads device point types and keeps every entry whose type name is not exactly the filtered
     * string. It then binds listView to a new DevicesAdapter over the kept entries. Failures and
     * non-zero codes are only logged, so the previous list stays on screen.
     */
    private void getDevicesType(){
        Http.getHttpService()
                .getDevicesType(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getRoleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                            datas = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                //过滤重点部位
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

    /**
     * 单位预警
     */
    private void getUnitAlarm() {
        String unitId = UserHelper.getUnitId();
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        Http.getHttpService()
                .getUnitAlarm(token, sid, unitId, newTiem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnitAlarmBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(UnitAlarmBean bean) {
                        // On success the banner restarts from the first entry. num returns to 0
                        // and the list is refilled. Any running timer is cancelled before
                        // startAnimationInfo creates a new one, so only one timer ticks at a time.
                        // An empty list stops the banner and hides it.
                        if (bean.code == 0) {
                            num = 0;
                            if (bean.getData().size() > 0) {
                                ll_dannger.setVisibility(View.VISIBLE);
                                // The same list object is refilled rather than replaced, and the
                                // banner task reads the data field on each tick, so it always sees
                                // the latest entries.
                                if (data == null) {
                                    data = new ArrayList<>();
                                    data.addAll(bean.getData());
                                } else {
                                    data.clear();
                                    data.addAll(bean.getData());
                                }
                                if (timer != null) timer.cancel();
                                startAnimationInfo();
                            } else {
                                if (timer != null) timer.cancel();
                                ll_dannger.setVisibility(View.GONE);
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 单位统计，成功后刷新其余数据
     */
    private void getUnitCount() {
        String baseUrl = UserHelper.getBaseUrl();
        String unitId = UserHelper.getUnitId();
        Http.getHttpService()
                .getUnitCount(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(),type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnitCountBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Retries only when the error text exactly equals one of these two
                        // HttpException strings, for status 611 or 613, including the trailing
                        // space. It then logs in again with the stored name and password. If the
                        // login reply has code 0, it calls getUnitCount again, which refreshes
                        // everything on success. Every other error is only logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        getUnitCount();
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
                    public void onNext(UnitCountBean bean) {
                        if (bean.code == 0) {
                            tv_total_count.setText(bean.getData().getAllUnitNum() + "");//单位总数
                            tv_yinhuan_count.setText(bean.getData().getAlarmUnitNum() + "");//隐患总数
                            tv_untreated.setText(bean.getData().getAlarmUnTreated() + "");//未处理数量
                            // Progress is the untreated share of all alarms as a whole percent,
                            // using integer division: 3 untreated of 8 gives 300 / 8 = 37. A zero
                            // total never reaches the division, and zero untreated yields 0
                            // directly.
                            if (bean.getData().getAllAlarmNum() == 0 || bean.getData().getAlarmUnTreated() == 0) {
                                waveLoadingView.setProgressValue(0);
                            } else {
                                waveLoadingView.setProgressValue(bean.getData().getAlarmUnTreated() * 100 / bean.getData().getAllAlarmNum());
                            }
                            // Only a successful count reply refreshes the other panels, so a
                            // failed count leaves them as they were unless the re-login path
                            // succeeds.
                            getUnitAlarm();
                            getDevicesType();
                            getAlarmType();
                            getPieData();
                            getRegionInfo();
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
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(CollectBean bean) {
                        // A slice with a zero count is left out, and its color is added only
                        // alongside it, so each color list stays the same length and order as its
                        // map. For example, 5 finished, 0 not started and 2 missed by day give
                        // pieValues1 = {已完成: 5, 漏检: 2} with colors green then red.
                        if (bean.code == 0) {
                            color1.clear();
                            color2.clear();
                            CollectBean.Collect collect = bean.getData();
                            pieValues1 = new LinkedHashMap<>();

                            if (collect.getTotalEndDateNum() != 0) {
                                pieValues1.put("已完成", (float) collect.getTotalEndDateNum());
                                color1.add(Color.rgb(81, 153, 79));
                            }
                            if (collect.getUnBeginDateNum() != 0) {
                                pieValues1.put("未完成", (float) collect.getUnBeginDateNum());
                                color1.add(Color.rgb(231, 151, 65));
                            }
                            if (collect.getMissNum()!=0){
                                pieValues1.put("漏检", (float) collect.getMissNum());
                                color1.add(Color.rgb(255,78,50));
                            }


                            // The monthly pie has only finished and not-started slices, using the
                            // same two colors as the daily pie.
                            pieValues2 = new LinkedHashMap<>();
                            if (collect.getTotalEndMonthNum() != 0) {
                                pieValues2.put("已完成", (float) collect.getTotalEndMonthNum());
                                color2.add(Color.rgb(81, 153, 79));
                            }
                            if (collect.getUnBeginMonthNum() != 0) {
                                pieValues2.put("未完成", (float) collect.getUnBeginMonthNum());
                                color2.add(Color.rgb(231, 151, 65));
                            }

                            // Copies the daily colors into an int array and stores it in the
                            // static MPChartHelper.LINE_COLORS2 immediately before drawing the
                            // daily pie. The monthly block below overwrites it with color2Array
                            // before its own draw.
                            int[] color1Array = new int[color1.size()];
                            for (int i = 0; i < color1.size(); i++) {
                                color1Array[i] = color1.get(i);
                            }
                            MPChartHelper.LINE_COLORS2 = color1Array;
                            if (pieValues1 != null && pieValues1.size() > 0) {
                                MPChartHelper.setPieChart2(mPieChart1, pieValues1, "", false);
                            } else {
                                mPieChart1.setNoDataText("暂无数据");
                                mPieChart1.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
                                mPieChart1.clear();
                            }
                            int[] color2Array = new int[color2.size()];
                            for (int i = 0; i < color2.size(); i++) {
                                color2Array[i] = color2.get(i);
                            }
                            MPChartHelper.LINE_COLORS2 = color2Array;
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

    /**
     * Banner timer. A new one is created by each startAnimationInfo call. It is cancelled before a
     * replacement, when the alarm list comes back empty, when the activity is gone, and in
     * onDestroy.
     */
    private Timer timer;

    /**
     * 启动动画线程
     */
    private void startAnimationInfo() {
        // The task runs on the Timer's own thread, first 50 ms after scheduling and then every
        // 5000 ms. Each run posts its view work to the UI thread, because views may only be
        // changed there.
        timer = new Timer();
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                FlipAnimation flipAnimation = new FlipAnimation(ll_now, ll_now);
                // After the fragment is detached, getActivity() returns null, so the timer cancels
                // itself instead of posting to an activity that no longer exists.
                if (getActivity() == null) {
                    timer.cancel();
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null || data.size() > 0) {
                            // Flips the banner and shows entry num as unit name, time and remark
                            // joined by two spaces. The unit name part is white at full size and
                            // the rest is gray at 0.7 size. With a name of length 4, the spans
                            // cover [0,4) and [4,end).
                            ll_dannger.startAnimation(flipAnimation);
                            String nameText = data.get(num).getUnitName() + "  " + data.get(num).getTime() + "  " + data.get(num).getRemark();
                            SpannableString spannableString = new SpannableString(nameText);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                                    0, data.get(num).getUnitName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8F949A")),
                                    data.get(num).getUnitName().length(), nameText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1.0f);
                            RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.7f);
                            spannableString.setSpan(sizeSpan1, 0, data.get(num).getUnitName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(sizeSpan2, data.get(num).getUnitName().length(), nameText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tv_name.setText(spannableString);
                            // Advances the index and wraps around: with 3 entries, successive
                            // ticks show 0, 1, 2, then 0 again.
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
        };
        timer.schedule(timerTask, 50, 5000);
    }

    @Override
    public void onDestroy() {
        // Stops the banner so no further ticks post UI work after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && view != null) {
            updateData();
        }
    }

    /**
     * 刷新数据
     */
    private void updateData() {
        getUnitCount();
    }

    /**
     * 获取行政区域信息
     */
    private void getRegionInfo() {
        String unitId = UserHelper.getUnitId();
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        Http.getHttpService().getRegionInfo(token, sid, unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegionBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(RegionBean bean) {
                        // Keeps a copy of the region list for onItemChanged. It then rebinds the
                        // recycler on every reply with a fresh linear layout manager and a new
                        // RegionAdapter over the reply data, with nested scrolling turned off.
                        if (bean.code == 0) {
                            regions = new ArrayList<>();
                            regions.addAll(bean.getData());

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(linearLayoutManager);
                            RegionAdapter adapter = new RegionAdapter(getActivity(), bean.getData(), R.layout.item_progress);
                            adapter.setType(1);
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setAdapter(adapter);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Uses levelSum as the index into regions and passes that region's name and id to
     * BankListActivity. regions must already hold a successful reply, and levelSum must be within
     * its size.
     */
    @Override
    public void onItemChanged(int position, String number, int levelSum) {
        startActivity(new Intent(getActivity(), BankListActivity.class)
                .putExtra("name", regions.get(levelSum).regionName).
                        putExtra("regionId", regions.get(levelSum).regionId));
    }
    /**
     * Gives outside code, such as holders of the static bankTradeMainFragment handle, access to
     * the tab pager.
     */
    public CustomViewPager getViewpager() {
        return viewpager;
    }

    /**
     * Bound at construction to the looper of the thread that creates the fragment. Each message
     * sets type to arg1 + 1, so arg1 0 selects type 1, and then refetches counts, alarm types,
     * unit alarms and regions. A successful count reply from getUnitCount starts those loaders
     * once more, together with devices and pie data.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            type=msg.arg1+1;
            getUnitCount();
            getAlarmType();
            getUnitAlarm();
            getRegionInfo();
        }
    };


}
