/*
 * Collects a qualification certificate (type, number, grade and photos) from the user and uploads
 * it as one multipart request. On start it fetches the certificate types and builds popup entries
 * from them, with a trailing "其他" entry for a type typed by hand. Choosing an entry sets the
 * label, the type id and whether the custom-type field is visible. Adding a photo goes through the
 * permissions dispatcher to call(), which opens the picker, and the picker's result rebuilds both
 * the adapter items and fileList, the compressed files that get sent. onClickAdd validates the
 * form before addCertificate posts it; on success it notifies MyInfoActivity if that screen is
 * open, then closes.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.GASideslipWinPhotoAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.CertificateTypeBean;
import com.taldedor.ri.routinginspection.bean.GAPhotoModel;
import com.taldedor.ri.routinginspection.bean.SpinerPopWindow2Bean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.taldedor.ri.routinginspection.view.SpinerPopWindow2;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.BitmapUtil;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddCertificateActivity extends BaseActivity {
    @BindView(R.id.tv_type)
    TextView tv_type;//类型
    @BindView(R.id.vet_type)
    EditText vet_type;//类型
    @BindView(R.id.et_num)
    EditText et_num;//证书编号
    @BindView(R.id.et_rank)
    EditText et_rank;//证书等级
    @BindView(R.id.ll_certificate_type)
    LinearLayout ll_certificate_type;//自定义证书类型
    @BindView(R.id.recyclerview_photo_list)
    RecyclerView recyclerview_photo_list;//添加图片

    /**
     * Snapshots of the form read at the start of onClickAdd and later sent by addCertificate.
     */
    private String type;//类型
    private String num;//证书编号
    private String rank;//证书等级
    /**
     * Holds only the last compressed photo from the latest picker result; the upload uses fileList
     * instead.
     */
    private File file;//文件
    /**
     * Compressed photo files in the order the picker returned them. This is null until photos are
     * picked and is reset to null on each new picker result, and onItemDelete removes from it by
     * the adapter's index.
     */
    private List<File> fileList;//文件

    private String eid;//用户id
    /**
     * Id of the fetched type chosen in the popup; set only for entries other than "其他", and sent
     * only when type is not "其他".
     */
    private String certificateTypeId;//证书类型
    /**
     * Custom type text, read from vet_type when "其他" is chosen.
     */
    private String content;//证书类型描述

    /**
     * Popup entries: one per fetched type at the same index, plus "其他" as the last entry, which
     * itemClickListener1 relies on.
     */
    private List<SpinerPopWindow2Bean> types;
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow1;//证书类型
    List<CertificateTypeBean.Data> certificateTypes;//证书类型

    GASideslipWinPhotoAdapter<GAPhotoModel> mPhotoAdapter = null;

    public static AddCertificateActivity addCertificateActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_certificate;
    }

    @Override
    protected void initView() {
        initTitleBar("添加资质信息");
        // The static field holds the most recently created instance of this screen until it is destroyed.
        addCertificateActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points to this instance, so destroying an older
        // instance does not clear a newer one.
        if (addCertificateActivity == this) {
            addCertificateActivity = null;
        }
    }

    @Override
    protected void initData() {
        // Starts the asynchronous type fetch; if the popup is opened before the fetch completes,
        // or after it fails, it offers only "其他".
        getCertificateTypes();
        mPhotoAdapter = new GASideslipWinPhotoAdapter<GAPhotoModel>(this, true, 1);
        mPhotoAdapter.setItemChangedListener(new GASideslipWinPhotoAdapter.OnItemChangedListener() {
            @Override
            public void onNeedAddItem(GASideslipWinPhotoAdapter adapter) {
                //添加图片
                AddCertificateActivityPermissionsDispatcher.callWithCheck(AddCertificateActivity.this);
            }

            @Override
            public void onItemDelete(int index) {
                // Keeps fileList aligned with the adapter items; a null or empty list, or an index
                // past its end, leaves it unchanged.
                if (fileList != null && fileList.size() > 0 && index < fileList.size()) {
                    fileList.remove(index);
                }
            }
        });
        // Shows the photos three per row.
        recyclerview_photo_list.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview_photo_list.setAdapter(mPhotoAdapter);
    }

    @OnClick({R.id.btn_add_certificate})
    public void onClickAdd() {
        type = tv_type.getText().toString();
        num = et_num.getText().toString();
        rank = et_rank.getText().toString();
        // Checks run in form order and stop at the first failure with a toast: type, then the
        // custom type when "其他" is chosen, then number, grade and at least one photo.
        if (TextUtil.isEmpty(type)) {
            ToastUtils.showLongToast(this, "请选择证书类型");
            return;
        } else if (type.equals("其他")) {
            content = vet_type.getText().toString();
            //判断是否有和证书相同的类型
            if(TextUtil.isEmpty(content)){
                ToastUtils.showLongToast(this, "请输入证书类型");
                return;
            }
            // The typed name must not exactly match a fetched type name. For example, with fetched
            // [A, B], typing B is rejected and the user is asked to pick it from the list. This
            // check is skipped when the fetch has not succeeded.
            if (certificateTypes != null) {
                for(int i=0;i<certificateTypes.size();i++){
                    if (content.equals(certificateTypes.get(i).getCertificateTypeName())) {
                        ToastUtils.showLongToast(this, "已存在该证书类型，请选择");
                        return;
                    }
                }
            }
        }
        if (TextUtil.isEmpty(num)) {
            ToastUtils.showLongToast(this, "请输入证书编号");
            return;
        }
        if (TextUtil.isEmpty(rank)) {
            ToastUtils.showLongToast(this, "请输入证书等级");
            return;
        }
        if (fileList == null || fileList.size() == 0) {
            ToastUtils.showLongToast(this, "请上传资质图片");
            return;
        }
        addCertificate();
    }

    private void addCertificate() {
        showUploadProgressDialog();
        // Every text field goes as its own multipart part with the same form-data media type.
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());//登录标记
        RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());//当前企业
        RequestBody unitId = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getUnitId());//当前企业
        RequestBody takeeid = RequestBody.create(MediaType.parse("multipart/form-data"),UserHelper.getEid());
        // Always sent empty; the chosen type travels in certificateTypeId or certificateTypeDesc
        // instead.
        RequestBody typeId = RequestBody.create(MediaType.parse("multipart/form-data"), "");//证书类型
        RequestBody numRequest = RequestBody.create(MediaType.parse("multipart/form-data"), num);//证书编号
        RequestBody rankRequest = RequestBody.create(MediaType.parse("multipart/form-data"), rank);//证书等级
        RequestBody certificateTypeId;//证书类型
        RequestBody certificateTypeDesc;//证书类型描述
        // Only one of id and description carries a value: "其他" sends the typed text with an empty
        // id, and any other choice sends the fetched id with an empty description.
        if (type.equals("其他")) {
            certificateTypeId = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            certificateTypeDesc = RequestBody.create(MediaType.parse("multipart/form-data"), content);

        } else {
            certificateTypeId = RequestBody.create(MediaType.parse("multipart/form-data"), this.certificateTypeId);
            certificateTypeDesc = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        }
        List<MultipartBody.Part> partList = null;
        // Each compressed file becomes a part named "file" under its own file name; onClickAdd has
        // already required at least one.
        if (fileList != null && fileList.size() != 0) {
            partList = new ArrayList<>();
            for (int i = 0; i < fileList.size(); i++) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileList.get(i).getName(), requestFile);
                partList.add(body);
            }
        }
        // The request runs on the IO scheduler and callbacks arrive on the main thread, so toasts,
        // dialog dismissal and finish() happen on the UI thread.
        Http.getHttpService().addCertificateInfo(
                token, sid,unitId,takeeid,typeId, numRequest, certificateTypeId, rankRequest, certificateTypeDesc, partList)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Any failure only dismisses the dialog and logs; the form stays filled for
                // another try.
                dismissProgressDialog();
                LogUtils.e("error", e.toString());
            }

            @Override
            public void onNext(BaseBean res) {
                // Code 0 means success. An open MyInfoActivity.myInfoActivity refreshes its list
                // before this screen closes.
                if (res.code == 0) {
                    if (MyInfoActivity.myInfoActivity != null) {
                        MyInfoActivity.myInfoActivity.onUpdateCertificateListener();
                    }
                    AddCertificateActivity.this.finish();
                } else {
                    // A non-zero code shows the server message and keeps the screen open.
                    ToastUtils.showLongToast(AddCertificateActivity.this, res.getMsg());
                    LogUtils.e("error", res.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data keeps the current photos.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // 233: photo picker result
                if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO) {
                    // call() hands the picker the current photos as its selection, and this
                    // rebuilds fileList and the adapter contents from the returned list.
                    fileList = null;
                    mPhotoAdapter.refresh();
                    ArrayList<String> selectedPhotoList = new ArrayList<>();
                    selectedPhotoList.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    for (int i = 0; i < selectedPhotoList.size(); i++) {
                        GAPhotoModel photoModel = new GAPhotoModel();
                        photoModel.setPhotoPath(selectedPhotoList.get(i));
                        mPhotoAdapter.add(selectedPhotoList.get(i), photoModel, 0);
                        // The adapter keeps the original path for display, while the upload list
                        // gets the file produced by BitmapUtil.compressImage.
                        file = new File(BitmapUtil.compressImage(photoModel.getPhotoPath()));
                        if (fileList == null) {
                            fileList = new ArrayList<>();
                        }
                        fileList.add(file);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AddCertificateActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Passes the paths currently shown so the picker opens with them selected, with a limit of 5
     * photos. This method is reached only through the permissions dispatcher, once camera and
     * storage access are held.
     */
    void call() {
        ArrayList<String> selectedPhotoList = new ArrayList<>();
        for (int i = 0; i < mPhotoAdapter.getDataCount(); i++) {
            selectedPhotoList.add(mPhotoAdapter.getItem(i).getPhotoPath());
        }
        FilePickerBuilder.getInstance().setMaxCount(5).setSelectedFiles(selectedPhotoList).pickPhoto(this);
    }

    private void getCertificateTypes() {
        Http.getHttpService().getCertificateTypes(
                UserHelper.getToken(),
                UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CertificateTypeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(CertificateTypeBean res) {
                        if (res.code == 0) {
                            // Rebuilds both lists on each success so that types[i] names
                            // certificateTypes[i], with "其他" appended last.
                            certificateTypes = new ArrayList<>();
                            certificateTypes.addAll(res.getData());
                            types = new ArrayList<>();
                            types.clear();
                            for (int i = 0; i < certificateTypes.size(); i++) {
                                types.add(new SpinerPopWindow2Bean(certificateTypes.get(i).getCertificateTypeName(), false));
                            }
                            types.add(new SpinerPopWindow2Bean("其他", false));
                        } else {
                            // On a non-zero code, and likewise on error, both lists stay as they
                            // were, which is null on the first load.
                            LogUtils.e("error", res.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.tv_type})
    public void onClickType() {
        // Without fetched types the popup offers only "其他", which then sits at the last index and
        // opens the custom field.
        if (null == types || types.size() == 0) {
            types = new ArrayList<>();
            types.add(new SpinerPopWindow2Bean("其他", false));
        }
        // A new popup is built on each click over the shared types list and sized to the label's
        // width.
        mSpinerPopWindow1 = new SpinerPopWindow2<SpinerPopWindow2Bean>(this, types, itemClickListener1);
        mSpinerPopWindow1.setOnDismissListener(dismissListener1);
        mSpinerPopWindow1.setWidth(tv_type.getWidth());
        mSpinerPopWindow1.showAsDropDown(tv_type);
        setTextImage1(R.drawable.ic_down_white);
    }

    //证书类型点击
    private AdapterView.OnItemClickListener itemClickListener1 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerPopWindow1.dismiss();
            // Single selection: every flag is cleared before the clicked entry is marked.
            for (int i = 0; i < types.size(); i++) {
                types.get(i).setSelect(false);
            }
            types.get(position).setSelect(true);
            // The last entry is "其他": it shows the custom-type field and leaves certificateTypeId
            // unchanged. Other positions index certificateTypes directly; for example, with
            // fetched [A, B], position 1 takes B's id while position 2 opens the field.
            if (position == types.size() - 1) {
                ll_certificate_type.setVisibility(View.VISIBLE);
            } else {
                ll_certificate_type.setVisibility(View.GONE);
                certificateTypeId = certificateTypes.get(position).getCertificateTypeId();
            }
            // onClickAdd reads this label back as type, so the label decides which branch it takes
            // there.
            tv_type.setText(types.get(position).getStr());
        }
    };

    private void setTextImage1(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's own bounds, so those are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_type.setCompoundDrawables(null, null, drawable, null);
    }

    private PopupWindow.OnDismissListener dismissListener1 = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Restores the label's arrow icon when the popup closes.
            setTextImage1(R.drawable.ic_down_white);
        }
    };

    //修改列表中证书数据
    public interface UpdateCertificateListener {
        /**
         * addCertificate calls a method of this name on MyInfoActivity.myInfoActivity after a
         * successful upload.
         */
        void onUpdateCertificateListener();
    }
}
