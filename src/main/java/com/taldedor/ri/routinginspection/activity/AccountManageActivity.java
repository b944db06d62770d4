/*
 * Fetches one unit's accounts on the io scheduler and binds them on the main thread, rebuilding
 * the adapter on every successful reply. The static field is set in initView and cleared in
 * onDestroy only if it still points to this instance; the two public refresh methods reload the
 * whole list. When a request fails with HTTP 611 or 613, the screen logs in again and repeats the
 * request after a successful login.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.AccountManageExpenAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AccountsBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 账号管理: the accounts of the unit in the "unitId" extra, grouped by people type, every group
 * expanded. The add action opens AddChildAccountActivity, which refreshes this list through the
 * static instance when it has saved.
 */
public class AccountManageActivity extends BaseActivity {

    /**
     * Latest instance; AddChildAccountActivity and ModifyChildAccountActivity call back through it.
     */
    public static AccountManageActivity accountManageActivity;

    ExpandableListView listview;
    private AccountManageExpenAdapter expenAdapter;
    /**
     * Each successful load replaces this list rather than clearing it, so an adapter built earlier
     * keeps its own old list.
     */
    private List<AccountsBean.Data> data = new ArrayList<>();
    private String unitId;
    private boolean isSocietyUnit;
    /**
     * 1 lists every people type, the safety-responsible groups included.
     */
    private static final int TYPE_ALL = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void initView() {
        // Set before any request starts, so the add and edit screens can call back into this
        // instance; a newer instance overwrites an older one.
        accountManageActivity = this;
        unitId = getIntent().getStringExtra("unitId");
        isSocietyUnit = getIntent().getBooleanExtra("isSocietyUnit", false);
        initTitleBar("账号管理");
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_add) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(AccountManageActivity.this, AddChildAccountActivity.class)
                        .putExtra("unitId", unitId)
                        .putExtra("isSocietyUnit", isSocietyUnit));
            }
        });
        listview = (ExpandableListView) findViewById(R.id.listview);
        // 组不可点击收起
        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Reporting the click as handled stops ExpandableListView from toggling the group.
                return true;
            }
        });
        listview.setGroupIndicator(null);
    }

    @Override
    protected void initData() {
        getAllAccount();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still refers to this instance, so destroying an older screen does not
        // wipe the field a newer one has set.
        if (accountManageActivity == this) {
            accountManageActivity = null;
        }
        super.onDestroy();
    }

    /**
     * 获取全部账号. On HTTP 611/613 it logs in again and repeats the request once the login
     * returns code 0.
     */
    private void getAllAccount() {
        // Token, sid and role id are read from UserHelper again on each call, including a repeat
        // after login; TYPE_ALL asks for every people type.
        Http.getHttpService().getAllAccount(UserHelper.getToken(), UserHelper.getSid(), unitId, TYPE_ALL, UserHelper.getRoleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Matching uses the exact toString text of the exception, trailing space
                        // included; any other error, a network failure for example, is only
                        // logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            // Logs in with the stored name and password; only a login reply with
                            // code 0 repeats the request, and login errors are ignored.
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        getAllAccount();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(AccountsBean bean) {
                        if (bean.getCode() == 0) {
                            // A new list and adapter are built on each success, which resets the
                            // list's scroll and expansion state.
                            data = new ArrayList<>();
                            // A null data field leaves an empty list, so no groups are shown.
                            if (bean.getData() != null) {
                                data.addAll(bean.getData());
                            }
                            expenAdapter = new AccountManageExpenAdapter(AccountManageActivity.this, data, listview, unitId, isSocietyUnit);
                            listview.setAdapter(expenAdapter);
                            // 默认展开所有组
                            for (int i = 0; i < data.size(); i++) {
                                // Expansion has to follow setAdapter, because group positions only
                                // exist once the adapter is set.
                                listview.expandGroup(i);
                            }
                        } else {
                            // A nonzero code keeps the previous list on screen and only logs the
                            // server's message.
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 添加账号后刷新
     */
    public void onUpdateAccountListener() {
        // Both refresh callbacks reload the full list from the server rather than changing it
        // locally.
        getAllAccount();
    }

    /**
     * 修改账号后刷新
     */
    public void onUpdateAccountListener2() {
        getAllAccount();
    }
}
