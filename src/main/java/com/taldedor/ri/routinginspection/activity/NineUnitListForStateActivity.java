/*
 * Lists the units returned by getNineUnitsForState for a time and type passed in the intent, with
 * a search box that filters by unit name. The first load in initData, every keystroke and each tap
 * on the search icon all go through getSocietyUnits. That method cancels any request still
 * running, queries the HTTP service on the IO scheduler, and handles the result on the main
 * thread. A successful response rebuilds the list adapter, and tapping a unit opens
 * DetailInspectRecordActivity. An empty or failed response shows the no-data view, and two
 * specific HTTP errors trigger a fresh login with the stored credentials followed by a retry.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

public class NineUnitListForStateActivity extends BaseActivity {
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    SocietyListAdapter societyListAdapter;
    /**
     * unitName is the current name filter. It is null until the user types or taps search, and it
     * is sent with every request.
     */
    private String unitName, time;
    private int type = 3;
    /**
     * Handle to the request in flight, kept so that the next call can cancel it.
     */
    private Subscription societySubscription;
    String unitId;

    @Override
    protected void initView() {
        initTitleBar("九小场所列表");
        rl_search.setVisibility(View.VISIBLE);
        // type falls back to 1 when the intent has no "type" extra. time stays null without a
        // "time" extra, and both are passed unchanged to the service.
        type = getIntent().getIntExtra("type", 1);
        time = getIntent().getStringExtra("time");
    }

    @Override
    protected void initData() {
        getSocietyUnits();

        // Registered after the first load, so the first request runs with no name filter. After
        // that, every text change, including clearing the box, issues a new request.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query becomes the filter. Clearing the box resets it to the empty
                // string so the unfiltered list comes back.
                if (!TextUtil.isEmpty(s.toString())) {
                    unitName = et_search.getText().toString();
                    getSocietyUnits();
                } else {
                    unitName = "";
                    getSocietyUnits();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getSocietyUnits() {
        // Each call shows the progress dialog, and onCompleted or onError dismisses it.
        showDownloadProgressDialog();
        UserHelper.getBaseUrl();
        // A new request cancels the previous one, so only the latest search decides what is shown.
        if (societySubscription != null) {
            societySubscription.unsubscribe();
        }
        societySubscription = Http.getHttpService().getNineUnitsForState(UserHelper.getToken(), UserHelper.getSid(), time, type, unitName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SocietyUnitsBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        LogUtils.e("error", e.toString());
                        // The full exception text is compared, trailing space included, so only
                        // those two exact HTTP messages lead to a re-login. Any other failure is
                        // only logged, and the current list stays as it is.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            // Logs in again with the stored name and password and, if the login
                            // returns code 0, repeats the query with the current filter.
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        getSocietyUnits();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e("error", e.toString());
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(SocietyUnitsBean societyUnitsBean) {
                        if (societyUnitsBean.code == 0) {
                            // A new layout manager and a new adapter are set on every successful
                            // response rather than the existing adapter being updated.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(NineUnitListForStateActivity.this);
                            recyclerview.setLayoutManager(layoutManager);

                            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/AgencyFB.ttf");

                            // Copies the response data into a fresh list for the adapter. The
                            // click handler still reads from the response, which holds the same
                            // units in the same order, so positions match.
                            List<SocietyUnitsBean.SocietyUnit> unitList = new ArrayList<>();
                            unitList.clear();
                            unitList.addAll(societyUnitsBean.getData());
                            if (unitList.size() > 0) {
                                noDataView.setVisibility(View.GONE);
                                societyListAdapter = new SocietyListAdapter(typeface, NineUnitListForStateActivity.this, unitList, R.layout.item_unit_list);
                                recyclerview.setAdapter(societyListAdapter);

                                societyListAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<SocietyUnitsBean.SocietyUnit>() {
                                    @Override
                                    public void onItemClick(View v, int position, SocietyUnitsBean.SocietyUnit data) {
                                        // Passes the tapped unit's id and name as the "unitId" and
                                        // "unitName" extras.
                                        startActivity(new Intent(NineUnitListForStateActivity.this, DetailInspectRecordActivity.class).putExtra("unitId", societyUnitsBean.getData().get(position).getUnitId()).
                                                putExtra("unitName", societyUnitsBean.getData().get(position).getUnitName()));
                                    }

                                });
                            } else {
                                // The message depends only on whether a name filter is active. For
                                // example, a search that matches nothing sets a non-empty unitName
                                // and gets the second text, while an empty filter gets the first.
                                if (TextUtil.isEmpty(unitName)) {
                                    noDataView.setVisibility(View.VISIBLE);
                                    tv_no_data.setText("暂无九小场所");
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                    tv_no_data.setText("暂无此九小场所");
                                }

                            }
                        } else {
                            // A non-zero code is shown the same way as an empty result, and the
                            // server message is only logged.
                            if (TextUtil.isEmpty(unitName)) {
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无九小场所");
                            } else {
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无此九小场所");
                            }
                            LogUtils.e("error", societyUnitsBean.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.ic_search)
    public void search() {
        // Reads the box as-is, so tapping search with an empty box reloads the unfiltered list.
        unitName = et_search.getText().toString();
        getSocietyUnits();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_society_list;
    }

    @Override
    protected void onDestroy() {
        // The keyboard is handled before super.onDestroy so it does not stay open over the next
        // screen.
        hintKbTwo();
        super.onDestroy();
    }

    private void hintKbTwo() {
        // showORhideSoftKeyboard is called only while the keyboard is reported as showing, so here
        // it serves to hide it.
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.showORhideSoftKeyboard(this);
        }
    }
}
