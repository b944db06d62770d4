/*
 * Shows the signed-in user's profile and lets them change their duty state and avatar, open
 * related screens or share a download link. getInfo fetches the user with the stored token and
 * sid, and setUserInfo fills the views, rebuilds the two-entry state list and records savedState
 * and savedHeadUrl. Those saved values are what the state and avatar uploads fall back to when a
 * request errors. The avatar path runs updatePhoto, then the permissions dispatcher, then call,
 * the picker result in onActivityResult, and finally commitHeader. Both listener callbacks re-run
 * getInfo, so edits made on other screens are reloaded from the server.
 */
package com.taldedor.ri.routinginspection.fragment.supervision;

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
import com.taldedor.ri.routinginspection.activity.AttentionSocietyActivity;
import com.taldedor.ri.routinginspection.activity.HelperActivity;
import com.taldedor.ri.routinginspection.activity.ModifyChildAccountActivity;
import com.taldedor.ri.routinginspection.activity.MonthReportActivity;
import com.taldedor.ri.routinginspection.activity.MyInfoActivity;
import com.taldedor.ri.routinginspection.activity.NoticeActivity;
import com.taldedor.ri.routinginspection.activity.SettingActivity;
import com.taldedor.ri.routinginspection.activity.UpdatePwdActivity;
import com.taldedor.ri.routinginspection.activity.supervision.BindUnitActivity;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the two update listeners so that MyInfoActivity and ModifyChildAccountActivity can
 * make this fragment reload the profile.
 */
public class SupervisionMyFragment extends BaseFragment implements
        MyInfoActivity.UpdateMyInfoListener, ModifyChildAccountActivity.UpdateAccountListener {

    /**
     * A new popup is built on every tap of the state row, and the item listener dismisses
     * whichever one is current.
     */
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow;

    @BindView(R.id.tv_unit)
    TextView tv_unit;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.ll_state)
    LinearLayout ll_state;

    @BindView(R.id.iv_header)
    ImageView ivHeader;

    /**
     * Static handle to the most recent instance that ran initView; it keeps pointing there after
     * that fragment is gone.
     */
    public static SupervisionMyFragment supervisionMyFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_supervision;
    }

    @OnClick(R.id.ll_help)
    public void onClickHelp() {
        startActivity(new Intent(getActivity(), HelperActivity.class));
    }

    @Override
    protected void initView() {
        supervisionMyFragment = this;
    }

    @Override
    protected void initData() {
        // The only data load is the profile request, and all view filling happens in its success
        // path.
        getInfo();
    }

    /**
     * Cached from the last successful fetch and forwarded to MyInfoActivity; they stay null until
     * a fetch with code 0 arrives.
     */
    private String phone;
    private String name;

    /**
     * Stays null until setUserInfo runs, so the state popup relies on a profile having been loaded
     * first.
     */
    private List<SpinerPopWindow2Bean> states;

    /**
     * savedState is the last state the server confirmed, and savedHeadUrl is the last avatar URL
     * it returned; the error paths restore from these.
     */
    private int savedState;
    private String savedHeadUrl;

    /**
     * Rebuilds the list from scratch, so the selection flags always match the given state and
     * nothing is left over from earlier taps.
     */
    private void initState(int state) {
        states = new ArrayList<>();
        states.add(new SpinerPopWindow2Bean("在岗", false));
        states.add(new SpinerPopWindow2Bean("离岗", false));
        // Only 0 selects the first label; any other value, such as 1 or 2, selects the second.
        if (state == 0)
            states.get(0).setSelect(true);
        else
            states.get(1).setSelect(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs the request on the IO scheduler and delivers the result on the main thread, which lets
     * onNext touch views directly.
     */
    private void getInfo() {
        Http.getHttpService()
                .getUserBean(UserHelper.getToken(), UserHelper.getSid())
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
                        // Compares the whole error text, trailing space included, against two HTTP
                        // status messages; only those two cause a silent re-login with the stored
                        // name and password, and every other error is just logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString()))
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    // Retries the fetch only when the re-login returns code 0; a
                                    // failed login ends the chain after logging.
                                    if (bean.code == 0)
                                        getInfo();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e("userbeane", e.toString());
                                }
                            });
                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        LogUtils.e("userbean", bean.getCode() + bean.getMsg());
                        // A non-zero code leaves the views and UserHelper unchanged.
                        if (bean.getCode() == 0) {
                            setUserInfo(bean.getData());

                            // Stores the rank and phone in UserHelper, using the data object that
                            // was just displayed.
                            UserHelper.setRank(bean.getData().getRank());

                            UserHelper.setUserPhone(bean.getData().getPhone());
                        }
                    }
                });
    }

    private void setUserInfo(UserInfoBean.UserInfo info) {
        // Persists the user name under the "userName" preference key before filling the views.
        SpUtils.put("userName", info.getUsername());
        tv_name.setText(info.getUsername());
        tv_phone.setText(info.getPhone());
        tv_unit.setText(info.getUserUnit());

        // The label uses the same rule as initState: 0 shows the first label and anything else
        // shows the second.
        if (info.state == 0)
            tv_state.setText("在岗");
        else
            tv_state.setText("离岗");

        // Rebuilds the popup list so its checked entry matches the server state.
        initState(info.state);
        this.savedState = info.state;
        // Joins the image base URL and the relative head path; commitHeader's error path reloads
        // this URL to replace a rejected preview.
        this.savedHeadUrl = UserHelper.getImgUrl() + info.getUserHead();
        this.phone = info.getPhone();
        this.name = info.getUsername();

        // Picasso shows the default "my" drawable while loading and on failure, and crops the
        // image to a circle.
        Picasso.with(getContext()).load(UserHelper.getImgUrl() + info.getUserHead())
                .error(R.drawable.my)
                .placeholder(R.drawable.my)
                .transform(new CircleTransform())
                .into(ivHeader);
    }

    @OnClick(R.id.rl_state)
    public void onClickState() {
        mSpinerPopWindow = new SpinerPopWindow2<>(getActivity(), states, itemClickListener);
        // Matches the dropdown width to the whole state row, not just the text view it hangs from.
        mSpinerPopWindow.setWidth(ll_state.getWidth());
        mSpinerPopWindow.showAsDropDown(tv_state);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Moves the selection flags and label before the server answers; only onError in
            // updateState puts them back.
            mSpinerPopWindow.dismiss();
            for (int i = 0; i < states.size(); i++)
                states.get(i).setSelect(false);

            states.get(position).setSelect(true);

            tv_state.setText(states.get(position).getStr());
            // Maps the chosen label to a code by its text: the first label sends 0 and the other
            // sends 1.
            if (states.get(position).getStr().equals("在岗"))
                updateState(0);
            else updateState(1);
        }
    };

    /**
     * The state the user picked is kept in the final parameter so onNext can record it as
     * savedState.
     */
    private void updateState(final int state) {
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        String url = UserHelper.getBaseUrl();
        Http.getHttpService()
                .updateState(token, sid, state)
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
                        // On a network error, rebuilds the list from savedState and resets the
                        // label, undoing the optimistic change made in the item listener.
                        initState(savedState);
                        tv_state.setText(savedState == 0 ? "在岗" : "离岗");
                        ToastUtils.showShortToast(getActivity(), "修改状态失败");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // A non-zero code only shows the failure toast, and the new label and
                        // selection stay on screen.
                        if (bean.getCode() == 0) {
                            // Only a code-0 reply moves savedState, so a later error rolls back to
                            // the last confirmed value.
                            savedState = state;
                            ToastUtils.showShortToast(getActivity(), "修改状态成功");
                        }
                        else
                            ToastUtils.showShortToast(getActivity(), "修改状态失败");
                    }
                });
    }

    @OnClick(R.id.ll_myinfo)
    public void onClickMyInfo() {
        // Passes the cached phone and name, which are null if no profile has loaded yet.
        startActivity(
                new Intent(getActivity(), MyInfoActivity.class)
                        .putExtra("phone", phone)
                        .putExtra("name", name)
        );
    }

    @OnClick(R.id.ll_setting)
    public void onClickSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.ll_password)
    public void onClickUpdatePwd() {
        startActivity(new Intent(getActivity(), UpdatePwdActivity.class));
    }

    @OnClick(R.id.ll_msg)
    public void onClickNotice() {
        startActivity(new Intent(getActivity(), NoticeActivity.class));
    }

    @OnClick(R.id.ll_header)
    public void updatePhoto() {
        // Goes through the generated dispatcher, so the picker opens only after the camera and
        // storage permissions are held.
        SupervisionMyFragmentPermissionsDispatcher.callWithCheck(this);
    }

    @OnClick(R.id.ll_accontManager)
    public void accontManage() {
        // Opens account management for the user's own unit, with isSocietyUnit set to false.
        startActivity(new Intent(getActivity(), AccountManageActivity.class).putExtra("isSocietyUnit", false).putExtra("unitId",UserHelper.getUnitId()));
    }

    @OnClick(R.id.ll_unitBind)
    public void bindUnit() {
        startActivity(new Intent(getActivity(), BindUnitActivity.class));
    }

    @OnClick(R.id.ll_detail_report)
    public void detailReport() {
        getNowTime();
    }

    private String startTime;
    private String endTime;

    /**
     * Works out the first and last day of the current month as yyyy-MM-dd strings and hands them
     * to the month report screen.
     */
    private void getNowTime() {// 获取本月第一天及最后一天
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar lastDate1 = Calendar.getInstance();
        lastDate1.add(Calendar.MONTH, 0);
        lastDate1.set(Calendar.DATE, 1);// 本月第一天
        startTime = format.format(lastDate1.getTime());
        Calendar lastDate2 = Calendar.getInstance();
        // Adding a month and then setting the day to 0 rolls back to the last day of the current
        // month; a 30-day month ends on day 30, and a day-31 start clamps into the next month
        // before rolling back to 31.
        lastDate2.add(Calendar.MONTH, 1);// 加一个月
        lastDate2.set(Calendar.DATE, 0);// 本月最后一天
        endTime = format.format(lastDate2.getTime());

        startActivity(
                new Intent(getActivity(), MonthReportActivity.class)
                        .putExtra("startTime", startTime)
                        .putExtra("endTime", endTime)
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful photo-picker result that carries data.
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first path is used; call limits the picker to one photo.
            ArrayList<String> photo = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photo != null && photo.size() > 0) {
                String filePath = photo.get(0);
                // Shows the compressed local image right away as a preview while the upload runs.
                Picasso.with(getContext()).load(
                        new File(BitmapUtil.compressImage(filePath))
                )
                        .error(R.drawable.my)
                        .placeholder(R.drawable.my)
                        .transform(new CircleTransform())
                        .into(ivHeader);

                // Passes the original path, and commitHeader compresses it again for the upload
                // body.
                commitHeader(filePath);
            }
        }
    }

    /**
     * Token, sid and the image go as separate multipart parts. A non-zero reply code is only
     * logged, so the preview already shown stays in place even if the server rejects the upload.
     */
    private void commitHeader(String headPath) {
        // Token and sid go as multipart text parts next to the file part, all marked
        // multipart/form-data.
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());

        RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), new File(BitmapUtil.compressImage(headPath)));

        // The server field is "userHead"; the filename comes from the original path even though
        // the compressed file supplies the bytes.
        MultipartBody.Part image = MultipartBody.Part.createFormData("userHead", new File(headPath).getName(), requestFile);

        Http.getHttpService()
                .commitHeader(token, sid, image)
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
                        // Swaps the optimistic preview back to the last server avatar when the
                        // request errors.
                        Picasso.with(getContext()).load(savedHeadUrl)
                                .error(R.drawable.my)
                                .placeholder(R.drawable.my)
                                .transform(new CircleTransform())
                                .into(ivHeader);
                        ToastUtils.showShortToast(getActivity(), "头像上传失败");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        LogUtils.e("code", bean.getCode() + bean.getMsg());
                        if (bean.getCode() != 0)
                            LogUtils.e("code", bean.getMsg());
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which opens the picker only for its own request code
        // once the grant results pass.
        SupervisionMyFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Package-private so the dispatcher can call it after the permission check; the picker allows
     * one photo and returns to onActivityResult.
     */
    void call() {
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this);
    }

    /**
     * Ignores the passed name and phone and reloads the whole profile from the server.
     */
    @Override
    public void onUpdateMyInfoListener(String userName, String userPhone) {
        getInfo();
    }

    private PopupWindow mPopWindow;

    @OnClick(R.id.ll_share)
    public void onClickShare() {
        sharePopupWindow();
    }

    private void sharePopupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_root_hintpopupwindow, null);
        // Fills the screen and is focusable; tapping the root layout outside the share buttons
        // dismisses it.
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(view);

        LinearLayout linear_qq = (LinearLayout) view.findViewById(R.id.linear_qq);
        LinearLayout linear_wechat = (LinearLayout) view.findViewById(R.id.linear_wechart);
        LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        linear_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // QQ gets a webpage share pointing at the APK download URL, with an icon URL built
                // on BASE_HEADER.
                ShareParams shareParams1 = new ShareParams();
                shareParams1.setShareType(Platform.SHARE_WEBPAGE);
                shareParams1.setTitle("智慧消防");
                shareParams1.setUrl(HttpService.APK_URL);
                shareParams1.setImageUrl(HttpService.BASE_HEADER + "Documents/APIFiles/phone/image/icon_main.png");

                JShareInterface.share(QQ.Name, shareParams1, new PlatActionListener() {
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

        linear_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = HttpService.APK_URL;
                mPopWindow.dismiss();
                // WeChat sharing goes ahead only if WeChat is installed, and otherwise a long
                // toast asks the user to install it.
                if (AppUtils.isWeixinAvilible(getContext())) {
                    ShareParams shareParams2 = new ShareParams();
                    shareParams2.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams2.setTitle("智慧消防");
                    // WeChat links to the download page under the image base URL and sends the app
                    // logo as bitmap data, not as an image URL.
                    shareParams2.setUrl(UserHelper.getImgUrl() + "AppDown/index.html");
                    shareParams2.setImageData(PictureUtils.drawableToBitmap(getResources().getDrawable(R.mipmap.ic_logo)));
                    JShareInterface.share(Wechat.Name, shareParams2, new PlatActionListener() {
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
        // Anchors to sv_root in the host activity, so that activity's layout must contain this
        // view.
        mPopWindow.showAtLocation((View) getActivity().findViewById(R.id.sv_root), Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.ll_myfollow)
    public void myFollow() {
        startActivity(new Intent(getActivity(), AttentionSocietyActivity.class));
    }

    @OnClick(R.id.rl_about_us)
    public void rl_about_us() {
        // Only shows the "developing" toast; no screen is opened.
        Toast.makeText(getContext(), getResources().getString(R.string.developing_toast), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateAccountListener2() {
        getInfo();
    }
}
