/*
 * Shows two pie charts summarising inspection progress, one for the day and one for the month,
 * plus two collapsible lists of polling conditions per period. getPieData fetches the summary and
 * builds, for each chart, an ordered label-to-count map with a matching colour list. On success it
 * calls setPollingData, which sends two independent requests, type 1 and type 2, that fill the day
 * and month lists. dateFlag and monthFlag record whether the user has collapsed each list and are
 * re-applied whenever a list reloads. Failures matching status 611 or 613 log in again with stored
 * credentials and repeat the request.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.CollectZRAdapter;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.CollectBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.PollingConditionBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectFragment extends BaseFragment{
    @BindView(R.id.mPieChart1)
    PieChart mPieChart1;
    @BindView(R.id.mPieChart2)
    PieChart mPieChart2;
    @BindView(R.id.lv_date)
    ListView lv_date;
    @BindView(R.id.lv_month)
    ListView lv_month;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Rebuilt on each successful summary; LinkedHashMap keeps insertion order, so entries line up
     * by position with color1 and color2.
     */
    private Map<String, Float> pieValues1;
    private Map<String, Float> pieValues2;
    private CollectZRAdapter collectDateAdapter;
    private CollectZRAdapter collectMonthAdapter;
    /**
     * True means the user has collapsed the day list. It starts false, so the list first appears
     * expanded.
     */
    private boolean dateFlag = false;
    private boolean monthFlag = false;
    /**
     * Chart colours, appended in the same steps as the map entries they belong to.
     */
    private ArrayList<Integer> color1 = new ArrayList<>();
    private ArrayList<Integer> color2 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Both loads start here, and a successful getPieData calls setPollingData again, so on
        // first load the list requests can be sent twice.
        getPieData();
        setPollingData();
    }

    /**
     * Only the summary is requested directly; the lists are refreshed by the call chained at the
     * end of a successful getPieData.
     */
    public void updateData(){
        getPieData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads before passing the visibility change to the superclass, and only once the view
        // exists.
        if (isVisibleToUser && view != null) {
            updateData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    /**
     * The flag is read before it is flipped: with dateFlag false, the list is shown, so a click
     * hides it, switches the label to the expand text and sets the flag to true; the next click
     * reverses this.
     */
    @OnClick(R.id.tv_date)
    public void onClickDate(){
        if(dateFlag){
            lv_date.setVisibility(View.VISIBLE);
            tv_date.setText("收起");
        }else {
            lv_date.setVisibility(View.GONE);
            tv_date.setText("展开");
        }
        dateFlag = !dateFlag;
    }
    @OnClick(R.id.tv_month)
    public void onClickMonth(){
        if(monthFlag){
            lv_month.setVisibility(View.VISIBLE);
            tv_month.setText("收起");
        }else {
            lv_month.setVisibility(View.GONE);
            tv_month.setText("展开");
        }
        monthFlag = !monthFlag;
    }
    private void setPollingData(){
        //自然日
        Http.getHttpService().getPollingCondition(UserHelper.getToken(),UserHelper.getSid(),UserHelper.getUnitId(),UserHelper.getRoleId(),1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PollingConditionBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Matches the exception text exactly, trailing space included; other
                        // errors are only logged and the list keeps its previous state. A
                        // successful re-login calls setPollingData, which sends both period
                        // requests again, not only this one.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        setPollingData();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }
                            });

                        }
                    }

                    @Override
                    public void onNext(PollingConditionBean pollingConditionBean) {
                        if(pollingConditionBean.code == 0){
                            // Rows are copied into a fresh list for a new adapter, so each reload
                            // replaces the adapter instead of updating the old one.
                            List<PollingConditionBean.PollingCondition> list = new ArrayList<>();
                            list.addAll(pollingConditionBean.getData());
                            if (list.size() > 0) {
                                lv_date.setVisibility(View.VISIBLE);
                                collectDateAdapter = new CollectZRAdapter(getActivity(), list);
                                lv_date.setAdapter(collectDateAdapter);
                                // The list is first made visible, then hidden again if the user
                                // had collapsed it, so a reload keeps the user's choice and resets
                                // the label to match.
                                if (dateFlag) {
                                    lv_date.setVisibility(View.GONE);
                                    tv_date.setText("展开");
                                } else {
                                    lv_date.setVisibility(View.VISIBLE);
                                    tv_date.setText("收起");
                                }
                            } else {
                                // An empty result hides the list but leaves the toggle label
                                // unchanged.
                                lv_date.setVisibility(View.GONE);
                            }
                        }else {
                            // A non-zero code only logs the message; the list keeps whatever it
                            // showed before.
                            LogUtils.e("error", pollingConditionBean.getMsg());
                        }
                    }
        });
        //月
        Http.getHttpService().getPollingCondition(UserHelper.getToken(),UserHelper.getSid(),UserHelper.getUnitId(),UserHelper.getRoleId(),2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PollingConditionBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Same re-login path as the day request; success again reruns
                        // setPollingData and refreshes both lists.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        setPollingData();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }
                            });

                        }
                    }

                    @Override
                    public void onNext(PollingConditionBean pollingConditionBean) {
                        if(pollingConditionBean.code == 0){
                            List<PollingConditionBean.PollingCondition> list = new ArrayList<>();
                            list.addAll(pollingConditionBean.getData());
                            if (list.size() > 0) {
                                lv_month.setVisibility(View.VISIBLE);
                                collectMonthAdapter = new CollectZRAdapter(getActivity(), list);
                                lv_month.setAdapter(collectMonthAdapter);
                                if (monthFlag) {
                                    lv_month.setVisibility(View.GONE);
                                    tv_month.setText("展开");
                                } else {
                                    lv_month.setVisibility(View.VISIBLE);
                                    tv_month.setText("收起");
                                }
                            } else {
                                lv_month.setVisibility(View.GONE);
                            }
                        }else {
                            LogUtils.e("error", pollingConditionBean.getMsg());
                        }
                    }
                });
    }

    private void getPieData() {
        String mToken = UserHelper.getToken();
        String sid = UserHelper.getSid();
        String unitId = UserHelper.getUnitId();
        String roleId = UserHelper.getRoleId();
        // Uses the same token, sid, unit and role as the list requests, with no period argument.
        Http.getHttpService().getCollect(mToken, sid, unitId, roleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // A successful re-login repeats getPieData, and its success then reloads
                        // the lists as well.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        getPieData();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(CollectBean collectModel) {
                        if (collectModel.code == 0) {
                            CollectBean.Collect collect = collectModel.getData();
                            // Each category is added only when its count is non-zero, so no zero
                            // slice is drawn, and its colour is appended in the same step so
                            // positions match. For example, 5 completed, 0 unfinished and 2 missed
                            // give entries [completed 5, missed 2] with colours [rgb(81,153,79),
                            // rgb(255,78,50)].
                            pieValues1 = new LinkedHashMap<>();
                            pieValues1.clear();
                            color1.clear();
                            if (collect.getTotalEndDateNum() != 0) {
                                pieValues1.put("已完成", (float) collect.getTotalEndDateNum());
                                color1.add(Color.rgb(81, 153, 79));
                            }
                            if (collect.getUnBeginDateNum() != 0) {
                                pieValues1.put("未完成", (float) collect.getUnBeginDateNum());
                                color1.add(Color.rgb(231, 151, 65));
                            }
                            if (collect.getMissNum() != 0) {
                                pieValues1.put("漏检", (float) collect.getMissNum());
                                color1.add(Color.rgb(255, 78, 50));
                            }
                            pieValues2 = new LinkedHashMap<>();
                            pieValues2.clear();
                            color2.clear();
                            // The month chart takes only the completed and unfinished counts; it
                            // has no missed category.
                            if (collect.getTotalEndMonthNum() != 0) {
                                pieValues2.put("已完成", (float) collect.getTotalEndMonthNum());
                                color2.add(Color.rgb(81, 153, 79));
                            }
                            if (collect.getUnBeginMonthNum() != 0) {
                                pieValues2.put("未完成", (float) collect.getUnBeginMonthNum());
                                color2.add(Color.rgb(231, 151, 65));
                            }

                            // Converts the boxed colour list into the int array type of
                            // MPChartHelper.LINE_COLORS2.
                            int[] interColor1 = new int[color1.size()];
                            for (int i = 0; i < color1.size(); i++) {
                                interColor1[i] = color1.get(i);
                            }
                            // LINE_COLORS2 is one static field shared by both charts, so each
                            // chart's array is assigned immediately before that chart's
                            // setPieChart2 call, and the later assignment overwrites this one.
                            MPChartHelper.LINE_COLORS2 = interColor1;
                            // When every count is zero the map is empty; the chart is then cleared
                            // and shows the no-data text in yellow instead of drawing an empty
                            // pie.
                            if (pieValues1.size() > 0) {
                                MPChartHelper.setPieChart2(mPieChart1, pieValues1, "", false);
                            } else {
                                mPieChart1.clear();
                                mPieChart1.setNoDataText("暂无数据");
                                mPieChart1.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
                                mPieChart1.invalidate();
                            }
                            int[] interColor2 = new int[color2.size()];
                            for (int i = 0; i < color2.size(); i++) {
                                interColor2[i] = color2.get(i);
                            }
                            MPChartHelper.LINE_COLORS2 = interColor2;
                            if (pieValues2.size() > 0) {
                                MPChartHelper.setPieChart2(mPieChart2, pieValues2, "", false);
                            } else {
                                mPieChart2.clear();
                                mPieChart2.setNoDataText("暂无数据");
                                mPieChart2.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
                                mPieChart2.invalidate();
                            }
                            // Both polling lists are refreshed only after a successful summary; a
                            // failed or non-zero summary leaves them as they are.
                            setPollingData();
                        } else {
                            LogUtils.e("error", collectModel.getMsg());
                        }
                    }
                });
    }

    /**
     * Public entry point that runs the same reload as updateData.
     */
    public void updateInfo() {
        updateData();
    }
}
