/*
 * Shows the social units that match a type id and type passed in the launching Intent, and opens a
 * unit's detail screen when its row is tapped. initView reads the extras and initData then starts
 * the request, so the extras are set before the query uses them. The request runs on an IO thread
 * and its result is handled on the main thread. There it either fills the RecyclerView with a new
 * adapter or shows the no-data layout. A progress dialog covers the request from start to
 * completion or error.
 */
package com.taldedor.ri.routinginspection.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SocietyListAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.SocietyUnitsBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnitTypeListActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_name)
    TextView tv_name;
    SocietyListAdapter societyListAdapter;
    List<SocietyUnitsBean.SocietyUnit> data;
    String typeId;
    /**
     * Defaults to 1 when the Intent has no "type" extra.
     */
    int type;
    String name;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @Override
    protected void initView() {
        initTitleBar("社会单位列表");
        typeId = getIntent().getStringExtra("typeId");
        type = getIntent().getIntExtra("type", 1);
        name = getIntent().getStringExtra("name");
        // If the "name" extra is absent, string concatenation renders this as "null:".
        tv_name.setText(name + ":");
    }

    @Override
    protected void initData() {
        getSocietyUnits();
    }

    private void getSocietyUnits() {
        // Closed in onCompleted or onError, so it also closes when the server returns a non-zero
        // code.
        showDownloadProgressDialog();
        UserHelper.getBaseUrl();
        // Sends the stored token, sid and unit id with this screen's type and typeId. subscribeOn
        // and observeOn keep the network call off the UI thread and the view updates on it.
        Http.getHttpService().getUnitTypeList(UserHelper.getToken(),
                UserHelper.getSid(),
                UserHelper.getUnitId(),
                type,
                typeId).subscribeOn(
                        Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SocietyUnitsBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(SocietyUnitsBean bean) {
                        // Only code 0 is treated as success. For any other code the server message
                        // is logged and the screen is left unchanged.
                        if (bean.code == 0) {
                            // A new list is built for each response, and it replaces whatever data
                            // was shown before.
                            data = new ArrayList<>();
                            data.addAll(bean.getData());
                            // An empty result hides the list and shows the no-data layout with its
                            // own text.
                            if (data.size() > 0) {
                                noDataView.setVisibility(View.GONE);
                                LinearLayoutManager manager = new LinearLayoutManager(UnitTypeListActivity.this);
                                recyclerview.setLayoutManager(manager);
                                // The font is loaded from the app's assets and handed to the
                                // adapter, which uses it to draw each row.
                                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/AgencyFB.ttf");
                                societyListAdapter = new SocietyListAdapter(typeface, UnitTypeListActivity.this, data, R.layout.item_unit_list);
                                recyclerview.setAdapter(societyListAdapter);
                                societyListAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<SocietyUnitsBean.SocietyUnit>() {
                                    @Override
                                    public void onItemClick(View view, int position, SocietyUnitsBean.SocietyUnit data) {
                                        // Passes the tapped row's unit id along with the fixed
                                        // code "A1001".
                                        SocietyDetailActivityJiandu.start(UnitTypeListActivity.this, data.getUnitId()
                                                ,"A1001");
                                    }
                                });
                            } else {
                                noDataView.setVisibility(View.VISIBLE);
                                recyclerview.setVisibility(View.GONE);
                                tv_no_data.setText("暂无单位");
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_type_list;
    }
}
