/*
 * Lists the social units the user follows, and queries the server again whenever the search text
 * changes or the search icon is tapped. The launch intent's "type" extra, defaulting to 1, picks
 * the filter: 1 keeps every returned unit, and any other value keeps only units whose alarm count
 * is non-zero. Every query goes through getSocietyUnits, which cancels the previous subscription.
 * On the main thread it then either fills the recycler view or shows the no-data view, whose
 * message depends on whether a search term is set. Tapping a unit opens its detail screen.
 */
package com.taldedor.ri.routinginspection.activity;

import android.graphics.Typeface;
import android.text.Editable;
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
import com.taldedor.ri.routinginspection.bean.SocietyUnitsBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.calrira.timeselector.TextUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttentionSocietyActivity extends BaseActivity {
    /**
     * Search term sent with the request; null asks for all followed units.
     */
    private String unitName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    SocietyListAdapter societyListAdapter;
    String unitId;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private int type = 1;
    /**
     * Kept so that the next request can unsubscribe the one still in flight.
     */
    private Subscription societySubscription;

    @Override
    protected void initView() {
        initTitleBar("关注社会单位");
        // Any value other than 1 switches onNext to alarm-only filtering.
        type = getIntent().getIntExtra("type",1);
    }

    @Override
    protected void initData() {
        // This first request runs while unitName is still null, so it is unfiltered.
        getSocietyUnits();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke sends a request. Emptying the box resets unitName to null, so the
                // next query asks for all followed units instead of sending an empty string.
                if (!TextUtil.isEmpty(charSequence.toString())) {
                    unitName = et_search.getText().toString();
                    getSocietyUnits();
                } else {
                    unitName = null;
                    getSocietyUnits();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
    }

    private void getSocietyUnits() {
        UserHelper.getBaseUrl();
        // A new request cancels the previous one, so only the latest search decides what is shown.
        if (societySubscription != null) {
            societySubscription.unsubscribe();
        }
        societySubscription = Http.getHttpService().getAttention(UserHelper.getToken(), UserHelper.getSid(),unitName)

                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
                .subscribe(new Observer<SocietyUnitsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(SocietyUnitsBean bean) {
                        if (bean.code == 0) {
                            // A new layout manager, typeface and adapter are built on every
                            // successful response, replacing the previous ones.
                            LinearLayoutManager manager = new LinearLayoutManager(AttentionSocietyActivity.this);
                            recyclerview.setLayoutManager(manager);
                            Typeface typeface = Typeface.createFromAsset(AttentionSocietyActivity.this.getAssets(), "fonts/AgencyFB.ttf");

                            List<SocietyUnitsBean.SocietyUnit> dataAll = new ArrayList<>();
                            if (type == 1) {
                                dataAll.addAll(bean.getData());
                            } else {
                                // Example: with type 2 and alarm counts 0, 3 and 0, only the
                                // second unit is kept; if every count is 0, the no-data view is
                                // shown.
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    if (bean.getData().get(i).getAlarmAum() != 0)
                                        dataAll.add(bean.getData().get(i));
                                }
                            }

                            if (dataAll.size() > 0) {
                                noDataView.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                                societyListAdapter = new SocietyListAdapter(typeface, AttentionSocietyActivity.this, dataAll, R.layout.item_societylist);
                                recyclerview.setAdapter(societyListAdapter);
                                societyListAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<SocietyUnitsBean.SocietyUnit>() {
                                    @Override
                                    public void onItemClick(View v, int viewType, SocietyUnitsBean.SocietyUnit data) {
                                        SocietyDetailActivityJiandu.start(AttentionSocietyActivity.this, data.getUnitId(),"A1001");
                                    }
                                });
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                // Which message appears depends only on whether a search term is
                                // set: one text when browsing all followed units, another when
                                // searching for a particular unit.
                                if (TextUtil.isEmpty(unitName)) {
                                    tv_no_data.setText("暂无关注社会单位");
                                } else {
                                    tv_no_data.setText("暂无关注此社会单位");
                                }
                                if(TextUtil.isEmpty(unitName)){
                                    tv_no_data.setText("暂无关注社会单位");
                                }else {
                                    tv_no_data.setText("暂无关注此社会单位");
                                }
                            }

                        } else {
                            // A non-zero code is shown the same way as an empty result, and the
                            // server message is logged.
                            recyclerview.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            if (TextUtil.isEmpty(unitName)) {
                                tv_no_data.setText("暂无关注社会单位");
                            } else {
                                tv_no_data.setText("暂无关注此社会单位");
                            }
                            if(TextUtil.isEmpty(unitName)){
                                tv_no_data.setText("暂无关注社会单位");
                            }else {
                                tv_no_data.setText("暂无关注此社会单位");
                            }
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_list;
    }

    @OnClick(R.id.ic_search)
    public void search() {
        // Unlike the text watcher, this reads the box as is, so an empty box sends an empty string
        // rather than null.
        unitName = et_search.getText().toString();
        getSocietyUnits();
    }

}
