/*
 * Fetches the social units that hold equipment of the device type given by the launching intent,
 * shows them in a list, and opens EquipmentTypeActivity for the tapped unit. The deviceTypeNum and
 * state values read in initView are sent with the query and then forwarded to the next screen, so
 * both screens filter the same way. The request runs on an IO thread, and its single result
 * decides whether the list or the no-data layout is visible.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SocietyEquipmentListAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.SociaUnitEquipmentBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SocietyEquipmentListActivity extends BaseActivity {

    SocietyEquipmentListAdapter societyListAdapter;
    String unitId;
    String deviceTypeNum;
    /**
     * Query filter read from the "state" extra, 1 if the extra is absent; it is sent with the
     * request and passed on unchanged when an item is tapped.
     */
    private int state;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.layout_no_data)
    View noDataView;

    @Override
    protected void initView() {
        initTitleBar("社会单位列表");
        // getStringExtra gives null when the intent has no "deviceTypeNum" extra, and that null is
        // then passed as is to the request and to the next screen.
        deviceTypeNum = getIntent().getStringExtra("deviceTypeNum");
        state = getIntent().getIntExtra("state", 1);
    }

    @Override
    protected void initData() {

        getSocietyUnits();
    }


    private void getSocietyUnits() {
        UserHelper.getBaseUrl();

        // Results are observed on the main thread because onNext touches views. Errors are logged
        // and the no-data layout is shown instead of the list.
        Http.getHttpService().getSocietyUnitEquipments(
                UserHelper.getToken(),
                UserHelper.getSid(),
                UserHelper.getUnitId(),
                deviceTypeNum, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行
                .subscribe(new Observer<SociaUnitEquipmentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        recyclerview.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(SociaUnitEquipmentBean sociaUnitEquipmentBean) {
                        // Only code 0 counts as success; for any other code the server message is
                        // logged and the list and no-data views keep their current visibility.
                        if (sociaUnitEquipmentBean.getCode() == 0) {
                            // A null data list and an empty one are handled the same way, by
                            // showing the no-data layout in place of the list.
                            if (sociaUnitEquipmentBean.getData() != null && sociaUnitEquipmentBean.getData().size() > 0) {
                                LinearLayoutManager manager = new LinearLayoutManager(SocietyEquipmentListActivity.this);
                                recyclerview.setLayoutManager(manager);
                                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/AgencyFB.ttf");
                                List<SociaUnitEquipmentBean.SocietyUnit> list = new ArrayList<>();
                                list.addAll(sociaUnitEquipmentBean.getData());
                                // The adapter is given the response's own data list, so a position
                                // passed to the click handler indexes that same list.
                                societyListAdapter = new SocietyEquipmentListAdapter(typeface, SocietyEquipmentListActivity.this, sociaUnitEquipmentBean.getData(), R.layout.item_societylist);
                                recyclerview.setAdapter(societyListAdapter);
                                //item点击事件
                                societyListAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<SociaUnitEquipmentBean.SocietyUnit>() {
                                    @Override
                                    public void onItemClick(View v, int position, SociaUnitEquipmentBean.SocietyUnit unitBean) {
                                        // The unit id is looked up by position in the list the
                                        // adapter shows, so it belongs to the tapped row;
                                        // deviceTypeNum and state go along unchanged.
                                        startActivity(new Intent(SocietyEquipmentListActivity.this, EquipmentTypeActivity.class).
                                                putExtra("unitId", (sociaUnitEquipmentBean.getData().get(position)).getUnitId())
                                                .putExtra("deviceTypeNum", deviceTypeNum)
                                                .putExtra("state", state));
                                    }
                                });
                                recyclerview.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            LogUtils.e("error", sociaUnitEquipmentBean.getMsg());
                        }

                    }

                });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the recyclerview and layout_no_data ids bound by the binding
        // class.
        return R.layout.activity_type_society_list;
    }
}
