/*
 * Shows a quarterly fire-safety self-check list of nine items for one unit, lets the user pick a
 * year and quarter, and saves the results. initData works out the quarter from the current month,
 * fills placeholder items, attaches them to the adapter and requests saved items from the server.
 * Picking a year or quarter resets the list to placeholders and requests again. A response is
 * applied only if the selection has not changed in the meantime. The list object is shared with
 * the adapter, so each update clears and refills it, notifies the adapter and recomputes the
 * completion ring.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.ZijianListAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.ZijianBean;
import com.taldedor.ri.routinginspection.dialog.ListSelectPop;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.listener.XselectListener;
import com.taldedor.ri.routinginspection.model.KeyValueModle;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.taldedor.ri.routinginspection.view.EasyRingView;
import com.google.gson.Gson;
import com.calrira.bean.BaseBean;
import com.calrira.util.DateUtils;
import com.calrira.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：自检自查的列表界面。
 */
public class ZijianZichaActivity extends BaseActivity {

    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.layout_jidu)
    LinearLayout layoutJidu;
    @BindView(R.id.tv_jidu)
    TextView tvJidu;
    @BindView(R.id.easy_ring_view1)
    EasyRingView easyRingView;
    @BindView(R.id.tv_task_finish_rate)
    TextView tvRate;
    @BindView(R.id.tv_all_task_num)
    TextView tvAllNum;
    @BindView(R.id.tv_task_finish_num)
    TextView tvFinishNum;
    @BindView(R.id.tv_task_unfinish_num)
    TextView tvUnfinishNum;
    @BindView(R.id.elv_zijian_zicha)
    MyExpandableListView elvZijianZicha;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Refers to this activity so the anonymous listeners can pass it as a Context.
     */
    private ZijianZichaActivity activity;
    /**
     * Filled from the "unitId" intent extra. It is copied into every placeholder item and sent
     * with the list request.
     */
    private String unitId = "";
    /**
     * Kept as a string for display and requests, but initData parses it as an integer, so it must
     * be numeric.
     */
    String year = DateUtils.getCurrentYear();
    String month = DateUtils.getCurrentMonth();
    /**
     * Quarter as "1" to "4". It stays empty until initData maps the month.
     */
    String jidu = "";
    private List<KeyValueModle> yearList = new ArrayList<>();
    private List<KeyValueModle> jiduList = new ArrayList<>();
    /**
     * The adapter receives this same instance, so updates must clear and refill it rather than
     * assign a new list.
     */
    private List<ZijianBean.ZijianInfo> data = new ArrayList<>();
    ZijianListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zijian_zicha;
    }

    @Override
    protected void initView() {
        initTitleBar("自检自查");
        activity = this;
        unitId = getIntent().getStringExtra("unitId");
    }

    @Override
    protected void initData() {
        // Maps two-digit months to quarters, for example "05" gives "2". Any other string leaves
        // jidu empty.
        switch (month) {
            case "01":
            case "02":
            case "03":
                jidu = "1";
                break;
            case "04":
            case "05":
            case "06":
                jidu = "2";
                break;
            case "07":
            case "08":
            case "09":
                jidu = "3";
                break;
            case "10":
            case "11":
            case "12":
                jidu = "4";
                break;

        }
        tvYear.setText(year);
        tvJidu.setText(jidu);
        KeyValueModle k1 = new KeyValueModle(1, "1");
        KeyValueModle k2 = new KeyValueModle(2, "2");
        KeyValueModle k3 = new KeyValueModle(3, "3");
        KeyValueModle k4 = new KeyValueModle(4, "4");
        jiduList.add(k1);
        jiduList.add(k2);
        jiduList.add(k3);
        jiduList.add(k4);
        // Builds 50 year choices counting down from the current year Y, that is Y, Y-1 … Y-49.
        // parseInt throws if year is not numeric.
        int y = Integer.parseInt(year);
        for (int i = 0; i < 50; i++) {
            KeyValueModle keyValueModle = new KeyValueModle(y - i, "" + (y - i));
            yearList.add(keyValueModle);
        }
        // Placeholders go in first so the list and ring show nine rows before the server answers.
        data.clear();
        data.addAll(creatEmptyData());
        showRate();
        adapter = new ZijianListAdapter(activity, data);
        elvZijianZicha.setAdapter(adapter);
        // Runs after setAdapter so the groups exist. Expanding every group shows each item's
        // details without a tap.
        for (int i = 0; i < data.size(); i++) {
            elvZijianZicha.expandGroup(i);
        }
        getList();
    }

    /**
     * Each placeholder holds the current time, two empty strings, the unit id and the current
     * quarter. The quarter must therefore be set before this runs. There are nine items in fixed
     * order, matching the divisor in showRate.
     */
    private List<ZijianBean.ZijianInfo> creatEmptyData() {
        List<ZijianBean.ZijianInfo> data = new ArrayList<>();
        String now = DateUtils.getCurrentTime1();
        ZijianBean.ZijianInfo info1 = new ZijianBean.ZijianInfo("组织领导工作情况", "是否健全消防组织机构并开展工作", now, "", "", unitId, jidu);
        ZijianBean.ZijianInfo info2 = new ZijianBean.ZijianInfo("安全疏散通道、疏散指示标志、应急照明和安全出口", "通道畅通，设施完好有效", now, "", "", unitId, jidu);
        ZijianBean.ZijianInfo info3 = new ZijianBean.ZijianInfo("室内外消防水源情况", "设置到位，完好，有效", now, "", "", unitId, jidu);
        ZijianBean.ZijianInfo info4 = new ZijianBean.ZijianInfo("灭火器配置及有效情况", "设置到位，完好，有效", now, "", "", unitId, jidu);
        ZijianBean.ZijianInfo info5 = new ZijianBean.ZijianInfo("用火，用电有无违章情况", "建立并落实用火用电管理制度", now, "", "", unitId, jidu);
        ZijianBean.ZijianInfo info6 = new ZijianBean.ZijianInfo("重点工种人员及其他人员消防知识的掌握情况", "掌握必要的消防常识", now, "", "", unitId, jidu);
        ZijianBean.ZijianInfo info7 = new ZijianBean.ZijianInfo("消防安全重点部位的管理情况", "落实重点部位防范措施", now, "", "", unitId, jidu);
        ZijianBean.ZijianInfo info8 = new ZijianBean.ZijianInfo("其他根据实际情况应检查内容", "", now, "", "", unitId, jidu);
        ZijianBean.ZijianInfo info9 = new ZijianBean.ZijianInfo("消防隐患及违法行为整改情况", "", now, "", "", unitId, jidu);
        data.add(info1);
        data.add(info2);
        data.add(info3);
        data.add(info4);
        data.add(info5);
        data.add(info6);
        data.add(info7);
        data.add(info8);
        data.add(info9);
        return data;
    }

    @OnClick(R.id.tv_year)
    public void onClickYear() {
        // The year choices drop down below the year text. A selection is handled by the listener
        // set below.
        ListSelectPop pop = new ListSelectPop(activity, yearList);
        pop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(tvYear);
        pop.setXselectListener(new XselectListener() {
            @Override
            public void onSelect(KeyValueModle keyValueModle) {
                // The list is reset to placeholders before the new request, so items from the
                // previous selection are never shown or saved if the server returns nothing.
                year = keyValueModle.getValue();
                tvYear.setText(year);
                data.clear();
                data.addAll(creatEmptyData());
                adapter.notifyDataSetChanged();
                showRate();
                getList();
            }
        });
    }

    @OnClick(R.id.layout_jidu)
    public void onClickJidu() {
        // Offers quarters 1 to 4 and follows the same reset-then-request path as the year picker.
        ListSelectPop pop = new ListSelectPop(activity, jiduList);
        pop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(tvJidu);
        pop.setXselectListener(new XselectListener() {
            @Override
            public void onSelect(KeyValueModle keyValueModle) {
                jidu = keyValueModle.getValue();
                tvJidu.setText(jidu);
                data.clear();
                data.addAll(creatEmptyData());
                adapter.notifyDataSetChanged();
                showRate();
                getList();
            }
        });
    }

    @OnClick(R.id.btn_save)
    public void onClickSave() {
        // Checks every item. A single empty status blocks the save and shows a message instead.
        boolean canpost = true;
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.isEmpty(data.get(i).getTaskStatus())) {
                canpost = false;
            }
        }
        if (canpost) {
            submitZijian();
        } else {
            ToastUtils.showToast(activity, "请完成所有检查项的完成状态选择后再保存");
        }

    }

    private void getList() {
        // Captures the selection at request time, so onNext can drop a response that arrives after
        // the user picked another year or quarter.
        final String reqYear = year;
        final String reqJidu = jidu;
        Http.getHttpService().getZijianList(UserHelper.getToken(), UserHelper.getSid(), unitId, year, jidu, false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZijianBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP 611 and 613 are recognised by the exception's full text, trailing
                        // space included. On either, the app logs in again with the stored name
                        // and password and repeats the request once login returns code 0. Every
                        // later 611/613 repeats this cycle. Other errors show a message.
                        if (TextUtils.equals(e.toString(), "retrofit2.adapter.rxjava.HttpException: HTTP 611 ") || TextUtils.equals(e.toString(), "retrofit2.adapter.rxjava.HttpException: HTTP 613 ")) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        getList();
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e("error", e.toString());
                                }
                            });
                        } else {
                            ToastUtils.showToast(activity, "获取数据失败");
                        }
                    }

                    @Override
                    public void onNext(ZijianBean response) {
                        // Replaces the list only on code 0 with a non-empty result. Otherwise the
                        // placeholders remain and the ring keeps its current values.
                        if (TextUtils.equals(reqYear, year) && TextUtils.equals(reqJidu, jidu)
                                && response.code == 0 && response.getData() != null && response.getData().size() > 0) {
                            data.clear();
                            data.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            showRate();
                        }
                    }
                });
    }

    /**
     * Counts items whose status is "1" and divides by nine. For example, three finished gives 3/9
     * = 0.33333334, shown as "33.33%", with 3 finished and 6 unfinished.
     */
    private void showRate() {
        float finishNum = 0;
        for (ZijianBean.ZijianInfo zijianInfo : data) {
            if (zijianInfo.getTaskStatus().equals("1")) {
                finishNum++;
            }
        }
        // The divisor is fixed at nine, the placeholder count, not data.size().
        float rateFloat = finishNum / 9;
        String rate = String.format("%.2f", rateFloat * 100);
        tvRate.setText(rate + "%\n完成率");
        tvFinishNum.setText("已完成：" + (int) finishNum);
        tvUnfinishNum.setText("未完成：" + (9 - (int) finishNum));
        List<String[]> ringData = new ArrayList<>();
        // The ring takes the fraction from 0 to 1, not the percent, paired with a green colour
        // string.
        ringData.add(new String[]{(rateFloat) + "", "#33cc33"});
        easyRingView.setAngleAndColorList(true, ringData);
    }

    private void submitZijian() {
        // Sends the whole list as one JSON string, so every item, including its unit id and
        // quarter, is saved together.
        String json = new Gson().toJson(data);
        Http.getHttpService().submitZijian(UserHelper.getToken(), UserHelper.getSid(), json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure leaves the screen open with a message. Unlike getList, there
                        // is no re-login here.
                        ToastUtils.showToast(activity, "保存失败");
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        // The screen closes only on code 0. On network errors onError shows a
                        // message and the screen stays open.
                        if (response.code == 0) {
                            ToastUtils.showToast(activity, "保存成功");
                            finish();
                        } else {
                            ToastUtils.showToast(activity, "" + response.msg);
                        }
                    }
                });
    }
}
