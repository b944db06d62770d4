/*
 * Shows the check units passed in from the previous screen and publishes an inspection task for
 * them. initView copies the intent extras unitIds, inspectName, time and a serialized
 * TaskUnitListBean into fields. initData builds the expandable list from the bean's unit types.
 * Submit sends the token, sid, unitIds and time to the issueTask service on an IO thread and
 * handles the reply on the main thread. On success it closes this screen and
 * NewRandomPlanActivity.
 */
package com.taldedor.ri.routinginspection.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.supervision.NewRandomPlanActivity;
import com.taldedor.ri.routinginspection.adapter.TaskUnitAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.TaskUnitListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.taldedor.ri.routinginspection.view.NestedExpandaleListView;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.AppUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发布任务 选择检查单位列表页面
 */
public class TaskUnitListActivity extends BaseActivity {


    @BindView(R.id.listview)
    NestedExpandaleListView listview;
    @BindView(R.id.tv_inspect_name)
    TextView tv_inspect_name;
    private TaskUnitAdapter taskUnitAdapter;
    /**
     * Sent to the server exactly as received from the intent; this screen never changes it.
     */
    String unitIds;
    String inspectName;
    private TaskUnitListBean taskUnitListBean;
    String time;


    @Override
    protected void initView() {
        unitIds = getIntent().getStringExtra("unitIds");
        inspectName = getIntent().getStringExtra("inspectName");
        time = getIntent().getStringExtra("time");
        // initData reads getData().getUnitTypes() from this bean, so callers must supply the
        // extra.
        taskUnitListBean = (TaskUnitListBean) getIntent().getSerializableExtra("taskUnitListBean");
        initTitleBar("发布任务");
        // When no name was passed, the label keeps its layout text.
        if (!TextUtil.isEmpty(inspectName)) {
            tv_inspect_name.setText(inspectName);

        }
    }

    @Override
    protected void initData() {
        taskUnitAdapter = new TaskUnitAdapter(this, taskUnitListBean.getData().getUnitTypes());
        listview.setAdapter(taskUnitAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_unit_list;
    }


    @OnClick(R.id.btn_submit)
    public void submit() {
        issueTask();
    }

    /**
     * 发布任务
     */
    private void issueTask() {
        // When AppUtils.isFastClick returns true, the request is skipped and no progress dialog is
        // shown.
        if (AppUtils.isFastClick()) {
            return;
        }
        showUploadProgressDialog();
        // subscribeOn runs the request on the IO scheduler, and observeOn moves every callback to
        // the main thread, where dialogs, toasts and finish can touch the UI.
        Http.getHttpService().issueTask(UserHelper.getToken(), UserHelper.getSid(),
                unitIds, time).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {
                // Runs only after a stream that did not fail. onError closes the dialog itself
                // because onCompleted is not called after an error.
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged and shown to the user, who stays on this screen.
                dismissProgressDialog();
                LogUtils.e("error", e.toString());
                ToastUtils.showLongToast(TaskUnitListActivity.this, "发布失败");

            }

            @Override
            public void onNext(BaseBean baseBean) {
                // Code 0 means success. Any other code is logged and its message shown, and the
                // screen stays open.
                if (baseBean.code == 0) {
                    ToastUtils.showLongToast(TaskUnitListActivity.this, "发布成功");
                    // This also closes NewRandomPlanActivity through its static field, if it is
                    // still open.
                    if (NewRandomPlanActivity.newRandomPlanActivity != null) {
                        NewRandomPlanActivity.newRandomPlanActivity.finish();
                    }
                    finish();
                } else {
                    LogUtils.e("error", baseBean.getMsg());
                    ToastUtils.showLongToast(TaskUnitListActivity.this, baseBean.getMsg());

                }
            }
        });


    }

}
