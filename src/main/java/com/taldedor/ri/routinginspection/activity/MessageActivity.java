/*
 * Shows a tapped push notification over the lock screen and, when the message area is tapped,
 * opens the screen the push refers to. onCreate parses the JSON in the "push" extra into a
 * category code, a record id and a title, shows the title, and initView sets up the two click
 * handlers. The message tap disables the keyguard, lets handlePushMsg route by category through
 * openPushActivity, then finishes. Notice pushes also call changeReadState to mark the notice read
 * on the server. The close icon only finishes.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerXJActivity;
import com.taldedor.ri.routinginspection.activity.supervision.KeyInspectionActivity;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.calrira.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 点击手机显示通知栏消息跳转到的界面
 */
public class MessageActivity extends Activity {
    private Context mContext;
    /**
     * Raw JSON from the "push" extra; the keys read are Content, Id and Title.
     */
    public String pushBundle;
    TextView tv_content;
    private boolean flag=false;
    String pushCode = "";//推送类别代码
    String pushId = "";
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pushBundle=getIntent().getStringExtra("push");
        JSONObject jsonObject = null;
        try {
            // Keys are read in order, so if one is absent the JSONException skips the rest and the
            // later fields keep their empty defaults; an empty pushCode then makes handlePushMsg
            // do nothing.
            jsonObject = new JSONObject(pushBundle);
            pushCode = jsonObject.getString("Content");
            pushId = jsonObject.getString("Id");
            title = jsonObject.getString("Title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.i("tag","onCreate:启动了消息内容的activity ");
        //       让这个activity显示在锁屏之上,即使锁屏了，这个activity也会显示
        Window window = getWindow();
        // Dismissing the keyguard, turning the screen on and keeping it on let the message be seen
        // and tapped without unlocking first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 设置壁纸为窗口背景
        window.setBackgroundDrawable(WallpaperManager.getInstance(this).getDrawable());

        setContentView(R.layout.activity_message);
        tv_content= (TextView) findViewById(R.id.tv_content);
        tv_content.setText(title);
        mContext=this;
        initView();
    }
    /**
     * Only calls super and does not re-read the intent, so the fields keep the values parsed in
     * onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    private void initView() {
        findViewById(R.id.message_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyguardManager km=(KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
                // Disables the keyguard so the screen started next can be used without unlocking.
                KeyguardManager.KeyguardLock kl = km.newKeyguardLock("");
                kl.disableKeyguard();
                handlePushMsg();
                finish();
            }
        });
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 根据推送类别代码打开对应界面
     */
    private void handlePushMsg() {
        // Only codes 100, 1200, 1400, 1500 and 1600 open a screen; any other code leaves the tap
        // with no effect beyond closing this activity.
        if (!TextUtils.isEmpty(pushCode)){
            switch (pushCode) {
                case "100":
                    openPushActivity(pushId, pushCode);
                    flag=true;
                    break;
                case "1200":
                    openPushActivity(pushId, pushCode);
                    flag=true;
                    break;
                case "1400":
                    openPushActivity(pushId, pushCode);
                    break;
                case "1500":
                    openPushActivity(pushId, pushCode);
                    flag=true;
                    break;
                case "1600":
                    openPushActivity(pushId, pushCode);
                    flag=true;
                    break;
            }
        }
    }
    /**
     * @param pushId 推送记录
     * @param type 推送类别代码
     */
    private void openPushActivity(String pushId, String type) {
        Intent intent = new Intent();
        // NEW_TASK is needed to start from this context as a new task, and with CLEAR_TOP, if the
        // target activity is already in its task, the activities above it are removed rather than
        // another copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (type.equals("100")){
            intent.putExtra("noticeID", pushId);
            intent.setClass(this, NoticeDetailActivity.class);
            changeReadState(pushId);
        }else if (type.equals("1400")) {
            intent.putExtra("TaskID", pushId).putExtra("type", "1");
            intent.setClass(this, KeyInspectionActivity.class);
        }else {
            intent.putExtra("recordId", pushId);
            if (UserHelper.getRoleId().equals("A1001")) {
                intent.setClass(this, DetailDangerXJActivity.class);
            } else {
                intent.setClass(this, DetailDangerActivity.class);
            }
        }
        mContext.startActivity(intent);
    }
    /**
     * 已阅读状态
     */
    private void changeReadState(String pushId) {
        // The request runs on an IO thread and nothing in the UI waits for it; its result only
        // reaches the log, on a transport error or a non-zero response code.
        Http.getHttpService().changeReadState(UserHelper.getNoticeUrl() + "api/NoticeList/ModReadStatusNotice", UserHelper.getToken(), UserHelper.getSid(), pushId)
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
                    public void onNext(BaseBean bean) {
                        if (bean.getCode() != 0) {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }
}
