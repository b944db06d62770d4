/*
 * Shows an electric device's hazard history in three tabs (未处理, 处理中, 已处理), each tab titled with
 * its count. initView reads "deviceId" and "alarmTypeId" from the intent and gives one shared
 * argument Bundle to three fresh fragments. Every onResume shows a progress dialog and requests
 * the counts on the io scheduler. On the main thread, the response rebuilds the pager adapter
 * around the same three fragments with titles such as "未处理(3)". The dialog closes on completion or
 * on error, and onDestroy cancels the subscription if it is still active.
 */
package com.taldedor.ri.routinginspection.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.HistoryDanngerFragmenPagerAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.HistoryDanngerBean;
import com.taldedor.ri.routinginspection.fragment.ElectricCompleteFragment;
import com.taldedor.ri.routinginspection.fragment.ElectricHandlingFragment;
import com.taldedor.ri.routinginspection.fragment.ElectricUntreatedFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ElectricHistoryDanngerActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private HistoryDanngerFragmenPagerAdapter viewPagerAdapter;
    private List<BaseFragment> fgms;
    private List<String> titleList;
    /**
     * The instances made by these initializers are replaced in initView; only the replacements
     * receive arguments and reach the pager.
     */
    ElectricUntreatedFragment electricUntreatedFragment = new ElectricUntreatedFragment();
    ElectricHandlingFragment electricHandlingFragment = new ElectricHandlingFragment();
    ElectricCompleteFragment electricCompleteFragment = new ElectricCompleteFragment();
    String deviceId;
    /**
     * The "" default is overwritten by getStringExtra, which returns null when the extra is
     * missing.
     */
    String alarmTypeId = "";
    private Subscription historySubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_dannger;
    }

    @Override
    protected void initView() {
        initTitleBar("历史隐患");
        deviceId = getIntent().getStringExtra("deviceId");
        alarmTypeId = getIntent().getStringExtra("alarmTypeId");
        // The three fragments share this one Bundle.
        Bundle arguments = new Bundle();
        arguments.putString("deviceId", deviceId);
        arguments.putString("alarmTypeId", alarmTypeId);
        electricUntreatedFragment = new ElectricUntreatedFragment();
        electricUntreatedFragment.setArguments(arguments);
        electricHandlingFragment = new ElectricHandlingFragment();
        electricHandlingFragment.setArguments(arguments);
        electricCompleteFragment = new ElectricCompleteFragment();
        electricCompleteFragment.setArguments(arguments);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        // This runs on every resume, including a return from another screen, so the counts are
        // fetched again each time.
        showDownloadProgressDialog();
        getHistoryDannger();
        super.onResume();
    }

    public void getHistoryDannger() {
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        // The return value is discarded.
        UserHelper.getBaseUrl();
        historySubscription = Http.getHttpService()
                .getElectricAlarmTypeInfo(token, sid, deviceId, alarmTypeId, "1")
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
                        // The counts arrive as strings and go straight into the tab titles.
                        if (bean.code == 0) {
                            updataView(bean.getData().getNoProcessedNum(), bean.getData().getProcessingNum()
                                    , bean.getData().getProcessedNum());
                        } else {
                            // A non-zero code shows zero counts. The error path never calls
                            // updataView, so it leaves the tabs from any earlier load, or none at
                            // all.
                            updataView("0", "0", "0");
                            LogUtils.e("101---", bean.getMsg());
                        }
                    }


                });

    }

    private void updataView(String NoProcessedNum, String ProcessingNum, String ProcessedNum) {
        // Each call builds new lists and a new adapter but reuses the same three fragment
        // instances, in the fixed order untreated, handling, complete.
        fgms = new ArrayList<>();
        fgms.add(electricUntreatedFragment);
        fgms.add(electricHandlingFragment);
        fgms.add(electricCompleteFragment);

        titleList = new ArrayList<>();
        // For example, NoProcessedNum "3" gives the title "未处理(3)".
        titleList.add("未处理" + "(" + NoProcessedNum + ")");
        titleList.add("处理中" + "(" + ProcessingNum + ")");
        titleList.add("已处理" + "(" + ProcessedNum + ")");
        viewPagerAdapter = new HistoryDanngerFragmenPagerAdapter(getSupportFragmentManager(),
                fgms, titleList);
        viewpager.setAdapter(viewPagerAdapter);
        tab.setupWithViewPager(viewpager);
    }

    @Override
    public void onDestroy() {
        // The isUnsubscribed check skips subscriptions that have already ended.
        if (historySubscription != null && !historySubscription.isUnsubscribed()) {
            historySubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
