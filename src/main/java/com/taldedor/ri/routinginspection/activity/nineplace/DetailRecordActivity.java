/*
 * Shows the inspection records of one point for one date. initView unpacks the point, unit and
 * date from the launching intent, and initData requests the records using them. A successful,
 * non-empty reply fills the list and hides the no-data view. A failed or empty reply shows the
 * no-data view, and a network error is only logged. Tapping a row flips that record's checked flag
 * and redraws the list.
 */
package com.taldedor.ri.routinginspection.activity.nineplace;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SelfPollingInfoAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.SelfInfoBean;
import com.taldedor.ri.routinginspection.bean.SelfInspectionBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailRecordActivity extends BaseActivity {

    String unitId;
    String pointId;
    String pointName;
    SelfInspectionBean.SelfInspectionPoint selfInspectionPoint;
    String year;
    String month;
    String day;
    /**
     * Created on each successful reply; the item listener uses it to refresh the list after a
     * toggle.
     */
    SelfPollingInfoAdapter selfPollingInfoAdapter;

    @BindView(R.id.lv_polling_site)
    ListView lv_polling_site;
    @BindView(R.id.layout_no_data)
    View noDataView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_record;
    }

    @Override
    protected void initData() {
        // Depends on initView having run: getSelfInfo reads unitId and pointId, and the three date
        // strings are passed straight through.
        getSelfInfo(year, month, day);
    }

    @Override
    protected void initView() {
        // The extra must be present, because both pointId and pointName are read from this object.
        selfInspectionPoint = (SelfInspectionBean.SelfInspectionPoint) getIntent().getSerializableExtra("selfInspectionPoint");
        pointId = selfInspectionPoint.getPointId();

        unitId=getIntent().getStringExtra("unitId");

        pointName = selfInspectionPoint.getPointName();
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        day = getIntent().getStringExtra("day");
        initTitleBar(pointName);
    }

    /**
     * Arguments go to the service in this order: token, session id, unit, year, month, day, point.
     * The request runs on an IO thread and the reply is handled on the main thread, where views
     * may be touched.
     */
    private void getSelfInfo(String year, String month, String day) {
        Http.getHttpService().getSelfInfo(UserHelper.getToken(), UserHelper.getSid(), unitId, year, month, day,pointId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SelfInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error, the no-data view keeps whatever state the layout gave it.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(SelfInfoBean selfInfoBean) {
                        // Both conditions are needed: a code of 0 with an empty list still falls
                        // to the else branch and shows the no-data view.
                        if (selfInfoBean.getCode() == 0 && selfInfoBean.getData().size() > 0) {
                            selfPollingInfoAdapter = new SelfPollingInfoAdapter(DetailRecordActivity.this, selfInfoBean.getData());
                            lv_polling_site.setAdapter(selfPollingInfoAdapter);
                            noDataView.setVisibility(View.GONE);
                            lv_polling_site.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Each tap flips the tapped record: a row shown unchecked
                                    // becomes checked on the first tap and unchecked on the
                                    // second. notifyDataSetChanged then asks the list to redraw
                                    // its rows.
                                    if (selfInfoBean.getData().get(position).isChecked()) {
                                        selfInfoBean.getData().get(position).setChecked(false);
                                    } else {
                                        selfInfoBean.getData().get(position).setChecked(true);
                                    }
                                    selfPollingInfoAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                            LogUtils.e("error", selfInfoBean.getMsg());
                        }
                    }
                });
    }
}
