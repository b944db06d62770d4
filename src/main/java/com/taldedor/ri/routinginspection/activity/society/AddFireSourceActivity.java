/*
 * Collects a new record's name, type, responsible person, start and end dates and description,
 * then posts it to the server. On start, getTypeList fetches the type list in the background into
 * infoList, which the drop-down popup later shows; picking an entry sets selectedInfo. The person
 * picker returns a name and Eid through onActivityResult, and the two date pickers keep startTime
 * strictly before endTime. Save runs checkParam, which calls addSource only when every field is
 * filled, and a successful add returns result code 2 and closes the page.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SelectPeopleCheckActivity;
import com.taldedor.ri.routinginspection.adapter.FireSourceTypeAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.FireSourceTypeListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.timeselector.TimeSelector;
import com.calrira.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @功能描述: 添加火源页面
 */
public class AddFireSourceActivity extends BaseActivity {

    /**
     * Request code for the person picker; onActivityResult acts only on results that carry it
     * together with result code 2.
     */
    private static final int REQUESTCODE = 0x01;

    @BindView(R.id.et_source_name)
    EditText etSourceName;
    @BindView(R.id.tv_source_type)
    TextView tvSourceType;
    @BindView(R.id.et_fuzeren)
    TextView etFuzeren;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_save)
    Button btnSave;

    private AddFireSourceActivity activity;
    /**
     * Id of the chosen responsible person. It is sent to the picker as the current choice and
     * replaced by the Eid the picker returns; empty means none chosen, which checkParam rejects.
     */
    private String eid = "";
    /**
     * Picked dates as returned by TimeSelector, empty until chosen. Both pickers compare them as
     * strings, so the order holds only while both share one zero-padded layout.
     */
    private String endTime = "", startTime = "";
    /**
     * Filled by getTypeList. It stays empty if the request fails or returns a non-zero code, and
     * the popup then lists nothing.
     */
    private List<FireSourceTypeListBean.FireSourceTypeInfo> infoList = new ArrayList<>();
    /**
     * Set only by a popup click. checkParam requires it, so addSource can read its type id without
     * a null check.
     */
    private FireSourceTypeListBean.FireSourceTypeInfo selectedInfo = null;

    @Override
    protected void initView() {
        activity = this;
        initTitleBar("添加");
    }

    @Override
    protected void initData() {
        getTypeList();
    }

    @OnClick(R.id.tv_source_type)
    public void onClickSourceType() {
        showSelectPop(infoList, tvSourceType);
    }

    @OnClick(R.id.et_fuzeren)
    public void onClickSelectFuzeren() {
        // The current Eid and type 1 go to the picker; its answer arrives in onActivityResult
        // under REQUESTCODE.
        startActivityForResult(new Intent(AddFireSourceActivity.this, SelectPeopleCheckActivity.class)
                .putExtra("Eid", eid).putExtra("type", 1), REQUESTCODE);
    }

    @OnClick(R.id.tv_start_time)
    public void onClickStartTime() {
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                if (TextUtil.isEmpty(endTime)) {
                    startTime = time;
                    tvStartTime.setText(time);
                } else {
                    // This is a string comparison: choosing the same day as the end gives 0 and is
                    // refused too, so the start stays strictly earlier and startTime keeps its old
                    // value.
                    if (time.compareTo(endTime) >= 0) {
                        Toast.makeText(activity, "开始时间不可大于或等于结束时间", Toast.LENGTH_LONG).show();
                    } else {
                        startTime = time;
                        tvStartTime.setText(time);
                    }
                }
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        timeSelector.setMode(TimeSelector.MODE.YMD);
        // Opens on the current start date if one is set, otherwise on AppUtils.getTime(4).
        if (TextUtil.isEmpty(startTime)) {
            timeSelector.setShowDate(AppUtils.getTime(4));
        } else {
            timeSelector.setShowDate(startTime);
        }
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    @OnClick(R.id.tv_end_time)
    public void onClickEndTime() {
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                if (TextUtil.isEmpty(startTime)) {
                    tvEndTime.setText(time);
                    endTime = time;
                } else {
                    // Mirror of the start check: an end equal to or before the start is refused
                    // with a toast, and endTime is left as it was.
                    if (startTime.compareTo(time) >= 0) {
                        Toast.makeText(activity, "结束时间不可小于或等于开始时间", Toast.LENGTH_LONG).show();
                    } else {
                        tvEndTime.setText(time);
                        endTime = time;
                    }
                }
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        timeSelector.setMode(TimeSelector.MODE.YMD);
        if (TextUtil.isEmpty(endTime)) {
            timeSelector.setShowDate(AppUtils.getTime(4));
        } else {
            timeSelector.setShowDate(endTime);
        }
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    @OnClick(R.id.btn_save)
    public void onClickSave() {
        checkParam();
    }

    private void getTypeList() {
        // Requests on the io scheduler and delivers on the main thread, so infoList is changed
        // only on the thread that later builds the popup from it.
        Http.getHttpService().getFireSourceTypeList(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireSourceTypeListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("onerror", e.toString());
                    }

                    @Override
                    public void onNext(FireSourceTypeListBean fireSourceTypeListBean) {
                        if (fireSourceTypeListBean.code == 0) {
                            // Appends to the shared list; a reply with a non-zero code leaves the
                            // list unchanged and shows no message.
                            infoList.addAll(fireSourceTypeListBean.getData());
                        }
                    }
                });
    }

    /**
     * Builds a fresh popup and adapter on each call over the given list and anchors it under
     * textView. A row click stores the entry at that position in selectedInfo, shows its name in
     * the type field and closes the popup.
     */
    private void showSelectPop(final List<FireSourceTypeListBean.FireSourceTypeInfo> infos, TextView textView) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_fire_source_type, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);

        ListView listView = contentView.findViewById(R.id.lv_fire_source_type);
        FireSourceTypeAdapter adapter = new FireSourceTypeAdapter(activity, infos);
        listView.setAdapter(adapter);
        popupWindow.showAsDropDown(textView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedInfo = infos.get(position);
                tvSourceType.setText(selectedInfo.getName());
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result code 2 counts; cancelling or any other code leaves the person
        // and Eid unchanged.
        if (requestCode == REQUESTCODE && resultCode == 2) {
            etFuzeren.setText(data.getStringExtra("username"));
            eid = data.getStringExtra("Eid");
        }
    }

    /**
     * @功能描述: 判断输入信息
     */
    private void checkParam() {
        String name = etSourceName.getText().toString().trim();
        String type = tvSourceType.getText().toString().trim();
        String person = etFuzeren.getText().toString().trim();
        String content = etContent.getText().toString().trim();

        // Checks run in field order and stop at the first failure, so only that field's toast
        // appears. The type and person checks also need the state behind the label (selectedInfo,
        // eid), not just non-empty text.
        if (TextUtil.isEmpty(name)) {
            ToastUtils.showToast(activity, "请输入危险源名称");
            return;
        }
        if (TextUtil.isEmpty(type) || selectedInfo == null) {
            ToastUtils.showToast(activity, "请选择危险源类型");
            return;
        }
        if (TextUtil.isEmpty(person) || TextUtil.isEmpty(eid)) {
            ToastUtils.showToast(activity, "请选择负责人");
            return;
        }
        if (TextUtil.isEmpty(startTime)) {
            ToastUtils.showToast(activity, "请选择开始时间");
            return;
        }
        if (TextUtil.isEmpty(endTime)) {
            ToastUtils.showToast(activity, "请选择结束时间");
            return;
        }
        if (TextUtil.isEmpty(content)) {
            ToastUtils.showToast(activity, "请输入具体内容");
            return;
        }
        addSource(name, content);
    }

    /**
     * @功能描述: 添加火源
     */
    private void addSource(String name, String content) {
        // Sends the session token, sid and unit id with the form values and the dates held in
        // startTime and endTime.
        Http.getHttpService().addFireSource(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), name,
                selectedInfo.getTypeID(), eid, startTime, endTime, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("onerror", e.toString());
                        // Network or parse errors show a failure toast; a reply with a non-zero
                        // code shows nothing and keeps the page open.
                        ToastUtils.showToast(activity, "添加失败");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.code == 0) {
                            ToastUtils.showToast(activity, "添加成功");
                            // Result code 2 tells the calling screen that a record was added.
                            setResult(2);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_fire_source;
    }
}
