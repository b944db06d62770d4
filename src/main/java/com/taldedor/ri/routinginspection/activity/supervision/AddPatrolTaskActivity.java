/*
 * Lets the user create or edit a supervision task. The name is typed in; patrol objects, template
 * and category are chosen in other activities started for a result; and start and end times come
 * from TimeSelector dialogs. The jump_type extra sets the mode, "1" meaning add and anything else
 * edit, and picks the toast texts. Picker results land in onActivityResult, which keeps the chosen
 * ids in fields. confirm then reads name and times from the views, checks every part is present,
 * and sends all of it through addPatrolTask, closing the screen on code 0.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.BaseHttpBean;
import com.taldedor.ri.routinginspection.bean.PatrolObjectBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.calrira.timeselector.TextUtil;
import com.calrira.timeselector.TimeSelector;
import com.calrira.util.AppUtils;
import com.calrira.util.GsonUtils;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加/修改 监督检查任务
 */
public class AddPatrolTaskActivity extends BaseActivity {

    /**
     * onActivityResult matches each request code together with its picker's own result code, so a
     * cancelled result is ignored.
     */
    private static final int SELECT_OBJECT_REQUEST_CODE = 100;
    private static final int SELECT_TEMPLATE_REQUEST_CODE = 200;
    private static final int SELECT_CLASSIFY_REQUEST_CODE = 300;

    @BindView(R.id.et_patrol_task_name)
    EditText et_patrol_task_name;
    @BindView(R.id.tv_patrol_object)
    TextView tv_patrol_object;
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    @BindView(R.id.tv_template)
    TextView tv_template;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    //选中的重点巡查对象id集合
    private ArrayList<String> objectIdList = new ArrayList<>();
    //选中的重点巡查对象集合
    private ArrayList<PatrolObjectBean> objectList = new ArrayList<>();
    /**
     * These mirror the time text views; each dialog handler refreshes the other one from its view
     * before comparing.
     */
    private String endTime;
    private String startTime;
    private String templateId;
    //跳转类型：1-添加，其他-修改
    private String jump_type;
    /**
     * Read only in edit mode; in add mode it stays null and is passed to addPatrolTask as null.
     */
    private String taskId;
    private String classifyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_patrol_task;
    }

    @Override
    protected void initView() {
        jump_type = getIntent().getStringExtra("jump_type");
        // jump_type must be present in the Intent, since equals is called on it here and in later
        // handlers.
        if (jump_type.equals("1")) {
            initTitleBar("添加监督检查任务");
        } else {
            initTitleBar("修改监督检查任务");
            taskId = getIntent().getStringExtra("taskId");
            getTaskDetail();
        }
    }

    @Override
    protected void initData() {

    }

    //选择重点巡查对象
    @OnClick(R.id.ll_patrol_object)
    public void selectPatrolObject() {
        Intent intent = new Intent(this, SelectSocietyUnitActivity.class);
        intent.putExtra("objectList", objectList);
        startActivityForResult(intent, SELECT_OBJECT_REQUEST_CODE);
    }

    //选择模板
    @OnClick(R.id.ll_template)
    public void selectTemplate() {
        Intent intent = new Intent(this, SelectTemplateActivity.class);
        intent.putExtra("templateId", templateId);
        startActivityForResult(intent, SELECT_TEMPLATE_REQUEST_CODE);
    }

    //选择分类
    @OnClick(R.id.ll_classify)
    public void selectClassify() {
        Intent intent = new Intent(this, SelectClassifyActivity.class);
        intent.putExtra("classifyId", classifyId);
        startActivityForResult(intent, SELECT_CLASSIFY_REQUEST_CODE);

    }

    //选择开始时间
    @OnClick(R.id.ll_start_time)
    public void selectStartTime() {
        TimeSelector timeSelector = new TimeSelector(AddPatrolTaskActivity.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // String comparison matches time order only when both strings share the selector's
                // fixed zero-padded layout; for example, on one day a start of 10:00 against an
                // end of 09:30 compares positive and is rejected, as are equal strings.
                endTime = tv_end_time.getText().toString();
                if (TextUtil.isEmpty(endTime)) {
                    startTime = time;
                    tv_start_time.setText(time);
                } else {
                    if (time.compareTo(endTime) >= 0) {
                        Toast.makeText(AddPatrolTaskActivity.this, "开始时间不可大于或等于结束时间", Toast.LENGTH_LONG).show();
                    } else {
                        startTime = time;
                        tv_start_time.setText(time);
                    }
                }
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        // In add mode the dialog opens on the current choice or, if there is none, on the default
        // from AppUtils.getTime(4); in edit mode it opens on whatever the view shows.
        if (jump_type.equals("1")) {
            if (TextUtil.isEmpty(tv_start_time.getText().toString())) {
                timeSelector.setShowDate(AppUtils.getTime(4));
            } else {
                timeSelector.setShowDate(tv_start_time.getText().toString());
            }
        } else {
            timeSelector.setShowDate(tv_start_time.getText().toString());
        }
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    //选择结束时间
    @OnClick(R.id.ll_end_time)
    public void selectEndTime() {
        TimeSelector timeSelector = new TimeSelector(AddPatrolTaskActivity.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // This mirrors the start handler: an end is accepted when no start is set or the
                // start sorts strictly before it.
                startTime = tv_start_time.getText().toString();
                if (TextUtil.isEmpty(startTime)) {
                    tv_end_time.setText(time);
                    endTime = time;
                } else {
                    if (startTime.compareTo(time) >= 0) {
                        Toast.makeText(AddPatrolTaskActivity.this, "结束时间不可小于或等于开始时间", Toast.LENGTH_LONG).show();
                    } else {
                        tv_end_time.setText(time);
                        endTime = time;
                    }
                }
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        if (jump_type.equals("1")) {
            if (TextUtil.isEmpty(tv_end_time.getText().toString())) {
                timeSelector.setShowDate(AppUtils.getTime(4));
            } else {
                timeSelector.setShowDate(tv_end_time.getText().toString());
            }
        } else {
            // This uses the endTime field, which the handlers set to the view's text once a time
            // has been picked.
            timeSelector.setShowDate(endTime);
        }
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_OBJECT_REQUEST_CODE && resultCode == SelectSocietyUnitActivity.SELECT_OBJECT_RESULT_CODE) {//选择巡查对象
            if (data != null) {
                objectList.clear();
                objectIdList.clear();
                // The returned list replaces the old one, unselected items included, so it is what
                // goes back to the picker next time. Only items with isSelect reach objectIdList
                // and the label: A (selected), B (not), C (selected) give ids [idA, idC] and the
                // text "A,C".
                objectList = (ArrayList<PatrolObjectBean>) data.getSerializableExtra("objectList");
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < objectList.size(); i++) {
                    if (objectList.get(i).isSelect) {
                        objectIdList.add(objectList.get(i).patrolObjectId);
                        // The comma goes only between names, never before the first.
                        if (stringBuffer.length() == 0) {
                            stringBuffer.append(objectList.get(i).patrolObjectName);
                        } else {
                            stringBuffer.append(",").append(objectList.get(i).patrolObjectName);
                        }
                    }
                }
                String s = stringBuffer.toString();
                if (s != null) {
                    tv_patrol_object.setText(s);
                }
            }
        } else if (requestCode == SELECT_TEMPLATE_REQUEST_CODE && resultCode == SelectTemplateActivity.SELECT_TEMPLATE_RESULT_CODE) {//选择巡检模板
            if (data != null) {
                // The id is stored even if the name is null; confirm checks and sends the id,
                // while the name is only displayed.
                templateId = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                if (name != null) {
                    tv_template.setText(name);
                }
                LogUtils.e("11", templateId);
            }

        } else if (requestCode == SELECT_CLASSIFY_REQUEST_CODE && resultCode == SelectClassifyActivity.SELECT_CLASSIFY_RESULT_CODE) {//选择分类
            if (data != null) {
                // Handled like the template: confirm requires the id, and the name is only for
                // display.
                classifyId = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                if (name != null) {
                    tv_classify.setText(name);
                }
            }

        }

    }

    private void getTaskDetail() {
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // Times come from the views, and these locals shadow the startTime and endTime fields for
        // the rest of the method.
        String taskName = et_patrol_task_name.getText().toString().trim();
        String startTime = tv_start_time.getText().toString().trim();
        String endTime = tv_end_time.getText().toString().trim();

        // Checks run in screen order and stop at the first gap, so each tap shows one message.
        if (taskName == null || TextUtil.isEmpty(taskName)) {
            Toast.makeText(this, "请输入任务名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (startTime == null || TextUtil.isEmpty(startTime)) {
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (endTime == null || TextUtil.isEmpty(endTime)) {
            Toast.makeText(this, "请选择结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (objectIdList == null || objectIdList.size() == 0) {
            Toast.makeText(this, "请选择重点巡查对象", Toast.LENGTH_SHORT).show();
            return;
        }
        if (templateId == null) {
            Toast.makeText(this, "请选择模板", Toast.LENGTH_SHORT).show();
            return;
        }
        if (classifyId == null) {
            Toast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
            return;
        }

        // The fast-click check comes after validation, so taps on an incomplete form still show
        // their messages.
        if (AppUtils.isFastClick()) return;

        // The selected ids travel as one JSON string from GsonUtils.toJson rather than as separate
        // parameters.
        String patrolObjectId = GsonUtils.toJson(objectIdList);
        Http.getHttpService()
                .addPatrolTask(UserHelper.getToken(), UserHelper.getSid(), taskId, startTime, endTime, taskName, patrolObjectId, templateId, classifyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (jump_type.equals("1")) {
                            Toast.makeText(AddPatrolTaskActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AddPatrolTaskActivity.this, "修改失败", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onNext(BaseHttpBean baseHttpBean) {
                        // Only code 0 closes the screen; other codes and transport errors leave
                        // the form filled in so it can be sent again.
                        if (baseHttpBean.code == 0) {
                            if (jump_type.equals("1")) {
                                Toast.makeText(AddPatrolTaskActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(AddPatrolTaskActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

                            }
                            finish();
                        } else {
                            if (jump_type.equals("1")) {
                                Toast.makeText(AddPatrolTaskActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(AddPatrolTaskActivity.this, "修改失败", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                });
    }

}
