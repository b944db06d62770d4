/*
 * Records an inspection result for one unit: photos, a normal or abnormal state, a comment of at
 * most 20 characters and a star rating, all sent as one multipart upload. Photos are taken through
 * TakePhoto once UnitGradeActivityPermissionsDispatcher has the camera and storage permissions.
 * Each capture is stamped with a server-supplied time, recompressed in place and stored in
 * imlUrls, which keeps a trailing null entry for the add cell. After a successful upload, a normal
 * result calls save with tag 0, while an abnormal one shows a dialog that sets tag 1 or 2. save
 * then opens the matching follow-up screen or finishes.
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
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.nineplace.NinePlaceAORActivity;
import com.taldedor.ri.routinginspection.activity.nineplace.NinePlaceDRActivity;
import com.taldedor.ri.routinginspection.adapter.AddPictureAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.Bean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.DensityUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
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
import com.calrira.util.FileUtils;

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

public class UnitGradeActivity extends BaseActivity implements TakePhoto.TakeResultListener , InvokeListener {

    @BindView(R.id.rg_state)
    RadioGroup rg_state;
    @BindView(R.id.rb_normal)
    RadioButton rb_normal;
    @BindView(R.id.rb_abnormal)
    RadioButton rb_abnormal;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_grade)
    TextView tv_grade;

    /**
     * The default "1" matches the normal radio choice; the check listener switches it between "1"
     * and "2".
     */
    private String state = "1";
    private String comment;
    /**
     * Rebuilt from imlUrls at each submit, so it only reflects the photos at submit time.
     */
    private List<File> fileList = new ArrayList<>();
    AddPictureAdapter addPictureAdapter;
    /**
     * Index of the grid slot being filled by the current capture.
     */
    private int  position;
    private String unitId,childTaskId;
    /**
     * 0 for a normal result, 1 or 2 for the dialog choice; save sends it and uses it to pick the
     * next screen.
     */
    int tag;
    AlertDialog.Builder builder;
    Dialog dialog;
    private String templateId;
    private String patrolObject;
    private String time;
    private Uri imageUri;
    private File file;
    private Bitmap bm;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Set by getImageCropUri before capture and read by savePic after takeSuccess, so both refer
     * to the same file.
     */
    private String tempPicPath;
    private boolean picSaved;
    private List<String> imlUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_grade;
    }

    @Override
    protected void initView() {
        initTitleBar("\u68c0\u67e5");
        unitId=getIntent().getStringExtra("unitId");
        childTaskId=getIntent().getStringExtra("childTaskId");
        templateId = getIntent().getStringExtra("templateId");
        patrolObject = getIntent().getStringExtra("patrolObject");
        imlUrls = new ArrayList<>();
        // The null entry is the placeholder for the add-picture cell; real photo paths sit before
        // it.
        imlUrls.add(null);
        addPictureAdapter = new AddPictureAdapter(this,imlUrls);
        addPictureAdapter.setItemChangedListener(new AddPictureAdapter.OnItemChangedListener() {
            @Override
            public void onItemDelete(int index) {
                // This trims only fileList, which submit rebuilds from imlUrls, so imlUrls decides
                // what gets uploaded.
                if (fileList != null && fileList.size() > 0) {
                    if (index < fileList.size())
                        fileList.remove(index);
                }
            }

            @Override
            public void onItemAdd(int index) {
                position=index;
                // The dispatcher runs call() at once if permissions are held; otherwise it runs
                // call() after they are granted.
                UnitGradeActivityPermissionsDispatcher.callWithCheck(UnitGradeActivity.this);
            }
        });
        gridView.setAdapter(addPictureAdapter);
        setListener();
    }

    private void setListener() {
        rg_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb_normal.getId()==checkedId){//检查结果（1:正常；2:异常）
                    state ="1";
                }else if (rb_abnormal.getId()==checkedId){
                    state ="2";
                }
            }
        });
    }

    @Override
    protected void initData() {
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // For example, 2.5 stars passes the first two tests and takes the <= 3.0 label,
                // while any rating above 4.0 takes the last label.
                float stars = ratingbar.getRating();
                if (stars <= 1.0){
                    tv_grade.setText("\u975e\u5e38\u5dee");
                }else if (stars <=2.0){
                    tv_grade.setText("\u5dee");
                }else if (stars <= 3.0){
                    tv_grade.setText("\u4e00\u822c");
                }else if (stars <= 4.0){
                    tv_grade.setText("\u597d");
                }else {
                    tv_grade.setText("\u975e\u5e38\u597d");
                }
            }
        });
    }



    @OnClick(R.id.btn_submit)
    public void submit(){
        // 每次提交都按当前图片重新生成文件列表
        fileList.clear();
        // The loop stops one short to skip the trailing null. For [a, b, null] it yields files a
        // and b; for [null] it yields none, and submit stops with a toast.
        for (int i=0;i<imlUrls.size()-1;i++){
            fileList.add(new File(imlUrls.get(i)));
        }
            List<MultipartBody.Part> parts = new ArrayList<>();
            if (fileList.size() == 0) {
                ToastUtils.showLongToast(this, "\u8bf7\u4e0a\u4f20\u73b0\u573a\u7167\u7247");
                return;
            }
        comment=et_comment.getText().toString();
        // Checks run in order: photos, empty comment, comment length, then rating. The first one
        // that fails shows its toast and aborts.
        if (TextUtil.isEmpty(comment)){
            ToastUtils.showLongToast(this, "\u8bf7\u8f93\u5165\u60a8\u5bf9\u8be5\u5355\u4f4d\u7684\u8bc4\u4ef7");
            return;
        }
        if (comment.length()>20){
            ToastUtils.showLongToast(this,"\u5bf9\u4e0d\u8d77\u5355\u4f4d\u8bc4\u4ef7\u4e0d\u80fd\u8d85\u8fc720\u4e2a\u5b57\u7b26");
            return;
        }
        // A rating of 0 means the user never set any stars.
        if (ratingbar.getRating()==0){
            ToastUtils.showLongToast(this, "\u8bf7\u5bf9\u8be5\u5355\u4f4d\u8fdb\u884c\u661f\u7ea7\u8bc4\u5206");
            return;
        }

        // Each text field goes in its own part, built from the same media type as the files.
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        RequestBody opinion = RequestBody.create(MediaType.parse("multipart/form-data"), comment);
        // The float rating is sent as its string form, so 4 stars becomes "4.0" and 3.5 stays
        // "3.5".
        RequestBody score = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(ratingbar.getRating()));
        RequestBody unitId1 = RequestBody.create(MediaType.parse("multipart/form-data"), unitId);
        RequestBody result = RequestBody.create(MediaType.parse("multipart/form-data"), state);
            for (int i = 0; i < fileList.size(); i++) {
                String url = fileList.get(i).getName();
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                // Every photo uses the same part name "file" and keeps its own file name.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileList.get(i).getName(), requestFile);
                parts.add(part);
            }
            // onCompleted or onError dismisses this progress dialog.
            showUploadProgressDialog();
            Http.getHttpService().uploadInspectRecord(token, sid, unitId1, parts,opinion,score,result)
                    .subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error",e.toString());
                            dismissProgressDialog();
                            Toast.makeText(UnitGradeActivity.this,"\u63d0\u4ea4\u5931\u8d25",Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(BaseBean bean) {
                          // Any code other than 0 is only logged; the user gets no message and
                          // stays on this screen.
                          if (bean.code==0){
                              if (state.equals("1")){//检查正常
                                  tag=0;
                                  save();
                              }else {//检查不正常
                                  // An abnormal result asks the user for the follow-up type before
                                  // save runs.
                                  CreateDialog();
                              }
                          }else {
                              LogUtils.e("error",bean.getMsg());
                          }
                        }
                    });
    }

    /**
     * Builds the follow-up choice dialog from dialod_result with btn_yess hidden. Each of the two
     * remaining buttons sets tag, calls save and then cancels the dialog.
     */
    private void CreateDialog() {
        view = LayoutInflater.from(this).inflate(R.layout.dialod_result, null);
        Button btn_yess = view.findViewById(R.id.btn_yess);
        Button btn_liji = view.findViewById(R.id.btn_liji);
        Button btn_xianqi = view.findViewById(R.id.btn_xianqi);
        btn_yess.setVisibility(View.GONE);

        btn_liji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag =1;
                save();
                // save has already started its request, so cancelling the dialog does not affect
                // it.
                dialog.cancel();
            }
        });
        btn_xianqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag =2;
                save();
                dialog.cancel();
            }
        });
        builder = new AlertDialog.Builder(this);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }
    private void save() {
        // Sends the chosen tag with childTaskId; the response data is passed on to the follow-up
        // screen.
        Http.getHttpService().detailAdviceNote(UserHelper.getToken(),UserHelper.getSid(),tag,childTaskId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(UnitGradeActivity.this,"\u63d0\u4ea4\u5931\u8d25",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Bean bean) {
                        if (bean.getCode()==0){
                            // Tag 1 opens NinePlaceAORActivity with the template and patrol
                            // object; tag 2 opens NinePlaceDRActivity with only the task id and
                            // response data.
                            if (tag ==1){
                                Intent intent = new Intent(UnitGradeActivity.this, NinePlaceAORActivity.class);
                                intent.putExtra("childTaskId",childTaskId);
                                intent.putExtra("data",bean.getData());
                                intent.putExtra("templateId",templateId);
                                intent.putExtra("patrolObject",patrolObject);
                                startActivity(intent);
                            }else if (tag ==2){
                                Intent intent = new Intent(UnitGradeActivity.this, NinePlaceDRActivity.class);
                                intent.putExtra("childTaskId",childTaskId);
                                intent.putExtra("data",bean.getData());
                                startActivity(intent);
                            }else {
                                // The static reference is null when that screen is not alive, so
                                // the refresh is skipped.
                                if (InspectRecordActivity.inspectRecordActivity != null) {
                                    InspectRecordActivity.inspectRecordActivity.onUpdateInspectInfoListener();
                                }
                                finish();
                                Toast.makeText(UnitGradeActivity.this,"\u63d0\u4ea4\u6210\u529f",Toast.LENGTH_LONG).show();
                            }
                            // Every successful response closes this screen, including after a
                            // follow-up activity has been started.
                            finish();
                        }else {
                            Toast.makeText(UnitGradeActivity.this,"\u63d0\u4ea4\u5931\u8d25",Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    //照相拍照相关
    @Override                                   //当Activity创建之后  初始化照片
    protected void onCreate(Bundle savedInstanceState) {
        // The TakePhoto instance is created here and restores its state before super.onCreate.
        // This ensures the takePhoto field is set by the time openCamera reads it directly.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    //返回TakePhoto实例
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy routes each TakePhoto call through invoke so permissions are checked
            // first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override                                    //保存图片数据
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //获取结果
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // TakePhoto handles the camera result first and then reports it through takeSuccess,
        // takeFail or takeCancel.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //成功获取图片的相关信息
    @Override
    public void takeSuccess(TResult result) {
        // The TResult is not read; the image is already at tempPicPath, and getTime fetches the
        // stamp text before the file is rewritten.
        getTime();
    }
    //错误获取图片的相关信息
    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, "Error:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Decodes the photo, stamps the time on it and overwrites the same file as JPEG at quality 50.
     * picSaved stays false unless the write, flush and close all succeed.
     */
    private void savePic() {
        bm = BitmapFactory.decodeFile(tempPicPath);//得到图片
        Bitmap bitmap = addTimeFlag(bm);
        File f = new File(tempPicPath); //上面截图进行压缩图片
        FileOutputStream fOut = null;
        picSaved = false;
        try {
            fOut = new FileOutputStream(f);//压缩为50%
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
            fOut.flush();
            fOut.close();
            picSaved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // closeQuietly also covers the paths where an exception skipped the explicit close.
            FileUtils.closeQuietly(fOut);
        }
    }


    /**
     * 图片添加时间戳
     * @param src
     * * @return 带有时间戳的图画 */
    private Bitmap addTimeFlag(Bitmap src) {
        // Copies the source onto a new ARGB_8888 bitmap of the same size and draws time in red, at
        // 80sp converted to pixels. The text is centred horizontally with its baseline at 14/15 of
        // the height. For example, w=1080 with a 600px-wide text gives x=240, and h=1920 gives
        // y=1792.
        int w = src.getWidth();
        int h = src.getHeight(); //创建一个bitmap
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(src, 0, 0, null);//向canvas添加图片数据 0,0为坐标
        Paint paint = new Paint(); //开始画文字
        paint.setColor(Color.RED);//设置画笔的颜色为红色
        paint.setTextSize(DensityUtils.sp2px(this, 80));
        int x = (w - (int) paint.measureText(time)) / 2;
        float y = h * 14 / 15f;
        cv.drawText(time, x, y, paint);// 设置文字内容 坐标（x,y）
        cv.save();
        cv.restore(); //保存canvas的数据
        return newb;
    }

    private void getTime(){
        // Fetches the stamp text from the server. Only a code-0 response leads on to savePic and
        // the grid update.
        Http.getHttpService().getTime(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",e.toString());
                        Toast.makeText(UnitGradeActivity.this,"\u7167\u7247\u4fdd\u5b58\u5931\u8d25",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Bean bean) {
                        if (bean.getCode()==0){
                            time=bean.getData();
                            savePic();
                            // On a failed save, imlUrls and the grid are left untouched, so the
                            // slot stays empty.
                            if (!picSaved) {
                                Toast.makeText(UnitGradeActivity.this,"\u7167\u7247\u4fdd\u5b58\u5931\u8d25",Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (imlUrls == null)
                                imlUrls = new ArrayList<>();
                            // The slot at position receives the path, then a new null is appended.
                            // With [null] and position 0, the list becomes [path, null].
                            imlUrls.set(position,tempPicPath);
                            imlUrls.add(null);
                            addPictureAdapter = null;
                            // A new adapter with the same two listeners replaces the old one, so
                            // the grid redraws from the updated list.
                            addPictureAdapter= new AddPictureAdapter(UnitGradeActivity.this,imlUrls);
                            addPictureAdapter.setItemChangedListener(new AddPictureAdapter.OnItemChangedListener() {
                                @Override
                                public void onItemDelete(int index) {
                                    if (fileList != null && fileList.size() > 0) {
                                        if (index < fileList.size())
                                            fileList.remove(index);
                                    }
                                }

                                @Override
                                public void onItemAdd(int index) {
                                    position=index;
                                    UnitGradeActivityPermissionsDispatcher.callWithCheck(UnitGradeActivity.this);
                                }
                            });
                            gridView.setAdapter(addPictureAdapter);
                        }else {
                            LogUtils.e("error",bean.getMsg());
                        }
                    }
                });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both TakePhoto's permission handling and the dispatcher see each result, each acting
        // only on its own request.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        UnitGradeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When the result is WAIT, a request is pending, so invokeParam is kept for
        // handlePermissionsResult to continue the call after the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
    //现场图片
    void call() {
        // Runs only after the dispatcher has confirmed the camera and storage permissions.
        openCamera(position);
    }
    //获取图片的路径和名称
    public void openCamera(int position) {
        this.position=position;
        // The capture is written to the URI from getImageCropUri, which also sets tempPicPath for
        // savePic.
        imageUri = getImageCropUri();
        //下面这句指定调用相机拍照后的照片存储的路径
        takePhoto.onPickFromCapture(imageUri);
    }
    //获取图片的路径和名称
    private Uri getImageCropUri() {
        // The millisecond timestamp gives each capture its own file under the safetySelf folder.
        // The folder is created when missing.
        tempPicPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/safetySelf/" + System.currentTimeMillis() + ".jpg";
        File file = new File(tempPicPath);
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }
}
