/*
 * Shows one hazard record, chosen by the "recordId" intent extra, and lets the user read one
 * party's comment and submit their own. For role "A1003" it also adds a title-bar action that
 * urges handling. initView reads the intent extras and sets up the heading and the send button.
 * initData then starts two independent requests. getAlarmInfo fills the header fields and stores
 * pointSiteAlarmInfo and alarmUnitId. getCourse fills the comment views and the trace list.
 * urgeHandle, the video icon and send all rely on what getAlarmInfo stores, so before that
 * response arrives urgeHandle returns early and alarmUnitId is still null.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.TraceAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.HistoryAlarm;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.PointSiteAlarmInfoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.AppUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.taldedor.ri.routinginspection.utils.VoiceEditText;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.view.TitleBar;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 隐患详情界面
 */
public class DetailDangerActivity extends BaseActivity {

    @BindView(R.id.traceRv)
    RecyclerView traceRv;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_content)
    VoiceEditText etContent;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Not view-bound; it holds the title-bar action view added in initView, and it stays null
     * unless the role is "A1003" and Status is not 3.
     */
    TextView textView;
    @BindView(R.id.iv_video)
    ImageView iv_video;

    public interface UpdateDannger {
        void onUpdateDanngerListener();
    }

    private List<HistoryAlarm.AlarmInfo> data;
    String recordId;
    /**
     * Null until getAlarmInfo gets a code-0 response; urgeHandle reads its time and record title
     * and returns early while it is null.
     */
    PointSiteAlarmInfoBean.PointSiteAlarmInfo pointSiteAlarmInfo;
    private TraceAdapter mAdapter;

    /**
     * Taken from the alarm response's getUnitAlarmId and passed to urgeHandle, the video screen
     * ("unitId") and sendMessage; it is null before that response.
     */
    private String alarmUnitId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_danger;
    }

    @Override
    protected void initView() {
        initTitleBar("隐患详情");
        recordId = getIntent().getStringExtra("recordId");
        // The role decides which heading is shown, and getCourse makes the same split to choose
        // which comment is read-only and which is editable.
        if (UserHelper.getRoleId().equals("A1002")) {
            tvContentTitle.setText("消防监督单位处理意见");
        } else {
            tvContentTitle.setText("行业监管单位处理意见");

        }
        // A missing extra defaults to 1; only 3 hides the send button, and any other value shows
        // it, though getCourse may hide it again once the comments arrive.
        int  status= getIntent().getIntExtra("Status", 1);
        if (status==3){
            btnSend.setVisibility(View.GONE);
        }else {
            btnSend.setVisibility(View.VISIBLE);
            //角色为A1003时在标题栏添加督办按钮
            if (TextUtils.equals(UserHelper.getRoleId(), "A1003")) {
                // addAction returns the created action view, cast here to TextView so its text
                // colour can be set; tapping it runs urgeHandle.
                textView = (TextView) titlebar.addAction(new TitleBar.TextAction("督办") {
                    @Override
                    public void performAction(View view) {
                        urgeHandle();
                    }
                });
                textView.setTextColor(Color.WHITE);
            }
        }

    }

    /**
     * Sends alarmUnitId with the loaded alarm's time and record title, and shows the server's msg
     * as a toast whatever the response code is; failures are only logged.
     */
    private void urgeHandle() {
        if (pointSiteAlarmInfo == null) {
            return;
        }
        String time = pointSiteAlarmInfo.getTime();
        String recordTitleName = pointSiteAlarmInfo.getRecordTitleName();
        Http.getHttpService().urgeHandle(UserHelper.getToken(), UserHelper.getSid(), alarmUnitId,
                time,
                recordTitleName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        ToastUtils.showShortToast(DetailDangerActivity.this, baseBean.msg);
                    }
                });
    }

    /**
     * The two requests run in parallel with no ordering between their callbacks, so each one
     * writes only its own views.
     */
    @Override
    protected void initData() {
        getAlarmInfo();
        getCourse();
    }

    /**
     * Fills the header from the record's alarm info; the callbacks run on the main thread because
     * of observeOn, which allows direct view updates.
     */
    private void getAlarmInfo() {
        Http.getHttpService().getRecordInfoByRecordID(UserHelper.getToken(), UserHelper.getSid(), recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PointSiteAlarmInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Matches on the exception's whole toString text, including the trailing
                        // space; only these two statuses trigger a re-login with the stored name
                        // and password, and a code-0 login calls getAlarmInfo again, which applies
                        // this same check if it fails.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginInfo) {
                                    // 重新登陆完成后执行
                                    if (loginInfo.code == 0) {
                                        getAlarmInfo();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });

                        }
                    }

                    @Override
                    public void onNext(PointSiteAlarmInfoBean bean) {
                        // Only code 0 updates the screen; any other code is logged and the fields
                        // keep their layout defaults.
                        if (bean.code == 0) {
                            pointSiteAlarmInfo = bean.getData();
                            // Each empty field shows the placeholder "暂无" instead of blank text,
                            // so for example an alarm with an address but no device number shows
                            // its address and "暂无".
                            if (TextUtil.isEmpty(pointSiteAlarmInfo.getAlarmType())) {
                                tvType.setText("暂无");
                            } else {
                                tvType.setText(pointSiteAlarmInfo.getAlarmType());
                            }
                            if (TextUtil.isEmpty(pointSiteAlarmInfo.getDeviceNum())) {
                                tvNum.setText("暂无");
                            } else {
                                tvNum.setText(pointSiteAlarmInfo.getDeviceNum());
                            }
                            if (TextUtil.isEmpty(pointSiteAlarmInfo.getTime())) {
                                tvTime.setText("暂无");
                            } else {
                                tvTime.setText(pointSiteAlarmInfo.getTime());
                            }
                            if (TextUtil.isEmpty(pointSiteAlarmInfo.getAddress())) {
                                tvAddress.setText("暂无");
                            } else {
                                tvAddress.setText(pointSiteAlarmInfo.getAddress());
                            }
                            if (TextUtil.isEmpty(pointSiteAlarmInfo.getRecordTitleName())) {
                                tv_name.setText("暂无");
                            } else {
                                tv_name.setText(pointSiteAlarmInfo.getRecordTitleName());
                            }
                            // The click listener is attached only here, so the video icon does
                            // nothing until a successful response has set alarmUnitId.
                            alarmUnitId = bean.getData().getUnitAlarmId();
                            setListener();
                        } else {
                            LogUtils.e("101---", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Each successful load replaces the previous listener, and the click opens VideoListActivity
     * with the current alarmUnitId as "unitId".
     */
    private void setListener() {
        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DetailDangerActivity.this, VideoListActivity.class).putExtra("unitId", alarmUnitId));
            }
        });
    }

    /**
     * Loads the comments and the processing trace for the record; only code-0 responses change the
     * screen.
     */
    private void getCourse() {
        Http.getHttpService().getCourse(UserHelper.getToken(), UserHelper.getSid(), recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HistoryAlarm>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(HistoryAlarm bean) {
                        if (bean.code == 0) {
                            UserHelper.getRoleId();
                            // For "A1002" the first comment is read-only and the second goes in
                            // the edit box, and every other role gets the reverse; if the editable
                            // comment already exists, it is shown and sending is hidden. For
                            // example, with role "A1002", an empty first comment and a second
                            // comment "ok", tvContent shows "暂无意见", etContent shows "ok" and the
                            // send button is hidden.
                            if (UserHelper.getRoleId().equals("A1002")) {
                                if (TextUtil.isEmpty(bean.getData().getOneCommentContent())) {
                                    tvContent.setText("暂无意见");
                                } else {
                                    tvContent.setText(bean.getData().getOneCommentContent());
                                }
                                if (!TextUtil.isEmpty(bean.getData().getTwoCommentContent())) {
                                    etContent.setText(bean.getData().getTwoCommentContent());
                                    // This overrides the visibility set in initView from Status,
                                    // because it runs later.
                                    btnSend.setVisibility(View.GONE);
                                } else {
                                    btnSend.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (TextUtil.isEmpty(bean.getData().getTwoCommentContent())) {
                                    tvContent.setText("暂无意见");
                                } else {
                                    tvContent.setText(bean.getData().getTwoCommentContent());
                                }
                                if (!TextUtil.isEmpty(bean.getData().getOneCommentContent())) {
                                    etContent.setText(bean.getData().getOneCommentContent());
                                    btnSend.setVisibility(View.GONE);
                                } else {
                                    btnSend.setVisibility(View.VISIBLE);
                                }
                            }
                            // A new layout manager and adapter are built from getDataInfos on each
                            // successful response.
                            LinearLayoutManager manager = new LinearLayoutManager(DetailDangerActivity.this, LinearLayoutManager.VERTICAL, false);
                            mAdapter = new TraceAdapter(DetailDangerActivity.this, bean.getData().getDataInfos());
                            traceRv.setLayoutManager(manager);
                            traceRv.setAdapter(mAdapter);
                            // 禁止recyclerview嵌套滚动
                            traceRv.setNestedScrollingEnabled(false);
                        } else {
                            LogUtils.e("101---", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Rejects empty text with a toast before the fast-click check, so an empty submit always gets
     * feedback.
     */
    @OnClick(R.id.btn_send)
    public void send() {
        String str = etContent.getText().toString();
        if (TextUtil.isEmpty(str)) {
            ToastUtils.showLongToast(this, "请输入您的意见");
            return;
        }

        // Repeated taps that AppUtils.isFastClick reports as too quick are dropped before any
        // dialog or request starts.
        if (AppUtils.isFastClick()) {
            return;
        }
        showUploadProgressDialog();

        // Sends the current role id along with the text and alarmUnitId, which is still null if
        // getAlarmInfo has not yet succeeded.
        Http.getHttpService().sendMessage(UserHelper.getToken(), UserHelper.getSid(), recordId,
                UserHelper.getRoleId(), str, alarmUnitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    // The progress dialog is closed here on normal completion and in onError on
                    // failure, so both outcomes close it.
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        LogUtils.e("error", e.toString());
                        ToastUtils.showShortToast(DetailDangerActivity.this, "提交失败，请重试");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Only code 0 closes the screen; any other code is logged and the user
                        // stays on the screen with their text still in place.
                        if (bean.code == 0) {
                            finish();

                        } else {
                            LogUtils.e("101---", bean.getMsg());
                        }

                    }
                });
    }
}
