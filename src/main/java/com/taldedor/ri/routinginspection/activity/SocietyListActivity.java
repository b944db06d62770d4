/*
 * Lists social units from the server, filtered by the "type" extra and by an optional name typed
 * in the search box, and opens a further screen for a tapped unit. Each text change or click on
 * the search icon sets unitName and calls getSocietyUnits, which first cancels any earlier
 * request, so only the latest response fills the list. unitType decides both which units are shown
 * (all of them, or only those with a nonzero alarm count) and which screen a tap opens. On HTTP
 * 611 or 613 errors it logs in again with the stored credentials and repeats the request if that
 * login returns code 0.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SocietyListAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.SocietyUnitsBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.SoftKeyboardUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.calrira.timeselector.TextUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 社会单位列表页
 */
public class SocietyListActivity extends BaseActivity {

    /**
     * Replaced by a new adapter each time a response yields at least one unit.
     */
    SocietyListAdapter societyListAdapter;
    String unitId;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_search)
    EditText et_search;
    private String unitName;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Any value other than 1 takes the filtering and navigation path of the alarm case, not just
     * 2.
     */
    private int unitType = 1;// （1：示意图,2：风险报警）
    /**
     * Default 3, overwritten by the "type" extra, and sent with every list request.
     */
    private int type = 3;

    /**
     * Holds the latest list request so that a newer request or onDestroy can cancel it; searchUnit
     * does not store its request here.
     */
    private Subscription societyUnitsSubscription;

    @Override
    protected void initView() {
        initTitleBar("社会单位列表");
        // Each extra falls back to the field's default (1 and 3) when absent.
        unitType = getIntent().getIntExtra("unitType", 1);
        type = getIntent().getIntExtra("type", 3);
    }

    @Override
    protected void initData() {

        // The first load runs with unitName still null, the same state that clearing the search
        // box restores.
        getSocietyUnits();
        // The watcher fires on every keystroke, so typing three characters starts three requests,
        // and each one cancels the request before it.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text resets unitName to null instead of "", so clearing the box reloads
                // the list just as the first load did.
                if (!TextUtil.isEmpty(s.toString())) {
                    unitName = et_search.getText().toString();
                    getSocietyUnits();
                } else {
                    unitName = null;
                    getSocietyUnits();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void getSocietyUnits() {
        // The dialog is shown for each request and dismissed in onCompleted or onError.
        showDownloadProgressDialog();
        UserHelper.getBaseUrl();

        // Unsubscribing drops the earlier request's callbacks, so a slow older response cannot
        // overwrite the results of a newer query.
        if (societyUnitsSubscription != null) {
            societyUnitsSubscription.unsubscribe();
        }
        societyUnitsSubscription = Http.getHttpService().getSocietyUnits(
                UserHelper.getToken(),
                UserHelper.getSid(),
                UserHelper.getUnitId(), type, unitName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行
                .subscribe(new Observer<SocietyUnitsBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        LogUtils.e("error", e.toString());
                        // Session errors are recognised only by this exact exception text,
                        // including the trailing space; any other error is just logged and the
                        // list stays as it was.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())){
                            // The stored name and password are used; on code 0 the whole request
                            // is repeated, progress dialog and cancellation included, and a failed
                            // login is ignored.
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        getSocietyUnits();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(SocietyUnitsBean societyUnitsBean) {
                        // On any code other than 0 the else branch below shows the empty state.
                        if (societyUnitsBean.code == 0) {
                            LinearLayoutManager manager = new LinearLayoutManager(SocietyListActivity.this);
                            recyclerview.setLayoutManager(manager);
                            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/AgencyFB.ttf");
                            List<SocietyUnitsBean.SocietyUnit> list = new ArrayList<>();
                            // Example: with unitType 2 and three returned units whose alarm counts
                            // are 0, 4 and 0, only the second unit is listed.
                            if (unitType == 1) {
                                list.addAll(societyUnitsBean.getData());
                            } else {
                                for (int i = 0; i < societyUnitsBean.getData().size(); i++) {
                                    if (societyUnitsBean.getData().get(i).getAlarmAum() != 0) {
                                        list.add(societyUnitsBean.getData().get(i));
                                    }
                                }
                            }
                            // The two layouts are switched together so that exactly one of them is
                            // visible.
                            if (list.size() > 0) {
                                noDataView.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                                // The adapter gets the filtered list, so the click handler's
                                // position and unitBean refer to the filtered entries.
                                societyListAdapter = new SocietyListAdapter(typeface, SocietyListActivity.this, list, R.layout.item_societylist);
                                recyclerview.setAdapter(societyListAdapter);
                                //item点击事件
                                societyListAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<SocietyUnitsBean.SocietyUnit>() {
                                                                              @Override
                                                                              public void onItemClick(View v, int position, SocietyUnitsBean.SocietyUnit unitBean) {
                                                                                  // The unit id comes from unitBean, the tapped entry
                                                                                  // itself, so it stays correct after filtering; both
                                                                                  // branches pass the same "A1001" code.
                                                                                  if (unitType == 1) {
                                                                                      SocietyDetailActivityJiandu.start(SocietyListActivity.this, unitBean.getUnitId(), "A1001");//示意图
                                                                                  } else {//风险报警
                                                                                      startActivity(new Intent(SocietyListActivity.this, HistoryDanngerActivity.class).putExtra("unitId", unitBean.getUnitId()).putExtra("unitType", "A1001").putExtra("uKey", "U102"));
                                                                                  }

                                                                              }
                                                                          }

                                );
                            } else {
                                noDataView.setVisibility(View.VISIBLE);
                                recyclerview.setVisibility(View.GONE);
                                // With no search name the general "no units" text is shown; after
                                // a name search the text says there is no such unit.
                                if (TextUtil.isEmpty(unitName)) {
                                    tv_no_data.setText("暂无单位");
                                } else {
                                    tv_no_data.setText("暂无此单位");
                                }
                            }

                        } else {
                            // A non-zero code is shown as an empty result, with the same choice of
                            // message, and the server message is logged.
                            noDataView.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                            if (TextUtil.isEmpty(unitName)) {
                                tv_no_data.setText("暂无单位");
                            } else {
                                tv_no_data.setText("暂无此单位");
                            }
                            LogUtils.e("error", societyUnitsBean.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.ic_search)
    public void search() {
        // The box text is taken as is, so an empty box sets "" here, while the watcher would set
        // null.
        unitName = et_search.getText().toString();
        getSocietyUnits();
    }

    /**
     * 消防单位搜索
     */
    private void searchUnit() {
        // Searches units by name through a separate endpoint. It shows no progress dialog and
        // keeps no subscription, so a later call does not cancel it. Every listed unit opens the
        // alarm history whatever unitType is, and an empty result sets the no-such-unit text
        // without hiding the list.
        Http.getHttpService().getUnitsForSearch(
                UserHelper.getToken(),
                UserHelper.getSid(),
                UserHelper.getUnitId(), unitName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行
                .subscribe(new Observer<SocietyUnitsBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Same re-login rule as in getSocietyUnits, except that a successful login
                        // repeats searchUnit.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())){
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        searchUnit();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(SocietyUnitsBean societyUnitsBean) {
                        if (societyUnitsBean.code == 0) {
                            LinearLayoutManager manager = new LinearLayoutManager(SocietyListActivity.this);
                            recyclerview.setLayoutManager(manager);
                            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/AgencyFB.ttf");
                            List<SocietyUnitsBean.SocietyUnit> list = new ArrayList<>();
                            // Unlike getSocietyUnits, no alarm-count filter is applied here.
                            list.addAll(societyUnitsBean.getData());
                            if (list.size() > 0) {
                                societyListAdapter = new SocietyListAdapter(typeface, SocietyListActivity.this, list, R.layout.item_societylist);
                                recyclerview.setAdapter(societyListAdapter);
                                //item点击事件
                                societyListAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<SocietyUnitsBean.SocietyUnit>() {
                                                                              @Override
                                                                              public void onItemClick(View v, int position, SocietyUnitsBean.SocietyUnit unitBean) {
                                                                                  startActivity(new Intent(SocietyListActivity.this, HistoryDanngerActivity.class).putExtra("unitId", unitBean.getUnitId()).putExtra("unitType", "A1001").putExtra("uKey", "U102"));
                                                                              }
                                                                          }

                                );
                            } else {
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无此单位");
                            }
                        } else {
                            LogUtils.e("error", societyUnitsBean.getMsg());
                        }

                    }
                });
    }


    @Override
    protected void onDestroy() {
        hintKbTwo();
        // Cancelling the pending list request keeps its callbacks from touching views after the
        // activity is destroyed.
        if (societyUnitsSubscription != null) {
            societyUnitsSubscription.unsubscribe();
        }
        super.onDestroy();

    }

    /**
     * 隐藏键盘
     */
    private void hintKbTwo() {
        if (SoftKeyboardUtils.isSoftShowing(this)) {//开着才关这行代码是判断键盘开没开，开着yes没开no
            SoftKeyboardUtils.showORhideSoftKeyboard(this);//开着调用这行关闭，没开着调用打开
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold every id looked up by the binding class, including ic_search.
        return R.layout.activity_society_list;
    }
}
