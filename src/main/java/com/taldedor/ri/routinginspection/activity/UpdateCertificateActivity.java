/*
 * Lets the user edit an existing certificate record (type, number, rank and photos) and submit the
 * changes to the server as a multipart request. The record arrives as an intent extra. Its server
 * photos are copied into certificatePics and appear first in a three-column photo grid. Photos
 * picked later are compressed and kept in fileList, and call() expects them to be the last items
 * in the grid. Deleting a server photo calls the server at once, while new photos are only
 * uploaded when onClickAdd passes validation and calls addCertificate. Certificate types load
 * asynchronously into types, which drives the type dropdown and always ends with the "其他" entry.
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
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.GASideslipWinPhotoAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.CertificateInfoBean;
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

public class UpdateCertificateActivity extends BaseActivity {


    /**
     * Record being edited, taken from the "certificateInfo" intent extra; initData and setContent
     * read it without a null check, so the extra must be present.
     */
    CertificateInfoBean.Data certificateInfo;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.et_rank)
    EditText et_rank;
    @BindView(R.id.ll_certificate_type)
    LinearLayout ll_certificate_type;
    @BindView(R.id.recyclerview_photo_list)
    RecyclerView recyclerview_photo_list;
    @BindView(R.id.vet_type)
    EditText vet_type;

    /**
     * Server certificate types in the same order as the first entries of types, so a dropdown
     * index below types.size()-1 also indexes this list; stays null until getCertificateTypes
     * succeeds.
     */
    List<CertificateTypeBean.Data> certificateTypes;

    GASideslipWinPhotoAdapter<GAPhotoModel> mPhotoAdapter = null;
    private File file;

    /**
     * Compressed files for the photos picked in the most recent picker session; null or empty when
     * none have been picked.
     */
    private List<File> fileList;

    /**
     * Photos already stored on the server, shown first in the grid, so grid position p maps to
     * this list while p < size().
     */
    private List<CertificateInfoBean.Data.CertificatePic> certificatePics;

    /**
     * type, num, rank and content are filled by onClickAdd during validation and then read by
     * addCertificate, so addCertificate depends on running right after onClickAdd.
     */
    private String certificateId,certificateTypeId,num,rank,type,content,eid;

    /**
     * Dropdown entries: one per server type in server order, then "其他" as the last entry.
     */
    private List<SpinerPopWindow2Bean> types;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_certificate;
    }

    @Override
    protected void initView() {
        initTitleBar("修改资质信息");
        certificateInfo = (CertificateInfoBean.Data) getIntent().getSerializableExtra("certificateInfo");
    }

    @Override
    protected void initData() {
        // Starts the asynchronous type load; if the user opens the dropdown first, onClickType
        // falls back to a list holding only "其他".
        getCertificateTypes();
        certificatePics = new ArrayList<>();
        certificatePics.addAll(certificateInfo.certificatePic);
        mPhotoAdapter = new GASideslipWinPhotoAdapter<>(this,true,1);
        mPhotoAdapter.setItemChangedListener(new GASideslipWinPhotoAdapter.OnItemChangedListener() {
            @Override
            public void onNeedAddItem(GASideslipWinPhotoAdapter adapter) {
                // Opens the photo picker only after the camera and storage permissions are
                // granted.
                UpdateCertificateActivityPermissionsDispatcher.callWithCheck(UpdateCertificateActivity.this);

            }

            @Override
            public void onItemDelete(int position) {
                // Grid positions list server photos first, then new files; for example, with 2
                // server photos and 3 new files, position 1 deletes server photo 1 and position 3
                // removes fileList index 1.
                if (position<certificatePics.size()){
                    removePic(position);
                }else {
                    if (fileList!=null&&fileList.size()>0){
                        if (position-certificatePics.size()<fileList.size()){
                            fileList.remove(position-certificatePics.size());
                        }
                    }
                }

            }
        });

        // Three photos per row.
        recyclerview_photo_list.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview_photo_list.setAdapter(mPhotoAdapter);
        setContent();
    }

    private void setContent() {
        tv_type.setText(certificateInfo.certificateTypeName);
        certificateId = certificateInfo.certificateId;
        certificateTypeId = certificateInfo.certificateTypeId;
        et_num.setText(certificateInfo.certificateNum);
        et_rank.setText(certificateInfo.certificateRank);
        if (certificatePics.size()>0){
            for (int i = 0; i < certificatePics.size(); i++) {
                GAPhotoModel model = new GAPhotoModel();
                model.setPhotoPath(certificatePics.get(i).imlUrl);
                // Adds each existing server photo to the grid by its image URL, keeping grid order
                // equal to certificatePics order.
                mPhotoAdapter.add(certificatePics.get(i).imlUrl, model,1);

            }
        }

    }

    @OnClick(R.id.btn_add_certificate)
    public void onClickAdd() {
        type = tv_type.getText().toString();
        num = et_num.getText().toString();
        rank = et_rank.getText().toString();
        if (TextUtil.isEmpty(type)){
            ToastUtils.showLongToast(this,"请选择证书类型");
            return;
        }else {
            // "其他" means a custom type, so the free-text name must be non-empty and must not
            // duplicate a loaded type name; the duplicate check is skipped if the types never
            // loaded.
            if (type.equals("其他")){
                content = vet_type.getText().toString();
                if (TextUtil.isEmpty(content)){
                    ToastUtils.showLongToast(this,"请输入证书类型");
                    return;
                }else {
                    for (int i = 0; certificateTypes != null && i < certificateTypes.size(); i++) {
                        if (content.equals(certificateTypes.get(i).getCertificateTypeName())){
                            ToastUtils.showLongToast(this,"已存在该证书类型，请选择");
                            return;
                        }

                    }
                }

            }
        }

        if (TextUtil.isEmpty(num)){
            ToastUtils.showLongToast(this,"请输入证书编号");
            return;
        }
        if (TextUtil.isEmpty(rank)){
            ToastUtils.showLongToast(this,"请输入证书等级");
            return;
        }
        // At least one photo is required, either left over from the server or newly picked.
        if (certificatePics.size()==0){
            if (fileList==null||fileList.size()==0){
                ToastUtils.showLongToast(this,"请上传资质图片");
                return;
            }
        }

        addCertificate();
    }

    private void addCertificate() {
        String token = UserHelper.getToken();
        String sid =UserHelper.getSid();
        String unitId =UserHelper.getUnitId();
        String eid = UserHelper.getEid();
        // Every text field is sent as its own multipart part; fields that don't apply are sent as
        // empty strings rather than being left out.
        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        RequestBody sidBody = RequestBody.create(MediaType.parse("multipart/form-data"), sid);
        RequestBody unitBody = RequestBody.create(MediaType.parse("multipart/form-data"), unitId);
        RequestBody eidBody = RequestBody.create(MediaType.parse("multipart/form-data"), eid);
        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), certificateId);
        RequestBody certificateNum = RequestBody.create(MediaType.parse("multipart/form-data"), num);
        RequestBody certificateRank = RequestBody.create(MediaType.parse("multipart/form-data"), rank);

        RequestBody certificateTypeBody ;
        RequestBody certificateTypeNameBody ;

        // A custom type sends an empty type id plus the typed name; a listed type sends its id
        // plus an empty name.
        if (type.equals("其他")) {
            certificateTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            certificateTypeNameBody = RequestBody.create(MediaType.parse("multipart/form-data"), content);
        }else {
            certificateTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"), certificateTypeId);
            certificateTypeNameBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");

        }

        // Each new file becomes a part named "file" under its own file name; fileParts stays null
        // when no new photos were picked.
        List<MultipartBody.Part> fileParts =null;
        if (fileList != null && fileList.size() != 0) {
            fileParts = new ArrayList<>();
            for (int i = 0; i < fileList.size(); i++) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                fileParts.add(MultipartBody.Part.createFormData("file", fileList.get(i).getName(), fileBody));
            }
        }
        // The progress dialog is dismissed in both onCompleted and onError, so it closes whether
        // or not the request succeeds.
        showUploadProgressDialog();
        Http.getHttpService().addCertificateInfo(tokenBody, sidBody, unitBody,eidBody,id,certificateNum,certificateTypeBody,
                certificateRank,certificateTypeNameBody,fileParts)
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
                        ToastUtils.showLongToast(UpdateCertificateActivity.this, "修改失败");
                    }

                    @Override
                    public void onNext(final BaseBean bean) {
                        if (bean.code == 0) {
                            // On code 0 the profile screen, if it is open, is told to refresh
                            // before this screen closes; any other code shows the server message
                            // and keeps the form open.
                            if (MyInfoActivity.myInfoActivity != null) {
                                MyInfoActivity.myInfoActivity.onUpdateCertificateListener();
                            }
                            finish();

                        } else {
                            ToastUtils.showLongToast(UpdateCertificateActivity.this, bean.getMsg());
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker was opened with the previous batch preselected (see call), so the result is
        // the full new selection: the old batch count goes to removeRefresh and fileList is
        // rebuilt from scratch.
        if (resultCode == RESULT_OK && data != null && requestCode == FilePickerConst.REQUEST_CODE_PHOTO) {
            if (fileList!=null&&fileList.size()>0){
                mPhotoAdapter.removeRefresh(fileList.size());
            }
            fileList = null;
            List<String> photos = null;
            photos = new ArrayList<>();
            photos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            for (int i = 0; i < photos.size(); i++) {
                GAPhotoModel model = new GAPhotoModel();
                model.setPhotoPath(photos.get(i));
                mPhotoAdapter.add(photos.get(i), model,0);
                // Uploads the compressed copy whose path BitmapUtil.compressImage returns, while
                // the grid model keeps the original path.
                file = new File(BitmapUtil.compressImage(model.getPhotoPath()));
                if (fileList == null) {
                    fileList = new ArrayList<>();
                }
                fileList.add(file);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UpdateCertificateActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void call() {
        ArrayList<String> photoPaths = new ArrayList<>();
        if (fileList!=null && fileList.size() > 0) {
            // Reads the last fileList.size() grid items from the end so the picker starts with the
            // current new photos selected; for example, with a grid of 5 and 2 files, items 4 and
            // 3 are read.
            for (int i = 1; i <= fileList.size(); i++) {
                photoPaths.add(mPhotoAdapter.getItem(mPhotoAdapter.getData().size() - i).getPhotoPath());

            }
        }
        // At most 5 photos can be chosen per picker session.
        FilePickerBuilder.getInstance().setMaxCount(5)
                .setSelectedFiles(photoPaths)
                .pickPhoto(UpdateCertificateActivity.this);

    }

    private void getCertificateTypes() {
        Http.getHttpService().getCertificateTypes(UserHelper.getToken(), UserHelper.getSid())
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
                    public void onNext(final CertificateTypeBean bean) {
                        if (bean.code == 0) {
                            certificateTypes = new ArrayList<>();
                            certificateTypes.addAll(bean.getData());
                            types = new ArrayList<>();
                            types.clear();
                            for (int i = 0; i < certificateTypes.size(); i++) {
                                types.add(new SpinerPopWindow2Bean(certificateTypes.get(i).getCertificateTypeName(), false));
                                // Marks the record's current type as selected so it shows
                                // highlighted in the dropdown.
                                if (types.get(i).getStr().equals(certificateInfo.certificateTypeName)){
                                    types.get(i).setSelect(true);
                                }
                            }
                            // "其他" goes last; itemClickListener1 relies on that position to show
                            // the custom-name field.
                            types.add(new SpinerPopWindow2Bean("其他", false));
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }


    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow1;

    //证书类型对话框
    @OnClick(R.id.tv_type)
    public void onClickType() {
        // Types have not loaded or came back empty, so the dropdown offers only the custom "其他"
        // entry.
        if(types == null||types.size()==0){
            types = new ArrayList<>();
            types.add(new SpinerPopWindow2Bean("其他", false));
        }
        mSpinerPopWindow1 = new SpinerPopWindow2<>(this, types, itemClickListener1);
        mSpinerPopWindow1.setOnDismissListener(dismissListener1);
        mSpinerPopWindow1.setWidth(tv_type.getWidth());
        mSpinerPopWindow1.showAsDropDown(tv_type);
        setTextImage1(R.drawable.ic_down_white);
    }

    private AdapterView.OnItemClickListener itemClickListener1 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            mSpinerPopWindow1.dismiss();

            // Keeps a single selection: every entry is cleared before the clicked one is marked.
            for (int j = 0; j < types.size(); j++) {
                types.get(j).setSelect(false);
            }
            types.get(i).setSelect(true);
            // The last entry is always "其他", so it shows the custom-name input; any other index
            // maps directly to certificateTypes because both lists share the same order.
            if (i == types.size() - 1) {
                ll_certificate_type.setVisibility(View.VISIBLE);

            } else {
                ll_certificate_type.setVisibility(View.GONE);
                certificateTypeId = certificateTypes.get(i).getCertificateTypeId();
            }

            tv_type.setText(types.get(i).getStr());
        }
    };

    /**
     * 监听popwindow取消
     */
    private PopupWindow.OnDismissListener dismissListener1 = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setTextImage1(R.drawable.ic_down_white);
        }
    };

    // 改变图标
    private void setTextImage1(int res) {
        Drawable drawable = getResources().getDrawable(res);
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to the
        // drawable's own minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_type.setCompoundDrawables(null, null, drawable, null);
    }

    private void removePic(final int position) {
        // The image id is read before the entry is removed; the local entry is dropped right away,
        // before the server replies.
        String imlId = certificatePics.get(position).imlId;
        certificatePics.remove(position);
        Http.getHttpService().deleteCertificatePic(UserHelper.getToken(), UserHelper.getSid(), imlId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(UpdateCertificateActivity.this, "删除失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // certificatePics shrinks as soon as the grid item is removed, so the
                        // index mapping in onItemDelete stays tied to the grid.
                        // MyInfoActivity is refreshed because the change is already saved.
                        if (bean.code == 0) {
                            if (MyInfoActivity.myInfoActivity != null) {
                                MyInfoActivity.myInfoActivity.onUpdateCertificateListener();
                            }
                            Toast.makeText(UpdateCertificateActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(UpdateCertificateActivity.this, "删除失败", Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }


    /**
     * Callback whose method name matches the onUpdateCertificateListener call made on
     * MyInfoActivity.myInfoActivity after a successful save or photo deletion.
     */
    public interface UpdateCertificateListener {
        void onUpdateCertificateListener();

    }
}
