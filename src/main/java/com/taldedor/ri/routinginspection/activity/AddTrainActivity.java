/*
 * Collects a plan name, lets the user pick a file through MediaStoreActivity, uploads the token,
 * sid, unit id, name and file as one multipart request, and shows the returned HTML in a WebView.
 * A tap on tv_file checks the name, then passes through AddTrainActivityPermissionsDispatcher for
 * storage access. call() then opens the picker, and onActivityResult hands the chosen path to
 * addPlan, which uploads at once. As a result, the plan exists on the server before btn_add is
 * pressed: btn_add only confirms and closes, and btn_cancel deletes the uploaded plan by PlanID.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AddPlanInfoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.AppUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddTrainActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;

    /**
     * A name must be present before the picker opens. addPlan reads et_name again, so clearing it
     * after picking still blocks the upload.
     */
    @OnClick(R.id.tv_file)
    public void selectFile() {
        if (TextUtil.isEmpty(et_name.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入应急预案名称");
        } else {
            AddTrainActivityPermissionsDispatcher.callWithCheck(this);
        }
    }
    @BindView(R.id.tv_file)
    TextView tv_file;
    @BindView(R.id.et_name)
    EditText et_name;
    /**
     * PlanName holds the name as it was when addPlan ran. PlanID is set only after an upload
     * returns code 0 and is reset by a successful delete. unitId comes from the launching intent.
     * btnAddPlan and deletePlan both branch on PlanID.
     */
    String PlanName, PlanID, unitId;


    /**
     * Reached only through the dispatcher, once storage access is held or has just been granted.
     * It starts the picker with request code 1, and the reply arrives in onActivityResult.
     */
    void call() {
        Intent intent = new Intent(this, MediaStoreActivity.class);
        startActivityForResult(new Intent(this, MediaStoreActivity.class), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the results lets the dispatcher call call() after the user grants the storage
        // request.
        AddTrainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_train;
    }

    @Override
    protected void initView() {
        initTitleBar("添加应急预案");
        // Read once here and sent later as the unit part in addPlan.
        unitId = getIntent().getStringExtra("unitId");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with data starts the upload, so backing out of the picker leaves
        // the label and PlanID unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                tv_file.setText(data.getStringExtra("fileName"));
                String filePath = data.getStringExtra("filePath");
                addPlan(filePath);
            }
        }
    }

    /**
     * Checks the current name and the path, then uploads right away. A repeat within the
     * fast-click window returns before the progress dialog is shown.
     */
    private void addPlan(String filePath) {
        PlanName = et_name.getText().toString();
        if (TextUtil.isEmpty(PlanName)) {
            ToastUtils.showShortToast(this, "请输入应急预案名称");
        } else if (TextUtil.isEmpty(filePath)) {
            ToastUtils.showShortToast(this, "请选择文件");
        } else {
            if (AppUtils.isFastClick()) {
                return;
            }
            showUploadProgressDialog();
            // Each text value becomes its own multipart/form-data part. The file part is named
            // after the file itself, so /sdcard/a/plan.pdf is sent as plan.pdf.
            RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
            RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
            RequestBody unit = RequestBody.create(MediaType.parse("multipart/form-data"), unitId);
            RequestBody planName = RequestBody.create(MediaType.parse("multipart/form-data"), PlanName);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath));
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", new File(filePath).getName(), fileBody);
            // The request runs on the io scheduler and the results come back on the main thread,
            // so the callbacks below can touch the dialog and the WebView.
            Http.getHttpService().addPlan(token, sid, unit, planName, file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AddPlanInfoBean>() {
                        @Override
                        public void onCompleted() {
                            dismissProgressDialog();

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the dialog closes and the error is only logged. No
                            // message is shown, and PlanID keeps its previous value.
                            dismissProgressDialog();
                            LogUtils.e("error", e.toString());
                        }

                        @Override
                        public void onNext(AddPlanInfoBean addPlanInfoBean) {
                            // Code 0 is success. The plan list is refreshed if
                            // PlanActivity.planActivity is set, PlanID is recorded for later
                            // confirm or delete, and the returned PlanContent is rendered as HTML
                            // with JavaScript enabled. Any other code only logs the message.
                            if (addPlanInfoBean.getCode() == 0) {
                                if (PlanActivity.planActivity != null) {
                                    PlanActivity.planActivity.onRefreshListener();
                                }
                                PlanID = addPlanInfoBean.getData().getPlanID();
                                webView.getSettings().setJavaScriptEnabled(true);
                                webView.loadDataWithBaseURL(null, addPlanInfoBean.getData().getPlanContent(), "text/html", "utf-8", null);
                            } else {
                                LogUtils.e("code", addPlanInfoBean.getMsg());
                            }
                        }
                    });


        }
    }

    @OnClick(R.id.btn_add)
    public void btnAddPlan() {
        // Tests the stored PlanName and PlanID rather than the edit field, so it passes only after
        // an upload has returned code 0. Because the plan is already saved, this step just shows a
        // toast and closes.
        if (TextUtil.isEmpty(PlanName)) {
            ToastUtils.showShortToast(this, "请输入应急预案名称");
        } else if (TextUtil.isEmpty(tv_file.getText().toString()) || TextUtil.isEmpty(PlanID)) {
            ToastUtils.showShortToast(this, "请选择文件");
        } else {
            ToastUtils.showShortToast(this, "添加成功");
            finish();
        }
    }

    @OnClick(R.id.btn_cancel)
    public void deletePlan() {
        String url = UserHelper.getBaseUrl();
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        // Without a PlanID there is nothing to remove on the server, so the screen simply closes.
        // Otherwise the plan is deleted and the screen stays open so another file can be picked.
        if (TextUtil.isEmpty(PlanID)) {
            finish();
        } else {
            Http.getHttpService().deletePlan(UserHelper.getToken(), UserHelper.getSid(), PlanID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(AddTrainActivity.this, "删除失败", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            // A successful delete returns the screen to its state before the
                            // upload: PlanID is cleared, the file label is emptied and the WebView
                            // is blanked. The plan list is also refreshed.
                            if (baseBean.getCode() == 0) {
                                if (PlanActivity.planActivity != null) {
                                    PlanActivity.planActivity.onRefreshListener();
                                }
                                PlanID = null;
                                tv_file.setText("");
                                webView.clearCache(true);
                                webView.loadUrl("about:blank");
                            } else {
                                Toast.makeText(AddTrainActivity.this, baseBean.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });


        }
    }

    /**
     * A callback type with one no-argument method. Nothing in this class implements it or calls
     * it.
     */
    public interface OnRefreshListener {
        void onRefreshListener();
    }


}
