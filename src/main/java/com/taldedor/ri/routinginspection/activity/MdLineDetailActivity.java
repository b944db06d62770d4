/*
 * Shows the state of one monitored line for a device and sends it open or close commands. initView
 * reads deviceId, deviceTypeId, nno and the alarm flag from the intent and sets up the buttons.
 * initData starts a timer that calls getDetail every minute, and pull-to-refresh calls it too.
 * getDetail fills the header and list from the response and stores the first entry's lineId, which
 * set needs before it sends anything; onDestroy cancels the timer.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.MdLineDetailAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.MdLineDetailBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.calrira.bean.BaseBean;
import com.calrira.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MdLineDetailActivity extends BaseActivity {
    @BindView(R.id.tv_line_name)
    TextView tv_line_name;
    @BindView(R.id.tv_kk_state)
    TextView tv_kk_state;
    @BindView(R.id.tv_line_state)
    TextView tv_line_state;
    @BindView(R.id.tv_update_time)
    TextView tv_update_time;
    @BindView(R.id.lv_line_number)
    ListViewForScrollView lv_line_number;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.btn_close)
    Button btn_close;
    @BindView(R.id.btn_open)
    Button btn_open;

    @BindView(R.id.linearlayout)
    LinearLayout layoutButton;
    List<MdLineDetailBean.Data> mdLineDetail = new ArrayList<>();
    MdLineDetailAdapter mdLineDetailAdapter;
    private String lineId;
    private String deviceId;
    private String nno;
    private String deviceTypeId;
    Timer timer;
    /**
     * Alarm flag from the intent: 0, which is also the default when the extra is absent, shows the
     * normal label, and any other value shows the alarm label.
     */
    private int WarinState;

    @Override
    protected int getLayoutId() {
        return R.layout.act_md_line_detail;
    }

    @Override
    protected void initView() {
        initTitleBar("线路详情");
        deviceId = getIntent().getStringExtra("deviceId");
        deviceTypeId = getIntent().getStringExtra("deviceTypeId");
        nno = getIntent().getStringExtra("nno");
        WarinState = getIntent().getIntExtra("WarinState",0);
        tv_line_state.setText(WarinState==0?"正常":"报警");
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDetail();
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Device type 0308 uses its own pair of command codes: close sends de there and a1
                // for every other type, while open below sends df or a2.
                if (deviceTypeId.equals("0308")) {
                    set("de");
                }else{
                    set("a1");
                }
            }
        });
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceTypeId.equals("0308")) {
                    set("df");
                }else{
                    set("a2");
                }
            }
        });

        if (deviceTypeId.equals("0308")){
            //0308类型的设备把按钮名称修改成远程消音和复位
            btn_close.setText("远程消音");
            btn_open.setText("复位");
        }
    }

    @Override
    protected void initData() {
        startTimer();
    }

    /**
     * The first poll runs 10 ms after start, then every 60 000 ms on the timer's background
     * thread; getDetail itself moves result handling to the main thread.
     */
    private void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getDetail();
            }
        }, 10, 60000L);
    }

    /**
     * 设置开关
     */
    public void set(String openOrClose) {
        // Without a lineId from a successful detail response there is no line to address, so taps
        // before the first load send no request.
        if (this.lineId == null) {
            return;
        }
        // The request runs on the io scheduler and reports on the main thread; the server's
        // message is shown in a toast, while errors are only logged.
        Http.getHttpService()
                .MDKKIssue(UserHelper.getToken()
                        , UserHelper.getSid()
                        , this.deviceId
                        ,this.lineId
                        , openOrClose
                        )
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
                        Toast.makeText(MdLineDetailActivity.this,baseBean.getMsg(),Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Fetches the line detail for deviceId and nno. Both completion and error stop the refresh
     * spinner, so a pull-to-refresh ends either way.
     */
    public void getDetail() {
        Http.getHttpService()
                .mdLineDetail(UserHelper.getToken()
                        , UserHelper.getSid()
                        , this.deviceId
                        , this.nno
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MdLineDetailBean>() {
                    @Override
                    public void onCompleted() {
                        if (refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        if (refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(MdLineDetailBean mdLineDetailBean) {
                        // Only code 0 with non-empty data updates the screen. The header fields
                        // come from the first entry, so the list must not be empty here.
                        if (mdLineDetailBean.getCode() == 0) {
                            if (mdLineDetailBean.data != null && !mdLineDetailBean.data.isEmpty()){
                                // Kept for set, which addresses its commands to this line.
                                lineId = mdLineDetailBean.data.get(0).LineID;
                                tv_line_name.setText(mdLineDetailBean.data.get(0).LineName);
                                // LineState 0 shows the disconnected label, and any other value
                                // shows the closed label.
                                tv_kk_state.setText(mdLineDetailBean.data.get(0).LineState == 0?"断开":"闭合");
                                tv_update_time.setText(mdLineDetailBean.data.get(0).CreateTime);
                                // The list is cleared and refilled in place, and a new adapter is
                                // set on each refresh, so the rows follow the latest response.
                                mdLineDetail.clear();
                                if (mdLineDetailBean.data != null && mdLineDetailBean.data.size()>0){
                                    mdLineDetail.addAll(mdLineDetailBean.data);
                                }
                                mdLineDetailAdapter = new MdLineDetailAdapter(MdLineDetailActivity.this,mdLineDetail);
                                lv_line_number.setAdapter(mdLineDetailAdapter);
                            }
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops further polls once the activity is destroyed; the timer exists only after initData
        // has run.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
