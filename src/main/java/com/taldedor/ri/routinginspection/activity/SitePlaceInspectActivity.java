/*
 * Lets the user photograph each inspection category of the unit and upload the photos with a
 * normal or abnormal status for each category. The category list is fetched once through Http and
 * kept in inspectTypeBean. Each row's imlUrls list holds its photo paths followed by one trailing
 * null slot; a finished capture fills a slot and appends a new null. A capture runs from the
 * adapter's onNeedAddItem callback through the permission dispatcher to call(), openCamera and
 * TakePhoto, which reports back through takeSuccess once onActivityResult is forwarded to it.
 * submit checks that every row has a photo, sends token, sid, a JSON status list and the files in
 * one multipart request, and on success notifies the two fragments and closes.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.NinePlaceInspectAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.InspectState;
import com.taldedor.ri.routinginspection.bean.InspectTypeBean;
import com.taldedor.ri.routinginspection.fragment.nineplace.InspectRecordFragment;
import com.taldedor.ri.routinginspection.fragment.nineplace.NinePlaceFragment;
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

public class SitePlaceInspectActivity extends BaseActivity implements NinePlaceInspectAdapter.OnItemChangedListener, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Category rows from the server, each with its photo list and abnormal flag; null until the
     * first fetch succeeds or a saved copy is restored, and both submit and the capture path read
     * it.
     */
    private InspectTypeBean inspectTypeBean;
    @BindView(R.id.lv_inspect)
    ListView lv_inspect;
    NinePlaceInspectAdapter ninePlaceInspectAdapter;
    private String imageFilePath;
    private Uri imageUri;
    public static File tempFile;
    /**
     * Static reference to the live screen, set in initView and cleared in onDestroy.
     */
    public static SitePlaceInspectActivity inspectActivity;
    public static final int PHOTO_REQUEST_CAREMA = 1;
    private Bitmap photoBitmap;
    private File file;
    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private InvokeParam invokeParam;
    /**
     * Row index and photo slot index of the capture in progress, set before the camera opens and
     * read back in takeSuccess.
     */
    private int groupPosition, childPosition;
    /**
     * Path of the photo being captured: the camera writes there, savePic rewrites it, and
     * takeSuccess stores it in the row.
     */
    private String tempPicPath;
    /**
     * Files gathered for the current submit, in row order and then slot order within a row.
     */
    private List<File> fileList=new ArrayList<>();

    @Override
    protected void initView() {
        takePhoto = getTakePhoto();
        initTitleBar("安全自查");
        inspectActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Clears the static only while it still points at this instance, so destroying an older
        // screen after a newer one has started leaves the newer reference in place.
        if (inspectActivity == this) {
            inspectActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect;
    }

    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The handler wraps TakePhotoImpl so its permission-guarded calls pass through
            // invoke() first; the instance is built on first use and reused, so onCreate, initView
            // and the result callbacks share one object.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its own pending state; the form (with its photos) and the pending
        // capture's row, slot and path are saved here, so a capture survives the activity being
        // recreated.
        getTakePhoto().onSaveInstanceState(outState);
        outState.putSerializable("inspectTypeBean", inspectTypeBean);
        outState.putString("tempPicPath", tempPicPath);
        outState.putInt("groupPosition", groupPosition);
        outState.putInt("childPosition", childPosition);
        super.onSaveInstanceState(outState);
    }
   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto picks out its own capture result and reports through takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void initData() {
        // 重建时沿用保存的检查项和已拍的照片，不再重新读取
        if (inspectTypeBean != null) {
            ninePlaceInspectAdapter = new NinePlaceInspectAdapter(this, inspectTypeBean.getData());
            lv_inspect.setAdapter(ninePlaceInspectAdapter);
            return;
        }
        getBuildingPatrolByUnitID();
    }

    private void getBuildingPatrolByUnitID() {
        // Runs on an IO thread and delivers on the main thread; errors and nonzero codes are only
        // logged, which leaves the list empty and makes submit return without doing anything.
        Http.getHttpService().getBuildingPatrolByUnitID(UserHelper.getToken(), UserHelper.getSid(),UserHelper.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InspectTypeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(InspectTypeBean inspectTypeBean) {
                        if (inspectTypeBean.code == 0) {
                            SitePlaceInspectActivity.this.inspectTypeBean = inspectTypeBean;
                            // Appends the trailing null slot to every row, creating the list first
                            // when the server sent none, so a row with no photos reads [null] and
                            // one with two photos reads [p1, p2, null].
                            for (int i = 0; i < inspectTypeBean.getData().size(); i++) {
                                if (inspectTypeBean.getData().get(i).imlUrls==null) inspectTypeBean.getData().get(i).imlUrls=new ArrayList<>();
                                inspectTypeBean.getData().get(i).imlUrls.add(null);
                            }
                            ninePlaceInspectAdapter = new NinePlaceInspectAdapter(SitePlaceInspectActivity.this, inspectTypeBean.getData());
                            lv_inspect.setAdapter(ninePlaceInspectAdapter);
                        } else {
                            LogUtils.e("error", inspectTypeBean.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.btn_submit)
    public void submit(){
        // start from an empty list so a retried submit does not upload files twice
        fileList.clear();
        if (inspectTypeBean == null || inspectTypeBean.getData() == null) {
            return;
        }
        for (int i=0;i<inspectTypeBean.getData().size();i++){
            // A size of 1 means the row holds only its trailing null slot, so the first such row
            // stops the submit with a toast naming its category.
            if (inspectTypeBean.getData().get(i).imlUrls == null || inspectTypeBean.getData().get(i).imlUrls.size()==1) {
                ToastUtils.showLongToast(this,inspectTypeBean.getData().get(i).getInspectTypeName()+"图片不可为空");
                fileList.clear();
                return;
            } else {
                // Stops one short of the end to skip the trailing null; for [p1, p2, null] the
                // loop adds p1 and p2.
                for (int j=0;j<inspectTypeBean.getData().get(i).imlUrls.size()-1;j++) {
                        fileList.add(new File(inspectTypeBean.getData().get(i).imlUrls.get(j)));

                }
            }
        }
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        List<InspectState> inspectStates = new ArrayList<>();
        // Status is 1 for a normal row, otherwise 2, from the state the adapter keeps per row (rows
        // scrolled off screen have no view).
        for (int i=0;i<inspectTypeBean.getData().size();i++){
            if (!inspectTypeBean.getData().get(i).isAbNormal()) {
                inspectStates.add(new InspectState(inspectTypeBean.getData().get(i).getInspectTypeId(), 1));
            } else {
                inspectStates.add(new InspectState(inspectTypeBean.getData().get(i).getInspectTypeId(), 2));
            }
        }
        Gson gson = new Gson();
        String inspectJson = gson.toJson(inspectStates);
        RequestBody jsonString = RequestBody.create(MediaType.parse("multipart/form-data"), inspectJson);
        // Stays null only when the category list is empty, because by this point every row has
        // passed the check for at least one photo.
        List<MultipartBody.Part> partList=null;
        if (fileList!= null && fileList.size()!=0){
            partList = new ArrayList<>();
            for (int i = 0; i< fileList.size(); i++){
                String mFileName = fileList.get(i).getName();
                RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                // Every photo is sent under the same part name "file" with its own file name, so
                // all photos share one repeated part.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileList.get(i).getName(), image);
                partList.add(part);
            }
        }
        String baseUrl = UserHelper.getBaseUrl();
        String token1 = UserHelper.getToken();
        String sid1 = UserHelper.getSid();
        // The dialog is dismissed in both onCompleted and onError, so it closes whichever way the
        // request ends.
        showUploadProgressDialog();
        Http.getHttpService().uploadRecord(token,sid,jsonString,partList)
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
                        ToastUtils.showLongToast(SitePlaceInspectActivity.this,"当前网络不佳，请重试");
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // On success the list is rebound, each of the two fragments is told to
                        // refresh if its static instance exists, and the screen closes; a nonzero
                        // code keeps the screen and its photos for another try.
                        if (baseBean.code == 0) {
                            NinePlaceInspectAdapter adapter = new NinePlaceInspectAdapter(SitePlaceInspectActivity.this, inspectTypeBean.getData());
                            lv_inspect.setAdapter(adapter);
                            if(NinePlaceFragment.ninePlaceFragment!=null)
                            NinePlaceFragment.ninePlaceFragment.onUpdateDataInfoListener();
                            if (InspectRecordFragment.inspectRecordFragment!=null)
                            InspectRecordFragment.inspectRecordFragment.onUpdateDataInfoListener();
                            finish();
                        } else {
                            ToastUtils.showLongToast(SitePlaceInspectActivity.this,"提交失败");
                            LogUtils.e("error", baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 判断内存卡是否存在
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // True only for MEDIA_MOUNTED; a card that is absent or mounted read-only gives false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }

    }

    // 定义接口
    public interface UpdateDataInfo {
        /**
         * After a successful upload, submit calls a method of this name on NinePlaceFragment and
         * InspectRecordFragment.
         */
        void onUpdateDataInfoListener();
    }

    public void openCamera(int groupPosition,int childPosition) {
        this.groupPosition=groupPosition;
        this.childPosition=childPosition;
        // Each call produces a fresh path, and TakePhoto hands that URI to the camera as the
        // capture target.
        imageUri = getImageCropUri();
        takePhoto.onPickFromCapture(imageUri);

    }
    private Uri getImageCropUri() {

        // A new folder named by the current millisecond keeps captures with the same category and
        // slot from overwriting each other; category id 7, slot 0 gives <storage
        // root>/<millis>/7_0.jpg. Needs inspectTypeBean loaded and groupPosition set.
        tempPicPath = Environment.getExternalStorageDirectory().getAbsolutePath() +"/" +System.currentTimeMillis()+ "/" + inspectTypeBean.getData().get(groupPosition).getInspectTypeId() + "_" + childPosition + ".jpg";

        File file = new File(tempPicPath);
        // The folder is new on every call, so it is created here before the camera writes into it.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    private void savePic() {
        Bitmap bmp;
        try {
            // If decoding returns null or throws OutOfMemoryError, the captured file stays as the
            // camera wrote it, without the time stamp.
            photoBitmap = BitmapFactory.decodeFile(tempPicPath);
            if (photoBitmap == null) {
                return;
            }
            bmp = addTimeFlag(photoBitmap);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return;
        }
        // Overwrites the captured file in place at JPEG quality 50, so the path stored in the row
        // points at the stamped version; write errors are only printed.
        File file = new File(tempPicPath);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Bitmap addTimeFlag(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
//按照背景高宽生成bitmap对象，并指定RGB编码方式
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
//绘制一个与背景图大小相同的位图
        Canvas canvas = new Canvas(bitmap);
//将背景原图绘制到画布上
        canvas.drawBitmap(source, 0, 0, null);
//获取当前标准时间
        String text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
//准备画笔，设置其颜色、字体大小等属性
        Paint p = new Paint();
        p.setColor(Color.RED);   // 画笔颜色：红色
        p.setTextSize(DensityUtils.sp2px(this, 60));   // 字体大小：60sp
//将时间text绘制到图片上
//水平居中，靠近底部
        canvas.drawText(text, (width - (int) (p.measureText(text))) / 2, height * 14 / 15.0F, p); //距离顶部14/15
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    @Override
    public void onNeedAddItem(int groupPosition, int childPosition) {
        // Only records the slot here; the camera opens from call() once the dispatcher finds or
        // obtains the permissions, which can happen later, after the permission dialog returns.
        this.groupPosition=groupPosition;
        this.childPosition=childPosition;
        SitePlaceInspectActivityPermissionsDispatcher.callWithCheck(this);
    }

    /**
     * Package-private so the dispatcher can invoke it; it uses the positions stored by
     * onNeedAddItem.
     */
    void call() {
        openCamera(groupPosition,childPosition);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The stamped photo is written before its path is stored; then the slot at childPosition
        // takes the path and a new trailing null is appended, so with childPosition on the
        // trailing slot [p1, null] becomes [p1, p2, null].
        savePic();
        if (inspectTypeBean.getData().get(groupPosition).imlUrls==null) inspectTypeBean.getData().get(groupPosition).imlUrls=new ArrayList<>();
        inspectTypeBean.getData().get(groupPosition).imlUrls.set(childPosition,tempPicPath);
        inspectTypeBean.getData().get(groupPosition).imlUrls.add(null);
        ninePlaceInspectAdapter=null;
        // A new adapter is bound so the list redraws every row from the updated data.
        ninePlaceInspectAdapter = new NinePlaceInspectAdapter(SitePlaceInspectActivity.this, inspectTypeBean.getData());
        lv_inspect.setAdapter(ninePlaceInspectAdapter);
    }
    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, "Error:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // TakePhoto's PermissionManager gets the invokeParam saved by invoke() to resume its
        // pending call, and the dispatcher acts only on its own request code.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        SitePlaceInspectActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission dialog is pending, so the request is kept for
        // onRequestPermissionsResult to pass back.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so TakePhoto and the form restore their saved state before
        // anything the base class does during creation (initData reads inspectTypeBean).
        getTakePhoto().onCreate(savedInstanceState);
        // The keys match those written in onSaveInstanceState, so a capture that completes after
        // recreation writes into the same row and slot at the restored path.
        if (savedInstanceState != null) {
            inspectTypeBean = (InspectTypeBean) savedInstanceState.getSerializable("inspectTypeBean");
            tempPicPath = savedInstanceState.getString("tempPicPath");
            groupPosition = savedInstanceState.getInt("groupPosition");
            childPosition = savedInstanceState.getInt("childPosition");
        }
        super.onCreate(savedInstanceState);
    }
}
