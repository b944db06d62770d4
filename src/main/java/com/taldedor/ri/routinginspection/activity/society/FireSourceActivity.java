/*
 * Lists the fire hazard sources of the unit passed as "unitId", 20 rows per page, in a
 * pull-to-refresh list. Pulling down resets page to 1 and pulling up advances it. getSourceList
 * then fetches that page and either replaces the shared data list (page 1) or appends to it, and
 * notifies the adapter that wraps the same list. Users whose role is not "A1003" get an add action
 * that opens AddFireSourceActivity; a result code of 2 from that screen reloads from page 1.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.FireSourceListAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.FireSourceListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.h.widget.pulltorefresh.PullToRefreshBase;
import com.h.widget.pulltorefresh.PullToRefreshListView;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @类描述：小区或单位的 火灾危险源
 */
public class FireSourceActivity extends BaseActivity {
    @BindView(R.id.lv_fire_source)
    PullToRefreshListView lvFireSource;
    private ListView listView;
    private FireSourceActivity activity;
    private FireSourceListAdapter adapter;
    /**
     * Shared with the adapter; getSourceList changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<FireSourceListBean.FireSourceInfo> data = new ArrayList<>();

    private String unitId = "";
    /**
     * 1-based page index sent with each request, with pagesize rows per page.
     */
    private int page = 1;
    private int pagesize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fire_source;
    }

    @Override
    protected void initView() {
        activity = this;
        initTitleBar("火灾危险源");
        if (!UserHelper.getRoleId().equals("A1003")) {
            // The add action is added only for roles other than "A1003".
            titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_add) {
                @Override
                public void performAction(View view) {
                    // Request code 2 is the one checked in onActivityResult.
                    startActivityForResult(new Intent(activity, AddFireSourceActivity.class), 2);
                }
            });
        }
        unitId = getIntent().getStringExtra("unitId");

        listView = lvFireSource.getRefreshableView();
        adapter = new FireSourceListAdapter(activity, data);
        listView.setAdapter(adapter);

        lvFireSource.setPullRefreshEnabled(true);
        lvFireSource.setPullLoadEnabled(true);
        lvFireSource.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getSourceList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after pages 1 and 2 have loaded, a pull up requests page 3; if that
                // call fails, onError sets page back to 2, so the next pull up retries page 3.
                page += 1;
                getSourceList();
            }
        });
    }

    @Override
    protected void initData() {
        getSourceList();
    }

    private void getSourceList() {
        // Page and page size are sent as strings.
        Http.getHttpService().getFireSourceList(UserHelper.getToken(), UserHelper.getSid(),
                unitId, page + "", pagesize + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireSourceListBean>() {
                    @Override
                    public void onCompleted() {
                        // Both refresh indicators are closed, whichever gesture started the call.
                        lvFireSource.onPullUpRefreshComplete();
                        lvFireSource.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Steps back only from pages above 1, so page never drops below 1.
                        if (page > 1) {
                            page -= 1;
                        }
                        lvFireSource.onPullUpRefreshComplete();
                        lvFireSource.onPullDownRefreshComplete();
                        Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(FireSourceListBean listBean) {
                        if (listBean.code == 0) {
                            // Page 1 replaces the list and later pages append to it; a nonzero
                            // code leaves the list untouched.
                            if (page == 1) {
                                data.clear();
                            }
                            data.addAll(listBean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with result code 2 triggers the reload from the first page.
        if (requestCode == 2 && resultCode == 2) {
            page = 1;
            getSourceList();
        }
    }
}
