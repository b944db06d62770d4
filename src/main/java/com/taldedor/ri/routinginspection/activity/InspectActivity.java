/*
 * Shows the inspect types of the user's unit in a list, lets the user photograph each type, and
 * uploads the photos with a normal or abnormal state per type. initData loads the types into
 * inspectTypeBean, and each entry's imlUrls list ends in one null slot that is never uploaded. An
 * adapter callback goes through the permission dispatcher to call() and openCamera, which store
 * the target positions and the photo path in fields. onActivityResult reads those fields, stamps
 * the photo and fills the slot. submit turns the non-null paths and the states into one multipart
 * request.
 */
package com.taldedor.ri.routinginspection.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.NinePlaceInspectAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.InspectState;
import com.taldedor.ri.routinginspection.bean.InspectTypeBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.DensityUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.gson.Gson;
import com.calrira.bean.BaseBean;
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

public class InspectActivity extends BaseActivity implements NinePlaceInspectAdapter.OnItemChangedListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect;
    }


    public interface UpdateDataInfo {
        void onUpdateDataInfoListener();
    }

    /**
     * Set in initView and cleared in onDestroy, so other code can reach the live instance
     * statically.
     */
    public static InspectActivity inspectActivity;

    NinePlaceInspectAdapter ninePlaceInspectAdapter;
    /**
     * Rebuilt from scratch on every submit, so paths from an earlier attempt are never sent again.
     */
    private List<File> fileList = new ArrayList<>();

    @BindView(R.id.lv_inspect)
    ListView lv_inspect;

    private File file;
    private InspectTypeBean inspectTypeBean;

    /**
     * Static handle on the file the camera writes to, set in openCamera each time a photo is
     * requested.
     */
    public static File tempFile;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private String imageFilePath;

    @Override
    protected void initView() {
        initTitleBar("安全自查");
        inspectActivity = this;

    }

    @Override
    protected void onDestroy() {
        // The field is cleared only while it still points at this instance, so an older instance
        // being destroyed cannot clear a newer one.
        if (inspectActivity == this) {
            inspectActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        getBuildingPatrolByUnitID();
    }

    /**
     * Loads the inspect types for the current unit. On code 0 it keeps the result and appends the
     * trailing null slot to each entry, creating the list when the server sent none, and shows the
     * types in the list.
     */
    private void getBuildingPatrolByUnitID() {
        // Results are observed on the main thread because onNext sets the adapter on the list
        // view.
        Http.getHttpService().getBuildingPatrolByUnitID(UserHelper.getToken(),
                UserHelper.getSid(),
                UserHelper.getUnitId())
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
                            InspectActivity.this.inspectTypeBean = inspectTypeBean;
                            // For example, an entry with no urls becomes [null], and one with [a,
                            // b] becomes [a, b, null].
                            for (int i = 0; i < inspectTypeBean.getData().size(); i++) {
                                if (inspectTypeBean.getData().get(i).imlUrls == null) {
                                    inspectTypeBean.getData().get(i).imlUrls = new ArrayList<>();
                                }
                                inspectTypeBean.getData().get(i).imlUrls.add(null);
                            }
                            ninePlaceInspectAdapter = new NinePlaceInspectAdapter(InspectActivity.this, inspectTypeBean.getData());
                            lv_inspect.setAdapter(ninePlaceInspectAdapter);
                        } else {
                            LogUtils.e("error", inspectTypeBean.getMsg());
                        }

                    }
                });
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if (inspectTypeBean == null) {
            return;
        }
        fileList.clear();
        for (int i = 0; i < inspectTypeBean.getData().size(); i++) {
            // A size of 1 means only the trailing null slot is present, so there is no photo; the
            // toast names the type and nothing is sent.
            if (inspectTypeBean.getData().get(i).imlUrls == null || inspectTypeBean.getData().get(i).imlUrls.size() == 1) {
                ToastUtils.showLongToast(this, inspectTypeBean.getData().get(i).getInspectTypeName() + "图片不可为空");
                fileList.clear();
                return;
            }
            // The loop stops before the last element to skip the trailing null, so [a, b, null]
            // adds only a and b.
            for (int j = 0; j < inspectTypeBean.getData().get(i).imlUrls.size() - 1; j++) {
                fileList.add(new File(inspectTypeBean.getData().get(i).imlUrls.get(j)));
            }
        }


        RequestBody TokenNo = RequestBody.create(
                MediaType.parse("multipart/form-data"), UserHelper.getToken());

        RequestBody SID = RequestBody.create(
                MediaType.parse("multipart/form-data"), UserHelper.getSid());
        List<InspectState> list = new ArrayList<>();
        // A normal entry gives state 1, anything else gives state 2, from the state kept per data
        // entry (rows scrolled off screen have no view).
        for (int i = 0; i < inspectTypeBean.getData().size(); i++) {
            if (!inspectTypeBean.getData().get(i).isAbNormal()) {
                list.add(new InspectState(inspectTypeBean.getData().get(i).getInspectTypeId(), 1));
            } else {
                list.add(new InspectState(inspectTypeBean.getData().get(i).getInspectTypeId(), 2));
            }
        }
        Gson gson = new Gson();
        // The states go as a JSON array in a text part named by the upload call.
        String json = gson.toJson(list);
        RequestBody InspectIDJson = RequestBody.create(
                MediaType.parse("multipart/form-data"), json);
        // fileParts stays null only when fileList is empty, which happens when there are no types
        // at all, since validation requires one photo per type.
        List<MultipartBody.Part> fileParts = null;
        if (fileList != null && fileList.size() != 0) {
            fileParts = new ArrayList<>();
            for (int i = 0; i < fileList.size(); i++) {
                String fileName = fileList.get(i).getName();
                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse("multipart/form-data"), fileList.get(i));
                fileParts.add(MultipartBody.Part.createFormData("file", fileList.get(i).getName(), requestFile));
            }
        }

        String baseUrl = UserHelper.getBaseUrl();
        String loginstr1 = UserHelper.getToken();
        String loginstr2 = UserHelper.getSid();
        // The dialog is dismissed in onCompleted on success or in onError on failure.
        showUploadProgressDialog();
        Http.getHttpService().uploadRecord(TokenNo, SID, InspectIDJson, fileParts)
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
                        ToastUtils.showLongToast(InspectActivity.this, "提交失败");
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only code 0 closes the screen; any other code keeps it open with the
                        // photos so the user can submit again.
                        if (baseBean.code == 0) {
                            finish();
                        } else {
                            ToastUtils.showLongToast(InspectActivity.this, "提交失败");
                            LogUtils.e("error", baseBean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:
                if (resultCode == RESULT_OK) {
                    // savePic overwrites the photo with a time-stamped copy and sets tempPicPath
                    // to null if writing fails.
                    savePic();
                    if (tempPicPath == null) {
                        ToastUtils.showLongToast(this, "保存图片失败");
                        break;
                    }
                    if (inspectTypeBean.getData().get(groupPosition).imlUrls == null) {
                        inspectTypeBean.getData().get(groupPosition).imlUrls = new ArrayList<>();
                    }
                    // The path replaces the slot at childPosition and a new null is appended, so
                    // choosing the trailing slot keeps exactly one null at the end: [null] at 0
                    // becomes [path, null].
                    inspectTypeBean.getData().get(groupPosition).imlUrls.set(childPosition, tempPicPath);
                    inspectTypeBean.getData().get(groupPosition).imlUrls.add(null);

                    ninePlaceInspectAdapter = null;
                    // A new adapter is set so the list redraws with the added photo.
                    ninePlaceInspectAdapter = new NinePlaceInspectAdapter(InspectActivity.this, inspectTypeBean.getData());
                    lv_inspect.setAdapter(ninePlaceInspectAdapter);
                } else {
                    LogUtils.e("requestCode", requestCode + "");
                }


                break;

            default:

                break;
        }

    }

    // 判断手机是否有SD卡。
    public static boolean hasSdcard() {
        // True only when the external storage state is exactly MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Path of the photo being taken, chosen in openCamera and read by savePic and
     * onActivityResult.
     */
    private String tempPicPath;
    /**
     * Positions of the slot being filled, stored before the camera opens and used when its result
     * returns.
     */
    private int groupPosition;
    private int childPosition;

    public void openCamera(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        int sdkVersion = Build.VERSION.SDK_INT;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        //  输出图片的地址
        if (hasSdcard()) {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String timestamp = timeStampFormat.format(new Date());
            // The path is <external storage>/inspect/<current millis>/<type id>_<child>.jpg, so
            // type 7, child 2 ends in 7_2.jpg inside a new folder.
            tempPicPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/inspect/" + System.currentTimeMillis() + "/" +
                    inspectTypeBean.getData().get(groupPosition).getInspectTypeId() + "_" + childPosition + ".jpg";
            tempFile = new File(tempPicPath);
            // The new folder must exist before the camera can write the file into it.
            tempFile.getParentFile().mkdirs();
            // Below Android N a file Uri is passed directly; from N on file Uris cannot be handed
            // to another app, so a MediaStore content Uri that points at the same path is inserted
            // instead.
            if (sdkVersion < Build.VERSION_CODES.N) {
                Uri photoUri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", photoUri));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // Without write permission the method toasts and returns without launching the
                // camera.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请开启存储权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", photoUri));
            }

        }
        // Without external storage the intent is launched without EXTRA_OUTPUT, and tempPicPath
        // keeps its earlier value.
        startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }


    private Bitmap bm;

    //给拍好的照片加上时间并压缩后覆盖保存
    private void savePic() {
        bm = BitmapFactory.decodeFile(tempPicPath); //得到bitmap图片

        Bitmap bitmap = addTimeFlag(bm);

        File file = new File(tempPicPath);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            tempPicPath = null;
        } catch (IOException e) {
            e.printStackTrace();
            tempPicPath = null;
        } finally {
            // Runs on success and failure alike, so the stream is always closed.
            FileUtils.closeQuietly(fos);
        }
    }


    //添加拍照时间
    private Bitmap addTimeFlag(Bitmap src) {
        // The source is drawn onto a new ARGB_8888 bitmap of the same size, and the current time
        // is written on top in red at 80sp, starting at one seventh of the width and with its
        // baseline at fourteen fifteenths of the height; for a 1400x1500 photo that is x 200, y
        // 1400.
        int width = src.getWidth();
        int height = src.getHeight();

        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);

        //绘制文本
        Paint p = new Paint();
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String tiem = dataFormat.format(new Date(System.currentTimeMillis()));
        p.setColor(Color.RED);
        p.setTextSize(DensityUtils.sp2px(this, 80));
        //绘制文本
        canvas.drawText(tiem, width * 1 / 7.0F, height * 14 / 15.0F, p);
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    @Override
    public void onNeedAddItem(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        InspectActivityPermissionsDispatcher.callWithCheck(InspectActivity.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher open the camera once the requested permissions are
        // granted.
        InspectActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //开启系统方法 获取摄像头
    void call() {
        openCamera(groupPosition, childPosition);
    }
}
