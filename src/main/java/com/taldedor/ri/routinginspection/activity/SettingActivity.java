/*
 * Runs the settings home screen. Most rows open another screen, start the update check or show a
 * "developing" toast. The cache row shows a progress dialog and clears the cache on a background
 * thread. That thread then posts message 0 to the activity's handler, which on the UI thread
 * dismisses the dialog, shows a toast and re-reads the cache size into tv_clean. The same label is
 * filled first in initData, so it always shows the last measured size.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.helper.ApkUpdateHelper.ApkUpdateHelper;
import com.taldedor.ri.routinginspection.utils.AppUtils;
import com.taldedor.ri.routinginspection.utils.DataCleanManager;

/**
 * 功能：设置首页
 */
public class SettingActivity extends BaseActivity {

    /**
     * A new helper is created on every update tap, replacing the previous one.
     */
    ApkUpdateHelper apkUpdateHelper;
    @BindView(R.id.tv_clean)
    TextView tv_clean;

    /**
     * Created with no explicit Looper, so it handles messages on the thread that builds the
     * activity, which is the UI thread. This lets the worker thread touch views only through this
     * handler.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Only what == 0 is handled, which is the only message ClearCache sends.
            if (msg.what == 0) {
                dismissProgressDialog();
                Toast.makeText(SettingActivity.this, "清理完成", Toast.LENGTH_SHORT).show();
                try {
                    // The size is measured again after clearing, so the label shows what remains
                    // rather than zero.
                    tv_clean.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void initData() {
        try {
            // If measuring the size throws, the exception is only printed and the label keeps its
            // layout text.
            tv_clean.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        initTitleBar("系统设置");
    }

    @OnClick(R.id.ll_ysxy)
    public void ysxy() {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    @OnClick(R.id.ll_update)
    public void updateApk() {
        apkUpdateHelper = new ApkUpdateHelper();
        // The second argument is the text built for the case where the app is already up to date.
        // It joins the local version name between the two fixed pieces.
        apkUpdateHelper.updataAPk(SettingActivity.this, "版本号：V" + AppUtils.getLocalVersionName(SettingActivity.this) + "已是最新版本");
    }

    @OnClick(R.id.ll_text_size)
    public void settingText() {
        startActivity(new Intent(this, SystemSettingsActivity.class));
    }

    @OnClick(R.id.ll_voice)
    public void setVoice() {
        startActivity(new Intent(this, VoiceSettingActivity.class));
    }

    @OnClick(R.id.ll_clean)
    public void clean() {
        // The dialog is dismissed only through the handler's message 0, which ClearCache sends in
        // its finally block.
        showCleanProgressDialog();
        // Clearing runs off the UI thread so the screen stays responsive while files are removed
        // and during the fixed wait.
        new Thread(new ClearCache()).start();
    }


    @OnClick(R.id.ll_video_course)
    public void ll_video_course() {
        startActivity(new Intent(this,VideoCourseListActivity.class));
    }

    @OnClick(R.id.ll_common_problem)
    public void ll_common_problem() {
        startActivity(new Intent(this,CommonProblemActivity.class));
    }

    @OnClick(R.id.ll_application_recommend)
    public void ll_application_recommend() {
        // This row, the customer-service row and the about-us row all show the same "developing"
        // string resource.
        Toast.makeText(this, getResources().getString(R.string.developing_toast), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ll_opinion_feedback)
    public void ll_opinion_feedback() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @OnClick(R.id.ll_contact_customer_service)
    public void ll_contact_customer_service() {
        Toast.makeText(this, getResources().getString(R.string.developing_toast), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ll_about_us)
    public void ll_about_us() {
        Toast.makeText(this, getResources().getString(R.string.developing_toast), Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears all cache and waits 3000 ms. Message 0 is always sent afterwards, even if a step
     * throws, so the progress dialog is dismissed and the handler re-measures the size.
     */
    class ClearCache implements Runnable {
        public void run() {
            try {
                DataCleanManager.clearAllCache(SettingActivity.this);
                Thread.sleep(3000);
            } catch (Exception e) {
            } finally {
                handler.sendEmptyMessage(0);
            }
        }
    }
}
