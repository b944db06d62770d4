/*
 * Shows one self-inspection point passed in by the launching Intent and lets the user mark it
 * normal or abnormal, attach photos, write a description and submit it all as one multipart
 * request. Choosing abnormal loads the abnormal templates for the point's type into a checkable
 * list. The "修改" title action opens a dialog to rename the point or change its type, picking from
 * type names that getAllType loads at startup. Photos come from the TakePhoto library; after each
 * capture the server time is fetched, drawn onto the image, and the path is written into imlUrls.
 * After a successful submit or edit, SelfInspectionFragment's static instance is told to refresh
 * and the activity finishes.
 */
package com.taldedor.ri.routinginspection.activity.nineplace;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.AbnormalTemAdapter;
import com.taldedor.ri.routinginspection.adapter.AddPictureAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AbnormalTemBean;
import com.taldedor.ri.routinginspection.bean.Bean;
import com.taldedor.ri.routinginspection.bean.SelfInspectionBean;
import com.taldedor.ri.routinginspection.bean.SpinerPopWindow2Bean;
import com.taldedor.ri.routinginspection.fragment.nineplace.SelfInspectionFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.DensityUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.SoftKeyboardUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.taldedor.ri.routinginspection.view.SpinerPopWindow2;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.view.TitleBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 安全自查页面
 */
public class SafetySelfActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Built lazily by getTakePhoto. openCamera reads this field directly, so it depends on
     * onCreate having already created the instance.
     */
    private TakePhoto takePhoto;
    /**
     * Kept only when the permission check answers WAIT, so that onRequestPermissionsResult can
     * hand it back to PermissionManager and resume the pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    private Uri imageUri; // 照相将图片保存到指定路径
    @BindView(R.id.et_describe)
    EditText et_describe;//描述
    @BindView(R.id.rb_normal)
    RadioButton rb_normal;//正常
    @BindView(R.id.rb_abnormal)
    RadioButton rb_abnormal;//异常
    @BindView(R.id.gridView)
    GridView gridView;//添加图片
    /**
     * Adapter over imlUrls. It is replaced by a fresh instance after every successful capture.
     */
    AddPictureAdapter addPictureAdapter;
    @BindView(R.id.rg_state)
    RadioGroup rg_state;//状态
    @BindView(R.id.tv_point)
    TextView tv_point;//巡检点名称
    @BindView(R.id.tv_describe)
    TextView tv_describe;//点详细信息
    @BindView(R.id.iv_point_type)
    ImageView iv_point_type;

    /**
     * Created only when the abnormal-template request returns a non-empty list.
     */
    AbnormalTemAdapter abnormalTemAdapter;

    /**
     * Point taken from the Intent. Its point id goes into both the edit request and the submit
     * request, and its name prefills the edit dialog.
     */
    private SelfInspectionBean.SelfInspectionPoint selfInspectionPoint;
    private String describe;
    private String pollingTypeName;
    private String pollingTypeId;
    /**
     * Spinner entries rebuilt from data in the same order, so index i in types refers to the same
     * type as index i in data.
     */
    private List<SpinerPopWindow2Bean> types = new ArrayList<SpinerPopWindow2Bean>();
    public List<SelfInspectionBean.SelfInspectionTypes> data = new ArrayList<>();
    AlertDialog.Builder builder;
    Dialog addDialog;
    TextView textView;
    /**
     * Recreated each time the dialog's type field is tapped.
     */
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow;
    /**
     * Path of the latest capture. getImageCropUri sets it, and savePic and the getTime callback
     * read it.
     */
    private String tempPicPath;
    /**
     * Server time string from getTime, drawn onto the photo as a watermark.
     */
    private String time;
    private Bitmap bm;//获得的图片
    /**
     * Rebuilt from imlUrls at submit time. The delete callbacks also remove entries from it by
     * grid index.
     */
    private List<File> fileList = new ArrayList<>();
    private File file;
    /**
     * Grid slot that the next captured photo fills. It is set in onItemAdd and in openCamera.
     */
    private int position;
    /**
     * 1 for normal, 2 for abnormal, set by the radio listener. It is sent as a string and decides
     * whether abnormal names are collected.
     */
    private int status = 1;
    /**
     * Photo paths in grid order. Submit never reads the last entry, which stands for the add slot.
     */
    private List<String> imlUrls;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Abnormal templates from the server. Their select flags decide which names are sent when
     * status is 2.
     */
    private List<AbnormalTemBean.TemplateBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety_self;
    }

    /**
     * Reads the point, description, type name and type id from the Intent extras. equals is called
     * on pollingTypeId, so the Intent must carry that extra.
     */
    @Override
    protected void initView() {
        initTitleBar("安全自查");
        selfInspectionPoint = (SelfInspectionBean.SelfInspectionPoint) getIntent().
                getSerializableExtra("selfInspectionPoint");
        describe = getIntent().getStringExtra("describe");
        pollingTypeName = getIntent().getStringExtra("pollingTypeName");
        pollingTypeId = getIntent().getStringExtra("pollingTypeId");
        tv_point.setText(pollingTypeName);
         // Each listed type id has its own icon, and any other id falls back to the default icon.
         if (pollingTypeId.equals("patr10001")) {
             iv_point_type.setImageResource(R.drawable.icon_minghuozuoyequ);
         } else if (pollingTypeId.equals("patr10002")) {
             iv_point_type.setImageResource(R.drawable.icon_miehuoqi1);
         } else if (pollingTypeId.equals("patr10003")) {
             iv_point_type.setImageResource(R.drawable.icon_shusanlouti1);
         } else if (pollingTypeId.equals("patr10004")) {
             iv_point_type.setImageResource(R.drawable.icon_anquanchukou1);
         } else if (pollingTypeId.equals("patr10005")) {
             iv_point_type.setImageResource(R.drawable.icon_shusanbiaozhi1);
         } else if (pollingTypeId.equals("patr10006")) {
             iv_point_type.setImageResource(R.drawable.icon_yingjizhaoping1);
         } else if (pollingTypeId.equals("patr10007")) {
             iv_point_type.setImageResource(R.drawable.icon_shineixiaohuoshuan1);
         } else if (pollingTypeId.equals("patr10008")) {
             iv_point_type.setImageResource(R.drawable.icon_chupingjian1);
         } else {
             iv_point_type.setImageResource(R.drawable.icon_moren1);
         }
        tv_describe.setText(describe);
    }

    /**
     * Starts the type request, which runs asynchronously, adds the edit action to the title bar,
     * and sets up the photo grid with its add and delete callbacks.
     */
    @Override
    protected void initData() {
        //获取自查点类型
        getAllType();
        //修改
        textView = (TextView) titlebar.addAction(new TitleBar.TextAction("修改") {
            @Override
            public void performAction(View view) {
                createDialog();
            }
        });
        //设置字体颜色
        textView.setTextColor(Color.WHITE);
        // The list starts with one null entry that stands for the "+" slot, so a fresh screen
        // shows only the add tile.
        imlUrls = new ArrayList<>();
        //添加 +
        imlUrls.add(null);
        addPictureAdapter = new AddPictureAdapter(this, imlUrls);
        //增删图片
        addPictureAdapter.setItemChangedListener(new AddPictureAdapter.OnItemChangedListener() {
            //删除
            @Override
            public void onItemDelete(int position) {
                // The bounds check makes deleting a slot that has no matching file do nothing.
                if (fileList != null && fileList.size() > 0 && position < fileList.size()) {
                    fileList.remove(position);
                }
            }

            //添加
            @Override
            public void onItemAdd(int position) {
                SafetySelfActivity.this.position = position;
                // Goes through the generated permissions dispatcher, which calls call() once the
                // required permissions are held.
                SafetySelfActivityPermissionsDispatcher.callWithCheck(SafetySelfActivity.this);
            }
        });
        //加载图片
        gridView.setAdapter(addPictureAdapter);
        setListener();
    }

    private void setListener() {
        // Selecting abnormal fetches the templates again every time, which replaces datas and
        // drops earlier checks. Selecting normal only hides the list, and submit then ignores
        // datas because status is 1.
        rg_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb_normal.getId() == checkedId) {
                    status = 1;
                    listview.setVisibility(View.GONE);
                } else if (rb_abnormal.getId() == checkedId) {
                    status = 2;
                    listview.setVisibility(View.VISIBLE);
                    getTemData();
                }
            }
        });
    }

    /**
     * On code 0 with a non-empty list, data and types are replaced together so that their indices
     * stay aligned. Otherwise, and on errors, only a log entry is written and the previous lists
     * stay as they were.
     */
    private void getAllType() {
        Http.getHttpService().getAllType(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SelfInspectionBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(SelfInspectionBean selfInspectionBean) {
                        if (selfInspectionBean.getCode() == 0 && selfInspectionBean.getData() != null && selfInspectionBean.getData().size() > 0) {
                            data.clear();
                            data.addAll(selfInspectionBean.getData());
                            types.clear();
                            for (int i = 0; i < data.size(); i++) {
                                types.add(new SpinerPopWindow2Bean(data.get(i).getPollingTypeName(), false));
                            }
                        } else {
                            LogUtils.e("error", selfInspectionBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取异常数据
     */
    private void getTemData() {
        // Loads the abnormal templates for this point's type id. Only code 0 with a non-empty list
        // installs a new adapter and click listener.
        Http.getHttpService().getAbnormalInfo(UserHelper.getToken(), UserHelper.getSid(), pollingTypeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AbnormalTemBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("失败", e.getMessage());
                    }

                    @Override
                    public void onNext(AbnormalTemBean abnormalTemBean) {
                        if (abnormalTemBean.getCode() == 0) {
                            datas = abnormalTemBean.getData();
                            // On an empty list datas is still replaced by it, so a later abnormal
                            // submit stops at the "请选择异常信息" toast.
                            if (datas.size() != 0) {
                                listview.setVisibility(View.VISIBLE);
                                abnormalTemAdapter = new AbnormalTemAdapter(SafetySelfActivity.this, datas);
                                listview.setAdapter(abnormalTemAdapter);
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                        // The new state comes from the row's checkbox as currently
                                        // shown, not from the select flag. refresh then redraws
                                        // every row from datas.
                                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_select);
                                        if (checkBox.isChecked()) {
                                            datas.get(position).setSelect(false);
                                        } else {
                                            datas.get(position).setSelect(true);
                                        }
                                        abnormalTemAdapter.refresh(datas);
                                    }
                                });
                            } else {
                                LogUtils.e("失败", abnormalTemBean.getMsg());
                            }
                        } else {
                            LogUtils.e("失败", abnormalTemBean.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    /**
     * Kept as a field so that setTextImage and itemClickListener can reach the dialog's type
     * field.
     */
    EditText et_self_inspection_type;

    /**
     * Builds and shows the edit dialog, prefilled with the point's name and current type name. The
     * confirm button sends the change through addSelfInspection.
     */
    private void createDialog() {
        view = LayoutInflater.from(this).inflate(
                R.layout.dialog_add_self_inspection, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        EditText et_self_inspection_name = (EditText) view.findViewById(R.id.et_self_inspection_name);
        et_self_inspection_type = (EditText) view.findViewById(R.id.et_self_inspection_type);
        et_self_inspection_name.setText(selfInspectionPoint.getPointName());
        et_self_inspection_type.setText(pollingTypeName);
        tvTitle.setText("修改自查点");
        Button sureButton = (Button) view.findViewById(R.id.btn_sure);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        et_self_inspection_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap, as wide as the type field and anchored below
                // it.
                mSpinerPopWindow = new SpinerPopWindow2<SpinerPopWindow2Bean>(SafetySelfActivity.this, types, itemClickListener);
                mSpinerPopWindow.setOnDismissListener(dismissListener);
                mSpinerPopWindow.setClippingEnabled(false);
                mSpinerPopWindow.setWidth(et_self_inspection_type.getWidth());
                mSpinerPopWindow.showAsDropDown(et_self_inspection_type);
                // Shows the down arrow while the popup is open. dismissListener puts the other
                // icon back.
                setTextImage(R.drawable.icon_down_gray);
            }

        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_self_inspection_name.getText().toString();
                String type = et_self_inspection_type.getText().toString();
                if (TextUtil.isEmpty(name)) {
                    ToastUtils.showLongToast(SafetySelfActivity.this, "请输入自查点名称");
                    return;
                }
                if (TextUtil.isEmpty(type)) {
                    ToastUtils.showLongToast(SafetySelfActivity.this, "请选择自查点类型");
                    return;
                }
                // The dialog closes only after both fields pass the empty checks. A failed check
                // leaves it open for correction.
                addDialog.cancel();
                addDialog = null;
                String typeId = "";
                // Turns the chosen display name back into a type id. If several types share the
                // name, the last one wins. If none matches, an empty id is sent.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getPollingTypeName().equals(type)) {
                        typeId = data.get(i).getPollingTypeId();
                    }
                }

                addSelfInspection(name, typeId);
                // Resets the window's soft-input mode to resize after the dialog goes away. The
                // cancel button does the same.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.cancel();
                addDialog = null;
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });


        builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setView(view);
        addDialog = builder.create();
        addDialog.show();
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to its
     * minimum width and height first.
     */
    private void setTextImage(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_self_inspection_type.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Single selection: every flag is cleared, then the tapped entry's flag is set. position
     * indexes types, which has the same order as data.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            mSpinerPopWindow.dismiss();
            for (int i = 0; i < types.size(); i++) {
                types.get(i).setSelect(false);
            }
            types.get(position).setSelect(true);
            et_self_inspection_type.setText(types.get(position).getStr());
        }
    };

    /**
     * Sends the new name and type id together with the existing point id. On code 0 it refreshes
     * the list screen and finishes. Other codes and errors are only logged, and the screen stays
     * open.
     */
    private void addSelfInspection(String name, String pollingTypeId) {
        Http.getHttpService().addSelfInspection(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), pollingTypeId, name, selfInspectionPoint.getPointId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getCode() == 0) {
                            SelfInspectionFragment.selfInspectionFragment.onResreshSelfInspection();
                            finish();
                        } else {
                            LogUtils.e("error", baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * TakePhoto's onCreate runs before super.onCreate, so the instance exists and has restored its
     * saved state before the base class starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * TakePhotoImpl gets this activity as both context and result listener. The invocation-handler
     * proxy routes calls through invoke() for permission checks.
     */
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Forwards results so TakePhoto can finish the capture and call takeSuccess, takeFail or
     * takeCancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The result object is not read. The photo at tempPicPath is processed only after the server
     * time arrives in getTime.
     */
    @Override
    public void takeSuccess(TResult result) {
        getTime();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, "Error:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
    }


    /**
     * Decodes the capture, stamps the time on it and overwrites the same file as JPEG at quality
     * 50. Write errors are only printed, and the path is still added to the grid afterwards.
     */
    private void savePic() {
        bm = BitmapFactory.decodeFile(tempPicPath);
        //为图片添加时间
        Bitmap stamped = addTimeFlag(bm);
        File f = new File(tempPicPath);
        try {
            FileOutputStream fos = new FileOutputStream(f);
            stamped.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 为图片添加时间水印
     */
    private Bitmap addTimeFlag(Bitmap photo) {
        int w = photo.getWidth();
        int h = photo.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newb);
        canvas.drawBitmap(photo, 0, 0, null);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(DensityUtils.sp2px(this, 80));
        int x = (w - (int) textPaint.measureText(time)) / 2;
        canvas.drawText(time, x, h * 14 / 15.0f, textPaint);
        canvas.save();
        canvas.restore();
        return newb;
    }

    /**
     * Fetches the server time. On code 0 it stamps the photo, puts tempPicPath into slot position
     * and appends a new null add slot. For example, [null] at position 0 becomes [path, null].
     * Other codes and errors leave the grid unchanged.
     */
    private void getTime() {
        Http.getHttpService().getTime(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(Bean bean) {
                        if (bean.getCode() == 0) {
                            time = bean.getData();
                            savePic();
                            if (imlUrls == null) {
                                imlUrls = new ArrayList<String>();
                            }
                            imlUrls.set(position, tempPicPath);
                            imlUrls.add(null);
                            // A new adapter with the same delete and add callbacks is set on the
                            // grid so it redraws from the updated list.
                            addPictureAdapter = null;
                            addPictureAdapter = new AddPictureAdapter(SafetySelfActivity.this, imlUrls);
                            addPictureAdapter.setItemChangedListener(new AddPictureAdapter.OnItemChangedListener() {

                                @Override
                                public void onItemDelete(int position) {
                                    if (fileList != null && fileList.size() > 0 && position < fileList.size()) {
                                        fileList.remove(position);
                                    }
                                }

                                /**
                                 * 添加图片
                                 */
                                @Override
                                public void onItemAdd(int position) {
                                    SafetySelfActivity.this.position = position;
                                    SafetySelfActivityPermissionsDispatcher.callWithCheck(SafetySelfActivity.this);
                                }
                            });
                            gridView.setAdapter(addPictureAdapter);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Results go both to TakePhoto's PermissionManager, which resumes the stored invokeParam, and
     * to the generated dispatcher, which may then call call().
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        SafetySelfActivityPermissionsDispatcher.onRequestPermissionsResult(SafetySelfActivity.this, requestCode, grantResults);
    }

    /**
     * Called by the proxy before a TakePhoto method runs. A WAIT result means permission is still
     * pending, so the call is stored for onRequestPermissionsResult.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 拍照
     */
    void call() {
        // Opens the camera for the slot recorded when the add tile was tapped.
        openCamera(position);
    }

    public void openCamera(int position) {
        // Sets the target file, and with it tempPicPath, before starting capture. TakePhoto writes
        // the image there and reports back through onActivityResult.
        this.position = position;
        //获取照相后的图片uri
        imageUri = getImageCropUri();
        // 拍照后，保存图片,会回调onActivityResult
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * @return 照相后的图片uri
     */
    private Uri getImageCropUri() {
        // Each capture gets its own file named by the current milliseconds under a safetySelf
        // folder in external storage. The folder is created if it is missing.
        tempPicPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/safetySelf/"
                + System.currentTimeMillis() + ".jpg";
        File outputImage = new File(tempPicPath);
        if (!outputImage.getParentFile().exists()) {
            outputImage.getParentFile().mkdirs();
        }
        return Uri.fromFile(outputImage);
    }

    /**
     * 提交自查
     */
    @OnClick(R.id.btn_add)
    public void sendSelfInspection() {
        // Builds the text form parts: token, sid, point id and status.
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        RequestBody pointId = RequestBody.create(MediaType.parse("multipart/form-data"), selfInspectionPoint.getPointId());
        RequestBody status = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(this.status));
        // 异常
        RequestBody abnormalIds = null;
        // For abnormal, joins the names of the selected templates with commas and strips the
        // trailing comma. For example, selecting A and C gives "A,C," and then "A,C". With nothing
        // selected it stops with a toast. For normal, abnormalIds stays null.
        if (this.status == 2) {
            StringBuffer id = new StringBuffer();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelect()) {
                    id.append(datas.get(i).getAbnormalName());
                    id.append(",");
                }
            }
            if (TextUtil.isEmpty(id.toString())) {
                ToastUtils.showLongToast(SafetySelfActivity.this, "请选择异常信息");
                return;
            } else {
                if (id.toString().substring(id.toString().length() - 1).equals(",")) {
                    abnormalIds = RequestBody.create(MediaType.parse("multipart/form-data"), id.toString().substring(0, id.toString().length() - 1));
                }
            }
            id.toString().substring(0, id.toString().length() - 1);
        }
        // 描述
        if (TextUtil.isEmpty(et_describe.getText().toString())) {
            ToastUtils.showLongToast(SafetySelfActivity.this, "请输入自查描述信息");
            return;
        }
        // The description has already been checked for emptiness and is sent as typed.
        RequestBody describe = RequestBody.create(MediaType.parse("multipart/form-data"), et_describe.getText().toString());

        // Rebuilds fileList from every imlUrls entry except the last. For example, [p1, p2, null]
        // gives two files, while [null] gives none and stops with the photo toast.
        fileList.clear();
        for (int i = 0; i < imlUrls.size() - 1; i++) {
            fileList.add(new File(imlUrls.get(i)));
        }
        List<MultipartBody.Part> partList = new ArrayList<MultipartBody.Part>();

        if (fileList.size() == 0) {
            ToastUtils.showLongToast(this, "请上传现场照片");
            return;
        } else {
            for (int i = 0; i < fileList.size(); i++) {
                String fileName = fileList.get(i).getName();
                long fileSize = fileList.get(i).length();
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                // Every photo goes under the same form field name "file", with its own file name.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileList.get(i).getName(), requestFile);
                partList.add(part);
            }

        }

        UserHelper.getToken();
        UserHelper.getSid();
        selfInspectionPoint.getPointId();
        String.valueOf(this.status);
        et_describe.getText().toString();
        // The progress dialog closes in onCompleted or onError.
        showDownloadProgressDialog();
        Http.getHttpService().sendSelfInspection(token, sid, pointId, abnormalIds, describe, status, partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Code 0 refreshes the list screen and closes this one. Any other code is
                        // only logged, and the user stays on the form.
                        if (baseBean.getCode() == 0) {
                            SelfInspectionFragment.selfInspectionFragment.onResreshSelfInspection();
                            finish();
                        } else {
                            LogUtils.e("error", baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Restores the type field's icon when the type popup closes, however it was dismissed.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setTextImage(R.drawable.icon_less);
        }
    };

    @Override
    protected void onDestroy() {
        // The keyboard helper toggles visibility, so it is called only when the keyboard is
        // actually showing.
        hintKbTwo();
        super.onDestroy();
    }

    private void hintKbTwo() {
        if (SoftKeyboardUtils.isSoftShowing(SafetySelfActivity.this)) {//隐藏软键盘
            SoftKeyboardUtils.showORhideSoftKeyboard(this);
        }
    }

    /**
     * Leaves without submitting anything.
     */
    @OnClick(R.id.btn_cancel)
    public void btn_cancel() {
        finish();
    }


    /**
     * Callback contract with a single no-argument refresh method.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Callback contract whose method name matches the one this activity calls on
     * SelfInspectionFragment after a successful edit or submit.
     */
    public interface OnResreshSelfInspectionListener {
        void onResreshSelfInspection();
    }
}
