/*
 * Shows the unit's vehicles in a pull-to-refresh list, 20 rows per page. Pulling down sets page to
 * 1 and pulling up increments it before calling getData. getData fetches that page, clears the
 * shared data list when page is 1, appends the returned rows and notifies the adapter that wraps
 * the list. A failed request rolls the page number back but shows no message.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.widget.ListView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.CarsListAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.CarsListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.h.widget.pulltorefresh.PullToRefreshBase;
import com.h.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManageCarActivity extends BaseActivity {

    @BindView(R.id.lv_cars)
    PullToRefreshListView lvCars;
    ListView listView;
    private ManageCarActivity activity;
    private CarsListAdapter adapter;
    /**
     * Shared with CarsListAdapter and changed in place before each notifyDataSetChanged call.
     */
    private List<CarsListBean.CarInfo> data = new ArrayList<>();

    private int page = 1;
    /**
     * Kept as a string and sent as-is, while page is converted to a string for each request.
     */
    private  String pageSize = "20";
    private String unitId = "";

    @Override
    protected void initView() {
        activity = this;
        initTitleBar("车辆信息");
        unitId = getIntent().getStringExtra("unitId");

        listView = lvCars.getRefreshableView();
        adapter = new CarsListAdapter(activity, data);
        listView.setAdapter(adapter);

        lvCars.setPullRefreshEnabled(true);
        lvCars.setPullLoadEnabled(true);
        lvCars.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page += 1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // The two parameters between unitId and the page number are sent as empty strings.
        Http.getHttpService().getCarList(UserHelper.getToken(), UserHelper.getSid(),
                unitId, "", "", page + "", pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarsListBean>() {
                    @Override
                    public void onCompleted() {
                        // Both refresh indicators are closed, whichever gesture started the call.
                        lvCars.onPullDownRefreshComplete();
                        lvCars.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        lvCars.onPullDownRefreshComplete();
                        lvCars.onPullUpRefreshComplete();
                        // Example: a failed pull up from page 2 to 3 puts page back to 2, so the
                        // next pull up asks for page 3 again; page 1 is never lowered.
                        if (page > 1) {
                            page -= 1;
                        }

                    }

                    @Override
                    public void onNext(CarsListBean carsListBean) {
                        if (carsListBean.code == 0) {
                            // Page 1 replaces the list and later pages append to it; a nonzero
                            // code leaves the list as it was.
                            if (page == 1) {
                                data.clear();
                            }
                            data.addAll(carsListBean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_car;
    }
}
