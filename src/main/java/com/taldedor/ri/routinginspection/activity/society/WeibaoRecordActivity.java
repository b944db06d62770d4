/*
 * Shows a paged, pull-to-refresh list of maintenance records filtered by a month field and an
 * optional person, and offers two ways to add a record. Every filter change, every pull-down and
 * each return to the screen set page to 1 and call getWeibaoList. Its success handler replaces the
 * shared data list on page 1 and appends to it on later pages, then notifies the adapter.
 * getAllAccount fills allAcount, which the person popup reads, so the popup offers nothing until
 * that request succeeds. The add dialog leads either to device selection or to manual entry, and
 * both carry unitId.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.WeibaoRecordAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AccountsBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.WeibaoRecordBean;
import com.taldedor.ri.routinginspection.dialog.TListSelectPop;
import com.taldedor.ri.routinginspection.dialog.WeibaoAddDialog;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.listener.TSelectListener;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.h.widget.pulltorefresh.PullToRefreshBase;
import com.h.widget.pulltorefresh.PullToRefreshListView;
import com.calrira.timeselector.TextUtil;
import com.calrira.timeselector.TimeSelector;
import com.calrira.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 维保记录
 */
public class WeibaoRecordActivity extends BaseActivity {
    @BindView(R.id.layout_people)
    LinearLayout layoutPeople;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.layout_date)
    LinearLayout layoutDate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_keys)
    EditText etKeys;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.lv_weibao)
    PullToRefreshListView lvWeibao;
    @BindView(R.id.btn_add)
    Button btnAdd;
    private WeibaoRecordActivity activity;
    private WeibaoRecordAdapter adapter;
    /**
     * Only forwarded to the two add screens here; getWeibaoList sends UserHelper.getUnitId()
     * instead.
     */
    private String unitId;
    /**
     * 1-based page number sent with a page size of 20; onNext clears data only when it is 1, so
     * this value decides between replacing and appending.
     */
    private int page = 1;
    /**
     * Shared by reference with the adapter, so it must be changed in place with clear or addAll
     * and followed by notifyDataSetChanged, never reassigned.
     */
    private List<WeibaoRecordBean.WeibaoRecordItem> data = new ArrayList<>();
    /**
     * Typed as Object because TListSelectPop takes a List<Object>; onClickPeople casts each picked
     * item back to AccountsBean.Account.
     */
    private List<Object> allAcount = new ArrayList<>();
    /**
     * Null means no person filter, which is sent as an empty eid.
     */
    private AccountsBean.Account selectPeople = null;

    @Override
    protected void initView() {
        activity = this;
        initTitleBar("维保记录");
        unitId = getIntent().getStringExtra("unitId");
        // Seeds the date filter with AppUtils.getTime(5), so the very first list request already
        // filters by it.
        tvDate.setText(AppUtils.getTime(5));
        adapter = new WeibaoRecordAdapter(activity, data);
        lvWeibao.getRefreshableView().setAdapter(adapter);
        // Both directions are enabled: pull-down reloads from page 1, pull-up requests the next
        // page.
        lvWeibao.setPullRefreshEnabled(true);
        lvWeibao.setPullLoadEnabled(true);
        lvWeibao.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getWeibaoList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; if it fails, onError steps it back, e.g. a
                // failed load of page 3 returns it to 2 so the next pull-up asks for page 3 again.
                page++;
                getWeibaoList();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weibao_record;
    }

    @Override
    protected void initData() {
        getAllAccount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes to the front, so a record added in
        // WeibaoAddActivity shows up when the user returns.
        page = 1;
        getWeibaoList();
    }

    @OnClick(R.id.layout_people)
    public void onClickPeople() {
        TListSelectPop peopleSelectPop = new TListSelectPop(activity, allAcount);
        peopleSelectPop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popWindow可触
        peopleSelectPop.setOutsideTouchable(true);
        peopleSelectPop.showAsDropDown(layoutPeople);
        peopleSelectPop.setSelectListener(new TSelectListener() {
            @Override
            public void onSelect(Object bean) {
                // The cast assumes every entry in allAcount is an AccountsBean.Account; the chosen
                // account's eid becomes the person filter of the next request.
                selectPeople = (AccountsBean.Account) bean;
                tvPeople.setText(selectPeople.getUsername());
                // A new filter restarts at page 1 so onNext replaces the list instead of appending
                // to results of the old filter.
                page = 1;
                getWeibaoList();
            }


        });
    }

    @OnClick(R.id.layout_date)
    public void onClickDate() {
        // Choices are limited to 2000-01-01 through 2100-12-31; with the selector in YM mode, the
        // picked value is written to tvDate and sent, trimmed, as the date filter.
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tvDate.setText(time);
                page = 1;
                getWeibaoList();
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        timeSelector.setMode(TimeSelector.MODE.YM);
        // Opens on the value already shown, falling back to AppUtils.getTime(4) when the field is
        // empty.
        if (TextUtil.isEmpty(tvDate.getText().toString())) {
            timeSelector.setShowDate(AppUtils.getTime(4));
        } else {
            timeSelector.setShowDate(tvDate.getText().toString());
        }
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    @OnClick(R.id.btn_add)
    public void onClickAdd() {
        // A click on btn_web_device opens device selection; any other view the dialog reports
        // opens WeibaoAddActivity with type input. Both pass unitId.
        WeibaoAddDialog mRepairAddDialog = new WeibaoAddDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_web_device) {
                    startActivity(new Intent(activity, WeibaoSelectDeviceActivity.class).putExtra("unitId", unitId));
                } else {
                    startActivity(new Intent(activity, WeibaoAddActivity.class).putExtra("type", "input").putExtra("unitId", unitId));
                }
            }
        });
        mRepairAddDialog.show();
    }

    /**
     * 获取所有人员列表
     */
    @SuppressLint("CheckResult")
    private void getAllAccount() {
        // Sends token, sid, the user's unit id, the literal 1 and the role id; results are
        // observed on the main thread, so allAcount can be changed directly.
        Http.getHttpService().getAllAccount(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), 1, UserHelper.getRoleId())
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Observer<AccountsBean>() {
                    @Override
                    public void onCompleted() {
                        //不用
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Only an error whose toString equals one of these two exact texts, for
                        // status 611 or 613 with the trailing space, starts a new login with the
                        // stored name and password; when that login returns code 0 this request
                        // runs again. Any other error is only logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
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
                        // Keeps only entries whose people type equals one of the two values
                        // compared below and appends their accounts to allAcount; nothing in this
                        // class clears that list, so each successful call adds to it.
                        if (bean.code == 0) {
                            //筛选安全管理员和安全责任人
                            for (int j = 0; j < bean.getData().size(); j++) {
                                if (bean.getData().get(j).getPeopleType().equals("安全管理员")) {
                                    allAcount.addAll(bean.getData().get(j).getDataInfos());
                                }
                                if (bean.getData().get(j).getPeopleType().equals("安全责任人")) {
                                    allAcount.addAll(bean.getData().get(j).getDataInfos());
                                }
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the current filters: trimmed tvDate text, the chosen person's eid or an empty string,
     * the page and a fixed page size of 20.
     */
    private void getWeibaoList() {
        Http.getHttpService()
                .getWeibaoList(UserHelper.getToken(),
                        UserHelper.getSid(),
                        UserHelper.getUnitId(),
                        tvDate.getText().toString().trim(),
                        (selectPeople == null) ? "" : selectPeople.getEid(),
                        page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeibaoRecordBean>() {
                    @Override
                    public void onCompleted() {
                        // Both indicators are finished because this one request serves pull-down,
                        // pull-up and filter reloads alike.
                        lvWeibao.onPullDownRefreshComplete();
                        lvWeibao.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted does not run after an error: the indicators are finished here
                        // and a failed pull-up gives its page back.
                        if (page > 1) {
                            page -= 1;
                        }
                        lvWeibao.onPullDownRefreshComplete();
                        lvWeibao.onPullUpRefreshComplete();
                        ToastUtils.showToast(activity, "加载失败");
                    }

                    @Override
                    public void onNext(WeibaoRecordBean bean) {
                        if (bean.code == 0) {
                            // Page 1 replaces the list and later pages append; a non-zero code
                            // leaves data as it was, keeps the current page value and shows the
                            // server message.
                            if (page == 1) {
                                data.clear();
                            }
                            data.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(activity, bean.msg);
                        }
                    }
                });
    }
}
