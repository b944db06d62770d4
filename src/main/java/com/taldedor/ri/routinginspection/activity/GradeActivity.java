/*
 * Runs the screen where an inspector grades a unit. It loads the unit's inspection items and lets
 * the user attach camera photos to each item, stamping the current time onto each photo. It then
 * submits a comment, a star rating, a state for each item and all photo files as one multipart
 * upload. After a successful upload, a dialog picks a follow-up choice (tag 0, 1 or 2) that save()
 * sends before opening a follow-up screen or closing. inspectTypeBean holds the items for every
 * step. groupPosition and childPosition carry the chosen photo slot through the permission check
 * and camera capture. tempPicPath carries the captured file from getImageCropUri to savePic and
 * takeSuccess.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.nineplace.NinePlaceAORActivity;
import com.taldedor.ri.routinginspection.activity.nineplace.NinePlaceDRActivity;
import com.taldedor.ri.routinginspection.adapter.GradeAdapter;
import com.taldedor.ri.routinginspection.adapter.NinePlaceInspectAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.Bean;
import com.taldedor.ri.routinginspection.bean.InspectState;
import com.taldedor.ri.routinginspection.bean.InspectTypeBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.DensityUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能描述：评分页面
 */
public class GradeActivity extends BaseActivity implements GradeAdapter.OnItemChangedListener, NinePlaceInspectAdapter.OnItemChangedListener, TakePhoto.TakeResultListener, InvokeListener {
    public static final int PHOTO_REQUEST_CAREMA = 1;
    @BindView(R.id.lv_inspect)
    ListView lv_inspect;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.et_comment)
    EditText et_comment;
    /**
     * Index of the inspection item and index of the photo slot inside that item's imlUrls; set
     * before the permission check so call() and takeSuccess still see them after the camera
     * returns.
     */
    private int groupPosition, childPosition;
    private Uri imageUri;
    private File file;
    private String unitId,childTaskId,templateId,patrolObject;
    private InspectTypeBean inspectTypeBean;
    GradeAdapter gradeAdapter;
    private List<File> fileList = new ArrayList<>();
    private String comment;//评论
    Dialog dialog;
    AlertDialog.Builder builder;
    private InvokeParam invokeParam;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private String imageFilePath;
    private TakePhoto takePhoto;
    /**
     * Static handle set in initView so other classes can reach the open instance; onDestroy clears
     * it.
     */
    public static GradeActivity gradeActivity;
    /**
     * Full path of the photo being captured; written by getImageCropUri, then rewritten in place
     * by savePic and stored into the item list by takeSuccess.
     */
    private String tempPicPath;
    private Bitmap bm;
    /**
     * Follow-up choice from the result dialog (0, 1 or 2); save() sends it to the server and uses
     * it to pick the next screen.
     */
    int tag=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade;
    }

    @Override
    protected void initView() {
        takePhoto = getTakePhoto();

        gradeActivity = this;
        initTitleBar("检查");
        // Intent extras: unitId selects the items to load and goes into the upload; childTaskId,
        // templateId and patrolObject are passed on by save().
        unitId = getIntent().getStringExtra("unitId");
        childTaskId=getIntent().getStringExtra("childTaskId");
        templateId=getIntent().getStringExtra("templateId");
        patrolObject=getIntent().getStringExtra("patrolObject");

    }
    /**
     * Creates the photo helper lazily so onCreate and onSaveInstanceState can use it before
     * initView runs. The helper is wrapped by TakePhotoInvocationHandler with this activity as
     * InvokeListener, so invoke() is asked for permissions before capture methods run; results
     * come back to takeSuccess, takeFail or takeCancel.
     */
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper gets the saved bundle before super.onCreate runs the base class setup.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cleared only when the static still points at this instance, so a newer instance's handle
        // survives an older one's destroy.
        if (gradeActivity == this) {
            gradeActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results go to the photo helper first, which in turn calls takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void initData() {
        getBuildingPatrolByUnitID();
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Maps stars to a label with inclusive upper bounds: 1 or less gives 非常差 (very
                // poor), up to 2 gives 差 (poor), up to 3 gives 一般 (fair), up to 4 gives 好 (good),
                // and above 4 gives 非常好 (very good). For example, 2.5 gives 一般 and 4.5 gives 非常好.
                float rating = ratingbar.getRating();
                if (rating <=1) {
                    tv_grade.setText("非常差");
                } else if (rating <=2) {
                    tv_grade.setText("差");
                } else if (rating <=3) {
                    tv_grade.setText("一般");
                } else if (rating <= 4) {
                    tv_grade.setText("好");
                } else {
                    tv_grade.setText("非常好");
                }

            }
        });


    }

    private void getBuildingPatrolByUnitID() {
        // Fetches the unit's inspection items on an IO thread and handles the reply on the main
        // thread.
        Http.getHttpService().getBuildingPatrolByUnitID(UserHelper.getToken(), UserHelper.getSid(), unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InspectTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; inspectTypeBean stays null, so submit()
                        // returns without doing anything.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(InspectTypeBean inspectBean) {
                        // Only code 0 fills the list. Each item's imlUrls gets one trailing null
                        // slot, creating the list first if needed; for example, [u1, u2] becomes
                        // [u1, u2, null]. The rest of the class assumes the last entry is that
                        // null slot.
                        if (inspectBean.code == 0) {
                            inspectTypeBean = inspectBean;
                            for (int i = 0; i < inspectBean.getData().size(); i++) {
                                if (inspectBean.getData().get(i).imlUrls == null)
                                    inspectBean.getData().get(i).imlUrls = new ArrayList<>();
                                inspectBean.getData().get(i).imlUrls.add(null);
                            }
                            gradeAdapter = new GradeAdapter(GradeActivity.this, inspectBean.getData());
                            lv_inspect.setAdapter(gradeAdapter);
                        } else {
                            LogUtils.e("error", inspectBean.getMsg());
                        }
                    }

                });
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // Cleared on every attempt so a retried submit does not send files twice.
        fileList.clear();
        if (inspectTypeBean == null) {
            return;
        }
        for (int i = 0; i < inspectTypeBean.getData().size(); i++) {
            // A size of 1 means only the trailing null slot is present, so the item has no photo.
            // The whole submit stops with a toast naming that item.
            if (inspectTypeBean.getData().get(i).imlUrls == null || inspectTypeBean.getData().get(i).imlUrls.size() == 1) {
                ToastUtils.showLongToast(this, inspectTypeBean.getData().get(i).getInspectTypeName() + "图片不可为空");
                fileList.clear();
                return;
            }
            // Stops before the last index to skip the trailing null; [p1, p2, null] adds two
            // files.
            for (int j = 0; j < inspectTypeBean.getData().get(i).imlUrls.size() - 1; j++) {
                fileList.add(new File(inspectTypeBean.getData().get(i).imlUrls.get(j)));

            }
        }

        // Checks run in this order: comment missing, no stars, then comment longer than 20
        // characters. Each failure shows its own toast and sends nothing.
        comment = et_comment.getText().toString();
        if (TextUtil.isEmpty(comment)) {
            ToastUtils.showLongToast(this, "请输入您对该单位的评价");
            return;
        }
        if (ratingbar.getRating() == 0) {
            ToastUtils.showLongToast(this, "请对该单位进行星级评分");
            return;
        }
        if (comment.length() > 20) {
            ToastUtils.showLongToast(this, "对不起单位评价不能超过20个字符");
            return;
        }

        // Each plain field is sent as its own text part of the multipart request.
        RequestBody requestToken = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody requestSid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        RequestBody requestComment = RequestBody.create(MediaType.parse("multipart/form-data"), comment);
        // The float rating is sent as text, so 3.5 stars becomes "3.5".
        RequestBody requestGrade = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(ratingbar.getRating()));
        RequestBody requestuUnitId = RequestBody.create(MediaType.parse("multipart/form-data"), unitId);
        List<InspectState> inspectStateList = new ArrayList<>();
        for (int i = 0; i < inspectTypeBean.getData().size(); i++) {
            // A normal item sends 1; otherwise 2 is sent. The state is the one the adapter keeps
            // per item (rows scrolled off screen have no view).
            if (!inspectTypeBean.getData().get(i).isAbNormal()) {
                inspectStateList.add(new InspectState(inspectTypeBean.getData().get(i).getInspectTypeId(), 1));
            } else {
                inspectStateList.add(new InspectState(inspectTypeBean.getData().get(i).getInspectTypeId(), 2));
            }

        }

        // Gson turns the state list into one JSON array part, in the same order as the items.
        String json = new Gson().toJson(inspectStateList);
        RequestBody requestBodyJson = RequestBody.create(MediaType.parse("multipart/form-data"), json);
        /**
         * 创建multipartBody对象 添加服务器需要的用户信息以及图片
         */
        List<MultipartBody.Part> partList = null;

        // partList stays null when no files were collected, and that null is what the service call
        // receives.
        if (fileList != null && fileList.size() != 0) {
            partList = new ArrayList<>();
            for (int i = 0; i < fileList.size(); i++) {
                String fileName = fileList.get(i).getName();
                /***
                 * 请求体内容是file对象
                 */
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                // Every photo uses the same form field name "file", with its own file name, e.g.
                // "<typeId>_0.jpg".
                MultipartBody.Part parts = MultipartBody.Part.createFormData("file", fileList.get(i).getName(), requestBody);
                partList.add(parts);
            }
        }
        // The progress dialog is closed in onCompleted or onError, whichever ends the stream.
        showUploadProgressDialog();
        Http.getHttpService().uploadInspectRecord(requestToken, requestSid, requestuUnitId, partList, requestComment, requestGrade, requestBodyJson)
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
                    public void onNext(BaseBean baseBean) {
                        // Only code 0 opens the follow-up dialog; any other code is just logged
                        // and the screen stays open.
                        if (baseBean.code == 0) {
                            CreateDialog();
                        } else {
                            LogUtils.e("error", baseBean.getMsg());
                        }
                    }

                });


    }
    /**
     * Builds the post-upload dialog. Each of its three buttons stores its tag (0, 1 or 2), calls
     * save() and closes the dialog, so save() always reads the tag just chosen.
     */
    private void CreateDialog() {
        view = LayoutInflater.from(this).inflate(R.layout.dialod_result, null);
        Button btn_yess = (Button) view.findViewById(R.id.btn_yess);
        Button btn_liji = view.findViewById(R.id.btn_liji);
        Button btn_xianqi = view.findViewById(R.id.btn_xianqi);
        btn_yess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tag=0;
                save();
                dialog.cancel();
            }
        });
        btn_liji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tag = 1;
                save();
                dialog.cancel();
            }
        });
        btn_xianqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tag = 2;
                save();
                dialog.cancel();
            }
        });
        builder = new AlertDialog.Builder(this);
        builder.setView(view);//view是自定义的布局
        dialog = builder.create();
        dialog.show();

    }

    private void save(){
        // Sends the chosen tag with childTaskId; the reply's data is handed to the follow-up
        // screen.
        Http.getHttpService().detailAdviceNote(UserHelper.getToken(), UserHelper.getSid(), tag,childTaskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(GradeActivity.this,"提交失败",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Bean bean) {
                        if (bean.getCode()==0){
                            // Tag 1 opens NinePlaceAORActivity with childTaskId, data, templateId
                            // and patrolObject. Tag 2 opens NinePlaceDRActivity with childTaskId
                            // and data. Tag 0 refreshes the record screen if it is open and shows
                            // a success toast. In every code-0 case this screen finishes.
                            if (tag==1) {
                                startActivity(new Intent(GradeActivity.this, NinePlaceAORActivity.class).putExtra("childTaskId", childTaskId).putExtra("data", bean.getData()).putExtra("templateId",templateId).putExtra("patrolObject",patrolObject));
                            } else if (tag==2){
                                startActivity(new Intent(GradeActivity.this, NinePlaceDRActivity.class).putExtra("childTaskId", childTaskId).putExtra("data", bean.getData()));
                            } else {
                                // InspectRecordActivity's static instance is refreshed if it is open.
                                if (InspectRecordActivity.inspectRecordActivity != null) {
                                    InspectRecordActivity.inspectRecordActivity.onUpdateInspectInfoListener();
                                }
                                finish();
                                Toast.makeText(GradeActivity.this,"提交成功",Toast.LENGTH_LONG).show();
                            }
                            finish();
                        } else{
                            Toast.makeText(GradeActivity.this,"提交失败",Toast.LENGTH_LONG).show();

                        }
                    }
                });

    }


    /**
     * Stores the slot, builds the target file for it, and starts a capture that writes into that
     * file.
     */
    public void openCamera(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        imageUri = getImageCropUri();
        takePhoto.onPickFromCapture(imageUri);

    }

    private Uri getImageCropUri() {
        // 获取指定目录
        tempPicPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/grade/" + System.currentTimeMillis() + "/" + inspectTypeBean.getData().get(groupPosition).getInspectTypeId() + "_" + childPosition + ".jpg";
        File file = new File(tempPicPath);
        // Creates the grade and millisecond folders so the camera can write the file.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }
    /**
     * Decodes the captured JPEG, draws the timestamp on it, and overwrites the same file as a JPEG
     * at quality 50. IO errors are only printed, and the path is still stored by takeSuccess.
     */
    private void savePic() {
        String startPath = tempPicPath;
        bm = BitmapFactory.decodeFile(startPath);
        Bitmap bitmap = addTimeFlag(bm);
        File f = new File(startPath);
        try {
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the photo into a new ARGB_8888 bitmap of the same size and draws the current time in
     * red on it. The text is centred horizontally with its baseline at 14/15 of the height. For
     * example, width 1080 with text width 600 gives x = 240, and height 1500 gives y = 1400.
     */
    private Bitmap addTimeFlag(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap newbit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newbit);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // 创建一个画笔
        Paint paint = new Paint();

        String string = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        paint.setColor(Color.RED);
        // The 60sp size is converted to pixels, so the stamp's size on the photo depends on the
        // device's scale.
        paint.setTextSize(DensityUtils.sp2px(this, 60));
        int textWidth = (int) paint.measureText(string);
        canvas.drawText(string, (width - textWidth) / 2, 14 * height / 15f, paint);

        canvas.save();
        canvas.restore();


        return newbit;

    }

    /**
     * Adapter callback for adding a photo. It stores the slot, then the dispatcher runs call() at
     * once if the permissions are held, or later once they are granted.
     */
    @Override
    public void onNeedAddItem(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        GradeActivityPermissionsDispatcher.callWithCheck(GradeActivity.this);

    }

    @Override
    public void takeSuccess(TResult result) {
        // Must run first, while tempPicPath still points at the fresh capture.
        savePic();

        if (inspectTypeBean.getData().get(groupPosition).imlUrls == null)
            inspectTypeBean.getData().get(groupPosition).imlUrls = new ArrayList<>();
        // Puts the path into the tapped slot and appends a new null so the list still ends with
        // the empty slot; for example, [null] with childPosition 0 becomes [p, null].
        inspectTypeBean.getData().get(groupPosition).imlUrls.set(childPosition, tempPicPath);
        inspectTypeBean.getData().get(groupPosition).imlUrls.add(null);
        gradeAdapter = null;
        // A new adapter over the updated list makes the ListView redraw with the new photo.
        gradeAdapter = new GradeAdapter(this, inspectTypeBean.getData());
        lv_inspect.setAdapter(gradeAdapter);

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Shows the helper's failure message in a short toast.
        Toast.makeText(GradeActivity.this, "Error:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to two handlers: TakePhoto's PermissionManager, which uses the invokeParam
        // kept by invoke(), and the generated dispatcher, which calls call() only for its own
        // request code.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        GradeActivityPermissionsDispatcher.onRequestPermissionsResult(GradeActivity.this, requestCode, grantResults);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission needed by the capture method being invoked; on WAIT the call is
        // kept so onRequestPermissionsResult can resume it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Entry point for the permission dispatcher; it reopens the camera for the slot stored by
     * onNeedAddItem.
     */
    void call() {
        openCamera(groupPosition, childPosition);

    }

    /**
     * Single-method refresh callback; save() calls a method of this name on the open
     * InspectRecordActivity after a tag-0 success.
     */
    public interface UpdateInspectInfo {
        public void onUpdateInspectInfoListener();
    }
}
