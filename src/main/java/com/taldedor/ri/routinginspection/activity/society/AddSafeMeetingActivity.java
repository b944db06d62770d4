/*
 * Collects a safety meeting's title, place, date, attendees, description and photos, then submits
 * them in two stages. Photos are picked one at a time through a permission check and the file
 * picker, and their paths are kept in imlUrls, which ends in a null slot that the grid shows as
 * the add button. On submit the fields are checked, then selectFile and subFile upload each photo
 * in turn and join the returned ids with commas. Only after the last upload does addSafeMeeting
 * post the meeting with that id string. A success response refreshes the open meetings list
 * through a static reference and closes this screen.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SelectPeopleCheckActivity;
import com.taldedor.ri.routinginspection.adapter.FireDrillPictureAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.Bean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.DensityUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.timeselector.TimeSelector;
import com.calrira.util.AppUtils;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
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
 * 添加安全例会
 */
public class AddSafeMeetingActivity extends BaseActivity {

    @BindView(R.id.et_canhui_people)
    TextView etCanhuiPeople;
    @BindView(R.id.gridView)
    GridView gridView;
    /**
     * Replaced by a new instance in takeSuccess each time a photo is added.
     */
    FireDrillPictureAdapter fireDrillPictureAdapter;
    /**
     * Picked photo paths in order, followed by one null entry for the add slot, so a size of 1
     * means no photo has been picked yet.
     */
    private List<String> imlUrls;
    private AddSafeMeetingActivity activity;
    /**
     * Grid index that the next picked photo is written to. onItemAdd sets it before the permission
     * check, so call and takeSuccess can still use it after the picker returns.
     */
    private int position;
    /**
     * Files to upload, rebuilt from imlUrls on every submit.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * Comma-separated ids returned by the file uploads, sent as the meeting's file list.
     */
    private String resultFileIdStr = "";
    /**
     * Attendee ids from the people selector, also passed back to it as the Eid extra when it is
     * reopened.
     */
    private String peopleIds = "";
    @BindView(R.id.et_fire_drill)
    TextView et_fire_drill;
    @BindView(R.id.et_lh_title)
    TextView et_lh_title;
    @BindView(R.id.et_lh_address)
    TextView etAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @Override
    protected void initView() {
        activity = this;
        initTitleBar("添加安全例会");

    }

    @Override
    protected void initData() {
        imlUrls = new ArrayList<>();
        // The null entry is the empty add slot that the adapter shows after the photos.
        imlUrls.add(null);
        fireDrillPictureAdapter = new FireDrillPictureAdapter(activity, imlUrls);
        // Deleting a grid item drops the same index from fileList when that index is in range.
        // Adding goes through the permission dispatcher, which leads to call and then openCamera.
        fireDrillPictureAdapter.setItemChangedListener(new FireDrillPictureAdapter.OnItemChangedListener() {
            @Override
            public void onItemDelete(int position) {
                if (fileList != null && fileList.size() > 0) {
                    if (position < fileList.size()) {
                        fileList.remove(position);
                    }
                }
            }

            @Override
            public void onItemAdd(int postion) {
                AddSafeMeetingActivity.this.position = postion;
                AddSafeMeetingActivityPermissionsDispatcher.callWithCheck(activity);
            }
        });
        gridView.setAdapter(fireDrillPictureAdapter);
    }

    @OnClick(R.id.et_canhui_people)
    public void onClickSelectFuzeren() {
        // Request code 100 is matched in onActivityResult, where result code 2 carries the chosen
        // names and ids.
        startActivityForResult(new Intent(this, SelectPeopleCheckActivity.class).putExtra("Eid", peopleIds).putExtra("type", 1), 100);
    }
    @OnClick(R.id.tv_time)
    public void onClickTime(){
        // Picks a date only (YMD mode) between 2000 and 2100, and the chosen string goes straight
        // into tvTime.
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tvTime.setText(time);
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        timeSelector.setMode(TimeSelector.MODE.YMD);
        // An empty field opens the picker at AppUtils.getTime(4); otherwise it opens at the date
        // already shown.
        if(TextUtil.isEmpty(tvTime.getText().toString())){
            timeSelector.setShowDate(AppUtils.getTime(4));
        }else{
            timeSelector.setShowDate(tvTime.getText().toString());
        }
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    /**
     * Only one photo can be picked per call, and the result comes back through onActivityResult
     * under FilePickerConst.REQUEST_CODE_PHOTO.
     */
    public void openCamera(int position) {
        this.position = position;
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setActivityTheme(R.style.LibAppTheme)
                .enableVideoPicker(true)
                .pickPhoto(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The people selector answers with result code 2 rather than RESULT_OK, with the display
        // names in username and the ids in Eid.
        if (requestCode == 100 && resultCode == 2) {
            etCanhuiPeople.setText(data.getStringExtra("username"));
            peopleIds = data.getStringExtra("Eid");
        } else if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            // With a maximum count of 1, only the first path is used.
            ArrayList<String> photoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photoPaths != null && photoPaths.size() > 0) {
                takeSuccess(photoPaths.get(0));
            }
        }
    }

    /**
     * 添加时间水印
     *
     * @param src 图片
     * @return 带水印的图片
     */
    private Bitmap addTimeFlag(Bitmap src) {
        // Copies src into a new ARGB_8888 bitmap of the same size and draws the current time on it
        // in red 80sp text. The text is centred horizontally with its baseline at 14/15 of the
        // height: for a 1080x1500 image and text 600px wide, textX = (1080-600)/2 = 240 and textY
        // = 1400.
        int w = src.getWidth();
        int h = src.getHeight();
        // 创建一个新的和SRC长度宽度一样的位图
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //在 0，0坐标开始画入src
        canvas.drawBitmap(src, 0, 0, null);
        Paint mPaint = new Paint();
        //获取时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        mPaint.setColor(Color.RED);
        mPaint.setTextSize(DensityUtils.sp2px(this, 80));
        //文字长度
        int textWidth = (int) mPaint.measureText(time);
        // 水印文字 起始坐标
        int textX;
        float textY;
        // 居中偏移量计算
        textX = (w - textWidth) / 2;
        textY = h * 14 / 15f;
        // 开始绘制水印
        canvas.drawText(time, textX, textY, mPaint);
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can run call when request code 13 was granted.
        AddSafeMeetingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached from the dispatcher once the camera and storage permissions are held; it reuses the
     * slot already stored in position.
     */
    void call() {
        //需要申请的操作
        openCamera(position);
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // Checks run in the order title, address, time, attendees, description, photos, and the
        // first empty one shows its toast and stops the submit.
        String mainContent = et_fire_drill.getText().toString();
        String title = et_lh_title.getText().toString();
        String address = etAddress.getText().toString();
        String time = tvTime.getText().toString();
        if (TextUtil.isEmpty(title)) {
            ToastUtils.showLongToast(activity, "请输入安全例会标题");
            return;
        }
        if (TextUtil.isEmpty(address)) {
            ToastUtils.showLongToast(activity, "请输入安全例会地点");
            return;
        }
        if (TextUtil.isEmpty(time)) {
            ToastUtils.showLongToast(activity, "请选择安全例会时间");
            return;
        }
        if (TextUtil.isEmpty(peopleIds)) {
            ToastUtils.showLongToast(activity, "请选择参会人员");
            return;
        }
        if (TextUtil.isEmpty(mainContent)) {
            ToastUtils.showLongToast(activity, "请输入安全例会信息");
            return;
        }
        // A size of 1 means only the null add slot is present.
        if (imlUrls == null || imlUrls.size() == 1) {
            ToastUtils.showLongToast(activity, "请上传安全例会照片");
            fileList.clear();
            return;
        }

        fileList.clear();
        // Stops before the last entry so the null add slot is never turned into a File.
        for (int i = 0; i < imlUrls.size() - 1; i++) {
            //创建file 加入数组
            File file = new File(imlUrls.get(i));
            fileList.add(file);
        }
        // Resetting the id string and pos starts a fresh upload chain from the first file,
        // including after an earlier chain that stopped on a failed upload.
        resultFileIdStr = "";
        pos = 0;
        selectFile();

    }

    private void addSafeMeeting() {
        // The fields are read again when the last upload finishes, so the request carries whatever
        // the views hold at that moment.
        String mainContent = et_fire_drill.getText().toString();
        String title = et_lh_title.getText().toString();
        String address = etAddress.getText().toString();
        String time = tvTime.getText().toString();
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody sId = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        RequestBody unitId = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getUnitId());
        RequestBody mainContentS = RequestBody.create(MediaType.parse("multipart/form-data"), mainContent);
        // isLedger is sent as the fixed value "3".
        RequestBody isLedger = RequestBody.create(MediaType.parse("multipart/form-data"), "3");
        RequestBody titleS = RequestBody.create(MediaType.parse("multipart/form-data"), title);
        RequestBody startTime = RequestBody.create(MediaType.parse("multipart/form-data"), time);
        RequestBody addressS = RequestBody.create(MediaType.parse("multipart/form-data"), address);
        RequestBody in_hq = RequestBody.create(MediaType.parse("multipart/form-data"), peopleIds);
        // Holds the ids joined by subFile, for example "id0,id1" for two photos.
        RequestBody fileLists = RequestBody.create(MediaType.parse("multipart/form-data"), resultFileIdStr);
        showUploadProgressDialog();
        Http.getHttpService()
                .addSafeMeeting(token, sId, unitId, mainContentS, null, isLedger, titleS, startTime, addressS, in_hq, fileLists)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the dialog closes and the error is only logged; the
                        // screen stays open so the user can submit again.
                        dismissProgressDialog();
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // On code 0 the list is refreshed through the static
                        // SafetyMeetingsActivity reference if it is open, then this screen closes.
                        if (baseBean.code == 0) {
                            if (SafetyMeetingsActivity.safetyMeetingsActivity != null) {
                                SafetyMeetingsActivity.safetyMeetingsActivity.onUpdateFireDrillListener();
                            }
                            AddSafeMeetingActivity.this.finish();
                        } else {
                            ToastUtils.showLongToast(activity, "提交失败");
                            LogUtils.e("error", baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Index of the next file to upload. selectFile increments it right after starting an upload,
     * before the response arrives.
     */
    int pos = 0;

    /**
     * Uploads fileList[pos] if one remains and otherwise posts the meeting, then increments pos in
     * both cases. With two files, pos 0 uploads file 0 and becomes 1. That response calls back
     * here, so pos 1 uploads file 1 and becomes 2. The next call sees 2 == size and posts the
     * meeting.
     */
    private void selectFile() {
        if (pos < fileList.size()) {
            subFile(fileList.get(pos));
        } else {
            // This dialog is closed because addSafeMeeting opens its own.
            dismissProgressDialog();
            addSafeMeeting();
        }
        pos++;
    }

    private void subFile(File file) {
        // Each file is sent alone as a multipart part named file under its own file name, and the
        // response data is used as that file's id.
        showUploadProgressDialog();
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody sId = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        Http.getHttpService()
                .addSafeMeetingFiles(token, sId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload ends the chain, so no meeting is posted until submit is
                        // pressed again.
                        dismissProgressDialog();
                        LogUtils.e("error", e.toString());
                        ToastUtils.showToast(activity, "上传文件失败，请重新上传");
                    }

                    @Override
                    public void onNext(Bean bean) {
                        // selectFile has already advanced pos, so pos < size means more files
                        // follow and a comma is appended. For two files, the first response sees
                        // pos 1 and adds "id0,", and the second sees pos 2 and adds "id1".
                        if (bean.code == 0) {
                            if (pos < fileList.size()) {
                                resultFileIdStr += bean.getData() + ",";
                            } else {
                                resultFileIdStr += bean.getData();
                            }
                            LogUtils.e("文件ids", resultFileIdStr);
                            selectFile();
                        } else {
                            // A non-zero code also ends the chain and shows the server message.
                            dismissProgressDialog();
                            ToastUtils.showToast(activity, "" + bean.msg);
                        }
                    }
                });
    }

    private void takeSuccess(String path) {
        // Files larger than 55428800 bytes are rejected before anything changes.
        File file = new File(path);
        if (file.length() > 55428800) {
            ToastUtils.showToast(activity, "选择的文件过大，当前支持文件大小不超过50M");
            return;
        }
        if (imlUrls == null) {
            imlUrls = new ArrayList<>();
        }
        // Writes the path into the chosen slot and appends a new null add slot, so [null] with
        // position 0 becomes [path, null].
        imlUrls.set(position, path);
        imlUrls.add(null);
        fireDrillPictureAdapter = null;
        // A new adapter with the same listener is built over the updated list and set on the grid.
        fireDrillPictureAdapter = new FireDrillPictureAdapter(activity, imlUrls);
        fireDrillPictureAdapter.setItemChangedListener(new FireDrillPictureAdapter.OnItemChangedListener() {
            @Override
            public void onItemDelete(int position) {
                if (fileList != null && fileList.size() > 0) {
                    if (position < fileList.size()) {
                        fileList.remove(position);
                    }
                }
            }

            @Override
            public void onItemAdd(int postion) {
                AddSafeMeetingActivity.this.position = postion;
                AddSafeMeetingActivityPermissionsDispatcher.callWithCheck(activity);
            }
        });

        gridView.setAdapter(fireDrillPictureAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_safemeeting;
    }

    /**
     * Callback type with one refresh method; the success path calls a method of that name on
     * SafetyMeetingsActivity's static reference.
     */
    public interface UpdateFireDrill {
        void onUpdateFireDrillListener();
    }
}
