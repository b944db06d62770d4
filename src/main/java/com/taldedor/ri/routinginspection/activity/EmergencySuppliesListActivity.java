/*
 * Shows a paged, searchable list of emergency supplies for the unit given in the unitId extra.
 * initView reads the unit, may add an add button and wires the search box. initData sets up the
 * pull-to-refresh list and its adapter over the shared data list, and onResume starts a refresh on
 * each return to the screen. Every pull or search sets page and isUpdate and calls getData.
 * getData's observer then replaces or appends the returned rows and advances page; on two specific
 * HTTP errors it logs in again and repeats the request.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.EmergencySuppliesAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.EmergencySuppliesBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.h.widget.pulltorefresh.PullToRefreshBase;
import com.h.widget.pulltorefresh.PullToRefreshListView;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmergencySuppliesListActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Not bound by annotation: initData takes it from the pull-to-refresh view, so it is null
     * until then.
     */
    ListView lv_main;

    private EmergencySuppliesAdapter emergencySuppliesAdapter;
    private String unitId;
    /**
     * True means the next non-empty response replaces data; false means it is appended.
     */
    private boolean isUpdate;//下拉刷新或上拉加载
    /**
     * Next page to request; reset to 1 by pull-down or search and incremented only after a
     * non-empty response.
     */
    private int page = 1;
    /**
     * The one list handed to the adapter; it is cleared and refilled in place, and the same list
     * is passed to refresh.
     */
    private List<EmergencySuppliesBean.DataBean> data = new ArrayList<>();

    @BindView(R.id.lv)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.layout_no_data)
    View noDataView;

    /**
     * Search term sent with every request; stays empty until the user submits a search.
     */
    private String name = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_supplies;
    }

    @Override
    protected void initView() {
        initTitleBar("设施器材");
        // unitId is forwarded unchanged both to the list request and to the add screen.
        unitId = getIntent().getStringExtra("unitId");
        // Users with role id A1003 get no add action; others open AddEmergencySuppliesActivity for
        // the same unit.
        if (!UserHelper.getRoleId().equals("A1003")) {
            titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_add_yellow) {
                @Override
                public void performAction(View view) {
                    startActivity(new Intent(EmergencySuppliesListActivity.this, AddEmergencySuppliesActivity.class).putExtra("unitId", unitId));
                }
            });
        }

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME send action or an Enter key event; event can be null for
                // IME actions, hence the null check before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Searching restarts from page 1 and replaces the list. The term then stays in
                    // name for all later pulls.
                    name = et_search.getText().toString();
                    page = 1;
                    isUpdate = true;
                    getData();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

        mPullToRefreshListView.setPullRefreshEnabled(true);
        mPullToRefreshListView.setPullLoadEnabled(true);
        // Must run before setAdapter below, since initView never assigns lv_main.
        lv_main = mPullToRefreshListView.getRefreshableView();
        emergencySuppliesAdapter = new EmergencySuppliesAdapter(this, data);
        //刷新设置数据源
        lv_main.setAdapter(emergencySuppliesAdapter);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //重置当前页 进行下拉刷新
                page = 1;
                //设置下拉刷新
                isUpdate = true;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //设置上拉加载
                isUpdate = false;
                getData();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        //调用开始刷新
        mPullToRefreshListView.doPullRefreshing(true, 500);
    }

    private void getData() {
        showDownloadProgressDialog();
        // The request runs on an io thread and the observer on the main thread, so the adapter and
        // views below are only touched on the main thread.
        Http.getHttpService().getEmergencySupplies(UserHelper.getToken(), UserHelper.getSid(), unitId, page, name).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmergencySuppliesBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        // Both completion calls are made because the observer does not know
                        // whether a pull-up or a pull-down started the request.
                        mPullToRefreshListView.onPullUpRefreshComplete();
                        mPullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        dismissProgressDialog();
                        mPullToRefreshListView.onPullUpRefreshComplete();
                        mPullToRefreshListView.onPullDownRefreshComplete();
                        // Matches the exact exception text, including the trailing space; only
                        // these two strings log in again with the stored name and password. A
                        // successful login reruns getData with the current page, isUpdate and
                        // name, and a failed login is ignored.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        getData();
                                    }
                                }

                                @Override
                                public void onError(Throwable e1) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(EmergencySuppliesBean emergencySuppliesBean) {
                        // A non-zero code is only logged; the list and no-data view stay as they
                        // were.
                        if (emergencySuppliesBean.code == 0) {
                            Log.e("shuju", emergencySuppliesBean.getData().toString());
                            // Page 1 with no rows, for example a search with no matches, empties
                            // the list and shows the no-data view.
                            if (page == 1 && emergencySuppliesBean.getData().size() == 0) {
                                //数据为空
                                data.clear();
                                emergencySuppliesAdapter.refresh(data);
                                //显示图片
                                noDataView.setVisibility(View.VISIBLE);
                            } else {
                                noDataView.setVisibility(View.GONE);
                                // A later page with no rows only shows a toast; page is not
                                // advanced, so another pull-up asks for the same page.
                                if (emergencySuppliesBean.getData().size() == 0) {
                                    Toast.makeText(EmergencySuppliesListActivity.this, "已获取所有数据", Toast.LENGTH_LONG).show();
                                } else {
                                    // Example: pull-down sets page 1 and 10 rows arrive, so data
                                    // is cleared, refilled with 10 and page becomes 2; the next
                                    // pull-up requests page 2 and appends.
                                    page++;
                                    //下拉刷新list集合要先清除集合
                                    if (isUpdate) {
                                        data.clear();
                                    }
                                    data.addAll(emergencySuppliesBean.getData());
                                    //更新列表数据
                                    emergencySuppliesAdapter.refresh(data);
                                }
                            }

                        } else {
                            LogUtils.e("error", emergencySuppliesBean.getMsg());
                        }
                    }
                });
    }
}
