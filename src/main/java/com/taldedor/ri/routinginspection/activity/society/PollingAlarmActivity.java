/*
 * Shows one inspection point passed in the starting intent, lets the user attach up to five photos
 * and pick abnormality templates, and posts the result as a multipart form. initView reads the
 * point from the intent, and initData then fills the header, loads the templates for the point's
 * type and wires the photo grid, whose add tile goes through the permission dispatcher to call().
 * Photos come back in onActivityResult, where they are compressed into fileList; template choices
 * live in datas and the push status in status. Submitting opens a dialog whose button becomes the
 * state passed to send, which validates the input, builds the form parts and uploads them.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.GASideslipWinPhotoAdapter;
import com.taldedor.ri.routinginspection.adapter.TemplateAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AlarmTemBean;
import com.taldedor.ri.routinginspection.bean.GAPhotoModel;
import com.taldedor.ri.routinginspection.bean.PolingSiteBean;
import com.taldedor.ri.routinginspection.fragment.society.PollingAQFragment;
import com.taldedor.ri.routinginspection.fragment.society.SocietyMainFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.taldedor.ri.routinginspection.utils.VoiceEditText;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.AppUtils;
import com.calrira.util.BitmapUtil;
import com.calrira.view.ListViewForScrollView;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PollingAlarmActivity extends BaseActivity {
    @BindView(R.id.tv_polling_site_num)
    TextView tvPollingSiteNum;
    @BindView(R.id.tv_polling_site_name)
    TextView tvPollingSiteName;
    @BindView(R.id.tv_polling_site_address)
    TextView tvPollingSiteAddress;
    @BindView(R.id.recyclerview_photo_list)
    RecyclerView recyclerviewPhotoList;
    @BindView(R.id.rg_template_state)
    RadioGroup rgTemplateState;
    @BindView(R.id.et_template)
    VoiceEditText etTemplate;
    @BindView(R.id.rb_hu)
    RadioButton rbHu;
    @BindView(R.id.rb_add)
    RadioButton rbAdd;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Last compressed file built in onActivityResult; it is only a scratch value for the loop that
     * fills fileList.
     */
    private File file;
    /**
     * Compressed copies of the picked photos, and these are what get uploaded. Stays null until
     * photos are picked, and is reset to null each time the picker returns a selection.
     */
    private List<File> fileList;
    private TemplateAdapter templateAdapter;
    /**
     * Templates from the server with one local entry appended last; send treats that final entry
     * as the free-text option and all earlier entries as named templates. Stays empty until
     * getTemData succeeds, and also when the server returns no templates.
     */
    private List<AlarmTemBean.TemplateBean> datas = new ArrayList<>();

    private PolingSiteBean polingSiteBean;
    private String pointId;
    /**
     * Reference to the live instance, set in initView and cleared in onDestroy only while it still
     * points to this one.
     */
    public static PollingAlarmActivity pollingAlarmActivity;
    /**
     * Push type sent with free-text abnormalities: 1 when rbHu is checked, 2 when rbAdd is
     * checked, and 1 if the radio group was never touched.
     */
    private int status = 1;
    /**
     * Rate type of the point, copied from polingSiteBean in setPollingSiteInfo and sent as the
     * rateType part.
     */
    private int pointRateType;

    public interface UpdatePolling {
        void onUpdatePollingListener();
    }

    public interface UpdateMainFragment {
        void onUpdateMainFragmentListener();
    }

    /**
     * Reads the point bean and its id from the intent; initData dereferences polingSiteBean, so
     * both extras must be present and this must run before it.
     */
    @Override
    protected void initView() {
        initTitleBar("巡检反馈");
        pollingAlarmActivity = this;
        polingSiteBean = (PolingSiteBean) getIntent().getSerializableExtra("polingSiteBean");
        pointId = getIntent().getStringExtra("pointId");

    }

    @Override
    protected void initData() {
        setPollingSiteInfo();
        getTemData();
        // The add tile goes through the permission dispatcher, which calls call() at once when
        // camera and storage access are already held, or after the user grants them.
        mPhotoAdapter = new GASideslipWinPhotoAdapter<>(this, true);
        mPhotoAdapter.setItemChangedListener(new GASideslipWinPhotoAdapter.OnItemChangedListener() {
            @Override
            public void onNeedAddItem(GASideslipWinPhotoAdapter adapter) {
                PollingAlarmActivityPermissionsDispatcher.callWithCheck(PollingAlarmActivity.this);
            }

            @Override
            public void onItemDelete(int pos) {
                // Drops the compressed copy at the deleted position so it is not uploaded; a null
                // or empty fileList, or a position past its end, is ignored.
                if (fileList != null && fileList.size() > 0) {
                    if (pos < fileList.size()) {
                        fileList.remove(pos);
                    }
                }
            }
        });
        // Three photo tiles per row.
        recyclerviewPhotoList.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerviewPhotoList.setAdapter(mPhotoAdapter);
    }

    /**
     * Fills the header from the intent's bean; the number shown is pointId, not a field of the
     * bean.
     */
    private void setPollingSiteInfo() {
        tvPollingSiteNum.setText(pointId);
        tvPollingSiteName.setText(polingSiteBean.getData().getPointName());
        tvPollingSiteAddress.setText(polingSiteBean.getData().getPointAddress());
        pointRateType = polingSiteBean.getData().getRateType();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so a granted request resumes the photo picker.
        PollingAlarmActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Passes the paths already in the grid as the picker's preselection, so the picker returns the
     * full new selection, capped at five, rather than only additions.
     */
    void call() {
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < mPhotoAdapter.getDataCount(); i++) {
            photos.add(mPhotoAdapter.getItem(i).getPhotoPath());
        }
        FilePickerBuilder.getInstance()
                .setMaxCount(5)
                .setSelectedFiles(photos)
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this);
    }

    /**
     * Grid adapter of picked photos; call() reads its paths as the picker's preselection and
     * onActivityResult refills it.
     */
    GASideslipWinPhotoAdapter<GAPhotoModel> mPhotoAdapter = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or a result without data, leaves the grid and fileList untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // 选图页返回
                case FilePickerConst.REQUEST_CODE_PHOTO:
                    // The picker result is the whole selection, so the grid and the compressed
                    // list are rebuilt from it: for three returned paths, three models are added
                    // and fileList ends with three compressed files.
                    mPhotoAdapter.refresh();
                    fileList = null;
                    List<String> photoPaths = new ArrayList<>();
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    for (int i = 0; i < photoPaths.size(); i++) {
                        GAPhotoModel photoModel = new GAPhotoModel();
                        photoModel.setPhotoPath(photoPaths.get(i));
                        mPhotoAdapter.add(photoPaths.get(i), photoModel, 0);
                        // Each picked photo is compressed through BitmapUtil and the returned path
                        // kept as a File; the grid still shows the original path.
                        file = new File(BitmapUtil.compressImage(photoModel.getPhotoPath()));
                        if (fileList == null) {
                            fileList = new ArrayList<>();
                        }
                        fileList.add(file);
                    }
                    break;
            }
        }

    }

    /**
     * Fetches the point again by pointId and refreshes the header and pointRateType the same way
     * setPollingSiteInfo does; failures are only logged.
     */
    private void getPointSiteInfo() {
        Http.getHttpService().getPollingSiteInfo(UserHelper.getToken(), UserHelper.getSid(), pointId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PolingSiteBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(PolingSiteBean pollingSiteBean) {
                        // Only code 0 counts as success; any other code is logged and the header
                        // is left as it was.
                        if (pollingSiteBean.code == 0) {
                            tvPollingSiteNum.setText(pointId);
                            tvPollingSiteName.setText(pollingSiteBean.getData().getPointName());
                            tvPollingSiteAddress.setText(pollingSiteBean.getData().getPointAddress());
                            pointRateType = pollingSiteBean.getData().getRateType();
                        } else {
                            LogUtils.e("error", pollingSiteBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the abnormality templates for the point's type and unit. When some exist, the list is
     * shown with an extra local entry at the end whose selection shows or hides linearLayout; when
     * none exist, the list is hidden and linearLayout is shown at once. Errors and non-zero codes
     * are only logged, leaving datas empty.
     */
    private void getTemData() {
        Http.getHttpService().getTemplateInfo(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), polingSiteBean.getData().getPointTypeID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmTemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("失败", e.getMessage());
                    }

                    @Override
                    public void onNext(AlarmTemBean bean) {
                        if (bean.getCode() == 0) {
                            datas = bean.getData();
                            if (datas.size() != 0) {
                                listview.setVisibility(View.VISIBLE);
                                AlarmTemBean alarmTemBean = new AlarmTemBean();
                                AlarmTemBean.TemplateBean templateBean = alarmTemBean.new TemplateBean("其他");
                                datas.add(templateBean);
                                templateAdapter = new TemplateAdapter(PollingAlarmActivity.this, datas);
                                listview.setAdapter(templateAdapter);
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Flips the tapped template's select flag from the current
                                        // checkbox state, then hands datas back to the adapter to
                                        // redraw.
                                        CheckBox cb = listview.getChildAt(position).findViewById(R.id.cb_select);
                                        if (cb.isChecked()) {
                                            datas.get(position).setSelect(false);
                                        } else {
                                            datas.get(position).setSelect(true);
                                        }
                                        templateAdapter.refresh(datas);
                                        // Only the appended last entry shows or hides
                                        // linearLayout; the radio listener is attached each time
                                        // it is selected, and each attach replaces the previous
                                        // listener.
                                        if (position == datas.size() - 1) {
                                            if (datas.get(position).isSelect()) {
                                                linearLayout.setVisibility(View.VISIBLE);
                                                rgTemplateState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                    @Override
                                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                        if (rbHu.getId() == checkedId) {
                                                            status = 1;
                                                        } else if (rbAdd.getId() == checkedId) {
                                                            status = 2;
                                                        }

                                                    }
                                                });
                                            } else {
                                                linearLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                });
                            } else {
                                // With no templates, send takes its datas.size() == 0 branches and
                                // reads only etTemplate.
                                listview.setVisibility(View.GONE);
                                linearLayout.setVisibility(View.VISIBLE);
                                rgTemplateState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        if (rbHu.getId() == checkedId) {
                                            status = 1;
                                        } else if (rbAdd.getId() == checkedId) {
                                            status = 2;
                                        }

                                    }
                                });

                            }
                        } else {
                            LogUtils.e("失败", bean.getMsg());
                        }
                    }
                });

    }

    /**
     * Submitting only opens the state dialog; the upload starts from a button inside it.
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        createDialog();
    }

    /**
     * Set to an empty string only when state 4 is sent with no templates and no text.
     */
    String Remark;

    /**
     * Builds and posts the form for the given state. States 1 and 2 require some abnormality,
     * either a selected template or text, state 4 accepts none, and state 3 attaches none; text
     * over 20 characters is rejected wherever text is read. alarmTypeName joins the selected
     * template names with commas, defectDescrible and pushType are filled only when free text is
     * used, and the photos in fileList go as file parts.
     */
    private void send(int solve) {
        // A call that AppUtils.isFastClick reports as a fast click sends nothing.
        if (!AppUtils.isFastClick()) {
            RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
            RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
            RequestBody org = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getUnitId());
            RequestBody roleId = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getRoleId());
            RequestBody siteId = RequestBody.create(MediaType.parse("multipart/form-data"), pointId);
            // Type is always 2 here; the chosen state travels separately in State.
            RequestBody Type = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(2));
            RequestBody State = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(solve));
            RequestBody rateType = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(pointRateType));
            // These three stay null when the chosen state gives them no value, and are passed to
            // the service as null.
            RequestBody alarmTypeName = null;
            RequestBody defectDescrible = null;
            RequestBody pushType = null;
            if (solve == 3) {
                // 状态 3 不附带异常信息
            } else if (solve == 4) {
                // With no templates only the text field counts: empty text sends alarmTypeName as
                // an empty string, and text of up to 20 characters is sent as both alarmTypeName
                // and defectDescrible.
                if (datas.size() == 0) {
                    String alarm = etTemplate.getText().toString();
                    if (TextUtil.isEmpty(alarm)) {
                        Remark = "";
                        alarmTypeName = RequestBody.create(MediaType.parse("multipart/form-data"), Remark);
                    } else {
                        if (alarm.length() > 20) {
                            Toast.makeText(this, "异常信息不可大于20个字符", Toast.LENGTH_LONG).show();
                            return;
                        }
                        alarmTypeName = RequestBody.create(MediaType.parse("multipart/form-data"), alarm);
                        defectDescrible = RequestBody.create(MediaType.parse("multipart/form-data"), alarm);
                        pushType = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(status));
                    }
                } else {
                    // The last entry is the appended free-text option; when it is off, only the
                    // other selected names are joined and the trailing comma dropped, so A and B
                    // selected gives A,B and no selection gives an empty name.
                    if (!datas.get(datas.size() - 1).isSelect()) {
                        StringBuffer sf = new StringBuffer();
                        for (int i = 0; i < datas.size() - 1; i++) {
                            if (datas.get(i).isSelect()) {
                                sf.append(datas.get(i).getAlarmTypeName() + ",");
                            }
                        }
                        if (TextUtil.isEmpty(sf.toString())) {
                            alarmTypeName = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                        } else {
                            if (sf.toString().substring(sf.toString().length() - 1).equals(",")) {
                                alarmTypeName = RequestBody.create(MediaType.parse("multipart/form-data"), sf.toString().substring(0, sf.toString().length() - 1));
                            } else {
                                alarmTypeName = RequestBody.create(MediaType.parse("multipart/form-data"), sf.toString());
                            }
                        }
                    } else {
                        // With the free-text entry on, the text goes first: text x plus selected A
                        // builds x,A, which is trimmed to x,A; empty text and no selection builds
                        // a lone comma, which is trimmed to an empty name.
                        String etString = etTemplate.getText().toString();
                        if (etString.length() > 20) {
                            Toast.makeText(this, "异常信息不可大于20个字符", Toast.LENGTH_LONG).show();
                            return;
                        }
                        StringBuffer sf = new StringBuffer();
                        sf.append(etString + ",");
                        for (int i = 0; i < datas.size() - 1; i++) {
                            if (datas.get(i).isSelect()) {
                                sf.append(datas.get(i).getAlarmTypeName() + ",");
                            }
                        }

                        if (TextUtil.isEmpty(sf.toString())) {
                            alarmTypeName = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                        } else {
                            if (sf.toString().substring(sf.toString().length() - 1).equals(",")) {
                                alarmTypeName = RequestBody.create(MediaType.parse("multipart/form-data"), sf.toString().substring(0, sf.toString().length() - 1));
                            } else {
                                alarmTypeName = RequestBody.create(MediaType.parse("multipart/form-data"), sf.toString());
                            }
                        }
                        defectDescrible = RequestBody.create(MediaType.parse("multipart/form-data"), etString);
                        pushType = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(status));
                    }
                }

            } else {
                // States 1 and 2 reject an empty abnormality instead of sending it.
                if (datas.size() == 0) {
                    String alarm = etTemplate.getText().toString();
                    if (TextUtil.isEmpty(alarm)) {
                        Toast.makeText(this, "异常信息不可为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (alarm.length() > 20) {
                        Toast.makeText(this, "异常信息不可大于20个字符", Toast.LENGTH_LONG).show();
                        return;
                    }
                    alarmTypeName = RequestBody.create(MediaType.parse("multipart/form-data"), alarm);
                    defectDescrible = RequestBody.create(MediaType.parse("multipart/form-data"), alarm);
                    pushType = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(status));
                } else {
                    // A non-empty buffer here always ends with a comma, so dropping the last
                    // character trims it: selected A and B gives A,B.
                    if (!datas.get(datas.size() - 1).isSelect()) {
                        StringBuffer sf = new StringBuffer();
                        for (int i = 0; i < datas.size() - 1; i++) {
                            if (datas.get(i).isSelect()) {
                                sf.append(datas.get(i).getAlarmTypeName() + ",");
                            }
                        }
                        if (TextUtil.isEmpty(sf.toString())) {
                            ToastUtils.showLongToast(this, "异常信息不可为空");
                            return;
                        }
                        alarmTypeName = RequestBody.create(MediaType.parse("multipart/form-data"), sf.toString().substring(0, sf.toString().length() - 1));
                    } else {
                        String etString = etTemplate.getText().toString();
                        if (TextUtil.isEmpty(etString)) {
                            Toast.makeText(this, "异常信息不可为空", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (etString.length() > 20) {
                            Toast.makeText(this, "异常信息不可大于20个字符", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Here the text goes last without a trailing comma: selected A plus text x
                        // gives A,x, and text alone gives x.
                        StringBuffer sf = new StringBuffer();
                        for (int i = 0; i < datas.size() - 1; i++) {
                            if (datas.get(i).isSelect()) {
                                sf.append(datas.get(i).getAlarmTypeName() + ",");
                            }
                        }
                        alarmTypeName = RequestBody.create(MediaType.parse("multipart/form-data"), sf.append(etString).toString());
                        defectDescrible = RequestBody.create(MediaType.parse("multipart/form-data"), etString);
                        pushType = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(status));
                    }
                }
            }

            // parts stays null when no photos were picked, so no file part is attached.
            List<MultipartBody.Part> parts = null;
            if (fileList != null && fileList.size() != 0) {
                parts = new ArrayList<>();
                for (int i = 0; i < fileList.size(); i++) {
                    RequestBody fileImage = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                    // Every photo uses the same form field name, file, with the compressed file's
                    // own name.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileList.get(i).getName(), fileImage);
                    parts.add(part);
                    long size = fileList.get(i).length();
                }
            }

            String url = UserHelper.getBaseUrl();
            String token1 = UserHelper.getToken();
            String sid = UserHelper.getSid();
            String unitId = UserHelper.getUnitId();
            String roleId1 = UserHelper.getRoleId();
            String pointRateType1 = String.valueOf(this.pointRateType);
            String numCode = String.valueOf(solve);
            // The progress dialog is dismissed again in onCompleted or onError.
            showUploadProgressDialog();
            Http.getHttpService().addPollingInfo(token, id, org, roleId, siteId, rateType, Type, alarmTypeName, defectDescrible, pushType, parts, State)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                            ToastUtils.showLongToast(PollingAlarmActivity.this, "提交失败，请重试");
                            LogUtils.e("error", e.toString());
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            if (baseBean.getCode() == 0) {
                                // After a state-4 success the dialer opens with a fixed number
                                // filled in and the screen closes.
                                if (solve == 4) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "119"));
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Other states refresh two fragments through their static
                                    // instances before closing; a non-zero code keeps the screen
                                    // open and shows the server's message.
                                    PollingAQFragment.pollingAQFragment.onUpdatePollingListener();
                                    SocietyMainFragment.societyMainFragment.onUpdateMainFragmentListener();
                                    finish();
                                }

                            } else {
                                ToastUtils.showLongToast(PollingAlarmActivity.this, baseBean.getMsg());
                                LogUtils.e("error", baseBean.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * The current state dialog, nulled by each button once cancelled; createDialog builds a fresh
     * one on every submit.
     */
    Dialog dialog;
    AlertDialog.Builder builder;

    /**
     * Maps the buttons to states: btn_resolved to 1, btn_reported to 2 and btn_119 to 4, while
     * btn_maintenance closes the dialog, shows a toast and sends nothing.
     */
    private void createDialog() {
        View inflate = LayoutInflater.from(PollingAlarmActivity.this).inflate(R.layout.dialog_polling_state, null);
        Button btn_resolved = inflate.findViewById(R.id.btn_resolved);
        Button btn_reported = inflate.findViewById(R.id.btn_reported);
        Button btn_maintenance = inflate.findViewById(R.id.btn_maintenance);
        Button btn_119 = inflate.findViewById(R.id.btn_119);
        btn_resolved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog = null;
                send(1);
            }
        });
        btn_reported.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog = null;
                send(2);
            }
        });
        btn_maintenance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog = null;
                ToastUtils.showLongToast(PollingAlarmActivity.this, "正在开发中");
            }
        });
        btn_119.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog = null;
                send(4);

            }
        });
        builder = new AlertDialog.Builder(PollingAlarmActivity.this);
        builder.setView(inflate);
        builder.setView(inflate);
        dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still names this instance, so destroying an older
        // instance after a newer one has started does not erase the newer one.
        if (pollingAlarmActivity == this) {
            pollingAlarmActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_alarm;
    }

}
