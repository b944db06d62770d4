/*
 * Shows a grid of QualityProveInfo items for one unit and lets permitted users upload a new photo
 * to that list. Intent extras pick the unit and the type, and the type picks both the title and
 * the empty-state text. Loading runs through getProveList, whose result either fills the data list
 * behind the adapter or shows the empty view. Adding a photo goes through the permission check,
 * the photo picker, onActivityResult and the addPic upload. A response to the upload triggers
 * another getProveList, so the grid reflects the server's entries.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.QualityProveAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.QualityProveListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.calrira.bean.BaseBean;
import com.calrira.util.BitmapUtil;
import com.calrira.view.TitleBar;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RuntimePermissions
public class QualityProveActivity extends BaseActivity {

    @BindView(R.id.gv_quality_prove)
    GridView gvQualityProve;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<QualityProveListBean.QualityProveInfo> data = new ArrayList<>();
    private QualityProveAdapter adapter;
    private QualityProveActivity activity;
    private String unitId;
    /**
     * Overwritten in initView from the "type" extra; both request helpers send it to the server as
     * it is.
     */
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_prove;
    }

    @Override
    protected void initView() {
        activity = this;
        // Both extras are read before any request, because getProveList and addPic send unitId and
        // type with every call.
        type = getIntent().getStringExtra("type");
        unitId = getIntent().getStringExtra("unitId");
        // Type "1" selects the first title here and the matching empty text in getProveList; any
        // other value selects the second of each.
        if (type.equals("1")) {
            initTitleBar("安全承诺书");
        } else {
            initTitleBar("质量合格证明");
        }
        // Only users whose role id differs from A1003 get the add action; the others can view the
        // grid but cannot upload from this screen.
        if (!UserHelper.getRoleId().equals("A1003")) {
            titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_add) {
                @Override
                public void performAction(View view) {
                    // Goes through the dispatcher, so add runs only once the camera and storage
                    // permissions are held, either right away or after the grant dialog.
                    QualityProveActivityPermissionsDispatcher.addWithCheck(activity);
                }
            });
        }
        adapter = new QualityProveAdapter(activity, data);
        gvQualityProve.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getProveList();
    }

    private void getProveList() {
        // Runs the request on the io scheduler and delivers results on the main thread, where the
        // views and the adapter may be touched.
        Http.getHttpService().getQualityProveList(UserHelper.getToken(), UserHelper.getSid(), unitId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QualityProveListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error only writes a log entry; the grid and the empty
                        // view keep whatever state they had.
                        LogUtils.e("失败", e.toString());
                    }

                    @Override
                    public void onNext(QualityProveListBean bean) {
                        // A code of 0 replaces the list contents with the returned items; any
                        // other code switches to the empty view without clearing data.
                        if (bean.code == 0) {
                            noDataView.setVisibility(View.GONE);
                            gvQualityProve.setVisibility(View.VISIBLE);
                            // Clearing first keeps repeated loads, such as the one after each
                            // upload, from stacking duplicate entries.
                            data.clear();
                            data.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                            gvQualityProve.setVisibility(View.GONE);

                            if (type.equals("1")) {
                                tv_no_data.setText("暂无安全承诺书");
                            } else {
                                tv_no_data.setText("暂无质量合格证明");
                            }
                        }
                    }
                });
    }

    @NeedsPermission({Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void add() {
        // Limits the picker to one photo, which matches onActivityResult reading only the first
        // path.
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher call add when its request code comes back with
        // every permission granted.
        QualityProveActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful photo-picker result that carries data is handled; cancelled picks and
        // other request codes are ignored.
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (paths != null && paths.size() > 0) {
                addPic(paths.get(0));
            }
        }
    }

    private void addPic(String path) {
        // The dialog stays up until onCompleted, onError or onNext dismisses it.
        showUploadProgressDialog();
        // Each text value goes as its own form part: token and sid come from UserHelper, and
        // unitId and type come from the intent.
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        RequestBody CompanyId = RequestBody.create(MediaType.parse("multipart/form-data"), unitId);
        RequestBody Type = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        // The uploaded bytes come from the file path that BitmapUtil.compressImage returns, while
        // the part's file name is taken from the original path.
        File file = new File(BitmapUtil.compressImage(path));
        RequestBody Upload = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file",
                new File(path).getName(), Upload);
        Http.getHttpService().addQualityProve(token, sid, CompanyId, Type, body)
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
                        LogUtils.e("上传失败", e.toString());
                        Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Any response, whatever its code, reloads the list so the grid shows the
                        // server's current entries.
                        dismissProgressDialog();
                        getProveList();
                    }
                });
    }
}
