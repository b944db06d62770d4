/*
 * Lists the inspection records in which the unit from the "unitId" extra was checked. initData
 * calls getRandomUnitList, which shows a progress dialog, fetches the records on an io thread and
 * handles the result on the main thread. An empty list switches to the no-data view with a fixed
 * message. Otherwise the list gets a ChedkedAdapter, and tapping a row flips that record's checked
 * flag and redraws the rows.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.ChedkedAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.ChedkedInspectBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChedkedActivity extends BaseActivity {
    
    @BindView(R.id.lv_chedked)
    ListView lv_chedked;

    @BindView(R.id.layout_no_data)
    View noDataView;

    TextView textView;

    String unitId;

    ChedkedAdapter chedkedAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chedked;
    }

    @Override
    protected void initView() {
        initTitleBar("被查记录");
        unitId=getIntent().getStringExtra("unitId");
        // The label lives inside the no-data layout, so it is found through noDataView, which must
        // already be bound; onNext later sets the empty-list message on it.
        textView=noDataView.findViewById(R.id.tv_no_data);
    }

    @Override
    protected void initData() {
        getRandomUnitList();
    }

    private void getRandomUnitList() {
        // The dialog is dismissed in onCompleted or in onError, whichever ends the stream.
        showDownloadProgressDialog();
        Http.getHttpService()
                .getRandomUnitList(
                        UserHelper.getToken(),
                        UserHelper.getSid(),
                        unitId
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChedkedInspectBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(ChedkedInspectBean chedkedInspectBean) {
                        if (chedkedInspectBean.code == 0) { // 数据获取正常
                            if(chedkedInspectBean.getData().size()==0){
                                lv_chedked.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                textView.setText("暂无被查记录");
                            }else {
                                lv_chedked.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                // The adapter receives the list view as well as the records.
                                chedkedAdapter = new ChedkedAdapter(ChedkedActivity.this, chedkedInspectBean.getData(),lv_chedked);
                                lv_chedked.setAdapter(chedkedAdapter);
                                // Tapping toggles the flag on the record at the tapped position: a
                                // record that is unchecked becomes checked, and a second tap
                                // clears it again. notifyDataSetChanged then redraws the rows.
                                lv_chedked.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if(chedkedInspectBean.getData().get(position).isChecked()){
                                            chedkedInspectBean.getData().get(position).setChecked(false);
                                        }else{
                                            chedkedInspectBean.getData().get(position).setChecked(true);
                                        }
                                        chedkedAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        } else {
                            // A non-zero code only logs the server message; the list and no-data
                            // views keep their current state.
                            LogUtils.e("error", chedkedInspectBean.getMsg());
                        }
                    }
                });
    }
}
