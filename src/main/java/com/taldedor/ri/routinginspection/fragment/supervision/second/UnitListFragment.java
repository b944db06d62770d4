/*
 * Lists the units of one unit type in a RecyclerView and opens SocietyDetailActivityJiandu for a
 * tapped unit. initView reads typeId and type from the fragment arguments, and initData makes a
 * single request using them together with the user's token, sid and unit id. A progress dialog is
 * shown before the request and dismissed when it completes or fails. The result is applied on the
 * main thread: a non-empty list gets a new adapter, an empty one shows a no-data message, and a
 * non-zero code is only logged.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SocietyDetailActivityJiandu;
import com.taldedor.ri.routinginspection.adapter.SocietyListAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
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

public class UnitListFragment extends BaseFragment {
    SocietyListAdapter societyListAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.layout_no_data)
    View layout_no_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Stays null when no arguments were set and is passed to the request unchanged.
     */
    String typeId;//单位类型id
    /**
     * Stays 0 when no arguments were set.
     */
    int type;
    @Override
    protected void initView() {
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void initData() {
        getSocietyUnits();
    }

    private void getSocietyUnits() {
        // Dismissed in onCompleted or onError, so the dialog closes whichever way the request
        // ends.
        showDownloadProgressDialog();
        UserHelper.getBaseUrl();
        Http.getHttpService()
                .getUnitTypeList( UserHelper.getToken(),UserHelper.getSid(),UserHelper.getUnitId(),type,typeId)
                .subscribeOn(Schedulers.io())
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
                    }

                    @Override
                    public void onNext(SocietyUnitsBean bean) {
                        // The response can arrive after the fragment's view is gone; returning
                        // early avoids touching views that no longer exist.
                        if (getActivity() == null || getView() == null || recyclerview == null) {
                            return;
                        }
                        if (bean.code == 0) {
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                            recyclerview.setLayoutManager(manager);
                            // Loaded from assets on every successful response and handed to the
                            // adapter.
                            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/AgencyFB.ttf");
                            // Copies the response rows into a fresh list that the new adapter
                            // owns.
                            List<SocietyUnitsBean.SocietyUnit> list = new ArrayList<>();
                            list.addAll(bean.getData());
                            // A non-empty result hides the no-data view; an empty one sets its
                            // text and shows it instead.
                            if (list.size() > 0) {
                                layout_no_data.setVisibility(View.GONE);
                                // A new adapter and click listener are built for each response
                                // rather than refreshing an existing one.
                                societyListAdapter = new SocietyListAdapter(typeface, getActivity(), list, R.layout.item_unit_list);
                                recyclerview.setAdapter(societyListAdapter);
                                societyListAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<SocietyUnitsBean.SocietyUnit>() {
                                    @Override
                                    public void onItemClick(View v, int viewType, SocietyUnitsBean.SocietyUnit unit) {
                                        // Opens the detail screen for the tapped unit's id with
                                        // the fixed code "A1001".
                                        SocietyDetailActivityJiandu.start(getActivity(), unit.getUnitId(), "A1001");
                                    }
                                });
                            } else {
                                tv_no_data.setText("暂无社会单位");
                                layout_no_data.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-zero code is only logged, so the list and the no-data view
                            // keep their previous state.
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unit_type_list;
    }
}
