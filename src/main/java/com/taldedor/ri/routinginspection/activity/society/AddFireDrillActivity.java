/*
 * Lets the user write a fire-training, fire-drill or safety-meeting record, chosen by the "type"
 * extra, with text and camera photos, and upload it as one multipart request. A grid adapter shows
 * the photo list, whose last entry is a null "add" slot. Tapping that slot records its index and
 * goes through the permission dispatcher to call(), which starts a TakePhoto camera capture into a
 * timestamped file. On success the capture is re-encoded with a red date stamp, its path fills the
 * slot, and a new empty slot is appended. Submitting checks the inputs and sends every
 * non-placeholder path as a file part; on a zero response code it refreshes the matching list
 * fragment and closes.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.FireDrillPictureAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.fragment.society.FireDrillFragment;
import com.taldedor.ri.routinginspection.fragment.society.ManoeuvreFragment;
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

public class AddFireDrillActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.et_fire_drill)
    TextView et_fire_drill;
    @BindView(R.id.tv_img)
    TextView tv_img;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_lh)
    TextView tv_lh;
    @BindView(R.id.ll_lh)
    LinearLayout ll_lh;
    @BindView(R.id.et_lh_title)
    TextView et_lh_title;

    /**
     * Paths of the captured photos shown in the grid, plus one trailing null entry that the
     * adapter uses as the add slot, so a size of 1 means no photo has been taken yet.
     */
    private List<String> imlUrls;
    FireDrillPictureAdapter fireDrillPictureAdapter;
    private Bitmap bm;
    /**
     * Grid slot index the user tapped; it is set before the camera opens and read in takeSuccess
     * to pick the entry that receives the new path.
     */
    private int position;
    private String imageFilePath;
    public static File tempFile;
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    public static final int PHOTO_REQUEST_CAREMA = 1;
    private String picPath;

    /**
     * Absolute path of the file the current capture is written to; getImageCropUri sets it, and
     * the saved-state bundle keeps it across recreation.
     */
    private String tempPicPath;
    private Uri imageUri;
    /**
     * Files sent on submit; the list is cleared and rebuilt from imlUrls on every submit.
     */
    private List<File> fileList = new ArrayList<>();
    private File file;
    /**
     * Record kind from the launching intent: 1 is training, 2 is drill, and any other value is a
     * safety meeting, which alone requires a title.
     */
    private int type;

    /**
     * Creates the TakePhoto instance lazily and wraps it in the invocation handler, so each call
     * first passes through invoke() for a permission check; this activity receives both the take
     * results and the permission callbacks.
     */
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creating takePhoto here also makes the field non-null for openCamera, which uses it
        // directly.
        getTakePhoto().onCreate(savedInstanceState);
        // The capture path is restored because the camera app can cause this activity to be
        // destroyed and recreated; without it, takeSuccess would read a null path.
        if (savedInstanceState != null) {
            tempPicPath = savedInstanceState.getString("tempPicPath");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        outState.putString("tempPicPath", tempPicPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the camera result to TakePhoto, which reports back through takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        Intent intent = this.getIntent();
        // A missing extra defaults to 1, the fire-training form.
        type = intent.getIntExtra("type", 1);
        if (type == 1) {
            tv_lh.setVisibility(View.GONE);
            ll_lh.setVisibility(View.GONE);
            et_lh_title.setVisibility(View.GONE);
            initTitleBar("添加消防培训");
            tv_img.setText("消防培训图片");
            tv_content.setText("消防培训");
            et_fire_drill.setHint("请输入消防培训内容");
        } else if (type == 2) {
            tv_lh.setVisibility(View.GONE);
            ll_lh.setVisibility(View.GONE);
            et_lh_title.setVisibility(View.GONE);
            initTitleBar("添加消防演练");
            tv_img.setText("消防演练图片");
            tv_content.setText("消防演练");
            et_fire_drill.setHint("请输入消防演练内容");
        } else {
            tv_lh.setVisibility(View.VISIBLE);
            ll_lh.setVisibility(View.VISIBLE);
            et_lh_title.setVisibility(View.VISIBLE);
            initTitleBar("添加安全例会");
            tv_img.setText("安全例会图片");
            tv_content.setText("安全例会");
            et_fire_drill.setHint("请输入安全例会内容");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_fire_drill;
    }
    @Override
    protected void initData() {
        imlUrls = new ArrayList<>();
        // The list starts with only the null add slot, so the grid shows just the add button.
        imlUrls.add(null);//第一张为空
        fireDrillPictureAdapter = new FireDrillPictureAdapter(this, imlUrls);
        fireDrillPictureAdapter.setItemChangedListener(new FireDrillPictureAdapter.OnItemChangedListener() {
            @Override
            public void onItemDelete(int position) {
                // Indices outside fileList are ignored; fileList stays empty until a submit fills
                // it.
                if (fileList != null && fileList.size() > 0 && position < fileList.size()) {
                    fileList.remove(position);
                }
            }

            @Override
            public void onItemAdd(int position) {
                // The index is kept for takeSuccess, and the camera opens only once the camera and
                // storage permissions are held or granted.
                AddFireDrillActivity.this.position = position;
                AddFireDrillActivityPermissionsDispatcher.callWithCheck(AddFireDrillActivity.this);
            }
        });
        gridView.setAdapter(fireDrillPictureAdapter);
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        String content = et_fire_drill.getText().toString();
        String title = et_lh_title.getText().toString();
        // The checks run in order: title (safety meeting only), then content, then photos. The
        // first failure shows a toast and stops.
        if (type == 3 && TextUtil.isEmpty(title)) {
            ToastUtils.showLongToast(this, "请输入安全例会标题");
            return;
        }

        if (TextUtil.isEmpty(content)) {
            if (type == 1) {
                ToastUtils.showLongToast(this, "请输入消防培训信息");
            } else if (type == 2) {
                ToastUtils.showLongToast(this, "请输入消防演练信息");
            } else {
                ToastUtils.showLongToast(this, "请输入安全例会信息");
            }
            return;
        }
        // A size of 1 means only the null add slot is present.
        if (imlUrls == null || imlUrls.size() == 1) {
            if (type == 1) {
                ToastUtils.showLongToast(this, "请上传消防培训照片");
            } else if (type == 2) {
                ToastUtils.showLongToast(this, "请上传消防演练照片");
            } else {
                ToastUtils.showLongToast(this, "请上传安全例会照片");
            }
            fileList.clear();
        } else {
            // the last entry is the empty "add" slot
            fileList.clear();
            // The loop stops before the last index to skip the trailing null slot; for example,
            // [p1, p2, null] yields two files.
            for (int a = 0; a < imlUrls.size() - 1; a++) {
                fileList.add(new File(imlUrls.get(a)));
            }

            // Each text field is sent as its own form part with the multipart/form-data media
            // type.
            RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
            RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
            RequestBody unitId = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getUnitId());

            RequestBody fire_drill_text = RequestBody.create(MediaType.parse("multipart/form-data"), content);
            RequestBody fire_drill_type = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(type));

            RequestBody fire_drill_title = RequestBody.create(MediaType.parse("multipart/form-data"), title);
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (int a = 0; a < fileList.size(); a++) {
                String s = fileList.get(a).getName();
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(a));
                // Every photo goes under the same part name "file", with the file's own name as
                // its file name.
                parts.add(MultipartBody.Part.createFormData("file", fileList.get(a).getName(), fileBody));
            }
            String baseUrl = UserHelper.getBaseUrl();
            String token1 = UserHelper.getToken();
            String sid1 = UserHelper.getSid();
            showUploadProgressDialog();
            // The request runs on the IO scheduler and its callbacks run on the main thread, so
            // they can touch views and show toasts.
            Http.getHttpService().addFireDrill(token, sid, unitId, fire_drill_text, parts, fire_drill_type, fire_drill_title).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                            // This runs after a successful onNext. onError dismisses the dialog
                            // itself, because onCompleted is not called after an error.
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                            ToastUtils.showLongToast(AddFireDrillActivity.this, "提交失败");
                            LogUtils.e("error", e.toString());
                        }

                        @Override
                        public void onNext(BaseBean bean) {
                            // Code 0 counts as success. The training or drill list fragment is
                            // told to reload through its static instance if one exists, a safety
                            // meeting refreshes nothing here, and the screen closes.
                            if (bean.code == 0) {
                                if (type == 1 && FireDrillFragment.fireDrillFragment != null) {
                                    FireDrillFragment.fireDrillFragment.onUpdateFireDrillListener();
                                } else if (type == 2 && ManoeuvreFragment.manoeuvreFragment != null) {
                                    ManoeuvreFragment.manoeuvreFragment.onUpdateFireDrillListener();
                                }
                                finish();
                            } else {
                                ToastUtils.showLongToast(AddFireDrillActivity.this, "提交失败");
                                LogUtils.e("error", bean.getMsg());
                            }
                        }
                    });
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // savePic rewrites the captured file in place and deletes it if the write fails, so the
        // existence check below then drops the capture.
        savePic();
        if (!new File(tempPicPath).exists()) {
            return;
        }
        if (imlUrls == null) {
            imlUrls = new ArrayList<>();
        }
        // The tapped slot gets the new path and a fresh null slot is appended; for example,
        // tapping the lone slot of [null] gives [path, null].
        imlUrls.set(position, tempPicPath);
        imlUrls.add(null);//最后一张为空
        fireDrillPictureAdapter = null;
        // A new adapter with the same listener is built over the same list and reattached, so the
        // grid redraws with the new entry.
        fireDrillPictureAdapter = new FireDrillPictureAdapter(this, imlUrls);
        fireDrillPictureAdapter.setItemChangedListener(new FireDrillPictureAdapter.OnItemChangedListener() {
            @Override
            public void onItemDelete(int position) {
                if (fileList != null && fileList.size() > 0 && position < fileList.size()) {
                    fileList.remove(position);
                }
            }

            @Override
            public void onItemAdd(int position) {
                AddFireDrillActivity.this.position = position;
                AddFireDrillActivityPermissionsDispatcher.callWithCheck(AddFireDrillActivity.this);
            }
        });
        gridView.setAdapter(fireDrillPictureAdapter);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, "Error:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
    }

    /**
     * Returns true only when external storage is mounted for reading and writing.
     */
    public static boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Reached through call() after the permission check; takePhoto was created in onCreate.
     */
    public void openCamera(int position) {
        this.position = position;
        imageUri = getImageCropUri();
        takePhoto.onPickFromCapture(imageUri);
    }

    private Uri getImageCropUri() {
        // Each capture gets its own file, named by the current time in milliseconds, in a
        // firedrill folder on external storage. Setting tempPicPath here is what savePic and
        // takeSuccess later read.
        tempPicPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/firedrill/" + System.currentTimeMillis() + ".jpg";
        File updateFile = new File(tempPicPath);
        if (!updateFile.getParentFile().exists()) {
            updateFile.getParentFile().mkdirs();
        }
        return Uri.fromFile(updateFile);
    }

    /**
     * The captured file is overwritten in place as a JPEG at quality 50. A write failure removes
     * the file and is shown, and the path is not added.
     */
    private void savePic() {
        bm = BitmapFactory.decodeFile(tempPicPath);
        Bitmap stamped = addTimeFlag(bm);
        File picfile = new File(tempPicPath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(picfile);
            if (!stamped.compress(Bitmap.CompressFormat.JPEG, 50, fos)) {
                throw new IOException("compress failed");
            }
            fos.flush();
            fos.close();
            fos = null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            picfile.delete();
            Toast.makeText(this, "Error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            FileUtils.closeQuietly(fos);
        }
    }
    /**
     * Returns a new ARGB_8888 copy of the bitmap with the current local time drawn in red near the
     * bottom; the source bitmap is not changed.
     */
    private Bitmap addTimeFlag(Bitmap bitmap) {
        int x = bitmap.getWidth();
        int y = bitmap.getHeight();
        Bitmap bitmap2 = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        canvas.drawBitmap(bitmap, 0, 0, null);
        Paint paint = new Paint();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String timeStamp = sdf.format(date);
        paint.setColor(Color.RED);
        int textSize = 80;
        // 80sp is converted to pixels for this device, so the stamp's size in image pixels depends
        // on screen density.
        paint.setTextSize(DensityUtils.sp2px(this, textSize));
        //获取文字宽度
        int textWidth = (int) paint.measureText(timeStamp);
        // The stamp is centred horizontally with its baseline at 14/15 of the height; for example,
        // a 1500x2000 image with a 900-pixel-wide stamp draws it from x=300 at y≈1866.7.
        canvas.drawText(timeStamp, (x - textWidth) / 2, y * 14 / 15.0F, paint);
        canvas.save();
        canvas.restore();
        return bitmap2;
    }

    public interface UpdateFireDrill {
        void onUpdateFireDrillListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult
                (requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        AddFireDrillActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
    /**
     * Entry point for the permission dispatcher; it opens the camera for the slot stored in
     * position.
     */
    void call() {
        openCamera(position);
    }
}
