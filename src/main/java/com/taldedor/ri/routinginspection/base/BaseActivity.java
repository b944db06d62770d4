/*
 * Abstract base for the app's activities. onCreate applies the stored text scale, inflates the
 * subclass layout, binds ButterKnife views, runs initView then initData, registers a finish
 * broadcast receiver and adds the activity to MyApplication's list. finish() removes it from that
 * list first, and onResume recreates the activity when the saved text scale has changed since
 * creation. One progress dialog is created lazily and shared by all the show methods, which change
 * only its message.
 */
package com.taldedor.ri.routinginspection.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.utils.SpUtils;
import com.calrira.util.AppUtils;
import com.calrira.view.TitleBar;

public abstract class BaseActivity extends AppCompatActivity {

    public static final String RECEIVER_ACTION_FINISH_A = "action_a";
    public static final String RECEIVER_ACTION_FINISH_B = "action_B";

    /**
     * Scale read in onCreate; onResume compares the stored value with it to decide whether to
     * recreate.
     */
    private Float text_size_float;
    protected View view;

    /**
     * Set only after initView and initData, so a finish() from those passes null, which
     * removeActivity_ ignores.
     */
    private BaseActivity oContext;

    private MyApplication application;

    /**
     * 标题栏
     */
    public TitleBar titlebar;

    public XProgressDialog dialog;
    public FinishActivityRecevier mRecevier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1f (no scaling) when no text size has been saved.
        text_size_float = (Float) SpUtils.get("text_size_float", 1f);
        AppUtils.scaleTextSize(this, text_size_float);
        // Content must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(getView());

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);  //当前activity随系统自动旋转横竖屏。

        // Binding happens before initView and initData, so subclasses can use their bound fields
        // there.
        ButterKnife.bind(this);
        if (application == null) {
            application = (MyApplication) getApplication();
        }

        initView();
        initData();

        // The receiver exists before registration; onDestroy unregisters it only when it is
        // non-null.
        mRecevier = new FinishActivityRecevier();
        registerFinishReciver();

        oContext = this;
        addActivity();
    }

    /**
     * 将activity添加到 链表里面
     */
    public void addActivity() {
        application.addActivity_(oContext);
    }

    /**
     * 删除链表里面指定的activity
     */
    public void removeActivity() {
        application.removeActivity_(oContext);
    }

    /**
     * 删除链表里面所有的activity
     */
    public void removeALLActivity() {
        application.removeALLActivity_();
    }


    public void show_Toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    //注册关闭页面广播
    protected void registerFinishReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RECEIVER_ACTION_FINISH_A);
        // Only action_a is in the filter, so an action_B broadcast never reaches this receiver.
        registerReceiver(mRecevier, intentFilter);
    }

    //初始化布局
    public View getView() {
        // Keeps the inflated root in the view field as well as returning it.
        return view = View.inflate(this, getLayoutId(), null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Float.equals compares exact values: a saved 1.2 against 1.0 read at creation triggers
        // recreate(), which reruns onCreate with the new scale.
        if (!((Float) SpUtils.get("text_size_float", 1f)).equals(text_size_float)) {
            recreate();
        }
    }


    /**
     * The layout must contain R.id.titlebar, or findViewById returns null and setTitle throws.
     */
    public void initTitleBar(String title) {
        titlebar = (TitleBar) findViewById(R.id.titlebar);
        titlebar.setTitle(title);
        titlebar.setTitleColor(getResources().getColor(android.R.color.white));
        titlebar.setBackgroundColor(getResources().getColor(R.color.transparent));
        titlebar.setLeftImageResource(R.mipmap.icon_back);
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class FinishActivityRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes on action_a, which also removes the activity from the application list
            // through finish().
            if (RECEIVER_ACTION_FINISH_A.equals(intent.getAction())) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecevier != null) {
            unregisterReceiver(mRecevier);
        }
    }

    /**
     * 返回布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void finish() {
        // Removal comes first; removeActivity_ then calls finish() again, which reenters here but
        // returns quickly because the activity is no longer in the list.
        removeActivity();
        super.finish();
    }

    /**
     * Progressbar
     */
    public void showDownloadProgressDialog() {
        // The first call creates the dialog; later calls reuse it, only changing the message, and
        // show() is skipped when it is already visible.
        if (dialog == null) {
            dialog = new XProgressDialog(this, "正在获取数据,请稍候...", 2);
        } else {
            dialog.setMessage("正在获取数据，请稍候...");
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Progressbar
     */
    public void showUploadProgressDialog() {
        if (dialog == null) {
            dialog = new XProgressDialog(this, "正在提交数据,请稍候...", 2);
        } else {
            dialog.setMessage("正在提交数据，请稍候...");
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Progressbar
     */
    public void showCleanProgressDialog() {
        if (dialog == null) {
            dialog = new XProgressDialog(this, "正在清除缓存,请稍候...", 2);
        } else {
            dialog.setMessage("正在清除缓存，请稍候...");
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Progressbar
     */
    public void showLoginProgressDialog() {
        if (dialog == null) {
            dialog = new XProgressDialog(this, "正在登录,请稍候...", 2);
        } else {
            dialog.setMessage("正在登录,请稍候...");
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Progressbar
     */
    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            // Cancels only a visible dialog; the instance is kept for reuse by the show methods.
            dialog.cancel();
        }
    }
}
