/*
 * Shows a paged list of trade standards for one unit and standard type, twenty rows per page, with
 * pull-down refresh and pull-up load-more. One adapter stays bound to the single data list for the
 * fragment's lifetime. getData changes that list in place and then notifies the adapter. A pull-up
 * advances the page counter before the request, and a failed request moves it back.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.widget.ListView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.TradeStandardListAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.TradeStandardListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.h.widget.pulltorefresh.PullToRefreshBase;
import com.h.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FireControlStandardFragment extends BaseFragment {
    @BindView(R.id.lv_standard)
    PullToRefreshListView lvStandard;
    /**
     * Filled from the argument keys name, typeId and unitId. Without a bundle they stay empty
     * strings. A bundle that lacks a key yields null for that field.
     */
    private String name = "", standardTypeId = "", unitId = "";
    private ListView listView;
    private TradeStandardListAdapter adapter;
    private List<TradeStandardListBean.TradeStandardInfo> data = new ArrayList<>();
    /**
     * page is one-based; both values are sent as text with every request.
     */
    private int page = 1, pagesize = 20;

    @Override
    protected int getLayoutId() {
        if (getArguments() != null) {
            name = getArguments().getString("name");
            standardTypeId = getArguments().getString("typeId");
            unitId = getArguments().getString("unitId");
        }
        return R.layout.fra_fire_control_standard;
    }

    @Override
    protected void initView() {
        lvStandard.setPullLoadEnabled(true);
        lvStandard.setPullRefreshEnabled(true);
        listView = lvStandard.getRefreshableView();
        adapter = new TradeStandardListAdapter(getActivity(), data);
        listView.setAdapter(adapter);
        lvStandard.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes onNext clear the list before adding the fresh first
                // page.
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request and moved back on error. For example, page 3 becomes
                // 4 here and returns to 3 if the load fails, so the next pull-up asks for page 4
                // again.
                page++;
                getData();
            }
        });

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        Http.getHttpService()
                .getTradeStandardList(UserHelper.getToken(),
                        UserHelper.getSid(),
                        unitId,
                        "",
                        standardTypeId,
                        page + "",
                        pagesize + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TradeStandardListBean>() {
                    @Override
                    public void onCompleted() {
                        // Both indicators are finished because this one observer serves both
                        // pull-down and pull-up loads.
                        lvStandard.onPullUpRefreshComplete();
                        lvStandard.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Page 1 is never decremented, so a failed refresh leaves page at 1.
                        if (page > 1) {
                            page--;
                        }
                        lvStandard.onPullUpRefreshComplete();
                        lvStandard.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onNext(TradeStandardListBean bean) {
                        if (bean.code == 0) {
                            // Page 1 replaces the list and later pages append to it. After pages 1
                            // and 2 of twenty rows each, the list holds forty rows.
                            if (page == 1) {
                                data.clear();
                            }
                            data.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }
}
