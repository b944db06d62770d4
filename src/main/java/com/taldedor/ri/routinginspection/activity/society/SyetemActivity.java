/*
 * Loads a unit's list of rule documents from the server and shows them in a list, or shows an
 * empty-state view when the list is empty. initView reads the unit id and a type from the Intent,
 * using type 1 when the type is absent, and sets the title from the type. initData then calls
 * getSystems, whose result builds the adapter and wires item clicks. Tapping an item passes that
 * item to SyetemInfoActivity as a Serializable extra. On two specific HTTP error texts the
 * activity logs in again with the stored credentials and repeats the request.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SyetemAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.SystemBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SyetemActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Sent to the server as-is; it is null when the caller gave no unitId extra.
     */
    private String unitId;
    /**
     * Replaced by a fresh list on each successful response; the adapter and the click listener
     * both use this same list.
     */
    private List<SystemBean.SystemData> data;
    private SyetemAdapter syetemAdapter;
    /**
     * Type 1 selects the fire-safety rules title and any other value selects job duties; the value
     * is also sent to getSystems and picks the empty-state text.
     */
    int type=1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_syetem;
    }

    @Override
    protected void initView() {
        unitId = getIntent().getStringExtra("unitId");
        // The default of 1 is kept when the extra is missing.
        if(getIntent().hasExtra("type")){
            type = getIntent().getIntExtra("type",1);
        }
        if(type==1){
            initTitleBar("消防安全制度");
        }else{
            initTitleBar("岗位职责");
        }
    }

    @Override
    protected void initData() {
        getSystems();
    }

    private void getSystems() {
        Http.getHttpService().getSystems(UserHelper.getToken(), UserHelper.getSid(), unitId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SystemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Compares the exception's full toString text, including the trailing
                        // space, so only HttpExceptions with status 611 or 613 start a re-login;
                        // any other error is only logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        // Retries with the new session; a login that fails or
                                        // returns a nonzero code leaves the screen unchanged.
                                        getSystems();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(SystemBean systemBean) {
                        if (systemBean.code == 0) {
                            // The response items are added into a new list, so data and the
                            // adapter share one list held by this activity.
                            data = new ArrayList<>();
                            data.addAll(systemBean.getData());
                            // Example: three items show the list and hide the empty view; zero
                            // items do the reverse and choose the empty text by type.
                            if (data.size() > 0) {
                                listview.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                syetemAdapter = new SyetemAdapter(SyetemActivity.this, data);
                                listview.setAdapter(syetemAdapter);
                                setListener();
                            } else {
                                listview.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText(type == 1 ? "暂无消防安全制度" : "暂无岗位职责");
                            }

                        } else {
                            // A nonzero code only logs the server message, and the views keep
                            // their layout defaults.
                            LogUtils.e("error", systemBean.getMsg());
                        }
                    }
                });
    }

    private void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes data directly, which lines up because the adapter was built
                // from the same list.
                startActivity(new Intent(SyetemActivity.this, SyetemInfoActivity.class)
                        .putExtra("systemData", (Serializable) data.get(position)));
            }
        });
    }
}
