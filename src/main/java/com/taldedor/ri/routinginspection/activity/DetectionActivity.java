/*
 * Runs a one-tap check screen. It fetches device states for a unit, lists them, scores the share
 * with status 1, and animates a progress bar with a running count. initView reads the unitId
 * extra, and initData hides the score and starts the request. onNext then either fills the list
 * and starts a scroll task plus two animation threads, or shows the empty view. The threads and
 * the scroll executor share the data list and the stopThread flag, which the loops check between
 * passes. onDestroy cancels the request, shuts down the executor and sets the flag.
 */
package com.taldedor.ri.routinginspection.activity;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.DiagnoseAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.DeviceStateBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.DensityUtils;
import com.taldedor.ri.routinginspection.utils.ExecutorUtil;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.TimeTaskScroll;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一键检测
 */

public class DetectionActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.progressBar1)
    ProgressBar progressBar;

    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.tv_fraction)
    TextView tvFraction;

    private DetectionActivity detectionActivity;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Set only from a successful response with at least one item, so the threads started
     * afterwards can divide by its size.
     */
    private List<DeviceStateBean.Data> data;
    View view;
    private DiagnoseAdapter adapter;
    /**
     * Written from UI-thread runnables and read by the two worker threads; volatile makes a write
     * visible to them without locking.
     */
    private volatile boolean stopThread = false;

    /**
     * Created with one thread for each successful response; it is shut down by the progress
     * runnable or by onDestroy.
     */
    private ScheduledExecutorService scheduledExecutorService;

    private Subscription deviceStateSubscription;

    @BindView(R.id.layout_no_data)
    View noDataView;
    private String unitId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_detection;
    }

    @Override
    protected void initView() {
        initTitleBar("一键检测");
        detectionActivity = this;
        // May be null when the intent has no unitId extra; it is passed to the request unchanged.
        unitId = getIntent().getStringExtra("unitId");
    }

    @Override
    protected void initData() {
        tvFraction.setVisibility(View.GONE);
        getDevicesState();
    }

    /**
     * 获取设备状态列表
     */
    private void getDevicesState() {
        // The request runs on an io thread and delivers to the main thread, so onNext can touch
        // views. The subscription is kept so that onDestroy can cancel it.
        deviceStateSubscription = Http.getHttpService().getDeviceState(UserHelper.getToken(),UserHelper.getSid(),unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceStateBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. Neither the list nor the empty view is switched,
                        // so the screen keeps its layout state.
                        LogUtils.e("error", e.toString());
                    }
                    @Override
                    public void onNext(DeviceStateBean deviceStateBean) {
                        int code = deviceStateBean.getCode();
                        // Code 0 with a non-empty list is the only path to the list. A null or
                        // empty list falls to the empty view, which also keeps the score below
                        // from dividing by zero.
                        if (code == 0&&deviceStateBean.getData()!=null&&deviceStateBean.getData().size()>0) {
                            data = deviceStateBean.getData();
                            // Started before the adapter is set; the threads read data, which is
                            // already assigned on the line above.
                            startProgressAnimtion();
                            adapter = new DiagnoseAdapter(DetectionActivity.this, data);
                            listView.setAdapter(adapter);
                            scheduledExecutorService = ExecutorUtil.newScheduledThreadPool(1);
                            // Runs TimeTaskScroll at once and then every 400 ms on the single pool
                            // thread until the executor is shut down.
                            scheduledExecutorService.scheduleAtFixedRate(new TimeTaskScroll(DetectionActivity.this, listView, deviceStateBean.getData()), 0, 400, TimeUnit.MILLISECONDS);
                            llTop.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                            //计算一键检测分数
                            int all = data.size();
                            int status = 0;
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getStatus() == 1) {
                                    status++;
                                }
                            }
                            // Integer percentage, truncated. For example, 7 of 8 items with status
                            // 1 gives 700 / 8 = 87, which is yellow; 90 and up is green, and below
                            // 60 is red.
                            int fraction = status * 100 / all;
                            if (fraction >= 90) {
                                tvFraction.setTextColor(ContextCompat.getColor(DetectionActivity.this,R.color.green));
                            } else if (fraction >= 60) {
                                tvFraction.setTextColor(ContextCompat.getColor(DetectionActivity.this,R.color.yellow));
                            }else{
                                tvFraction.setTextColor(ContextCompat.getColor(DetectionActivity.this,R.color.red));
                            }
                            // The score's text and color are set while the view stays hidden, as
                            // initData also left it.
                            tvFraction.setVisibility(View.GONE);
                            tvFraction.setText(fraction + "分");
                        } else {
                            llTop.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 进度条和进度展示动画
     */
    private void startProgressAnimtion() {
        //绘制进度条动画线程
        new Thread() {
            // Counter shared with the posted runnables. Each runnable reads it when it runs on the
            // UI thread, not when it was posted.
            private int i = 1;

            @Override
            public void run() {

                while (!stopThread) {
                    while (i <= data.size()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Percent of items counted, truncated: with 8 items and i = 3,
                                    // the bar shows 300 / 8 = 37.
                                    int progress = i * 100 / data.size();
                                    progressBar.setProgress(progress);
                                    // When the counter reaches size − 1, the scroll scheduler is
                                    // stopped, the bar is hidden and stopThread is set, which ends
                                    // both threads.
                                    if (i >= data.size() - 1) {
                                        tvFraction.setVisibility(View.GONE);
                                        if (scheduledExecutorService != null) {
                                            scheduledExecutorService.shutdown();
                                        }
                                        stopThread = true;
                                        progressBar.setVisibility(View.GONE);
                                        // Shrinks the count text to 8 sp converted to pixels,
                                        // because setTextSize is given a pixel unit.
                                        tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(DetectionActivity.this,8));
                                    }
                                } catch (Exception e) {
                                    // Any exception in the UI update also sets the flag, so the
                                    // loops stop instead of repeating the failure.
                                    stopThread = true;
                                }
                            }
                        });
                        try {
                            // 100 ms per step, so the bar fills in about size × 100 ms.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        i++;
                    }
                }
            }
        }.start();

        //绘制进度条中展示的内容
        new Thread() {
            private int i = 1;
            @Override
            public void run() {
                while (!stopThread) {
                    // Unlike the bar thread, this counter restarts at 1 on each outer pass.
                    i = 1;
                    while (i <= data.size()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    tvNumber.setText("已检测" + i + "项");
                                    // Setting the flag here also ends the bar thread's outer loop,
                                    // since both threads share stopThread.
                                    if (i >= data.size() - 1) {
                                        stopThread = true;
                                    }
                                } catch (Exception e) {
                                    stopThread = true;
                                }
                            }
                        });
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        i++;
                    }
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps onNext from running after the activity is gone. Shutting down the
        // executor stops further scroll runs, and the flag lets both threads leave their outer
        // loops.
        if (deviceStateSubscription != null) {
            deviceStateSubscription.unsubscribe();
        }
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        stopThread = true;
        super.onDestroy();
    }
}
