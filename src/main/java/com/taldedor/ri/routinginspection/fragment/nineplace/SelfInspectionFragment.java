/*
 * Loads today's self-inspection points for the user's unit and shows them as an expandable list of
 * groups, each group holding a point list, or shows a no-data view when nothing usable comes back.
 * The first load runs from initData after the adapter is attached to the shared data list. Later
 * loads come from becoming visible or from either activity's refresh callback, all routed through
 * updateData. A failure whose text matches status 611 or 613 logs in again with the stored
 * credentials, and a successful login repeats the same request.
 */
package com.taldedor.ri.routinginspection.fragment.nineplace;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.NinePlaceActivity;
import com.taldedor.ri.routinginspection.activity.nineplace.SafetySelfActivity;
import com.taldedor.ri.routinginspection.adapter.SelfInspectionAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.SelfInspectionBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自查点列表
 */

public class SelfInspectionFragment extends BaseFragment implements NinePlaceActivity.OnRefreshListener,  SafetySelfActivity.OnRefreshListener, SafetySelfActivity.OnResreshSelfInspectionListener {
    /**
     * Static reference overwritten in initView, so it holds whichever instance was initialised
     * last.
     */
    public static SelfInspectionFragment selfInspectionFragment;
    @BindView(R.id.elv_polling_site)
    MyExpandableListView elv_polling_site;
    @BindView(R.id.layout_no_data)
    View layout_no_data;
    /**
     * Backing list given to the adapter in initData; each load clears and refills this same object
     * instead of replacing it.
     */
    private List<SelfInspectionBean.SelfInspectionTypes> data = new ArrayList<>();
    private SelfInspectionAdapter selfInspectionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_self_inspection;
    }

    @Override
    protected void initView() {
        selfInspectionFragment = this;
    }

    @Override
    protected void initData() {
        selfInspectionAdapter = new SelfInspectionAdapter(getActivity(), data);
        elv_polling_site.setAdapter(selfInspectionAdapter);
        // Passing null removes the default expand indicator drawn on each group row.
        elv_polling_site.setGroupIndicator(null);

        getSelfInspection();
    }

    private void getSelfInspection() {
        // The query date is today's local date, sent as unpadded strings; Calendar.MONTH counts
        // from 0, hence the +1, so the fifth of March gives month "3" and day "5".
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // The request runs on the io scheduler and the callbacks on the main thread, which the
        // view changes in this observer depend on.
        Http.getHttpService().getSelfInspection(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(),year,month,day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SelfInspectionBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // The status is detected by comparing the exception's full text, trailing
                        // space included, so only these two exact strings start a re-login; any
                        // other failure shows the no-data view.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    // Only a login result code of 0 repeats the fetch; a non-zero
                                    // code does nothing, and a login error is only logged.
                                    if (loginBean.code == 0) {
                                        getSelfInspection();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    LogUtils.e("error", throwable.toString());
                                }
                            });
                        } else {
                            layout_no_data.setVisibility(View.VISIBLE);
                            elv_polling_site.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(SelfInspectionBean selfInspectionBean) {
                        // A response is used only with code 0 and a non-null, non-empty list;
                        // anything else shows the no-data view and logs the server message.
                        if (selfInspectionBean.getCode() == 0 && selfInspectionBean.getData() != null && selfInspectionBean.getData().size() > 0) {
                            data.clear();
                            data.addAll(selfInspectionBean.getData());
                            selfInspectionAdapter.notifyDataSetChanged();

                            layout_no_data.setVisibility(View.GONE);
                            elv_polling_site.setVisibility(View.VISIBLE);

                            //当一级界面的分组点击时扩展
                            elv_polling_site.setOnGroupClickListener(new android.widget.ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View clickedView, int groupPosition, long id) {
                                    // The toast appears only when a group's point list exists and
                                    // is empty; a null point list shows nothing. Returning false
                                    // keeps the default expand and collapse behaviour.
                                    if (data != null && data.get(groupPosition) != null && data.get(groupPosition).getPointList() != null && data.get(groupPosition).getPointList().size() == 0) {
                                        ToastUtils.showShortToast(getActivity(), "暂无" + data.get(groupPosition).getPollingTypeName() + "类型自查点");
                                    }
                                    return false;
                                }
                            });
                        } else {
                            layout_no_data.setVisibility(View.VISIBLE);
                            elv_polling_site.setVisibility(View.GONE);

                            LogUtils.e("error", selfInspectionBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the fragment becomes visible, but only once its view exists, because
        // the response handler updates the bound views.
        if (isVisibleToUser && view != null) {
            updateData();
        }
    }

    /**
     * 更新数据
     */
    private void updateData() {
        getSelfInspection();
    }

    /**
     * Both activity refresh callbacks perform the same full reload as becoming visible.
     */
    @Override
    public void onRefresh() {
        updateData();
    }

    @Override
    public void onResreshSelfInspection() {
        updateData();
    }
}
