/*
 * Drives the user's profile page: getInfo fetches the signed-in user's data on an IO thread, and
 * setUserInfo fills name, phone, unit, duty state and round avatar on the main thread, caching
 * name, phone and the duty-state choice list for later clicks. Picking a state from the drop-down
 * changes the label, then posts the code through updateState. Tapping the avatar runs the
 * permission dispatcher, the photo picker, onActivityResult and commitHeader, in that order.
 * Failed state or avatar updates, and callbacks from the info and account screens, call getInfo
 * again to show what the server holds; other rows open screens or the QQ/WeChat share popup.
 */
package com.taldedor.ri.routinginspection.fragment.nineplace;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.AccountManageActivity;
import com.taldedor.ri.routinginspection.activity.ModifyChildAccountActivity;
import com.taldedor.ri.routinginspection.activity.MyInfoActivity;
import com.taldedor.ri.routinginspection.activity.NoticeActivity;
import com.taldedor.ri.routinginspection.activity.SettingActivity;
import com.taldedor.ri.routinginspection.activity.SocietyDetailActivityJiandu;
import com.taldedor.ri.routinginspection.activity.UpdatePwdActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.SpinerPopWindow2Bean;
import com.taldedor.ri.routinginspection.bean.UserInfoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.HttpService;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.AppUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.SpUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.taldedor.ri.routinginspection.view.SpinerPopWindow2;
import com.squareup.picasso.Picasso;
import com.calrira.bean.BaseBean;
import com.calrira.util.BitmapUtil;
import com.calrira.util.CircleTransform;
import com.calrira.util.L;
import com.calrira.util.PictureUtils;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 九小场所我的fragment
 */

public class NinePlaceMyFragment extends BaseFragment implements MyInfoActivity.UpdateMyInfoListener, ModifyChildAccountActivity.UpdateAccountListener {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.rl_unit_info)
    RelativeLayout rl_unit_info;
    @BindView(R.id.rl_update_pwd)
    RelativeLayout rl_update_pwd;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;//状态
    @BindView(R.id.tv_state)
    TextView tv_state;//状态
    /**
     * Cached from the last successful profile load and passed to the info screen; both stay null
     * until setUserInfo has run.
     */
    private String phone;
    private String name;

    /**
     * Static handle on the live instance, set in initView; onDestroy clears it only when it still
     * points here, so destroying an older instance can't wipe the handle a newer one has set.
     */
    public static NinePlaceMyFragment ninePlaceMyFragment;
    /**
     * Share popup, kept in a field so each option's click listener can dismiss it; rebuilt on
     * every share tap.
     */
    private PopupWindow mPopWindow;
    /**
     * Two duty-state choices, on duty first and off duty second, rebuilt by initState on each
     * profile load; null until the first load succeeds, and both the drop-down and its item
     * listener read it.
     */
    private List<SpinerPopWindow2Bean> states;
    /**
     * Recreated on each tap of the state row, so the item listener dismisses whichever drop-down
     * was shown last.
     */
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_nine_place;
    }

    @Override
    protected void initView() {
        ninePlaceMyFragment = this;
    }

    @Override
    protected void initData() {
        getInfo();
    }
    /**
     * Only 0 selects the first (on-duty) entry; any other code, e.g. 1 or 2, selects the second,
     * matching the label rule in setUserInfo.
     */
    private void initState(int state){
        states = new ArrayList<>();
        states.add(new SpinerPopWindow2Bean("在岗",false));
        states.add(new SpinerPopWindow2Bean("离岗",false));
        if(state==0){
            states.get(0).setSelect(true);
        }else {
            states.get(1).setSelect(true);
        }
    }
    /**
     * Keeps exactly one entry selected by clearing every flag before setting the tapped one, then
     * maps the label back to a code: text equal to the on-duty label sends 0, anything else sends
     * 1. The label changes before the request goes out.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            mSpinerPopWindow.dismiss();
            for(int i=0;i<states.size();i++){
                states.get(i).setSelect(false);
            }
            states.get(position).setSelect(true);
            tv_state.setText(states.get(position).getStr());
            if(states.get(position).getStr().equals("在岗")){
                updateState(0);
            }else {
                updateState(1);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (ninePlaceMyFragment == this) {
            ninePlaceMyFragment = null;
        }
        super.onDestroy();
    }

    /**
     * Loads the profile and hands it to setUserInfo, also storing rank and phone in UserHelper for
     * other screens. A response with a non-zero code changes nothing on screen.
     */
    private void getInfo() {
        UserHelper.getToken();
        UserHelper.getSid();
        UserHelper.getBaseUrl();

        // The request runs on an IO thread and every callback on the main thread, so the observer
        // can touch views directly.
        Http.getHttpService().getUserBean(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.i("info", "getInfo");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // on HTTP 611/613 log in again and retry
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ",e.toString()
                        )||TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ",e.toString()
                        )) {
                            // The re-login uses the stored name and password, and only a login
                            // with code 0 starts a new fetch; an error whose text doesn't match
                            // one of the two exact strings is only logged.
                            LoginUtils.login( UserHelper.getName(),UserHelper.getPwd(),new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if(loginBean.code==0){
                                        getInfo();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e("error", e.toString());
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        if(bean.getCode()==0) {
                            setUserInfo(bean.getData());
                            UserHelper.setRank(bean.getData().getRank());
                            UserHelper.setUserPhone(bean.getData().getPhone());

                        }
                    }
                });
    }

    /**
     * Besides filling the labels, saves the username under "userName" in SpUtils, builds the
     * choice list for the current state and caches name and phone. A state of 0 shows the on-duty
     * label, any other value the off-duty one.
     */
    private void setUserInfo(UserInfoBean.UserInfo info) {
        SpUtils.put("userName", info.getUsername());
        tv_name.setText(info.getUsername());
        tv_phone.setText(info.getPhone());
        tv_unit.setText(info.getUserUnit());
        if(info.state==0){
            tv_state.setText("在岗");
        }else {
            tv_state.setText("离岗");
        }
        initState(info.state);
        phone = info.getPhone();
        name = info.getUsername();
        // The avatar URL is the image base from UserHelper followed by the relative path from the
        // profile; the same drawable covers loading and failure, and CircleTransform crops the
        // image round.
        com.squareup.picasso.Picasso.with(getContext()).load(UserHelper.getImgUrl() + info.getUserHead()).error(R.drawable.my).placeholder(R.drawable.my).transform(new CircleTransform()).into(ivHeader);

    }

    /**
     * Opens a fresh drop-down over the cached choice list, as wide as the state row and anchored
     * under the label; it relies on a profile load having filled states.
     */
    @OnClick(R.id.ll_state)
    public void onClickState() {
        mSpinerPopWindow = new SpinerPopWindow2<SpinerPopWindow2Bean>(getActivity(), states, itemClickListener);
        mSpinerPopWindow.setWidth(ll_state.getWidth());
        mSpinerPopWindow.showAsDropDown(tv_state);
    }
    /**
     * Sends the status code (0 on duty, 1 off duty) and reports the outcome with a toast. The
     * label has already been changed locally; a failed request reloads the profile, which restores
     * the stored state.
     */
    private void updateState(int state){
        UserHelper.getToken();
        UserHelper.getSid();
        UserHelper.getBaseUrl();

        Http.getHttpService().updateState(UserHelper.getToken(), UserHelper.getSid(),state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.i("info", "getInfo");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        ToastUtils.showShortToast(getActivity(),"修改状态失败");
                        getInfo();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // A non-zero code only shows the failure toast; unlike the error path it
                        // does not reload, so the label keeps the picked value.
                        if(bean.getCode()==0) {
                            ToastUtils.showShortToast(getActivity(),"修改状态成功");

                        }else {
                            ToastUtils.showShortToast(getActivity(),"修改状态失败");
                        }
                    }
                });
    }

    @OnClick(R.id.rl_my_info)
    public void onClickMyInfo() {
        // Passes the cached name and phone, which are null if no profile load has succeeded yet.
        startActivity(new Intent(getActivity(), MyInfoActivity.class).putExtra("name", name).putExtra("phone", phone));
    }

    @OnClick(R.id.rl_setting)
    public void onClickSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.iv_header)
    public void updatePhoto() {
        // call() runs at once when camera and storage access are already granted; otherwise it
        // runs from onRequestPermissionsResult after the user grants them.
        NinePlaceMyFragmentPermissionsDispatcher.callWithCheck(this);
    }
    @OnClick(R.id.rl_accont)
    public void accontManage() {
        // Opens account management flagged as a society unit, scoped to the current unit id.
        startActivity(new Intent(getActivity(), AccountManageActivity.class).putExtra("isSocietyUnit",true).putExtra("unitId",UserHelper.getUnitId()));
    }

    @OnClick(R.id.rl_share)
    public void onClickShare() {
        sharePopupWindow();
    }

    @OnClick(R.id.rl_update_pwd)
    public void onClickUpdatePwd() {
        startActivity(new Intent(getActivity(), UpdatePwdActivity.class));
    }

    @OnClick(R.id.rl_notice)
    public void onClickNotice() {
        startActivity(new Intent(getActivity(), NoticeActivity.class));
    }

    @OnClick(R.id.rl_unit_info)
    public void detailUnitInfo() {
        // The unit type passed along comes from the user's role id.
        startActivity(new Intent(getActivity(), SocietyDetailActivityJiandu.class).putExtra("unitId", UserHelper.getUnitId()).putExtra("unitType",UserHelper.getRoleId()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo picker's result with RESULT_OK is handled; cancelled picks and other
        // request codes end after the superclass call.
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Only the first path is used; a missing or empty list leaves the avatar
                // unchanged.
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && photos.size() > 0) {
                    final String path = photos.get(0);

                    // The new avatar is previewed before the upload finishes; a failed upload
                    // reloads the stored profile.
                    Picasso.with(getContext()).load(new File(BitmapUtil.compressImage(path))).error(R.drawable.my).placeholder(R.drawable.my).transform(new CircleTransform()).into(ivHeader);

                    // Uploads from the original path; commitHeader compresses it again for the
                    // request body.
                    commitHeader(path);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can start the picker when its own request code comes back
        // granted.
        NinePlaceMyFragmentPermissionsDispatcher.onRequestPermissionsResult(NinePlaceMyFragment.this, requestCode, grantResults);
    }

    /**
     * Package-private so the dispatcher can call it. A max count of 1 limits the picker to one
     * photo, which onActivityResult reads as the first entry of the result list.
     */
    void call() {
        FilePickerBuilder.getInstance().setMaxCount(1).setActivityTheme(R.style.LibAppTheme).pickPhoto(this);
    }

    /**
     * Token and sid go as multipart text parts. The compressed image goes in the "userHead" part
     * under the original file's name, e.g. a picked /sdcard/DCIM/a.jpg uploads as a.jpg. A
     * failure is shown and the stored avatar reloaded.
     */
    private void commitHeader(String path) {
        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody sidBody = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(BitmapUtil.compressImage(path)));
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("userHead", new File(path).getName(), fileBody);
        Http.getHttpService().commitHeader(tokenBody, sidBody, filePart).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {
                LogUtils.i("info", "commitHeader");
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error", e.toString());
                ToastUtils.showShortToast(getActivity(), "头像上传失败");
                getInfo();
            }

            @Override
            public void onNext(BaseBean bean) {
                LogUtils.e("code", bean.getCode() + bean.getMsg());
                // A code of 0 shows nothing and leaves the preview set in onActivityResult as the
                // avatar; only non-zero codes toast and reload.
                if (bean.getCode() != 0) {
                    LogUtils.e("code", bean.getMsg());
                    ToastUtils.showShortToast(getActivity(), "头像上传失败");
                    getInfo();
                }
            }
        });
    }

    /**
     * Builds a full-screen share sheet: tapping its root dismisses it, and each option dismisses
     * it before sharing the app link as a web page. QQ gets an image URL built from the server
     * base, while WeChat, checked as installed first, gets the bundled logo as bitmap data.
     */
    private void sharePopupWindow() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_root_hintpopupwindow, null);
        // MATCH_PARENT both ways fills the window; focusable true lets outside touches and
        // back close it.
        mPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(v);
        LinearLayout linearLayoutQq = v.findViewById(R.id.linear_qq);
        LinearLayout linearLayoutWechart = v.findViewById(R.id.linear_wechart);
        LinearLayout ll_root = v.findViewById(R.id.ll_root);
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        final String url = HttpService.APK_DOWN;
        linearLayoutQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                final ShareParams shareParams = new ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle("智慧消防");
                shareParams.setUrl(HttpService.APK_URL);
                // The image URL is the server base followed by a fixed path to the app icon.
                shareParams.setImageUrl(HttpService.BASE_HEADER+"Documents/APIFiles/phone/image/icon_main.png");
                JShareInterface.share(QQ.Name, shareParams, new PlatActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        L.e("1");
                    }

                    @Override
                    public void onError(Platform platform, int i, int i1, Throwable throwable) {
                        L.e(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        L.e("1");
                    }
                });
            }
        });
        linearLayoutWechart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                // Without WeChat installed nothing is shared and a long toast asks the user to
                // install it.
                if (AppUtils.isWeixinAvilible(getContext())) {
                    ShareParams shareParams = new ShareParams();
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle("智慧消防");
                    shareParams.setUrl(HttpService.APK_URL);
                    String webUrl = HttpService.APK_URL;
                    UserHelper.getImgUrl();
                    // The logo drawable is turned into bitmap data in memory, so this share needs
                    // no image URL.
                    shareParams.setImageData(PictureUtils.drawableToBitmap(getResources().getDrawable(R.mipmap.ic_logo)));
                    JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            L.e("1");
                        }

                        @Override
                        public void onError(Platform platform, int i, int i1, Throwable throwable) {
                            L.e("1");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                } else {
                    ToastUtils.showLongToast(getActivity(), "请先安装微信");
                }

            }
        });
        // Shown at the bottom of the host activity's sv_root view, so the host layout must contain
        // that id.
        mPopWindow.showAtLocation((View) getActivity().findViewById(R.id.sv_root), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onUpdateMyInfoListener(String name, String phone) {
        getInfo();
    }
    @Override
    public void onUpdateAccountListener2() {
        getInfo();
    }

}
