/*
 * Shows a paged pull-to-refresh list of the units in the region whose ID and name come from the
 * launch intent. Each resume starts a pull-down refresh. A pull-down resets page to 1 and sets
 * isUpdate, so the next non-empty page replaces the list; a pull-up keeps the page and appends.
 * getSocietyUnits shows a progress dialog and requests the current page. On completion and on
 * error it dismisses the dialog and ends both refresh indicators. page advances only after a
 * non-empty page arrives.
 */
package com.taldedor.ri.routinginspection.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.BanksAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.SocietyUnitsBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.h.widget.pulltorefresh.PullToRefreshBase;
import com.h.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankListActivity extends BaseActivity {

    /**
     * Shared by the adapter and the item click listener; list positions index directly into it.
     */
    List<SocietyUnitsBean.SocietyUnit> data = new ArrayList<>();
    private BanksAdapter banksAdapter;
    @BindView(R.id.lv_banks)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * True after a pull-down, so the next non-empty page clears data first; false after a pull-up,
     * so new items are appended.
     */
    private boolean isUpdate;
    /**
     * Next page number to request; it starts at 1 and is reset to 1 by every pull-down.
     */
    private int page = 1;
    ListView listView;
    String regionId, name;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    int type;

    @Override
    protected void initView() {
        initTitleBar("单位列表");
        regionId = getIntent().getStringExtra("regionId");
        name = getIntent().getStringExtra("name");

        tv_name.setText(name + ":");
    }

    @Override
    protected void initData() {
        mPullToRefreshListView.setPullRefreshEnabled(true);
        mPullToRefreshListView.setPullLoadEnabled(true);
        listView = mPullToRefreshListView.getRefreshableView();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/AgencyFB.ttf");
        banksAdapter = new BanksAdapter(this, data, typeface);
        listView.setAdapter(banksAdapter);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                isUpdate = true;
                getSocietyUnits();


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isUpdate = false;
                getSocietyUnits();
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads the list from page 1.
        mPullToRefreshListView.doPullRefreshing(true, 500);
    }

    private void getSocietyUnits() {
        showDownloadProgressDialog();
        UserHelper.getBaseUrl();
        Http.getHttpService().getBanksList(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), page, regionId)

                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
                .subscribe(new Observer<SocietyUnitsBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        mPullToRefreshListView.onPullUpRefreshComplete();
                        mPullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        dismissProgressDialog();
                        mPullToRefreshListView.onPullUpRefreshComplete();
                        mPullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onNext(SocietyUnitsBean regionBean) {
                        if (regionBean.code == 0) {
                            // Example: page 1 with zero items clears the list and shows the
                            // no-data view; page 3 with zero items shows a toast that all units
                            // are loaded and leaves page at 3.
                            if (page == 1 && regionBean.getData().size() == 0) {
                                data.clear();
                                banksAdapter.refresh(data);
                                noDataView.setVisibility(View.VISIBLE);

                            } else {
                                noDataView.setVisibility(View.GONE);
                                if (regionBean.getData().size() == 0) {
                                    Toast.makeText(BankListActivity.this, "已获取所有单位",
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    // Incremented before the items are stored: once page 1 loads,
                                    // page becomes 2, so the next pull-up asks for page 2.
                                    page++;
                                    if (isUpdate) data.clear();
                                    data.addAll(regionBean.getData());
                                    banksAdapter.refresh(data);
                                }
                            }
                            // Called after every successful response; each call replaces the
                            // list's previous click listener with a new one.
                            setListener();
                        } else {
                            // A non-zero code leaves data, the adapter and the no-data view
                            // unchanged.
                            Toast.makeText(BankListActivity.this, "获取单位失败",
                                    Toast.LENGTH_LONG).show();
                            LogUtils.e("error", regionBean.getMsg());

                        }
                    }
                });
    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SocietyDetailActivityJiandu.start(BankListActivity.this, data.get(position).getUnitId(),"A1001");
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_region_list;
    }

}
