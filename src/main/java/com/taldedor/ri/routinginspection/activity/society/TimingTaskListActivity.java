/*
 * Shows inspection tasks in an expandable list with five groups: day, month, quarter, half-year
 * and year. Tasks come from the Intent's data extra or, when that extra is missing or empty, from
 * getTimingTaskList, which fills dataSource and then calls showData. showData labels each group
 * with the current period, sorts each task into a group by its task type, and counts completed and
 * uncompleted tasks per group. It then binds the groups to a TimingTaskAdapter with every group
 * expanded.
 */
package com.taldedor.ri.routinginspection.activity.society;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.TimingTaskAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.TimingTaskBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.util.DateUtils;
import com.calrira.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 定时任务
 */
public class TimingTaskListActivity extends BaseActivity {

    /**
     * Kept as the context for the adapter and for toasts inside the anonymous network callbacks.
     */
    private TimingTaskListActivity activity;
    @BindView(R.id.elv_timing_task)
    MyExpandableListView elvTimingTask;
    /**
     * Overwritten by the Intent extra in initView, so it can be null; the network path creates a
     * list when needed.
     */
    private List<TimingTaskBean.TimingTaskChildInfo> dataSource = new ArrayList<>();//所有的数据
    /**
     * Filled by showData with five groups, in day, month, quarter, half-year and year order.
     */
    private List<TimingTaskBean.TimingTaskParent> data = new ArrayList<>();//全部任务--通过全部的day、month、year、组合成的数据源
    private TimingTaskAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_task_list;
    }

    @Override
    protected void initView() {
        activity = this;
        initTitleBar("定时任务");
        // Yields null when the caller passed no data extra, which sends initData down the network
        // path.
        dataSource = (List<TimingTaskBean.TimingTaskChildInfo>) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        //1、有数据时，则展示已有的数据
        if (dataSource != null && dataSource.size() != 0) {
            showData();
        } else {
            //2、没有数据时，获取服务器数据，然后展示
            getTimingTaskList();
        }

    }

    private void showData() {
        // The switch below matches month only as a two-digit string from 01 to 12; any other value
        // leaves quarter and halfYear as empty strings.
        String year = DateUtils.getCurrentYear();
        String day = DateUtils.getCurrentYMD();
        String month = DateUtils.getCurrentMonth();
        String currentYM = DateUtils.getCurrentYM();
        String quarter = "";
        String halfYear = "";
        //按当前月份确定季度和半年区间
        switch (month) {
            case "01":
            case "02":
            case "03":
                //1-3月
                quarter = year + "-01~" + year + "-03";
                halfYear = year + "-01~" + year + "-06";
                break;
            case "04":
            case "05":
            case "06":
                //4-6
                quarter = year + "-04~" + year + "-06";
                halfYear = year + "-01~" + year + "-06";
                break;
            case "07":
            case "08":
            case "09":
                //7-9
                quarter = year + "-07~" + year + "-09";
                halfYear = year + "-07~" + year + "-12";
                break;
            case "10":
            case "11":
            case "12":
                //10-12
                quarter = year + "-10~" + year + "-12";
                halfYear = year + "-07~" + year + "-12";
                break;
        }

        // Both callers reach here only with a non-empty list, since initData and the network
        // callback each check for that first.
        if (dataSource != null && dataSource.size() > 0) {
            List<TimingTaskBean.TimingTaskChildInfo> dayList = new ArrayList<>();//日检数据源
            List<TimingTaskBean.TimingTaskChildInfo> monthList = new ArrayList<>();//月检数据源
            List<TimingTaskBean.TimingTaskChildInfo> quarterList = new ArrayList<>();//季度数据源
            List<TimingTaskBean.TimingTaskChildInfo> halfYearList = new ArrayList<>();//半年数据源
            List<TimingTaskBean.TimingTaskChildInfo> yearList = new ArrayList<>();//年检数据源

            TimingTaskBean.TimingTaskParent parentDay;
            TimingTaskBean.TimingTaskParent parentMonth;
            TimingTaskBean.TimingTaskParent parentQuarter;
            TimingTaskBean.TimingTaskParent parentHalfYear;
            TimingTaskBean.TimingTaskParent parentYear;

            int taskTypeDayCompleted = 0;//日检已完成
            int taskTypeDayUnCompleted = 0;//日检未完成

            int taskTypeMonthCompleted = 0;//月检已完成
            int taskTypeMonthUnCompleted = 0;//月检未完成

            int taskTypeQuarterCompleted = 0;//季度已完成
            int taskTypeQuarterUnCompleted = 0;//季度未完成

            int taskTypeHalfYearCompleted = 0;//半年已完成
            int taskTypeHalfYearUnCompleted = 0;//半年未完成

            int taskTypeYearCompleted = 0;//年度已完成
            int taskTypeYearUnCompleted = 0;//年度未完成
            //按任务类型分组统计
            for (TimingTaskBean.TimingTaskChildInfo childInfo : dataSource) {
                // Task type picks the group: 1 day, 2 month, 3 quarter, 4 half-year, 5 year; a
                // task with any other type is left out of every group and every count.
                switch (childInfo.getTaskType()) {
                    //1:天检2.月检
                    case 1:
                        dayList.add(childInfo);
                        // Only status 1 counts as completed, and any other value counts as
                        // uncompleted. Example: day tasks with statuses 1, 0 and 2 give 1
                        // completed and 2 uncompleted.
                        if (childInfo.getTaskStatus() == 1) {
                            //1:检查完成,其余 未检查
                            taskTypeDayCompleted++;
                        } else {
                            taskTypeDayUnCompleted++;
                        }

                        break;
                    //1:天检2.月检
                    case 2:
                        monthList.add(childInfo);
                        if (childInfo.getTaskStatus() == 1) {
                            //1:检查完成,其余 未检查
                            taskTypeMonthCompleted++;
                        } else {
                            taskTypeMonthUnCompleted++;
                        }
                        break;
                    //3:季度
                    case 3:
                        quarterList.add(childInfo);
                        if (childInfo.getTaskStatus() == 1) {
                            //1:检查完成,其余 未检查
                            taskTypeQuarterCompleted++;
                        } else {
                            taskTypeQuarterUnCompleted++;
                        }
                        break;
                    case 4:
                        halfYearList.add(childInfo);
                        if (childInfo.getTaskStatus() == 1) {
                            //1:检查完成,其余 未检查
                            taskTypeHalfYearCompleted++;
                        } else {
                            taskTypeHalfYearUnCompleted++;
                        }
                        break;
                    case 5:
                        yearList.add(childInfo);
                        if (childInfo.getTaskStatus() == 1) {
                            //1:检查完成,其余 未检查
                            taskTypeYearCompleted++;
                        } else {
                            taskTypeYearUnCompleted++;
                        }
                        break;
                }
            }
            //组装数据源
            //天检的父布局
            parentDay = new TimingTaskBean.TimingTaskParent("日检任务（" + day + "）", taskTypeDayCompleted, taskTypeDayUnCompleted, dayList);
            // Each group title embeds its period string, and all five groups are built even when
            // their lists are empty, so the list shows five headers.
            parentMonth = new TimingTaskBean.TimingTaskParent("月检任务（" + currentYM + "）", taskTypeMonthCompleted, taskTypeMonthUnCompleted, monthList);
            parentQuarter = new TimingTaskBean.TimingTaskParent("季度任务（" + quarter + "）", taskTypeQuarterCompleted, taskTypeQuarterUnCompleted, quarterList);
            parentHalfYear = new TimingTaskBean.TimingTaskParent("半年任务（" + halfYear + "）", taskTypeHalfYearCompleted, taskTypeHalfYearUnCompleted, halfYearList);
            parentYear = new TimingTaskBean.TimingTaskParent("年度任务（" + year + "）", taskTypeYearCompleted, taskTypeYearUnCompleted, yearList);
            // This order fixes the group positions 0 to 4 that the adapter and expandGroup use.
            data.add(parentDay);
            data.add(parentMonth);
            data.add(parentQuarter);
            data.add(parentHalfYear);
            data.add(parentYear);

            // The adapter is created only here, so the list stays blank until showData runs with
            // tasks.
            adapter = new TimingTaskAdapter(activity, data);
            elvTimingTask.setAdapter(adapter);

            //展开所有二级列表
            for (int i = 0; i < data.size(); i++) {
                elvTimingTask.expandGroup(i);
            }
        }

    }

    private void getTimingTaskList() {
        // The progress dialog opened here is closed again in onNext, onError and onCompleted.
        showDownloadProgressDialog();
        Http.getHttpService().getTimingTaskList(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TimingTaskBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.showToast(activity, "获取任务数据失败");
                    }

                    @Override
                    public void onNext(TimingTaskBean timingTaskBean) {
                        dismissProgressDialog();
                        if (timingTaskBean.code == 0) {
                            // A null or empty task list shows a toast and leaves the list without
                            // an adapter.
                            if (timingTaskBean.getData() != null && timingTaskBean.getData().size() > 0) {
                                //添加到所有的数据源
                                if (dataSource == null) {
                                    dataSource = new ArrayList<>();
                                }
                                // Clearing before adding leaves only this response's tasks in
                                // dataSource.
                                dataSource.clear();
                                dataSource.addAll(timingTaskBean.getData());
                                //展示数据
                                showData();
                            } else {
                                ToastUtils.showToast(activity, "没有任务数据");
                            }
                        } else {
                            // Appending an empty string turns a null msg into the text null
                            // instead of failing.
                            ToastUtils.showToast(activity, timingTaskBean.msg + "");
                        }
                    }
                });
    }
}
