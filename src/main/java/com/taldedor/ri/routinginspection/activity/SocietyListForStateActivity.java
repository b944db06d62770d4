/*
 * Shows a searchable list of social units filtered by a time, a type and a rate type taken from
 * the launching intent, and opens PollingSummaryActivity with the unitId of a tapped unit.
 * initView reads the intent extras, and initData sends the first request and attaches the search
 * box watcher. Both the watcher and the search icon go through getSocietyUnits, using the shared
 * unitName field. getSocietyUnits keeps its Subscription and cancels it before starting the next
 * request, so only one request is active at a time. Each response either replaces the whole
 * adapter or shows the empty view, with a message that depends on whether a search term is set.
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

public class SocietyListForStateActivity extends BaseActivity {
    String unitId;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    /**
     * Search term sent with every request. It is null until the user types or taps search, then
     * holds the box text, or "" once the box is cleared.
     */
    private String unitName;
    SocietyListAdapter societyListAdapter;
    /**
     * Default rate type. initView replaces it with the "rateType" extra and keeps 1 when that
     * extra is absent.
     */
    private int rateType = 1;
    /**
     * initView overwrites this with the "type" extra, whose fallback is 1, so after initView the
     * value is the extra or 1, never this initial 3.
     */
    private int type = 3;
    /**
     * Passed unchanged to every request. It is null when the launching intent has no "time" extra.
     */
    private String time;
    /**
     * Handle of the active request. getSocietyUnits cancels it before starting another, so a slow
     * earlier response can't overwrite a later one.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_society_list;
    }

    @Override
    protected void initView() {
        initTitleBar("社会单位列表");
        rl_search.setVisibility(View.VISIBLE);
        rateType = getIntent().getIntExtra("rateType", 1);
        type = getIntent().getIntExtra("type", 1);
        time = getIntent().getStringExtra("time");
    }

    @Override
    protected void initData() {
        getSocietyUnits();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke fires a new request and cancels the earlier one, so the list
                // shows the response for the latest text. Clearing the box sets unitName to ""
                // and requests the unfiltered list.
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

    /**
     * Cancels any earlier request and closes its progress dialog, then shows a new dialog and
     * requests units for the current time, type, rateType and unitName. The request runs on the io
     * scheduler and its results arrive on the main thread. It is called at start-up, on every text
     * change, from the search icon and again after a successful relogin, and each call reads the
     * fields as they are at that moment.
     */
    private void getSocietyUnits() {
        // Example: typing "a" then "ab" quickly starts request 1 and then unsubscribes it here.
        // Its dialog is closed and request 2 starts with unitName "ab", so only request 2's
        // response reaches the list.
        if (subscription != null) {
            subscription.unsubscribe();
            dismissProgressDialog();
        }
        showDownloadProgressDialog();
        UserHelper.getBaseUrl();
        subscription = Http.getHttpService().getUnitsForState(UserHelper.getToken(), UserHelper.getSid(),time,type,rateType,unitName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SocietyUnitsBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        dismissProgressDialog();
                        // 611/613 时重新登录后重试
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            // Logs in again with the stored name and password. A code of 0 repeats
                            // the whole request with the current fields; any other code leaves the
                            // screen unchanged. The match compares the exception's full text,
                            // trailing space included, so every other error is only logged.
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
                    public void onNext(final SocietyUnitsBean societyUnitsBean) {
                        // A code of 0 rebuilds the list from scratch: each response sets a new
                        // layout manager, loads the font from assets and creates a new adapter, so
                        // results replace the old list instead of being appended to it.
                        if (societyUnitsBean.code == 0) {
                            LinearLayoutManager linearLayoutManager =
                                    new LinearLayoutManager(SocietyListForStateActivity.this);
                            recyclerview.setLayoutManager(linearLayoutManager);
                            Typeface typeface = Typeface.createFromAsset(getAssets(),
                                    "fonts/AgencyFB.ttf");

                            List<SocietyUnitsBean.SocietyUnit> societyUnits = new ArrayList<>();
                            societyUnits.clear();
                            societyUnits.addAll(societyUnitsBean.getData());

                            // Empty-state message: with no search term it reads "暂无单位", and with a
                            // term it reads "暂无此单位". The same pair is used below when the server
                            // code is non-zero.
                            if(societyUnits.size() > 0){
                                noDataView.setVisibility(View.GONE);
                                societyListAdapter = new SocietyListAdapter(typeface, SocietyListForStateActivity.this,
                                        societyUnits, new int[]{R.layout.item_unit_list});
                                recyclerview.setAdapter(societyListAdapter);
                                societyListAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<SocietyUnitsBean.SocietyUnit>() {
                                    @Override
                                    public void onItemClick(View v, int position, SocietyUnitsBean.SocietyUnit item) {
                                        // The unit id is read from the response's data at the
                                        // clicked position. This matches the tapped row because
                                        // the adapter's list was copied from that same data in the
                                        // same order.
                                        SocietyListForStateActivity.this.startActivity(new Intent(SocietyListForStateActivity.this,
                                                PollingSummaryActivity.class).putExtra("unitId", societyUnitsBean.getData().get(position).getUnitId()));
                                    }
                                });
                            } else {
                                if(TextUtil.isEmpty(unitName)){
                                    noDataView.setVisibility(View.VISIBLE);
                                    tv_no_data.setText("暂无单位");
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                    tv_no_data.setText("暂无此单位");
                                }
                            }
                        } else {
                            if(TextUtil.isEmpty(unitName)){
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无单位");
                            } else {
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无此单位");
                            }
                            // For a non-zero code the server message is only logged, after the
                            // empty-state text is set.
                            LogUtils.e("error", societyUnitsBean.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.ic_search)
    public void search() {
        // The search icon sends the box text exactly as it is, even when it is empty, by the same
        // path that typing uses.
        unitName = et_search.getText().toString();
        getSocietyUnits();
    }

    @Override
    protected void onDestroy() {
        // Checks the keyboard before handing teardown to the base class.
        hintKbTwo();
        super.onDestroy();
    }
    private void hintKbTwo() {
        // Acts only when SoftKeyboardUtils reports the keyboard as showing, so the show-or-hide
        // call here closes it.
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.showORhideSoftKeyboard(this);
        }
    }
}
