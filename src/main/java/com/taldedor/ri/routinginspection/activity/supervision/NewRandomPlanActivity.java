/*
 * Lets a supervisor set up a random inspection task. On start it fetches the total unit count and
 * the list of unit types at the same time, and fills a list with one row per type. The user picks
 * a month and enters a total. The count response sets practicalAllNum, which caps the entered
 * total and is handed to the row adapter; the adapter is built only when the type response has at
 * least one row. On submit the month, total and per-row numbers are checked in order, rows with a
 * non-zero count become UnitType entries sent as JSON to addTask, and a success opens the task
 * unit list.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.TaskUnitListActivity;
import com.taldedor.ri.routinginspection.adapter.UnitTypeAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.TaskUnitListBean;
import com.taldedor.ri.routinginspection.bean.UnitCountBean;
import com.taldedor.ri.routinginspection.bean.UnitType;
import com.taldedor.ri.routinginspection.bean.UnitTypeBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.gson.Gson;
import com.calrira.timeselector.TextUtil;
import com.calrira.timeselector.TimeSelector;
import com.calrira.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewRandomPlanActivity extends BaseActivity {

    @BindView(R.id.lv_unit_type)
    ListView lv_unit_type;
    @BindView(R.id.et_all_unit_num)
    EditText et_all_unit_num;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_all_num)
    TextView tv_all_num;
    /**
     * Null until unit types arrive with at least one row; every use below checks for null first.
     */
    UnitTypeAdapter unitTypeAdapter;
    /**
     * Rows shown in the list; builderTask replaces it with the adapter's list before reading the
     * typed inputs.
     */
    List<UnitTypeBean.ProgressBean> datas = new ArrayList<>();
    /**
     * Total parsed from et_all_unit_num at submit and sent to addTask.
     */
    int allUnitNum;
    /**
     * Total unit count from the server. It stays 0 until getUnitCount succeeds, so any positive
     * total is rejected at submit before then.
     */
    private int practicalAllNum = 0;
    /**
     * time holds the chosen month text; unitIds and inspectName are filled from the addTask
     * response and passed to the next screen.
     */
    String time,unitIds,inspectName;
    /**
     * Assigned in initView and cleared in onDestroy when it still points at the instance being
     * destroyed.
     */
    public static  NewRandomPlanActivity newRandomPlanActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_random_plan;
    }

    @Override
    protected void initView() {
        initTitleBar("添加双随机一公开任务");
        newRandomPlanActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (newRandomPlanActivity == this) {
            newRandomPlanActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Requests the unit count on an IO thread and handles the result on the main thread; a nonzero
     * response code is only logged.
     */
    private void getUnitCount() {
        Http.getHttpService().getUnitCount(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnitCountBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Matches the whole error string, trailing space included, so only status
                        // 611 or 613 triggers a re-login with the stored name and password. When
                        // that login returns code 0 the request is retried; a failed login does
                        // nothing more, and any other error is only logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        getUnitCount();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(com.taldedor.ri.routinginspection.bean.UnitCountBean bean) {
                        if (bean.code == 0) {
                            // Stored before the label is updated so the text watcher and the
                            // submit check both use the new cap.
                            practicalAllNum = bean.getData().getAllUnitNum();
                            tv_all_num.setText("随机单位总数量 :(共" + bean.getData().getAllUnitNum() + "家)");
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }

                    }
                });
    }

    /**
     * Fetches unit types and appends them to datas. The adapter gets practicalAllNum as it stands
     * when this response lands, which is 0 if the count response has not arrived yet, since
     * initData starts both requests together.
     */
    private void getUnitType() {
        Http.getHttpService().getUnitType(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnitTypeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());

                    }

                    @Override
                    public void onNext(UnitTypeBean bean) {
                        if (bean.code == 0) {
                            datas.addAll(bean.getData());
                            if (datas.size() > 0) {
                                unitTypeAdapter = new UnitTypeAdapter(NewRandomPlanActivity.this, datas, practicalAllNum);
                                lv_unit_type.setAdapter(unitTypeAdapter);
                            }
                            // The watcher is attached only after a successful type response, so a
                            // total typed before then updates no rows.
                            setListener();
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }

                    }
                });
    }

    private void setListener() {
        et_all_unit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Non-empty text that parses as an int is passed to the adapter's refresh. Text that
            // fails to parse, such as a number beyond int range, leaves the rows unchanged.
            // Clearing the field refreshes with practicalAllNum.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtil.isEmpty(s.toString())) {
                    int num;
                    try {
                        num = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (unitTypeAdapter != null) {
                        unitTypeAdapter.refresh(num);
                    }
                } else {
                    if (unitTypeAdapter != null) {
                        unitTypeAdapter.refresh(practicalAllNum);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both requests run at once, and their responses can arrive in either order.
     */
    @Override
    protected void initData() {
        getUnitCount();
        getUnitType();
    }


    /**
     * Opens a year-month picker bounded by AppUtils.getTime(4) and 2100-12-31 00:00:00, and writes
     * the picked text to the label and to time. While the label is empty the picker opens at the
     * lower bound; otherwise it opens at the last picked value.
     */
    @OnClick(R.id.ll_month)
    public void selectStartTime() {
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_month.setText(time);
                NewRandomPlanActivity.this.time = time;
            }
        }, AppUtils.getTime(4), "2100-12-31 00:00:00");
        timeSelector.setMode(TimeSelector.MODE.YM);
        if (TextUtil.isEmpty(tv_month.getText().toString())) {
            timeSelector.setShowDate(AppUtils.getTime(4));
        } else {
            timeSelector.setShowDate(time);
        }
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    /**
     * Checks in order that a month is picked, that a total is entered and parses, and that the
     * total does not exceed practicalAllNum. Each failure shows a toast and sends nothing; for
     * example, with practicalAllNum 50, a total of 60 is rejected.
     */
    @OnClick(R.id.btn_submit)
    public void builderTask() {
        // Read from the label, so the month sent on is whatever the picker last wrote there.
        time = tv_month.getText().toString();
        if (TextUtil.isEmpty(time)) {
            ToastUtils.showLongToast(NewRandomPlanActivity.this, "请选择执行时间");
        }else if (TextUtils.isEmpty(et_all_unit_num.getText().toString())){
            ToastUtils.showLongToast(NewRandomPlanActivity.this, "请输入随机单位总数量");
        }else {
            try {
                allUnitNum = Integer.parseInt(et_all_unit_num.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.showLongToast(this, "输入总数量应小于或等于随机单位总数量");
                return;
            }
            if (allUnitNum>practicalAllNum){
                ToastUtils.showLongToast(this, "输入总数量应小于或等于随机单位总数量");
                return;
            }
            List<UnitType> unitTypes = new ArrayList<>();
            // the adapter only exists once unit types have been loaded
            if (unitTypeAdapter != null) {
                datas = unitTypeAdapter.getData();
            }
            // Rows with empty input or exactly "0" are skipped. Any other row must parse and must
            // not exceed its unitTypeNum, or the whole submit stops. For example, a row with
            // unitTypeNum 5 and input "7" shows the limit toast with its name, and no request is
            // made.
            for (int i = 0; i < datas.size(); i++) {
                if (!TextUtil.isEmpty(datas.get(i).input) && !datas.get(i).input.equals("0")) {
                    int input;
                    try {
                        input = Integer.parseInt(datas.get(i).input);
                    } catch (NumberFormatException e) {
                        ToastUtils.showLongToast(this, datas.get(i).unitTypeName + "数量不可超过最大值");
                        return;
                    }
                    if (input > datas.get(i).unitTypeNum) {
                        ToastUtils.showLongToast(this, datas.get(i).unitTypeName + "数量不可超过最大值");
                        return;
                    } else {
                        UnitType unitType = new UnitType(datas.get(i).unitTypeId, input,datas.get(i).unitTypeName);
                        unitTypes.add(unitType);
                    }

                }
            }
            // At least one row needs a nonzero count; otherwise the user is asked to enter type
            // counts.
            if (unitTypes.size() > 0) {
                for (int i = 0; i < unitTypes.size(); i++) {
                    unitTypes.get(i).getUnitTypeNum();
                }
                // The selected types are sent to addTask as a JSON array together with the total.
                String json = new Gson().toJson(unitTypes);
                String baseUrl = UserHelper.getBaseUrl();
                String token = UserHelper.getToken();
                String userSid = UserHelper.getSid();
                Http.getHttpService().addTask(UserHelper.getToken(), UserHelper.getSid(), allUnitNum, json)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<TaskUnitListBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.e("error", e.toString());
                                ToastUtils.showLongToast(NewRandomPlanActivity.this, "提交失败，请重试");
                            }

                            @Override
                            public void onNext(TaskUnitListBean bean) {
                                if (bean.code == 0) {
                                    inspectName = bean.getData().getInspectName();
                                    StringBuffer stringBuffer = new StringBuffer();
                                    // Joins the unit ids of every returned type, each followed by
                                    // a comma, so ids 3 and 8 give "3,8,".
                                    for (int i = 0;i<bean.getData().getUnitTypes().size();i++){
                                        for (int j=0;j<bean.getData().getUnitTypes().get(i).getUnitInfos().size();j++){
                                            stringBuffer.append(bean.getData().getUnitTypes().get(i).getUnitInfos().get(j).getUnitId());
                                            stringBuffer.append(",");
                                        }
                                    }
                                    unitIds = stringBuffer.toString();
                                    // Passes the full response, the month text, the id string and
                                    // the inspection name to TaskUnitListActivity; this screen is
                                    // not finished.
                                    startActivity(new Intent(NewRandomPlanActivity.this, TaskUnitListActivity.class)
                                    .putExtra("taskUnitListBean",bean)
                                            .putExtra("time",time)
                                            .putExtra("unitIds",unitIds)
                                            .putExtra("inspectName",inspectName));
                                } else {
                                    LogUtils.e("error", bean.getMsg());
                                }

                            }
                        });
            } else {
                ToastUtils.showLongToast(this, "请输入单位类型数量");
                return;
            }
        }

    }
}
