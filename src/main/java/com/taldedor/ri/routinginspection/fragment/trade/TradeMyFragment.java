/*
 * Drives the personal page of the trade section. On data load it fetches the user profile, fills
 * in the name, phone, unit, duty state and avatar, and keeps the phone and name for the info
 * screen. The duty state is switched from a pop-up list, which updates the label first and then
 * sends the new value to the server. A new avatar is picked as one photo, shown at once, and then
 * uploaded as multipart form data. Most failures reload the profile through getInfo, and other
 * entries open activities, build a month range for the report, or show a share pop-up for QQ and
 * WeChat.
 */
package com.taldedor.ri.routinginspection.fragment.trade;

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

public class TradeMyFragment extends BaseFragment implements MyInfoActivity.UpdateMyInfoListener,ModifyChildAccountActivity.UpdateAccountListener {

    /**
     * Overwritten with the newest instance in initView and cleared when that instance is destroyed.
     */
    public static TradeMyFragment tradeMyFragment;

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.rl_update_pwd)
    RelativeLayout rl_update_pwd;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;
    /**
     * Created anew each time the share pop-up opens; the click handlers inside it dismiss this
     * instance.
     */
    private PopupWindow mPopWindow;
    /**
     * Both are set by getNowTime as yyyy-MM-dd strings for the current month, just before the
     * report screen opens.
     */
    private String startTime;
    private String endTime;

    @OnClick(R.id.ll_set)
    public void onClickHelp(){
        startActivity(new Intent(getActivity(), HelperActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_trade;
    }

    /**
     * Recreated on every tap of ll_state; the item click listener dismisses the latest instance.
     */
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow;
    /**
     * Rebuilt by initState on each profile load: two entries in fixed order, with exactly one
     * selected. The pop-up and the item click listener both read it by position.
     */
    private List<SpinerPopWindow2Bean> states;

    @Override
    protected void initView() {
        tradeMyFragment =this;
    }

    @Override
    protected void initData() {
        // Each data load asks the server for the profile; the fields are filled only when the
        // reply arrives on the main thread.
        getInfo();
    }

    /**
     * Rebuilds the list from scratch. A state of 0 selects the first entry, and any other value,
     * not just 1, selects the second.
     */
    private void initState(int state) {
        states = new ArrayList<>();
        states.add(new SpinerPopWindow2Bean("在岗",false));
        states.add(new SpinerPopWindow2Bean("离岗",false));
        if(state==0){
            states.get(0).setSelect(true);
        }else{
            states.get(1).setSelect(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (tradeMyFragment == this) {
            tradeMyFragment = null;
        }
        super.onDestroy();
    }

    private void getInfo() {
        // The request runs on the io scheduler and its callbacks run on the main thread, so onNext
        // can touch the views directly.
        Http.getHttpService()
                .getUserBean(UserHelper.getToken(),UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.i("info","getInfo");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",e.toString());
                        // The match is against the whole exception text, trailing space included.
                        // Only those two exact status lines trigger a fresh login with the stored
                        // name and password; every other error is only logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ",e.toString())||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ",e.toString())){
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    // Only a login reply with code 0 retries getInfo; any other
                                    // code ends the attempt without a message.
                                    if (bean.code == 0) {
                                        getInfo();
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e("error",e.toString());
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        // A reply with a non-zero code changes nothing, either on screen or in
                        // UserHelper.
                        if (bean.getCode()==0){
                            setUserInfo(bean.getData());
                            // Rank and phone are also saved through UserHelper, apart from the
                            // labels set in setUserInfo.
                            UserHelper.setRank(bean.getData().getRank());
                            UserHelper.setUserPhone(bean.getData().getPhone());
                        }
                    }
                });

    }

    private void setUserInfo(UserInfoBean.UserInfo bean) {
        // The username is also written to SpUtils under the key userName.
        SpUtils.put("userName",bean.getUsername());
        tv_name.setText(bean.getUsername());
        tv_phone.setText(bean.getPhone());
        tv_unit.setText(bean.getUserUnit());
        // State 0 shows the first label and any other value shows the second, which matches the
        // selection initState makes just after.
        if (bean.state==0){
            tv_state.setText("在岗");
        }else{
            tv_state.setText("离岗");
        }
        initState(bean.state);
        // Cached for onClickMyInfo, which passes them to MyInfoActivity as the phone and name
        // extras.
        phone = bean.getPhone();
        name = bean.getUsername();
        // The avatar address is the image base from UserHelper followed by the server's userHead
        // value. The same drawable serves as placeholder and error image, and the result is
        // cropped to a circle.
        Picasso.with(getContext()).load(UserHelper.getImgUrl()+bean.getUserHead())
                .error(R.drawable.my).placeholder(R.drawable.my)
                .transform(new CircleTransform()).into(ivHeader);
    }

    @OnClick(R.id.ll_state)
    public void onClickState(){
        // The list shown is the one built by the last profile load. The pop-up is made as wide as
        // ll_state and dropped below the state label.
        mSpinerPopWindow = new SpinerPopWindow2<>(getActivity(), states, itemClickListener);
        mSpinerPopWindow.setWidth(ll_state.getWidth());
        mSpinerPopWindow.showAsDropDown(tv_state);
    }

    /**
     * Sends 0 for 在岗 and 1 for 离岗. The list and label are already changed before this call, so a
     * failure code leaves the screen out of step with the server; a network error reloads the profile.
     */
    private void updateState(int state) {
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        String baseUrl = UserHelper.getBaseUrl();
        Http.getHttpService()
                .updateState(UserHelper.getToken(),UserHelper.getSid(),state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.i("info","getInfo");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",e.toString());
                        ToastUtils.showShortToast(getActivity(),"修改状态失败");
                        getInfo();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getCode()==0){
                            ToastUtils.showShortToast(getActivity(),"修改状态成功");
                        }else{
                            ToastUtils.showShortToast(getActivity(),"修改状态失败");
                        }
                    }
                });

    }

    private String phone;
    private String name;
    @OnClick(R.id.ll_myinfo)
    public void onClickMyInfo() {
        // phone and name stay null until the first profile load has finished.
        startActivity(new Intent(getActivity(), MyInfoActivity.class).putExtra("phone",phone).putExtra("name",name));
    }

    @OnClick(R.id.rl_about_us)
    public void rl_about_us() {
        Toast.makeText(getContext(), getResources().getString(R.string.developing_toast), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ll_msg)
    public void onClickNotice(){
        startActivity(new Intent(getActivity(), NoticeActivity.class));
    }

    @OnClick(R.id.ll_setting)
    public void onClickSetting(){
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.rl_update_pwd)
    public void onClickUpdatePwd(){
        startActivity(new Intent(getActivity(), UpdatePwdActivity.class));
    }

    @OnClick(R.id.ll_iv)
    public void updatePhoto() {
        // Goes through the permission dispatcher; onRequestPermissionsResult below passes the
        // user's answer back to the same dispatcher.
        TradeMyFragmentPermissionsDispatcher.callWithCheck(this);
    }

    /**
     * 进入子账号页面
     */
    @OnClick(R.id.ll_subaccount)
    public void accontManage(){
        // isSocietyUnit is always false from this screen, and the unit id comes from UserHelper.
        startActivity(new Intent(getActivity(), AccountManageActivity.class).putExtra("isSocietyUnit",false).putExtra("unitId",UserHelper.getUnitId()));
    }

    /**
     * 查看月报表
     */
    @OnClick(R.id.ll_wash)
    public void detailReport() {
        getNowTime();
    }

    private void getNowTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //获取本月的第一天
        Calendar  cal_1 =  Calendar.getInstance();//获取当前日期
        cal_1.add(Calendar.MONTH, 0);
        cal_1.set(Calendar.DAY_OF_MONTH,1);//设置为1号,当前日期既为本月第一天
        startTime= format.format(cal_1.getTime());
        //获取本月的最后一天
        Calendar cale_1 = Calendar.getInstance();
        // Calendar is lenient, so day 0 of the next month rolls back to the last day of the
        // current month. For example, on day 31 before a 30-day month, adding a month first clamps
        // to day 30 of the next month, and day 0 still lands on day 31 of the current month.
        cale_1.add(Calendar.MONTH,1);
        cale_1.set(Calendar.DAY_OF_MONTH,0);//下月0号,即本月最后一天
        endTime =  format.format(cale_1.getTime());

        // The report screen receives the current month as two yyyy-MM-dd strings under the extras
        // startTime and endTime.
        startActivity(new Intent(getActivity(), MonthReportActivity.class).putExtra("startTime",startTime).putExtra("endTime",endTime));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FilePickerConst.REQUEST_CODE_PHOTO:
                // A cancelled pick or an empty result list changes nothing. Only the first
                // selected path is used, which matches the picker's limit of one photo.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> photoList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photoList != null && photoList.size() > 0) {
                        String path = photoList.get(0);
                        // The new avatar is shown from the compressed file before the upload
                        // finishes, and a failed upload reloads the stored profile.
                        Picasso.with(getContext()).load(new File(BitmapUtil.compressImage(path)))
                                .error(R.drawable.my).placeholder(R.drawable.my)
                                .transform(new CircleTransform()).into(ivHeader);
                        commitHeader(path);
                    }
                }
                break;
        }
    }

    /**
     * 头像上传
     */
    private void commitHeader(String path) {
        // Token and sid travel as separate form parts next to the file part named userHead. The
        // file content is a compressed copy, while the part's file name comes from the original
        // path.
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        final RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"),new File(BitmapUtil.compressImage(path)));
        final MultipartBody.Part body =
                MultipartBody.Part.createFormData("userHead", new File(path).getName(), requestFile);
        Http.getHttpService()
                .commitHeader(token,sid, body)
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
                        ToastUtils.showShortToast(getActivity(),"头像上传失败");
                        getInfo();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        LogUtils.e("code",bean.getCode()+bean.getMsg());
                        // A non-zero code is logged, shown to the user, and the stored avatar is reloaded.
                        if (bean.getCode() != 0) {
                            LogUtils.e("code",bean.getMsg());
                            ToastUtils.showShortToast(getActivity(),"头像上传失败");
                            getInfo();
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the same dispatcher that updatePhoto goes through.
        TradeMyFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void call() {
        // Opens the photo picker for at most one photo; the choice comes back to onActivityResult
        // under FilePickerConst.REQUEST_CODE_PHOTO.
        FilePickerBuilder.getInstance()
                .setMaxCount(1)
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this);
    }

    @Override
    public void onUpdateMyInfoListener(String name, String phone) {
        // The arguments are ignored; the whole profile is fetched again so the labels show what
        // the server holds.
        getInfo();
    }

    @OnClick(R.id.ll_share)
    public void onClickShare(){
        sharePopupWindow();
    }

    private void sharePopupWindow() {
        // The pop-up fills the screen and is focusable. A tap on ll_root closes it, and each share
        // button closes it before sharing.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_root_hintpopupwindow, null);
        mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(popupView);
        LinearLayout ll_qq = popupView.findViewById(R.id.linear_qq);
        LinearLayout ll_wechart = popupView.findViewById(R.id.linear_wechart);
        LinearLayout ll_root = popupView.findViewById(R.id.ll_root);

        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = HttpService.APK_URL;
                mPopWindow.dismiss();
                ShareParams shareParams = new ShareParams();
                // QQ gets a web page share with the APK address and a remote icon address built
                // from HttpService.BASE_HEADER; its listener only logs the outcome.
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle("智慧消防");
                shareParams.setUrl(HttpService.APK_URL);
                shareParams.setImageUrl(HttpService.BASE_HEADER +"Documents/APIFiles/phone/image/icon_main.png");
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
        ll_wechart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // WeChat is checked for first; if it is missing, only a long toast is shown. The
                // WeChat share carries the app logo as bitmap data instead of an image address.
                if (AppUtils.isWeixinAvilible(getContext())) {
                    ShareParams shareParams = new ShareParams();
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle("智慧消防");
                    shareParams.setUrl(HttpService.APK_URL);
                    shareParams.setImageData(
                            PictureUtils.drawableToBitmap(getResources().getDrawable(R.mipmap.ic_logo))
                    );
                    JShareInterface.share(Wechat.Name, shareParams,new   PlatActionListener() {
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
        // The pop-up is anchored to sv_root, looked up in the host activity, so that activity's
        // layout must contain that id.
        mPopWindow.showAtLocation((View) getActivity().findViewById(R.id.sv_root), Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.ll_follow)
    public void myFollow(){
        startActivity(new Intent(getActivity(),AttentionSocietyActivity.class));
    }

    /**
     * Clears every selection, marks the tapped position, and shows its text before the server
     * answers. The state sent is chosen by comparing that text with the first label: 0 for a match
     * and 1 otherwise.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            mSpinerPopWindow.dismiss();
            for (int j=0;j<states.size();j++){
                states.get(j).setSelect(false);
            }
            states.get(i).setSelect(true);
            tv_state.setText(states.get(i).getStr());

            if(states.get(i).getStr().equals("在岗")){
                updateState(0);
            }else {
                updateState(1);
            }
        }
    };

    @Override
    public void onUpdateAccountListener2() {
        getInfo();
    }
}
