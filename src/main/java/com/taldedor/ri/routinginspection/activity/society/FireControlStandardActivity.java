/*
 * Shows one tab per fire-control trade type of a unit. The unit id from the starting intent is
 * sent with the user's token and sid to getUnitTradeTypeList on an IO thread, and the reply
 * arrives on the main thread. There, a zero code appends the types to data, and initTradeType
 * builds a FireControlStandardFragment per type and hands the fragments and titles to the
 * ViewPager and TabLayout. onDestroy cancels the request if it is still running.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.TabLayoutViewPagerAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.UnitTradeTypeListBean;
import com.taldedor.ri.routinginspection.fragment.society.FireControlStandardFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FireControlStandardActivity extends BaseActivity {

    private FireControlStandardActivity activity;

    @BindView(R.id.tab)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private TabLayoutViewPagerAdapter adapter;

    private FireControlStandardFragment fireControlStandardFragment;

    private List<BaseFragment> fgms = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    private List<UnitTradeTypeListBean.TradeTypeInfo> data = new ArrayList<>();
    private String unitId = "";

    private Subscription subscription;

    @Override
    protected void initView() {
        activity = this;
        initTitleBar("消防行业标准");
        // getStringExtra returns null when the intent lacks unitId, which replaces the empty
        // default. That null is then sent with the request and put into each fragment's arguments.
        unitId = getIntent().getStringExtra("unitId");
    }

    @Override
    protected void initData() {
        getUnitType();
    }

    private void getUnitType(){
        subscription = Http.getHttpService().getUnitTradeTypeList(UserHelper.getToken(),UserHelper.getSid(),unitId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<UnitTradeTypeListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a toast, and no tabs are built.
                        ToastUtils.showToast(activity, "加载失败");
                    }

                    @Override
                    public void onNext(UnitTradeTypeListBean unitTradeTypeListBean) {
                      int code = unitTradeTypeListBean.code;
                      // Any non-zero code is ignored, leaving the pager without an adapter.
                      if(code == 0){
                        data.addAll(unitTradeTypeListBean.getData());
                        initTradeType();
                      }
                    }

                });
    }

    private void initTradeType(){
        // With an empty list nothing is created and the pager stays empty.
        if(this.data != null && this.data.size() > 0){
            for (UnitTradeTypeListBean.TradeTypeInfo info : data) {
                // titleList and fgms grow in step, so tab i is titled with the name of the type
                // whose fragment sits at index i. With two types, both lists end at size 2.
                titleList.add(info.getName());
                fireControlStandardFragment = new FireControlStandardFragment();
                // Each fragment gets its own Bundle with the type id, name and unit id.
                Bundle bundle = new Bundle();
                bundle.putString("typeId",info.getStandardTypeID());
                bundle.putString("name",info.getName());
                bundle.putString("unitId",unitId);
                fireControlStandardFragment.setArguments(bundle);
                fgms.add(fireControlStandardFragment);
            }
            adapter = new TabLayoutViewPagerAdapter(getSupportFragmentManager(),fgms,titleList);
            viewPager.setAdapter(adapter);
            // Linking the TabLayout after the adapter is set lets it build one tab per page title.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fire_control_standard;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy keeps a late reply from reaching onNext after the
        // activity is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
