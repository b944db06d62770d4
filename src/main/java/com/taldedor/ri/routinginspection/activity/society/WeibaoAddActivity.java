/*
 * Screen for entering or viewing one maintenance record of a device, chosen by the "type" intent
 * extra. In "detail" mode initView fills the fields from a serialized record, locks them, hides
 * the submit button and loads both stored photos through getFileUrl. Otherwise the form stays
 * editable, and it is prefilled from a device when type is "device". Tapping a photo slot records
 * the slot in imgPosition and goes through WeibaoAddActivityPermissionsDispatcher to call() and
 * the photo picker, and onActivityResult stores the picked path for that slot. sub() validates the
 * fields and both paths, then posts everything as one multipart request through subWeibao.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.Bean;
import com.taldedor.ri.routinginspection.bean.DeviceInfoBean;
import com.taldedor.ri.routinginspection.bean.FileInfoBean;
import com.taldedor.ri.routinginspection.bean.WeibaoRecordBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.HttpService;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.timeselector.TextUtil;
import com.calrira.timeselector.TimeSelector;
import com.calrira.util.AppUtils;
import com.calrira.util.BitmapUtil;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeibaoAddActivity extends BaseActivity {

    private WeibaoAddActivity activity;

    /**
     * Mode string from the intent: "detail" shows a saved record, "device" adds a record for a
     * known device, and any other value adds a record typed in by hand.
     */
    private String type = "";
    /**
     * Set only in detail mode, from the "data" extra.
     */
    private WeibaoRecordBean.WeibaoRecordItem weibaoItem;
    /**
     * Set only in device mode, from the "data" extra; its values prefill code, name, building and
     * position.
     */
    private DeviceInfoBean.DeviceInfoItem deviceInfo;
    /**
     * Sent unchanged as the unitId form part on submit.
     */
    private String unitId;

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_building)
    EditText etBuilding;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.et_weibao_time)
    EditText etWeibaoTime;
    @BindView(R.id.et_weibao_content)
    EditText etWeibaoContent;
    @BindView(R.id.et_error_content)
    EditText etErrorContent;
    @BindView(R.id.et_handle_result)
    EditText etHandleResult;
    @BindView(R.id.et_yijian)
    EditText etYijian;
    @BindView(R.id.image_before)
    ImageView imageBefore;
    @BindView(R.id.image_after)
    ImageView imageAfter;
    @BindView(R.id.btn_sub)
    Button btnSub;

    /**
     * Local file paths of the picked photos; null until a photo is picked for that slot, and sub()
     * refuses to submit while either is empty.
     */
    private String imgBeforeUrl, imgAfterUrl;
    /**
     * Slot that the next picked photo fills, either "before" or "after".
     */
    private String imgPosition = "before";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weibao_add;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        activity = this;

        type = getIntent().getStringExtra("type");
        unitId = getIntent().getStringExtra("unitId");
        // Detail mode makes every text field except the time field non-focusable; the time field
        // is instead guarded by the early return in onClickTime.
        if (type.equals("detail"))//详情
        {
            initTitleBar("维保详情");
            //设置不可编辑
            etCode.setFocusable(false);
            etName.setFocusable(false);
            etBuilding.setFocusable(false);
            etPosition.setFocusable(false);
            etWeibaoContent.setFocusable(false);
            etErrorContent.setFocusable(false);
            etHandleResult.setFocusable(false);
            etYijian.setFocusable(false);

            // Binding has already attached click listeners, which make the views clickable;
            // clearing that here stops taps from reaching onClickBefore and onClickAfter.
            imageBefore.setClickable(false);
            imageAfter.setClickable(false);
            //按钮隐藏
            btnSub.setVisibility(View.GONE);

            // Detail mode expects the record as a Serializable extra under "data".
            weibaoItem = (WeibaoRecordBean.WeibaoRecordItem) getIntent().getExtras().getSerializable("data");

            etCode.setText(weibaoItem.getDeviceNum());
            etName.setText(weibaoItem.getDeviceName());
            etBuilding.setText(weibaoItem.getBuildName());
            etPosition.setText(weibaoItem.getAddress());
            etWeibaoTime.setText(weibaoItem.getMainTime());
            etWeibaoContent.setText(weibaoItem.getMainContent());
            etErrorContent.setText(weibaoItem.getBreakdownContent());
            etHandleResult.setText(weibaoItem.getProcessingResult());
            etYijian.setText(weibaoItem.getOpinions());

            // The record holds file ids, not URLs, so each image is resolved by its own request;
            // the two requests are independent and may finish in either order.
            getFileUrl(imageBefore, weibaoItem.getBeforeImgId());
            getFileUrl(imageAfter, weibaoItem.getAfterimgId());
        } else//添加
        {
            initTitleBar("添加维保");
            // Device mode locks the three fields that identify the device; position is prefilled
            // but stays editable.
            if (type.equals("device"))//从设备过来
            {
                etCode.setFocusable(false);
                etName.setFocusable(false);
                etBuilding.setFocusable(false);

                deviceInfo = (DeviceInfoBean.DeviceInfoItem) getIntent().getExtras().getSerializable("data");

                etCode.setText(deviceInfo.getDeviceNum());
                etName.setText(deviceInfo.getDeviceName());
                etBuilding.setText(deviceInfo.getBuildName());
                etPosition.setText(deviceInfo.getAddress());
            }
        }
    }

    @OnClick(R.id.btn_sub)
    public void sub() {//提交
        // Fields are checked in screen order, and the first empty one shows its own message and
        // stops the submission; the opinion field is the only text field allowed to be empty.
        String code = etCode.getText().toString().trim();
        if (TextUtil.isEmpty(code)) {
            ToastUtils.showToast(activity, "设备编号不能为空");
            return;
        }
        String name = etName.getText().toString().trim();
        if (TextUtil.isEmpty(name)) {
            ToastUtils.showToast(activity, "设备名称不能为空");
            return;
        }
        String building = etBuilding.getText().toString().trim();
        if (TextUtil.isEmpty(building)) {
            ToastUtils.showToast(activity, "所在建筑不能为空");
            return;
        }
        String position = etPosition.getText().toString().trim();
        if (TextUtil.isEmpty(position)) {
            ToastUtils.showToast(activity, "具体位置不能为空");
            return;
        }
        String weibaoTime = etWeibaoTime.getText().toString().trim();
        if (TextUtil.isEmpty(weibaoTime)) {
            ToastUtils.showToast(activity, "维保时间不能为空");
            return;
        }
        String weibaoContent = etWeibaoContent.getText().toString().trim();
        if (TextUtil.isEmpty(weibaoContent)) {
            ToastUtils.showToast(activity, "维保内容不能为空");
            return;
        }
        String errorContent = etErrorContent.getText().toString().trim();
        if (TextUtil.isEmpty(errorContent)) {
            ToastUtils.showToast(activity, "故障内容不能为空");
            return;
        }
        String handleResult = etHandleResult.getText().toString().trim();
        if (TextUtil.isEmpty(handleResult)) {
            ToastUtils.showToast(activity, "处理结果不能为空");
            return;
        }
        String opinion = etYijian.getText().toString().trim();

        // Both photos are required because they are sent as file parts below; in detail mode this
        // method is never reached because the button is gone.
        if (TextUtil.isEmpty(imgBeforeUrl)) {
            ToastUtils.showToast(activity, "维保前图片不能为空");
            return;
        }
        if (TextUtil.isEmpty(imgAfterUrl)) {
            ToastUtils.showToast(activity, "维保后图片不能为空");
            return;
        }

        // Every text value, including the session values from UserHelper, becomes its own
        // multipart text part; the argument order must match the parameter order of subWeibao.
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        RequestBody unitIdRb = RequestBody.create(MediaType.parse("multipart/form-data"), unitId);
        // Device mode sends "1", and every other add mode sends "2".
        RequestBody type1 = RequestBody.create(MediaType.parse("multipart/form-data"), type.equals("device") ? "1" : "2");
        RequestBody code1 = RequestBody.create(MediaType.parse("multipart/form-data"), code);
        RequestBody name1 = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody building1 = RequestBody.create(MediaType.parse("multipart/form-data"), building);
        RequestBody position1 = RequestBody.create(MediaType.parse("multipart/form-data"), position);
        RequestBody weibaoTime1 = RequestBody.create(MediaType.parse("multipart/form-data"), weibaoTime);
        RequestBody weibaoContent1 = RequestBody.create(MediaType.parse("multipart/form-data"), weibaoContent);
        RequestBody errorContent1 = RequestBody.create(MediaType.parse("multipart/form-data"), errorContent);
        RequestBody handleResult1 = RequestBody.create(MediaType.parse("multipart/form-data"), handleResult);
        RequestBody opinion1 = RequestBody.create(MediaType.parse("multipart/form-data"), opinion);
        RequestBody eid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getEid());
        RequestBody nickname = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getNickName());

        // The stored paths are turned into file parts, and each part's file name comes from the
        // path, so a path ending in /x.jpg is sent as x.jpg under befImg.
        File file1 = new File(imgBeforeUrl);
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
        MultipartBody.Part body1 = MultipartBody.Part.createFormData("befImg", file1.getName(), requestFile1);

        File file2 = new File(imgAfterUrl);
        RequestBody requestFile2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
        MultipartBody.Part body2 = MultipartBody.Part.createFormData("aftImg", file2.getName(), requestFile2);

        // The dialog is closed on both the success and error paths. onError shows a failure message.
        showUploadProgressDialog();
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // can touch views and finish the activity.
        Http.getHttpService().subWeibao(token, sid, unitIdRb, type1, code1, name1, building1, position1, weibaoTime1,
                        weibaoContent1, errorContent1, handleResult1, opinion1, eid, nickname, body1, body2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.showToast(activity, "提交失败");
                    }

                    @Override
                    public void onNext(Bean bean) {
                        dismissProgressDialog();
                        // Code 0 means success and closes the screen; any other code shows the
                        // server's msg and leaves the form filled for another try.
                        if (bean.code == 0) {
                            ToastUtils.showToast(activity, "提交成功");
                            finish();
                        } else {
                            ToastUtils.showToast(activity, bean.msg);
                        }
                    }
                });
    }

    @OnClick(R.id.et_weibao_time)
    public void onClickTime() {
        // Detail mode keeps the stored time; the field is still focusable there, so this return is
        // what keeps it read-only.
        if (type.equals("detail"))
            return;

        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker works to the minute (YMDHM), so ":00" seconds are appended, and a
                // pick ending in 09:30 is stored as 09:30:00.
                etWeibaoTime.setText(time + ":00");
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        // An empty field opens the picker at AppUtils.getTime(4); otherwise it opens at the
        // current text, which a value written by the handler above already matches.
        if (TextUtil.isEmpty(etWeibaoTime.getText().toString())) {
            timeSelector.setShowDate(AppUtils.getTime(4));
        } else {
            timeSelector.setShowDate(etWeibaoTime.getText().toString());
        }
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    @OnClick(R.id.image_before)
    public void onClickBefore() {
        // The slot is set before the permission check, so it is still known when the photo comes
        // back, however late that is.
        imgPosition = "before";
        WeibaoAddActivityPermissionsDispatcher.callWithCheck(activity);
    }

    @OnClick(R.id.image_after)
    public void onClickAfter() {
        imgPosition = "after";
        WeibaoAddActivityPermissionsDispatcher.callWithCheck(activity);
    }

    /**
     * Limits the picker to one photo and no video; the result returns to onActivityResult with
     * FilePickerConst.REQUEST_CODE_PHOTO.
     */
    public void openCamera() {
        FilePickerBuilder.getInstance()
                .setMaxCount(1)
                .setActivityTheme(R.style.LibAppTheme)
                .enableVideoPicker(false)
                .pickPhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, missing data or an empty list leaves both slots
        // unchanged.
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> mMediaSelectedList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (mMediaSelectedList != null && mMediaSelectedList.size() > 0) {
                    // Only the first entry is used, which matches the max count of 1 set in
                    // openCamera; the path returned by BitmapUtil.compressImage replaces it and is
                    // the path sub() later uploads.
                    String imageUrl = mMediaSelectedList.get(0);
                    imageUrl = BitmapUtil.compressImage(imageUrl);

                    // imgPosition only ever holds the "before" or "after" literal, so this picks
                    // the slot; the preview is loaded from the same local file that will be
                    // uploaded.
                    if (imgPosition == "before") {
                        imgBeforeUrl = imageUrl;
                        Glide.with(activity).load(Uri.fromFile(new File(imgBeforeUrl)))
                                .placeholder(R.drawable.icon_jiazaizhong).error(R.drawable.moren).into(imageBefore);
                    } else {
                        imgAfterUrl = imageUrl;
                        Glide.with(activity).load(Uri.fromFile(new File(imgAfterUrl)))
                                .placeholder(R.drawable.icon_jiazaizhong).error(R.drawable.moren).into(imageAfter);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can open the picker once the camera and storage permissions
        // are granted.
        WeibaoAddActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Entry point the dispatcher calls once all permissions are held.
     */
    void call() {
        openCamera();
    }

    /**
     * Fetches a file's stored path by id and loads it into imageView; errors and non-zero codes
     * are ignored, leaving the image as it was.
     */
    private void getFileUrl(ImageView imageView, String fileId) {
        Http.getHttpService().getFileUrl(UserHelper.getToken(), UserHelper.getSid(), fileId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FileInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FileInfoBean resp) {
                        if (resp.code == 0) {
                            // The path after BASE_HEADER always starts with "Documents":
                            // "Documents/a.jpg" is used as is, while "/a.jpg" becomes BASE_HEADER
                            // + "Documents/a.jpg".
                            String url = resp.getData().getFilePath().startsWith("Documents")
                                    ? HttpService.BASE_HEADER + resp.getData().getFilePath()
                                    : HttpService.BASE_HEADER + "Documents" + resp.getData().getFilePath();

                            Glide.with(activity).load(url).placeholder(R.drawable.icon_jiazaizhong)
                                    .error(R.drawable.moren)
                                    .into(imageView);
                        }
                    }
                });
    }
}
