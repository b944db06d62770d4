/*
 * Shows the signed-in user's profile screen. initView shows or hides menu rows from values stored
 * in UserHelper, and initData loads the profile from the server; its answer fills the name, phone,
 * unit, avatar and duty state and caches some of these values. Tapping the state row opens a
 * two-item dropdown whose choice is sent back through updateState. Tapping the avatar goes through
 * the permission dispatcher to a one-photo picker, and the picked image is shown at once and
 * uploaded by commitHeader. Profile and upload requests that fail with either of two specific HTTP
 * errors log in again with the stored credentials and repeat themselves.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.Toast;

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
import com.taldedor.ri.routinginspection.activity.BindManagerActivity;
import com.taldedor.ri.routinginspection.activity.DetectionActivity;
import com.taldedor.ri.routinginspection.activity.ExamOnlineActivity;
import com.taldedor.ri.routinginspection.activity.HandoverActivity;
import com.taldedor.ri.routinginspection.activity.HelperActivity;
import com.taldedor.ri.routinginspection.activity.ModifyChildAccountActivity;
import com.taldedor.ri.routinginspection.activity.MyInfoActivity;
import com.taldedor.ri.routinginspection.activity.NoticeActivity;
import com.taldedor.ri.routinginspection.activity.SetUnitTimeActivity;
import com.taldedor.ri.routinginspection.activity.SettingActivity;
import com.taldedor.ri.routinginspection.activity.SocietyDetailActivityJiandu;
import com.taldedor.ri.routinginspection.activity.StaffPowerSetActivity;
import com.taldedor.ri.routinginspection.activity.StudyOnlineActivity;
import com.taldedor.ri.routinginspection.activity.UpdatePwdActivity;
import com.taldedor.ri.routinginspection.activity.society.FireDrillActivity;
import com.taldedor.ri.routinginspection.activity.society.WebviewActivity;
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
 * Implements two update listeners whose callbacks both just reload the profile through getInfo.
 */
public class SocietyMyFragment extends BaseFragment implements MyInfoActivity.UpdateMyInfoListener, ModifyChildAccountActivity.UpdateAccountListener {

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    /**
     * Divider that initView toggles together with rl_connect, so it is visible exactly when the
     * handover row is.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_unit_info)
    RelativeLayout rl_unit_info;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.rl_update_pwd)
    RelativeLayout rl_update_pwd;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.rl_connect)
    RelativeLayout rl_connect;
    @BindView(R.id.rl_404)
    RelativeLayout rl_404;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.rl_sub_order)
    RelativeLayout rlSubOrder;
    @BindView(R.id.view_sub_order)
    View viewSubOrder;
    @BindView(R.id.rl_supervise_bind)
    RelativeLayout rl_supervise_bind;
    @BindView(R.id.rl_trade_bind)
    RelativeLayout rl_trade_bind;
    @BindView(R.id.rl_exam_online)
    RelativeLayout rlExamOnline;
    @BindView(R.id.view_exam_online)
    View viewExamLine;
    @BindView(R.id.rl_study_online)
    RelativeLayout rlStudyOnline;
    @BindView(R.id.rl_nfc_set)
    RelativeLayout rl_nfc_set;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_society;
    }

    @Override
    protected void initView() {
        // This static field holds the most recently created instance until it is destroyed, so
        // other screens can reach this fragment.
        societyMyFragment = this;
        // A user key of U102 replaces the handover row and its divider with the NFC settings row,
        // and every other key does the reverse. equals is called on the returned key, so getUkey
        // must not return null here.
        if (UserHelper.getUkey().equals("U102")) {
            rl_nfc_set.setVisibility(View.VISIBLE);
            rl_connect.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            rl_nfc_set.setVisibility(View.GONE);
            rl_connect.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        //在线考试
        if (TextUtils.isEmpty(UserHelper.getExamUrl())) {
            rlExamOnline.setVisibility(View.GONE);
            viewExamLine.setVisibility(View.GONE);
        } else {
            rlExamOnline.setVisibility(View.VISIBLE);
            viewExamLine.setVisibility(View.VISIBLE);
        }
        //提交工单
        if (UserHelper.getServercode().equals("Code_Made")) {
            viewSubOrder.setVisibility(View.VISIBLE);
            rlSubOrder.setVisibility(View.VISIBLE);
        } else {
            viewSubOrder.setVisibility(View.GONE);
            rlSubOrder.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Starts the profile request only; the views are filled later, on the main thread, when
        // its answer arrives.
        getInfo();
    }

    /**
     * Phone and user name from the last successful profile answer, passed as extras to
     * MyInfoActivity; both stay null until that answer arrives.
     */
    private String phone, name;
    public static SocietyMyFragment societyMyFragment;

    /**
     * Rebuilds the dropdown list with both labels unselected, then selects the first label for
     * state 0 and the second for any other value, so states of 1 and 5 both select the second
     * item.
     */
    private void initState(int state) {
        states = new ArrayList<SpinerPopWindow2Bean>();
        states.add(new SpinerPopWindow2Bean("在岗", false));
        states.add(new SpinerPopWindow2Bean("离岗", false));
        if (state == 0) {
            states.get(0).setSelect(true);
        } else {
            states.get(1).setSelect(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when the field still points at this instance, so destroying an older
        // fragment doesn't wipe a newer one's reference.
        if (societyMyFragment == this) {
            societyMyFragment = null;
        }
    }

    /**
     * Requests the profile with the stored token and sid on an io thread and handles the answer on
     * the main thread. A code of 0 fills the views through setUserInfo and stores the rank and
     * phone in UserHelper; any other code is ignored without a message.
     */
    private void getInfo() {
        UserHelper.getToken();
        UserHelper.getSid();
        UserHelper.getBaseUrl();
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
                        // The relogin runs only when the exception text equals one of these two
                        // strings exactly, trailing space included; every other error is only
                        // logged. A login answer with code 0 calls getInfo again, a nonzero code
                        // does nothing, and a login error shows a toast.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            // 重新登录
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        getInfo();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showShortToast(getActivity(), "登录已失效，请重新登录");
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        if (bean.getCode() == 0) {
                            setUserInfo(bean.getData());
                            UserHelper.setRank(bean.getData().getRank());
                            UserHelper.setUserPhone(bean.getData().getPhone());
                        }
                    }
                });
    }

    /**
     * Sends the chosen state, 0 or 1 as mapped by the dropdown listener. Only a request error
     * calls getInfo, and that call rebuilds both the label and the states list from the profile.
     */
    private void updateState(int state) {
        UserHelper.getToken();
        UserHelper.getSid();
        UserHelper.getBaseUrl();
        Http.getHttpService().updateState(UserHelper.getToken(), UserHelper.getSid(), state)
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
                        ToastUtils.showShortToast(getActivity(), "修改状态失败");
                        getInfo();
                    }

                    @Override
                    public void onNext(BaseBean bean) {

                        if (bean.getCode() == 0) {
                            ToastUtils.showShortToast(getActivity(), "修改状态成功");
                        } else {
                            ToastUtils.showShortToast(getActivity(), "修改状态失败");
                        }
                    }
                });
    }

    /**
     * Caches the user name under both the userName and nickname keys and the unit under unitname
     * in SpUtils, then fills the text views. State 0 shows the first label and any other value the
     * second; initState then builds the dropdown list to match. states is assigned only along this
     * path.
     */
    private void setUserInfo(UserInfoBean.UserInfo info) {
        SpUtils.put("userName", info.getUsername());
        SpUtils.put("nickname", info.getUsername());
        SpUtils.put("unitname", info.getUserUnit());
        tv_name.setText(info.getUsername());
        tv_phone.setText(info.getPhone());
        tv_unit.setText(info.getUserUnit());
        if (info.state == 0) {
            tv_state.setText("在岗");
        } else
            tv_state.setText("离岗");

        initState(info.state);

        this.phone = info.getPhone();
        this.name = info.getUsername();
        // The avatar URL is UserHelper's image base URL with the server's head path appended. The
        // default drawable shows while loading and on failure, and CircleTransform crops the image
        // to a circle.
        Picasso.with(getContext())
                .load(UserHelper.getImgUrl() + info.getUserHead())
                .error(R.drawable.my)
                .placeholder(R.drawable.my)
                .transform(new CircleTransform())
                .into(ivHeader);
    }


    /**
     * 状态选择pop
     */
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow;
    /**
     * Dropdown items. After initState or a tap, exactly one item has its select flag set: index 0
     * for state 0 and index 1 otherwise.
     */
    private List<SpinerPopWindow2Bean> states;

    @OnClick(R.id.ll_state)
    public void onClickState() {
        // Builds a new popup on every tap over the shared states list, sizes it to the width of
        // the state row and drops it below the label.
        mSpinerPopWindow = new SpinerPopWindow2<>(getActivity(), states, itemClickListener);
        mSpinerPopWindow.setWidth(ll_state.getWidth());
        mSpinerPopWindow.showAsDropDown(tv_state);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            mSpinerPopWindow.dismiss();
            // Clears every flag before selecting the tapped item, so the list that later popups
            // reuse keeps a single selection.
            for (int i = 0; i < states.size(); i++) {
                states.get(i).setSelect(false);
            }
            states.get(position).setSelect(true);
            // The label changes before the server answers. A rejected update only shows a toast; a
            // failed request also reloads the profile, which restores the stored state.
            tv_state.setText(states.get(position).getStr());
            // The state sent is derived from the label text, not the position: the first label
            // maps to 0 and anything else to 1.
            if (states.get(position).getStr().equals("在岗")) {
                updateState(0);
            } else
                updateState(1);
        }
    };

    @OnClick(R.id.rl_my_info)
    public void onClickMyInfo() {
        // The name and phone extras are null if no profile answer has arrived yet.
        startActivity(new Intent(getActivity(), MyInfoActivity.class)
                .putExtra("name", name)
                .putExtra("phone", phone));
    }

    @OnClick(R.id.rl_setting)
    public void onClickSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.iv_header)
    public void updatePhoto() {
        // Goes through the dispatcher so the picker in call opens only once camera and storage
        // permissions are held, which may need the system prompt first.
        SocietyMyFragmentPermissionsDispatcher.callWithCheck(this);
    }

    /**
     * 账号管理
     */
    @OnClick(R.id.rl_account_manage)
    public void accontManage() {
        // Opens account management marked as a society unit and passes the stored unit ID.
        startActivity(new Intent(getActivity(), AccountManageActivity.class)
                .putExtra("isSocietyUnit", true)
                .putExtra("unitId", UserHelper.getUnitId()));
    }

    /**
     * 设置时间
     */
    @OnClick(R.id.rl_time)
    public void setTime() {
        startActivity(new Intent(getActivity(), SetUnitTimeActivity.class));
    }

    /**
     * 交接
     */
    @OnClick(R.id.rl_connect)
    public void onClickConnect() {
        startActivity(new Intent(getActivity(), HandoverActivity.class));
    }

    /**
     * 帮助
     */
    @OnClick(R.id.rl_help)
    public void onClickHelp() {
        startActivity(new Intent(getActivity(), HelperActivity.class));
    }

    /**
     * 消防演练
     */
    @OnClick(R.id.rl_fire_drill)
    public void onClickFireDrill() {
        startActivity(new Intent(getActivity(), FireDrillActivity.class).putExtra("unitId", UserHelper.getUnitId()));
    }

    /**
     * 注销
     */
    @OnClick(R.id.rl_404)
    public void onClick404() {
        // setCancelable(false) blocks the back key and outside taps, so only one of the two
        // buttons closes the dialog. The positive button uses ACTION_DIAL, which only fills in the
        // dialer and needs no call permission.
        new AlertDialog.Builder(getActivity()).setCancelable(false).setTitle("账号注销").setMessage("请拨打400-555-0100进行注销").setPositiveButton("联系他", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4005550100"));
                startActivity(intent);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * 分享
     */
    @OnClick(R.id.rl_share)
    public void onClickShare() {
        sharePopupWindow();
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.rl_update_pwd)
    public void onClickUpdatePwd() {
        startActivity(new Intent(getActivity(), UpdatePwdActivity.class));
    }

    @OnClick(R.id.rl_notice)
    public void onClickNotice() {
        startActivity(new Intent(getActivity(), NoticeActivity.class));
    }

    @OnClick(R.id.rl_sub_order)
    public void onClickSubOrder() {
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        intent.putExtra("title", "提交工单");
        // The IDs are appended to the query unencoded; the nickname is percent-encoded so characters
        // such as & or spaces stay inside its value.
        intent.putExtra("url", "http://ops.example/#/?projectId=PROJECT_ID&unitUserId=" + UserHelper.getEid() + "&unitId=" + UserHelper.getUnitId() + "&unitUserName=" + Uri.encode(UserHelper.getNickName()));
        startActivity(intent);
    }

    @OnClick(R.id.rl_unit_info)
    public void detailUnitInfo() {
        // The unit detail screen gets the unit ID, and the role ID under the key unitType.
        Intent intent = new Intent(getActivity(), SocietyDetailActivityJiandu.class);
        intent.putExtra("unitId", UserHelper.getUnitId());
        intent.putExtra("unitType", UserHelper.getRoleId());
        startActivity(intent);
    }

    // 检测
    @OnClick(R.id.rl_detection)
    public void onClickDetection() {
        startActivity(new Intent(getActivity(), DetectionActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a picker result that is OK and carries a non-empty list. Only the first
        // path is used, which matches the maximum count of 1 set in call.
        if ((requestCode == FilePickerConst.REQUEST_CODE_PHOTO)) {
            if ((resultCode == Activity.RESULT_OK)) {
                if (data != null) {
                    ArrayList<String> photo = data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_PHOTOS);
                    if ((photo != null && photo.size() > 0)) {
                        String photoPath = photo.get(0);
                        // compressImage returns the path of a compressed copy, and that path is
                        // wrapped as a File so Picasso can load it locally.
                        File file = new File(BitmapUtil.compressImage(photoPath));
                        // The compressed copy is shown as the avatar before the upload finishes. If the
                        // server rejects the upload, a toast is shown and the stored avatar is reloaded.
                        Picasso.with(getContext())
                                .load(file)
                                .error(R.drawable.my)
                                .placeholder(R.drawable.my)
                                .transform(new CircleTransform())
                                .into(ivHeader);
                        // Passes the original path on; commitHeader compresses it again to build
                        // the upload body.
                        commitHeader(photoPath);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can open the picker when its own request is
        // granted.
        SocietyMyFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Opens the photo picker limited to one photo, and the choice returns through onActivityResult
     * under FilePickerConst.REQUEST_CODE_PHOTO. It is package-private because the dispatcher in
     * this package calls it.
     */
    void call() {
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this);
    }

    /**
     * Uploads the avatar as multipart: token and sid as form parts, and the compressed image as
     * the userHead part named after the original file. It uses the same relogin-and-retry path as
     * getInfo, retrying with the same original path. A successful answer does nothing more,
     * because the new avatar is already on screen.
     */
    private void commitHeader(String path) {
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(BitmapUtil.compressImage(path)));
        MultipartBody.Part body = MultipartBody.Part.createFormData("userHead", new File(path).getName(), requestFile);
        Http.getHttpService().commitHeader(token, sid, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.i("info", "commitHeader");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            // 重新登录
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        commitHeader(path);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showShortToast(getActivity(), "登录已失效，请重新登录");
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        LogUtils.e("code", bean.getCode() + bean.getMsg());
                        // The code and message are logged for every answer, but only a nonzero
                        // code counts as a failed upload.
                        if (bean.getCode() != 0) {
                            LogUtils.e("code", bean.getMsg());
                            ToastUtils.showShortToast(getActivity(), "头像上传失败");
                            getInfo();
                        }
                    }
                });
    }

    /**
     * The share popup; each share tap replaces it, and each of its click handlers dismisses it.
     */
    private PopupWindow mPopWindow;

    private void sharePopupWindow() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_root_hintpopupwindow, null);
        // Full-screen and focusable, so it takes every touch until it is dismissed. ll_root covers
        // the background, so a tap outside the two share buttons closes it.
        mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(popupView);
        LinearLayout linearQQ = popupView.findViewById(R.id.linear_qq);
        LinearLayout linearWechart = popupView.findViewById(R.id.linear_wechart);
        LinearLayout ll_root = popupView.findViewById(R.id.ll_root);
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        String imgUrl = HttpService.APK_DOWN;
        linearQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ share sends a web-page card with HttpService.APK_URL as the link and an
                // icon URL built from BASE_HEADER. Its callbacks only log.
                mPopWindow.dismiss();
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle("智慧消防");
                shareParams.setUrl(HttpService.APK_URL);
                shareParams.setImageUrl(HttpService.BASE_HEADER + "Documents/APIFiles/phone/image/icon_main.png");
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
        linearWechart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // The WeChat share runs only when AppUtils reports the client installed; otherwise
                // a long toast is shown. Its thumbnail is the app logo converted to a bitmap and
                // passed as image data, not as a URL.
                if (AppUtils.isWeixinAvilible(getContext())) {
                    ShareParams shareParams = new ShareParams();
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle("智慧消防");
                    shareParams.setUrl(HttpService.APK_URL);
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
        // Shown at the bottom of the window, with the host activity's sv_root view as the anchor
        // for its window token.
        mPopWindow.showAtLocation((View) getActivity().findViewById(R.id.sv_root), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onUpdateMyInfoListener(String name, String phone) {
        getInfo();
    }

    /**
     * 交易绑定
     */
    @OnClick(R.id.rl_trade_bind)
    public void tradeBind() {
        // All three bind rows open the same screen and differ only in agentType: "1" for trade,
        // "2" for supervise and "3" for maintenance.
        startActivity(new Intent(getContext(), BindManagerActivity.class).putExtra("agentType", "1"));
    }

    /**
     * 监督绑定
     */
    @OnClick(R.id.rl_supervise_bind)
    public void superviseBind() {
        startActivity(new Intent(getContext(), BindManagerActivity.class).putExtra("agentType", "2"));
    }

    /**
     * 维保绑定
     */
    @OnClick(R.id.rl_maintenance_bind)
    public void maintenanceBind() {
        startActivity(new Intent(getContext(), BindManagerActivity.class).putExtra("agentType", "3"));
    }

    /**
     * 我的关注
     */
    @OnClick(R.id.rl_my_follow)
    public void myFollow() {
        // Shows a toast from string resources and opens no screen.
        Toast.makeText(getContext(), getResources().getString(R.string.developing_toast), Toast.LENGTH_SHORT)
                .show();
    }

    @OnClick(R.id.rl_study_online)
    public void studyOnline() {
        startActivity(new Intent(getContext(), StudyOnlineActivity.class));
    }

    @OnClick(R.id.rl_exam_online)
    public void examOnline() {
        // Its row is visible only when a non-empty exam URL is stored, as set in initView.
        startActivity(new Intent(getContext(), ExamOnlineActivity.class));
    }


    @Override
    public void onUpdateAccountListener2() {
        getInfo();
    }

    @OnClick(R.id.rl_nfc_set)
    public void nfcSet() {
        // Reachable only when the NFC row is visible, which initView limits to user key U102.
        startActivity(new Intent(getContext(),StaffPowerSetActivity.class));
    }
}
