/*
 * Shows a paged list of units that can be bound, filtered by a region chosen through chained
 * province, city and county pickers. lowRegionId holds the most specific region chosen, and
 * getUnitList sends it with the current page and pageSize. Pulling down clears the filter and
 * reloads page 1, pulling up loads the next page, and both the search button and a "refresh"
 * string event reload page 1 with the current filter. initView must run before initData, because
 * initData sets the adapter on the listView that initView obtains. The fragment registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.BindUnitAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.BindUnitListBean;
import com.taldedor.ri.routinginspection.bean.RegionListBean;
import com.taldedor.ri.routinginspection.dialog.ListSelectPop;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.listener.XselectListener;
import com.taldedor.ri.routinginspection.model.KeyValueModle;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.h.widget.pulltorefresh.PullToRefreshBase;
import com.h.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 可绑定社会单位
 */

public class BindUnitCreatBindFragment extends BaseFragment {

    private Activity activity;

    /**
     * The same list instance is given to the adapter, so rows are changed in place and then
     * followed by notifyDataSetChanged.
     */
    private List<BindUnitListBean.BindUnitInfo> data = new ArrayList<>();
    private BindUnitAdapter adapter;
    /**
     * The 1-based page number. It is raised before a pull-up request and lowered again if that
     * request fails.
     */
    private int page = 1;
    private String pageSize = "50";//分页大小

    @BindView(R.id.lv_unit)
    PullToRefreshListView lvUnit;
    /**
     * The inner ListView of lvUnit, taken in initView.
     */
    ListView listView;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_county)
    TextView tvCounty;

    /**
     * An empty string means "not chosen" for each region level. Choosing a level clears the levels
     * below it.
     */
    private String provinceId = "";
    private String cityId = "";
    private String countyId = "";
    private String lowRegionId = "";//取该值去请求单位列表

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_unit_creatbind;
    }

    @Override
    protected void initView() {
        activity = getActivity();
        EventBus.getDefault().register(this);

        listView = lvUnit.getRefreshableView();

        lvUnit.setPullLoadEnabled(true);
        lvUnit.setPullRefreshEnabled(true);
        lvUnit.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down also drops the region filter and resets the labels, so a refresh
                // always shows the unfiltered list from page 1.
                page = 1;

                provinceId = "";
                cityId = "";
                countyId = "";

                lowRegionId = "";
                tvProvince.setText("省份");
                tvCity.setText("城市");
                tvCounty.setText("县区");
                getUnitList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request. onError lowers it again if the request
                // fails.
                page++;
                getUnitList();
            }
        });
    }

    @Override
    protected void initData() {

        adapter = new BindUnitAdapter(activity, data);
        // The adapter shares the data list that getUnitList fills.
        listView.setAdapter(adapter);

        getUnitList();
    }

    @OnClick({R.id.tv_province, R.id.tv_city, R.id.tv_county, R.id.rl_province, R.id.rl_city, R.id.rl_county})
    public void onClickRegion(View view) {
        switch (view.getId()) {
            case R.id.tv_province:
            case R.id.rl_province:
                //获取省份
                getRegion("", R.id.tv_province);
                break;
            case R.id.tv_city:
            case R.id.rl_city:
                // Cities need a chosen province and counties need a chosen city. Otherwise only a
                // toast is shown and nothing is requested.
                if (TextUtils.isEmpty(provinceId)) {
                    ToastUtils.showToast(activity, "请先选择省份");
                } else {
                    getRegion(provinceId, R.id.tv_city);
                }
                break;
            case R.id.tv_county:
            case R.id.rl_county:
                if (TextUtils.isEmpty(cityId)) {
                    ToastUtils.showToast(activity, "请先选择城市");
                } else {
                    getRegion(cityId, R.id.tv_county);
                }
                break;
        }
    }

    @OnClick(R.id.tv_search)
    public void onSearch() {
        // Restarts at page 1 but keeps the chosen region filter.
        page = 1;
        getUnitList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any String posted on the default bus reaches this method, but only the exact text
        // "refresh" reloads the list.
        if (event.equals("refresh")) {
            page = 1;
            getUnitList();
        }
    }

    /**
     * 获取可绑定单位列表
     */
    private void getUnitList() {
        // Remembers which page this request asked for, because page can change before the reply
        // arrives.
        final int requestPage = page;
        Http.getHttpService().getCanBindUnit(UserHelper.getToken(),
                UserHelper.getSid(), UserHelper.getUnitId(), lowRegionId, page + "", pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindUnitListBean>() {
                    @Override
                    public void onCompleted() {
                        // Both pull states are ended because the code does not track which
                        // direction started the request.
                        lvUnit.onPullUpRefreshComplete();
                        lvUnit.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        lvUnit.onPullUpRefreshComplete();
                        lvUnit.onPullDownRefreshComplete();
                        // Example: a pull-up to page 3 fails while page is still 3, so page goes
                        // back to 2 and the next pull-up asks for 3 again. If a refresh had set
                        // page to 1 in the meantime, requestPage 3 differs from page and nothing
                        // changes. The page > 1 check keeps page at 1 or more.
                        if (requestPage == page && page > 1) {
                            page--;
                        }
                        ToastUtils.showToast(activity, e.toString() + "");
                    }

                    @Override
                    public void onNext(BindUnitListBean bindUnitListBean) {
                        lvUnit.onPullUpRefreshComplete();
                        lvUnit.onPullDownRefreshComplete();
                        // A later page that comes back after a refresh has started over is dropped.
                        if (requestPage > page) {
                            return;
                        }
                        if (bindUnitListBean.code == 0) {
                            // Page 1 means a refresh or a new search, so the old rows are
                            // dropped first.
                            if (requestPage == 1) {
                                data.clear();
                            }
                            // Rows of later pages are appended in reply order after page 1 has
                            // cleared the list.
                            data.addAll(bindUnitListBean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-zero code shows the server message, and page is left as it
                            // was, unlike in onError.
                            ToastUtils.showToast(activity, bindUnitListBean.msg + "");
                        }
                    }
                });
    }

    /**
     * 获取地区列表
     */
    private void getRegion(String parentId, int tvId) {
        // An empty parentId requests the provinces. Otherwise the children of the given province
        // or city are requested.
        Http.getHttpService().getRegionList(UserHelper.getToken(), UserHelper.getSid(), parentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegionListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(activity, e.toString() + "");
                    }

                    @Override
                    public void onNext(RegionListBean baseBean) {
                        if (baseBean.code == 0) {
                            // A null or empty region list shows the server message instead of
                            // opening a picker.
                            if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                                showRegionListPop(baseBean.getData(), tvId);
                            } else {
                                ToastUtils.showToast(activity, baseBean.msg + "");
                            }
                        } else {
                            ToastUtils.showToast(activity, baseBean.msg + "");
                        }
                    }
                });
    }

    /**
     * 地区列表弹框
     */
    private void showRegionListPop(List<RegionListBean.RegionInfo> list, int tvId) {
        // Takes the id and name of the level matching tvId from each region, in the order the
        // server returned them.
        List<KeyValueModle> keyValueList = new ArrayList<>();
        for (RegionListBean.RegionInfo regionInfo : list) {
            if (tvId == R.id.tv_province) {
                keyValueList.add(new KeyValueModle(regionInfo.getProvinceId(), regionInfo.getProvinceName()));
            } else if (tvId == R.id.tv_city) {
                keyValueList.add(new KeyValueModle(regionInfo.getCityId(), regionInfo.getCityName()));
            } else if (tvId == R.id.tv_county) {
                keyValueList.add(new KeyValueModle(regionInfo.getTownId(), regionInfo.getTownName()));
            }
        }

        ListSelectPop listSelectPop = new ListSelectPop(activity, keyValueList);
        // The picker spans the full width and is as tall as its content.
        listSelectPop.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        listSelectPop.setOutsideTouchable(true);
        listSelectPop.setXselectListener(new XselectListener() {
            @Override
            public void onSelect(KeyValueModle keyValueModle) {
                // Example: choosing province P and then city C gives lowRegionId C. Choosing
                // another province then clears city and county and sets lowRegionId to that
                // province. The list is not reloaded until the next search or refresh.
                if (tvId == R.id.tv_province) {
                    provinceId = keyValueModle.getStrKey();
                    tvProvince.setText(keyValueModle.getValue());
                    cityId = "";
                    tvCity.setText("城市");
                    countyId = "";
                    tvCounty.setText("县区");
                    lowRegionId = provinceId;
                } else if (tvId == R.id.tv_city) {
                    cityId = keyValueModle.getStrKey();
                    tvCity.setText(keyValueModle.getValue());
                    lowRegionId = cityId;
                    countyId = "";
                    tvCounty.setText("县区");
                } else if (tvId == R.id.tv_county) {
                    countyId = keyValueModle.getStrKey();
                    tvCounty.setText(keyValueModle.getValue());
                    lowRegionId = countyId;
                }
            }
        });

        // Opens the picker under the text view of the level being chosen.
        if (tvId == R.id.tv_province) {
            listSelectPop.showAsDropDown(tvProvince);
        } else if (tvId == R.id.tv_city) {
            listSelectPop.showAsDropDown(tvCity);
        } else if (tvId == R.id.tv_county) {
            listSelectPop.showAsDropDown(tvCounty);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so this fragment stops receiving "refresh" events
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
