/*
 * Shows one inspection hazard record and lets the user file feedback on it, with photos. initView
 * reads the record id and flags from the intent, then getAlarmInfo loads the record; only when
 * that succeeds does getCourse fill the review comments and trace list, and only then does the
 * video button get its target. Choosing the abnormal state loads selectable templates plus a
 * trailing custom entry, while the photo grid and picker keep fileList in step with the chosen
 * photos. submit either sends at once or opens a dialog whose buttons pick the feedback type. send
 * builds the multipart request from status, templates, custom text and fileList, then refreshes
 * other live screens and closes.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DetailsEquipmentActivity;
import com.taldedor.ri.routinginspection.activity.EquipmentTypeActivity;
import com.taldedor.ri.routinginspection.activity.SocietyDetailActivityJiandu;
import com.taldedor.ri.routinginspection.activity.VideoListActivity;
import com.taldedor.ri.routinginspection.adapter.GASideslipWinPhotoAdapter;
import com.taldedor.ri.routinginspection.adapter.TemplateAdapter;
import com.taldedor.ri.routinginspection.adapter.TraceAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AlarmTemBean;
import com.taldedor.ri.routinginspection.bean.GAPhotoModel;
import com.taldedor.ri.routinginspection.bean.HistoryAlarm;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.PointSiteAlarmInfoBean;
import com.taldedor.ri.routinginspection.fragment.nineplace.NinePlaceFragment;
import com.taldedor.ri.routinginspection.fragment.society.EquipmentFragment;
import com.taldedor.ri.routinginspection.fragment.society.PollingAQFragment;
import com.taldedor.ri.routinginspection.fragment.society.SocietyMainFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.HttpService;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.taldedor.ri.routinginspection.utils.VoiceEditText;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.AppUtils;
import com.calrira.util.BitmapUtil;
import com.calrira.view.TitleBar;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * BaseActivity calls getLayoutId, initView and initData. Every request here is observed on the
 * main thread, so its callbacks update views and fields directly.
 */
public class DetailDangerXJActivity extends BaseActivity {

    /**
     * Set to the current instance in initView, so other classes can reach this screen through a
     * static field.
     */
    static public DetailDangerXJActivity detailDangerXJActivity;

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.recyclerview_photo_list)
    RecyclerView recyclerview_photo_list;

    @BindView(R.id.traceRv)
    RecyclerView traceRv;

    @BindView(R.id.rg_state)
    RadioGroup rg_state;
    @BindView(R.id.rg_template_state)
    RadioGroup rg_template_state;


    @BindView(R.id.rb_normal)
    RadioButton rb_normal;
    @BindView(R.id.rb_abnormal)
    RadioButton rb_abnormal;

    @BindView(R.id.rb_hu)
    RadioButton rb_hu;
    @BindView(R.id.rb_add)
    RadioButton rb_add;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.et_template)
    VoiceEditText etTemplate;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.ll_my)
    LinearLayout ll_my;
    /**
     * Inspection result sent as the status part: 1 while the normal button is checked, which is
     * the default, and 2 for abnormal. It also chooses the path taken in submit and send.
     */
    private int status = 1;
    /**
     * Set from rg_template_state: 1 for rb_hu, 2 for rb_add. send includes it only when custom
     * text goes out with the feedback.
     */
    private int addTem = 1;
    Timer timer;
    /**
     * Holds the empty remark in the branches of send that submit no text.
     */
    String Remark;

    /**
     * Templates from getTemData. Whenever a load returns any, a custom entry is appended, so the
     * last element of a non-empty list is that entry. send relies on this and skips the last index
     * when it joins template names.
     */
    private List<AlarmTemBean.TemplateBean> datas = new ArrayList<>();
    AlertDialog.Builder builder;
    Dialog dialog;
    /**
     * Record id from the intent; it keys all three requests and is sent back with the feedback.
     */
    String recordId;

    private String RecordLV;

    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.iv_video)
    ImageView iv_video;


    /**
     * Rebuilt on each getCourse success and handed to TraceAdapter.
     */
    List<HistoryAlarm.AlarmInfo> nowAlarmInfos;

    private TraceAdapter mAdapter;

    /**
     * 1 when the caller wants a result: after a successful submit of any type but 4, the screen
     * sets result code 6 before finishing.
     */
    private int flag = 0;


    // 接口回调
    public interface UpdateInfo {
        /**
         * Single callback method. After a successful submit, send calls a method of this name on
         * the static instances of other screens so they reload.
         */
        void onUpdateInfoListener();
    }

    /**
     * 拍照相关
     */
    private File file;
    /**
     * Compressed files, one per picked photo, kept in grid order. onActivityResult rebuilds it and
     * onItemDelete shrinks it. It is null until photos are picked, and send uploads each entry as
     * a file part.
     */
    private List<File> fileList;
    /**
     * Loaded record. It is null until getAlarmInfo succeeds, and while it is null getTemData and
     * send stop with a toast.
     */
    PointSiteAlarmInfoBean.PointSiteAlarmInfo pointSiteAlarmInfo;
    private TemplateAdapter templateAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_danger_xj;
    }

    /**
     * Photo grid adapter; call() reads its items to preselect them in the picker.
     */
    GASideslipWinPhotoAdapter<GAPhotoModel> mPhotoAdapter = null;

    @Override
    protected void initView() {
        initTitleBar("隐患详情");
        detailDangerXJActivity = this;
        // Intent extras: flag defaults to 0 and Status to 1. A caller that passes neither gets
        // ll_my shown and a finish without a result.
        recordId = getIntent().getStringExtra("recordId");
        flag = getIntent().getIntExtra("flag", 0);
        int Status = getIntent().getIntExtra("Status", 1);
        RecordLV = getIntent().getStringExtra("RecordLV");

        // Status 3 hides the ll_my section; any other value shows it.
        if (Status == 3) {
            ll_my.setVisibility(View.GONE);
        } else {
            ll_my.setVisibility(View.VISIBLE);
        }

        // The record request starts before the state listener is attached. Template loading still
        // depends on the record having arrived, which getTemData checks.
        getAlarmInfo();
        setListener();
    }

    private void getAlarmInfo() {
        Http.getHttpService().getRecordInfoByRecordID(UserHelper.getToken(), UserHelper.getSid(), recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PointSiteAlarmInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // The retry is chosen by comparing the exception's full string form,
                        // trailing space included, against two fixed texts, so any other error is
                        // only logged. A relogin with code 0 issues the same request again; a
                        // failed relogin is ignored.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        getAlarmInfo();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(PointSiteAlarmInfoBean response) {
                        // A non-zero code is only logged. The header views then keep their layout
                        // text and pointSiteAlarmInfo stays null.
                        if (response.code == 0) {
                            pointSiteAlarmInfo = response.getData();
                            // Each of the five header fields falls back to the same placeholder
                            // text when the value is empty.
                            if (TextUtil.isEmpty(pointSiteAlarmInfo.getAlarmType())) {
                                tvType.setText("暂无");
                            } else {
                                tvType.setText(pointSiteAlarmInfo.getAlarmType());
                            }
                            if (TextUtil.isEmpty(pointSiteAlarmInfo.getDeviceNum())) {
                                tvNum.setText("暂无");
                            } else {
                                tvNum.setText(pointSiteAlarmInfo.getDeviceNum());
                            }
                            if (TextUtil.isEmpty(pointSiteAlarmInfo.getTime())) {
                                tvTime.setText("暂无");
                            } else {
                                tvTime.setText(pointSiteAlarmInfo.getTime());
                            }
                            if (TextUtil.isEmpty(pointSiteAlarmInfo.getAddress())) {
                                tvAddress.setText("暂无");
                            } else {
                                tvAddress.setText(pointSiteAlarmInfo.getAddress());
                            }
                            if (TextUtil.isEmpty(pointSiteAlarmInfo.getRecordTitleName())) {
                                tv_name.setText("暂无");
                            } else {
                                tv_name.setText(pointSiteAlarmInfo.getRecordTitleName());
                            }
                            // The trace and the video button need a loaded record, so they are set
                            // up only on this success path.
                            getCourse();
                            // The video list is keyed by the record's unit alarm id.
                            setVideoListener(response.getData().getUnitAlarmId());
                        } else {
                            LogUtils.e("101---", response.getMsg());
                        }
                    }
                });
    }


    /**
     * Binds the video icon to open VideoListActivity with unitId. Until this runs, the icon has no
     * click handler.
     */
    private void setVideoListener(String unitId) {
        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DetailDangerXJActivity.this, VideoListActivity.class).putExtra("unitId", unitId));
            }
        });
    }

    private void setListener() {
        rg_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Normal hides both the template list and the custom-entry area. Abnormal shows
                // the list and reloads templates, so each switch to abnormal sends a fresh request
                // and rebuilds datas with cleared selections.
                if (rb_normal.getId() == checkedId) {
                    status = 1;
                    listview.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);
                } else if (rb_abnormal.getId() == checkedId) {
                    status = 2;
                    listview.setVisibility(View.VISIBLE);
                    getTemData();
                }
            }
        });
    }

    /**
     * Fetches templates for the record's unit alarm id and point site type. With templates, the
     * list gets a trailing custom entry whose selection toggles the custom-entry area; with none,
     * the custom-entry area is shown at once. Errors and non-zero codes are only logged.
     */
    private void getTemData() {
        // Abnormal can be chosen before the record has loaded. The request is then skipped with a
        // toast, and the user must switch state again to retry.
        if (pointSiteAlarmInfo == null) {
            Toast.makeText(this, "暂无隐患信息", Toast.LENGTH_LONG).show();
            return;
        }
        pointSiteAlarmInfo.getUnitAlarmId();
        String pointSiteTypeId = pointSiteAlarmInfo.getPointSiteTypeId();
        Http.getHttpService().getTemplateInfo(UserHelper.getToken(), UserHelper.getSid(), pointSiteAlarmInfo.getUnitAlarmId()
                , pointSiteTypeId)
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
                    public void onNext(AlarmTemBean response) {
                        if (response.getCode() == 0) {
                            // datas is replaced by the server list, so selections from an earlier
                            // load are dropped.
                            datas = response.getData();
                            if (datas.size() != 0) {
                                listview.setVisibility(View.VISIBLE);
                                AlarmTemBean alarmTemBean = new AlarmTemBean();
                                // Creating the inner-class instance needs an outer AlarmTemBean.
                                // This entry is the custom-text choice and is added last.
                                AlarmTemBean.TemplateBean other = alarmTemBean.new TemplateBean("其他");
                                datas.add(other);
                                templateAdapter = new TemplateAdapter(DetailDangerXJActivity.this, datas);
                                listview.setAdapter(templateAdapter);
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Selection is toggled from the row checkbox's current
                                        // state, then the adapter redraws from datas. send reads
                                        // the model flags, not the checkboxes.
                                        CheckBox cb = (CheckBox) view.findViewById(R.id.cb_select);
                                        if (cb.isChecked()) {
                                            datas.get(position).setSelect(false);
                                        } else {
                                            datas.get(position).setSelect(true);
                                        }
                                        templateAdapter.refresh(datas);
                                        // Only the last row, the custom entry, shows or hides the
                                        // text area and type radios. The radio listener is
                                        // attached again on each such selection, replacing the
                                        // earlier one.
                                        if (position == datas.size() - 1) {
                                            if (datas.get(position).isSelect()) {
                                                linearLayout.setVisibility(View.VISIBLE);
                                                rg_template_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                    @Override
                                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                        if (rb_hu.getId() == checkedId) {
                                                            addTem = 1;
                                                        } else if (rb_add.getId() == checkedId) {
                                                            addTem = 2;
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
                                // With no templates, the custom text is the only input, so its
                                // area is shown without needing a selection.
                                linearLayout.setVisibility(View.VISIBLE);
                                rg_template_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        if (rb_hu.getId() == checkedId) {
                                            addTem = 1;
                                        } else if (rb_add.getId() == checkedId) {
                                            addTem = 2;
                                        }
                                    }
                                });
                            }
                        } else {
                            LogUtils.e("失败", response.getMsg());
                        }
                    }
                });
    }

    /**
     * Sets up a three-column photo grid. Adding a photo goes through the permission dispatcher;
     * deleting one removes the file at the same index so uploads stay aligned with the grid.
     */
    @Override
    protected void initData() {
        /**
         * 拍照相关
         */
        mPhotoAdapter = new GASideslipWinPhotoAdapter<>(this, true);
        mPhotoAdapter.setItemChangedListener(new GASideslipWinPhotoAdapter.OnItemChangedListener() {
            @Override
            public void onNeedAddItem(GASideslipWinPhotoAdapter adapter) {
                // The dispatcher receives the permission outcome through
                // onRequestPermissionsResult below.
                DetailDangerXJActivityPermissionsDispatcher.callWithCheck(DetailDangerXJActivity.this);
            }

            @Override
            public void onItemDelete(int position) {
                // fileList can be null (before any photo is picked) or shorter than the adapter. Removal happens
                // only for an index inside the list, so a delete never throws here.
                if (fileList != null && fileList.size() > 0 && position < fileList.size())
                    fileList.remove(position);
            }
        });
        recyclerview_photo_list.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview_photo_list.setAdapter(mPhotoAdapter);
    }

    /**
     * Loads the two review comments and the feedback trace for recordId. It is called only from
     * getAlarmInfo's success path.
     */
    private void getCourse() {
        String baseUrl = UserHelper.getBaseUrl();
        String imgUrl = UserHelper.getImgUrl();
        String baseHeader = HttpService.BASE_HEADER;
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        Http.getHttpService().getCourse(UserHelper.getToken(), UserHelper.getSid(), recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HistoryAlarm>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(HistoryAlarm response) {
                        if (response.code == 0) {
                            // A missing comment shows placeholder text in its view.
                            if (TextUtil.isEmpty(response.getData().getOneCommentContent())) {
                                tvContent1.setText("暂无意见");
                            } else {
                                tvContent1.setText(response.getData().getOneCommentContent());
                            }

                            if (TextUtil.isEmpty(response.getData().getTwoCommentContent())) {
                                tvContent2.setText("暂无意见");
                            } else {
                                tvContent2.setText(response.getData().getTwoCommentContent());
                            }
                            /**
                             * 填写立即反馈历史记录(轨迹)
                             */
                            nowAlarmInfos = new ArrayList<>();
                            // A new list is made on each call, so a reload replaces the trace
                            // instead of adding to it.
                            nowAlarmInfos.addAll(response.getData().getDataInfos());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(DetailDangerXJActivity.this, RecyclerView.VERTICAL, false);
                            mAdapter = new TraceAdapter(DetailDangerXJActivity.this, nowAlarmInfos);
                            traceRv.setLayoutManager(layoutManager);
                            traceRv.setAdapter(mAdapter);
                            // Nested scrolling is turned off, so the trace list does not scroll
                            // separately inside its parent.
                            traceRv.setNestedScrollingEnabled(false);
                        } else {
                            LogUtils.e("101---", response.getMsg());
                            LogUtils.e("101---", response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful photo pick that returns data is handled. A cancel or any other request
        // leaves the grid and fileList unchanged.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == FilePickerConst.REQUEST_CODE_PHOTO) {
            mPhotoAdapter.refresh();
            fileList = null;
            List<String> photos = null;
            ArrayList<String> fitPhotos = new ArrayList<>();
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                fitPhotos.addAll(photos);
            }

            // fileList was cleared above and call() passed the current photos as preselected, so the
            // returned list is the whole selection. fileList is rebuilt from it, one compressed
            // file per photo added to the adapter.
            for (int i = 0; i < fitPhotos.size(); i++) {
                GAPhotoModel gaPhotoModel = new GAPhotoModel();
                gaPhotoModel.setPhotoPath(fitPhotos.get(i));
                mPhotoAdapter.add(fitPhotos.get(i), gaPhotoModel, 0);
                // The grid keeps the original path, while fileList gets the file produced by
                // BitmapUtil.compressImage, so the upload uses the compressed copy. Picking three
                // photos gives three grid items and three files, matched by index.
                file = new File(BitmapUtil.compressImage(gaPhotoModel.getPhotoPath()));
                if (fileList == null) {
                    fileList = new ArrayList<>();
                }
                fileList.add(file);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result so the dispatcher can carry on the photo flow.
        DetailDangerXJActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Opens the photo picker with at most 5 photos, preselecting those already in the adapter.
     * onActivityResult resets fileList and rebuilds it from the full selection.
     */
    void call() {
        ArrayList<String> photoPaths = new ArrayList<>();
        for (int i = 0; i < mPhotoAdapter.getDataCount(); i++) {
            GAPhotoModel gaPhotoModel = mPhotoAdapter.getItem(i);
            photoPaths.add(gaPhotoModel.getPhotoPath());
        }
        FilePickerBuilder.getInstance().setMaxCount(5)
                .setSelectedFiles(photoPaths)
                .pickPhoto(this);
    }


    @OnClick(R.id.btn_submit)
    public void submit() {
        // Normal status sends type 1 straight away. Abnormal opens a dialog that asks which
        // feedback type to send.
        if (status == 1) {
            send(1);
        } else {
            createDialog();
        }
    }

    /**
     * Builds the type dialog. Each button cancels and clears the dialog before acting: resolved
     * sends 1, reported sends 2, the 119 button sends 4, and maintenance only shows a toast.
     */
    private void createDialog() {
        view = LayoutInflater.from(this).inflate(R.layout.dialog_polling_state, null);
        Button btn_resolved = (Button) view.findViewById(R.id.btn_resolved);
        Button btn_reported = (Button) view.findViewById(R.id.btn_reported);
        Button btn_maintenance = (Button) view.findViewById(R.id.btn_maintenance);
        Button btn_119 = (Button) view.findViewById(R.id.btn_119);

        // For user key U102 the reported button is hidden, which leaves types 1 and 4 for abnormal
        // feedback.
        if (UserHelper.getUkey().equals("U102")) {
            btn_reported.setVisibility(View.GONE);
        } else {
            btn_reported.setVisibility(View.VISIBLE);
        }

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
                ToastUtils.showLongToast(DetailDangerXJActivity.this, "正在开发中");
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

        builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Validates the input, builds every multipart field from the current screen state, uploads,
     * and on success closes related screens and this one. Type 4 joins remarks differently from
     * the other types and accepts empty text.
     */
    private void send(int type) {
        // Repeated taps inside AppUtils' fast-click window are dropped before any other check.
        if (AppUtils.isFastClick()) {
            return;
        }
        if (pointSiteAlarmInfo == null) {
            Toast.makeText(this, "暂无隐患信息", Toast.LENGTH_LONG).show();
            return;
        }
        String pointId = pointSiteAlarmInfo.getPointId();
        String deviceId = pointSiteAlarmInfo.getDeviceId();
        String unitAlarmId = pointSiteAlarmInfo.getUnitAlarmId();
        String et_temp = etTemplate.getText().toString();
        String status1 = String.valueOf(status);
        String type1 = String.valueOf(type);
        // Each text value is wrapped as a form-data body. The ids and the token are sent as they
        // are.
        RequestBody mType = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(type));
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        RequestBody mPointId = RequestBody.create(MediaType.parse("multipart/form-data"), pointId);
        RequestBody mDeviceId = RequestBody.create(MediaType.parse("multipart/form-data"), deviceId);
        RequestBody mRecordId = RequestBody.create(MediaType.parse("multipart/form-data"), recordId);
        LogUtils.e("recordid", recordId + "");
        RequestBody mUnitAlarmId = RequestBody.create(MediaType.parse("multipart/form-data"), unitAlarmId);
        RequestBody mStatus = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(status));
        RequestBody mRemark;//异常信息
        // These two stay null unless custom text is part of the feedback.
        RequestBody mUnitAlarmTypeId = null;
        RequestBody mAddTem = null;

        // Type 4 comes from the 119 button; in this branch the remark may be empty.
        if (type == 4) {
            if (datas.size() != 0) {
                if (datas.get(datas.size() - 1).isSelect()) {
                    //选中了"其他":自填内容在前,后接选中的模板
                    String et_tem = etTemplate.getText().toString();
                    // The custom text is capped at 20 characters in every branch that sends it.
                    if (et_tem.length() > 20) {
                        Toast.makeText(this, "异常信息不可大于20个字符", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Example: custom text leak with templates A and C checked builds leak,A,C,
                    // and the trailing comma is cut to give leak,A,C. With nothing typed or
                    // checked, the buffer holds only a comma, which trims to an empty remark.
                    StringBuffer sb = new StringBuffer();
                    sb.append(et_tem);
                    sb.append(",");
                    // The loop stops before the last element, so the custom entry's own name never
                    // enters the remark.
                    for (int i = 0; i < datas.size() - 1; i++) {
                        if (datas.get(i).isSelect()) {
                            sb.append(datas.get(i).getAlarmTypeName());
                            sb.append(",");
                        }
                    }
                    if (TextUtil.isEmpty(sb.toString())) {
                        mRemark = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                    } else if (sb.toString().substring(sb.toString().length() - 1).equals(",")) {
                        mRemark = RequestBody.create(MediaType.parse("multipart/form-data"), sb.toString().substring(0, sb.toString().length() - 1));
                    } else {
                        mRemark = RequestBody.create(MediaType.parse("multipart/form-data"), sb.toString());
                    }
                    // The custom text is also sent on its own with addTem, so the server receives
                    // it apart from the joined remark.
                    mUnitAlarmTypeId = RequestBody.create(MediaType.parse("multipart/form-data"), et_tem);
                    mAddTem = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(addTem));
                } else {
                    //只有选中的模板
                    StringBuffer sb = new StringBuffer();
                    // Only checked template names are joined; with none checked, type 4 sends an
                    // empty remark.
                    for (int i = 0; i < datas.size() - 1; i++) {
                        if (datas.get(i).isSelect()) {
                            sb.append(datas.get(i).getAlarmTypeName());
                            sb.append(",");
                        }
                    }
                    if (TextUtil.isEmpty(sb.toString())) {
                        mRemark = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                    } else if (sb.toString().substring(sb.toString().length() - 1).equals(",")) {
                        mRemark = RequestBody.create(MediaType.parse("multipart/form-data"), sb.toString().substring(0, sb.toString().length() - 1));
                    } else {
                        mRemark = RequestBody.create(MediaType.parse("multipart/form-data"), sb.toString());
                    }
                }
            } else {
                //没有模板,只有自填异常
                String et_tem = etTemplate.getText().toString();
                // No templates: empty text sends an empty remark with no custom fields. Otherwise
                // the text is both the remark and the custom field.
                if (TextUtil.isEmpty(et_tem)) {
                    Remark = "";
                    mRemark = RequestBody.create(MediaType.parse("multipart/form-data"), Remark);
                } else {
                    if (et_tem.length() > 20) {
                        Toast.makeText(this, "异常信息不可大于20个字符", Toast.LENGTH_LONG).show();
                        return;
                    }
                    mUnitAlarmTypeId = RequestBody.create(MediaType.parse("multipart/form-data"), et_tem);
                    mAddTem = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(addTem));
                    mRemark = RequestBody.create(MediaType.parse("multipart/form-data"), et_tem);
                }
            }
        } else {
            // Other types: normal status sends an empty remark, while abnormal needs typed text or
            // a checked template.
            if (status == 1) {
                Remark = "";
                mRemark = RequestBody.create(MediaType.parse("multipart/form-data"), Remark);
            } else if (datas.size() != 0) {
                if (datas.get(datas.size() - 1).isSelect()) {
                    //选中了"其他":选中的模板后接自填内容
                    String et_tem = etTemplate.getText().toString();
                    // With the custom entry checked, text is required and limited to 20
                    // characters.
                    if (TextUtil.isEmpty(et_tem)) {
                        Toast.makeText(this, "异常信息不可为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (et_tem.length() > 20) {
                        Toast.makeText(this, "异常信息不可大于20个字符", Toast.LENGTH_LONG).show();
                        return;
                    }
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < datas.size() - 1; i++) {
                        if (datas.get(i).isSelect()) {
                            sb.append(datas.get(i).getAlarmTypeName());
                            sb.append(",");
                        }
                    }
                    // Here templates come first and the text last. A and C checked plus leak gives
                    // A,C,leak, with no trailing comma because the text ends the string.
                    mRemark = RequestBody.create(MediaType.parse("multipart/form-data"), sb.append(et_tem).toString());
                    mUnitAlarmTypeId = RequestBody.create(MediaType.parse("multipart/form-data"), et_tem);
                    mAddTem = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(addTem));
                } else {
                    //只有选中的模板
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < datas.size() - 1; i++) {
                        if (datas.get(i).isSelect()) {
                            sb.append(datas.get(i).getAlarmTypeName());
                            sb.append(",");
                        }
                    }
                    // Nothing checked leaves no remark, so the send stops. Otherwise the last
                    // comma is cut, so A,C, becomes A,C.
                    if (TextUtil.isEmpty(sb.toString())) {
                        ToastUtils.showLongToast(DetailDangerXJActivity.this, "异常信息不可为空");
                        return;
                    }
                    mRemark = RequestBody.create(MediaType.parse("multipart/form-data"), sb.toString().substring(0, sb.toString().length() - 1));
                }
            } else {
                //没有模板,只有自填异常
                String et_tem = etTemplate.getText().toString();
                // Same rules as for the custom entry: required, at most 20 characters, and sent
                // both as remark and as custom field.
                if (TextUtil.isEmpty(et_tem)) {
                    Toast.makeText(this, "异常信息不可为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if (et_tem.length() > 20) {
                    Toast.makeText(this, "异常信息不可大于20个字符", Toast.LENGTH_LONG).show();
                    return;
                }
                mUnitAlarmTypeId = RequestBody.create(MediaType.parse("multipart/form-data"), et_tem);
                mAddTem = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(addTem));
                mRemark = RequestBody.create(MediaType.parse("multipart/form-data"), et_tem);
            }
        }
        // parts stays null without photos. With photos, each file becomes a part named file that
        // carries its own file name.
        List<MultipartBody.Part> parts = null;
        if (fileList != null && fileList.size() != 0) {
            parts = new ArrayList<>();//新建一个MultipartBody对象列表
            for (int i = 0; i < fileList.size(); i++) {
                String name = fileList.get(i).getName();
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileList.get(i).getName(), requestBody);
                parts.add(part);
            }
        }
        // The progress dialog is closed in both onCompleted and onError.
        showUploadProgressDialog();
        Http.getHttpService().addFeedBack(token, sid, mRecordId, mPointId, mStatus, mRemark, mUnitAlarmId, mUnitAlarmTypeId, mAddTem, parts, mDeviceId, mType)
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
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        if (response.getCode() == 0) {
                            // A type 4 success opens the dialer with 119 and closes. The other
                            // screens are not refreshed on this path.
                            if (type == 4) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + "119");
                                intent.setData(data);
                                startActivity(intent);
                                finish();
                            } else {
                                // A type 1 success also closes the equipment type and equipment
                                // detail screens if they are still alive.
                                if (type == 1) {
                                    if (EquipmentTypeActivity.equipmentTypeActivity != null) {
                                        EquipmentTypeActivity.equipmentTypeActivity.finish();
                                    }
                                    if (DetailsEquipmentActivity.detailsEquipmentActivity != null) {
                                        DetailsEquipmentActivity.detailsEquipmentActivity.finish();
                                    }
                                }
                                // Each live screen held in a static field is told to reload. The
                                // polling fragment is included only for user key U103.
                                if (UserHelper.getUkey().equals("U103")) {
                                    if (PollingAQFragment.pollingAQFragment != null) {
                                        PollingAQFragment.pollingAQFragment.onUpdateInfoListener();
                                    }
                                }
                                if (SocietyMainFragment.societyMainFragment != null) {
                                    SocietyMainFragment.societyMainFragment.onUpdateInfoListener();
                                }
                                if (EquipmentFragment.equipmentFragment != null) {
                                    EquipmentFragment.equipmentFragment.onUpdateInfoListener();
                                }
                                if (SocietyDetailActivityJiandu.activity != null) {
                                    SocietyDetailActivityJiandu.activity.onUpdateInfoListener();
                                }
                                if (NinePlaceFragment.ninePlaceFragment != null) {
                                    NinePlaceFragment.ninePlaceFragment.onUpdateInfoListener();
                                }
                                // With flag 1, result code 6 is reported to the caller before
                                // closing; otherwise the screen just closes.
                                if (flag == 1) {
                                    setResult(6, new Intent());
                                    finish();
                                } else {
                                    finish();
                                }
                            }
                        } else {
                            // A non-zero code shows the server message and still closes the
                            // screen, so the form input is not kept.
                            ToastUtils.showLongToast(DetailDangerXJActivity.this, response.getMsg());
                            finish();
                            LogUtils.e("error", response.getMsg());
                        }
                    }
                });
    }
}
