/*
 * Shows hazard records for one unit in three tabs, each tab title showing a count from the server.
 * initView() reads unitId, alarmTypeId, unitType and uKey from the intent and gives each of three
 * HistoryDanngerUntreatedFragment instances those values plus a status of "1", "2" or "3". Each
 * onResume() shows a progress dialog and fetches the counts from one of two endpoints, chosen by
 * whether alarmTypeId is empty. The first response builds the pager through updataView(), while
 * later successful responses only relabel the tabs through updataView2(). initView() must run
 * before onResume() so the fragments carry their arguments when the pager is built.
 */
package com.taldedor.ri.routinginspection.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.HistoryDanngerFragmenPagerAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.HistoryDanngerBean;
import com.taldedor.ri.routinginspection.fragment.HistoryDanngerCompleteFragment;
import com.taldedor.ri.routinginspection.fragment.HistoryDanngerHandlingFragment;
import com.taldedor.ri.routinginspection.fragment.HistoryDanngerUntreatedFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 历史隐患
 */

public class HistoryDanngerActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private HistoryDanngerFragmenPagerAdapter viewPagerAdapter;
    private List<String> titleList;
    String unitId;
    private List<BaseFragment> fgms;
    /**
     * The first three fragments are replaced in initView() by new instances that carry arguments.
     */
    HistoryDanngerUntreatedFragment historyDanngerUntreatedFragment=new HistoryDanngerUntreatedFragment();
    HistoryDanngerUntreatedFragment historyDanngerUntreatedFragment2=new HistoryDanngerUntreatedFragment();
    HistoryDanngerUntreatedFragment historyDanngerUntreatedFragment3=new HistoryDanngerUntreatedFragment();
    HistoryDanngerHandlingFragment historyDanngerHandlingFragment=new HistoryDanngerHandlingFragment();
    HistoryDanngerCompleteFragment historyDanngerCompleteFragment=new HistoryDanngerCompleteFragment();

    String alarmTypeId="";
    String unitType="";
    String uKey="";
    /**
     * Counts start at "0", so a non-zero code before any success labels the tabs as, for example,
     * "未处理(0)".
     */
    private String noProcessedNum="0";
    private String processingNum="0";
    private String processedNum="0";

    /**
     * page stays 1 and the page size stays "50"; both are sent as strings.
     */
    private int page = 1;
    private String pageNum="50";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_dannger;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitleBar("历史隐患");
        // getStringExtra returns null for a missing extra, and TextUtils.isEmpty in onResume()
        // treats null as empty.
        unitId=getIntent().getStringExtra("unitId");
        alarmTypeId=getIntent().getStringExtra("alarmTypeId");
        unitType=getIntent().getStringExtra("unitType");
        uKey=getIntent().getStringExtra("uKey");

        Bundle bundle = new Bundle();
        bundle.putString("unitId", unitId);
        bundle.putString("alarmTypeId", alarmTypeId);
        bundle.putString("unitType", unitType);
        bundle.putString("uKey", uKey);
        // Status values "1", "2" and "3" go to the fragments that updataView() adds in tab order:
        // untreated, processing, processed.
        bundle.putString("status", "1");
        historyDanngerUntreatedFragment=new HistoryDanngerUntreatedFragment();
        historyDanngerUntreatedFragment.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putString("unitId", unitId);
        bundle1.putString("alarmTypeId", alarmTypeId);
        bundle1.putString("unitType", unitType);
        bundle1.putString("uKey", uKey);
        bundle1.putString("status", "2");
        historyDanngerUntreatedFragment2=new HistoryDanngerUntreatedFragment();
        historyDanngerUntreatedFragment2.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("unitId", unitId);
        bundle2.putString("alarmTypeId", alarmTypeId);
        bundle2.putString("unitType", unitType);
        bundle2.putString("uKey", uKey);
        bundle2.putString("status", "3");
        historyDanngerUntreatedFragment3=new HistoryDanngerUntreatedFragment();
        historyDanngerUntreatedFragment3.setArguments(bundle2);

    }

    @Override
    public void onResume() {
        // The dialog is dismissed in onCompleted or onError of whichever request runs below.
        showDownloadProgressDialog();
        // An empty alarmTypeId selects the uKey-based request; otherwise the request filtered by
        // alarmTypeId is used.
        if(TextUtils.isEmpty(alarmTypeId)){
            getHistoryDannger();
        }else{
            getHistoryDannger2();
        }

        super.onResume();
    }

    public void getHistoryDannger( ){
        // Sends the fixed "1", unitType, uKey, the page as a string ("1") and the page size "50".
        Http.getHttpService().getHistoryDannger(UserHelper.getToken(), UserHelper.getSid(),unitId,"1",unitType,uKey,page+"",pageNum)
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
                            noProcessedNum=bean.getData().getNoProcessedNum();
                            processingNum=bean.getData().getProcessingNum();
                            processedNum=bean.getData().getProcessedNum();
                            // fgms stays null until updataView() has run once, so only the first
                            // successful response builds the pager, and later resumes just refresh
                            // the titles.
                            if(fgms==null) {
                                updataView();
                            }else{
                                updataView2();
                            }
                        }else{
                            // A non-zero code still builds a new pager and adapter each time,
                            // using whatever counts were stored last.
                            updataView();
                            LogUtils.e("101---",bean.getMsg());
                        }
                    }
                });
    }

    private void updataView(){
        // Fragment and title lists are built in the same order, so tab i shows fragment i under
        // title i.
        fgms = new ArrayList<>();
        fgms.add(historyDanngerUntreatedFragment);
        fgms.add(historyDanngerUntreatedFragment2);
        fgms.add(historyDanngerUntreatedFragment3);
        //标题集合
        titleList = new ArrayList<>();
        titleList.add("未处理("+noProcessedNum+")");
        titleList.add("处理中("+processingNum+")");
        titleList.add("已处理("+processedNum+")");
        //适配器
        viewPagerAdapter = new HistoryDanngerFragmenPagerAdapter(getSupportFragmentManager(), fgms,titleList);
        //给ViewPager设置适配器
        viewpager.setAdapter(viewPagerAdapter);
        //将TabLayout和ViewPager绑定起来
        tab.setupWithViewPager(viewpager);

    }

    private void updataView2(){
        // Refills the existing titleList with the new counts in the same three-tab order, then
        // notifies the existing adapter; the fragments are not recreated.
        titleList.clear();
        titleList.add("未处理("+noProcessedNum+")");
        titleList.add("处理中("+processingNum+")");
        titleList.add("已处理("+processedNum+")");
        viewPagerAdapter.notifyDataSetChanged();
    }

    public void getHistoryDannger2( ){
        // Same flow as getHistoryDannger(), except alarmTypeId is sent where that request sends
        // uKey.
        Http.getHttpService().GetRecordInfoShowByPointTypeID(UserHelper.getToken(), UserHelper.getSid(),unitId,"1",unitType,alarmTypeId,page+"",pageNum)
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
                            noProcessedNum=bean.getData().getNoProcessedNum();
                            processingNum=bean.getData().getProcessingNum();
                            processedNum=bean.getData().getProcessedNum();
                            if(fgms==null) {
                                updataView();
                            }else{
                                updataView2();
                            }

                        }else{
                            updataView();
                            LogUtils.e("101---",bean.getMsg());
                        }
                    }
                });

    }


}
