/*
 * Loads the buildings of the unit named by the "unitId" extra and shows one DrawingFragment tab
 * per building, passing each fragment its building id as "buildingId". initData starts the request
 * on the io scheduler, and the response is handled on the main thread. On success, the building
 * names become tab titles and the fragments are paged through a TabLayoutViewPagerAdapter linked
 * to the tab bar. If the error text matches exactly the HTTP 611 or 613 strings, it logs in again
 * with the stored name and password and repeats the request when login returns code 0. A static
 * reference lets other code call showFinish.
 */
package com.taldedor.ri.routinginspection.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.TabLayoutViewPagerAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.BuildingBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.fragment.DrawingFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DrawingActivity extends BaseActivity {
    /**
     * fgms and titleList are only ever appended to and never cleared, so entries build up across
     * every successful response.
     */
    private List<BaseFragment> fgms = new ArrayList<>();
    /**
     * Replaced with a fresh copy on each successful response; getFragementList reads it by the
     * same index as titleList.
     */
    private List<BuildingBean.Data> data;
    private List<String> titleList = new ArrayList<>();
    private TabLayoutViewPagerAdapter adapter;
    private Subscription buildingSubscription;

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    private String unitId;
    /**
     * After the loop in getFragementList, this holds only the last fragment created.
     */
    DrawingFragment drawingFragment;
    /**
     * Holds the most recently created instance. It is set in initView and cleared in onDestroy.
     */
    public static DrawingActivity drawingActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drawing;
    }

    @Override
    protected void initView() {
        // Set here so that other code can reach showFinish through the static field while this
        // screen exists.
        drawingActivity = this;
        unitId = getIntent().getStringExtra("unitId");
    }


    @Override
    protected void onDestroy() {
        // Unsubscribing stops the response callbacks from touching views of a destroyed activity.
        if (buildingSubscription != null) {
            buildingSubscription.unsubscribe();
        }
        // The field is cleared only if it still points to this instance, so destroying an older
        // instance does not wipe a newer one that has already registered itself.
        if (drawingActivity == this) {
            drawingActivity = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.icon_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_finish)
    public void onClickFinish() {
        tv_finish.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        getBuilding();
    }


    private void getBuilding() {
        // Token and sid are read from UserHelper on each call, so a retry after re-login reads
        // them again.
        buildingSubscription = Http.getHttpService()
                .getBuildings(UserHelper.getToken(), UserHelper.getSid(), unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BuildingBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // The match is on the exact exception string, including the trailing
                        // space; for example, "…HTTP 611 " triggers re-login, and every other
                        // error is only logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    // The request is retried only when login returns code 0; a
                                    // failed login is silently ignored.
                                    if (bean.code == 0) {
                                        getBuilding();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }

                    }

                    @Override
                    public void onNext(BuildingBean bean) {
                        // A non-zero code only logs the message, so no tabs are created.
                        if (bean.code == 0) {
                            data = new ArrayList<>();
                            data.addAll(bean.getData());
                            // Titles are added in the same order as data, so index i in both
                            // refers to the same building.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                titleList.add(bean.getData().get(i).getBuildingName());
                            }
                            // getFragementList appends to fgms and returns that same list, so this
                            // assignment keeps the same object.
                            fgms = getFragementList();
                            adapter = new TabLayoutViewPagerAdapter(getSupportFragmentManager(), fgms, titleList);
                            viewpager.setAdapter(adapter);
                            // setupWithViewPager rebuilds the tabs from the adapter's pages.
                            tab.setupWithViewPager(viewpager);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }


                    }


                });

    }

    /**
     * 获取要显示的fragment
     */
    private List<BaseFragment> getFragementList() {
        // The loop is bounded by titleList.size() but calls data.get(i), so the two lists must
        // have the same length; on the first successful load they do, one entry per building.
        for (int i = 0; i < titleList.size(); i++) {
            drawingFragment = new DrawingFragment();

            Bundle bundle = new Bundle();
            // DrawingFragment receives the building through this argument key.
            bundle.putString("buildingId", data.get(i).getBuildingID());
            drawingFragment.setArguments(bundle);
            fgms.add(drawingFragment);
        }
        return fgms;
    }

    /**
     * This changes a view, so callers must run it on the main thread.
     */
    public void showFinish() {
        tv_finish.setVisibility(View.VISIBLE);
    }

}
