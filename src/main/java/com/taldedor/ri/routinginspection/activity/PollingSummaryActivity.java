/*
 * Shows the inspection summary as two swipeable tabs, daily checks then monthly checks, and lets
 * users other than role A1001 send a supervision message for a unit. initView reads tagPolling and
 * unitId from the launching intent. For role A1001 the unit becomes the logged-in user's own unit
 * and no action is added; otherwise a 督办 title-bar action opens the input dialog. The dialog's
 * confirm button passes the typed text to duBan, which posts it with the session token, sid and
 * current unitId and reports the outcome with a toast or a log entry.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.PollingSummaryPagerAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.fragment.PollingSummaryDayFragment;
import com.taldedor.ri.routinginspection.fragment.PollingSummaryMonthFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 巡检汇总
 */
public class PollingSummaryActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab)
    TabLayout tab;
    PollingSummaryPagerAdapter adapter;
    /**
     * Pages in tab order: index 0 is the day fragment and index 1 the month fragment, matching the
     * titles built in initView.
     */
    private List<BaseFragment> fgms = new ArrayList<>();
    PollingSummaryDayFragment pollingSummaryDayFragment = new PollingSummaryDayFragment();
    PollingSummaryMonthFragment pollingSummaryMonthFragment = new PollingSummaryMonthFragment();
    TextView textView;
    public int tagPolling;
    public String unitId;
    /**
     * Current supervision dialog, set to null once it is confirmed or cancelled; each createDialog
     * call builds a new one.
     */
    Dialog dialog;
    AlertDialog.Builder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_summary;
    }

    @Override
    protected void initView() {
        initTitleBar("巡检汇总");
        // Defaults to 3 when the launching intent carries no tagPolling extra.
        tagPolling = getIntent().getIntExtra("tagPolling", 3);
        unitId = getIntent().getStringExtra("unitId");
        // Role A1001 always works on its own unit, so any unitId from the intent is overridden and
        // no 督办 action is offered.
        if (UserHelper.getRoleId().equals("A1001"))
            unitId = UserHelper.getUnitId();
        else {
            textView = (TextView) titlebar.addAction(new TitleBar.TextAction("督办") {
                @Override
                public void performAction(View view) {
                    createDialog();
                }
            });
            textView.setTextColor(getResources().getColor(R.color.white));
        }
        fgms.add(pollingSummaryDayFragment);
        fgms.add(pollingSummaryMonthFragment);
        List<String> list = new ArrayList<>();
        list.add("日检");
        list.add("月检");
        // The adapter pairs fragments and titles by index, so both lists must be appended in the
        // same order.
        adapter = new PollingSummaryPagerAdapter(getSupportFragmentManager(), fgms, list);
        viewpager.setAdapter(adapter);
        tab.setupWithViewPager(viewpager);
    }

    private void createDialog() {
        //获取自定义视图
        view = LayoutInflater.from(this).inflate(R.layout.dialog_duban, null);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        EditText vet_duban = (EditText) view.findViewById(R.id.vet_duban);
        //设置点击事件
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = vet_duban.getText().toString();
                // An empty message only shows a toast and leaves the dialog open for another try.
                if (TextUtil.isEmpty(msg)) {
                    ToastUtils.showLongToast(PollingSummaryActivity.this, "请输入督办信息");
                } else {
                    // The dialog is closed and dropped before sending, so retrying after a failure
                    // needs the title-bar action again.
                    dialog.cancel();
                    dialog = null;
                    duBan(msg);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog = null;
            }
        });
        builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 督办
     */
    private void duBan(String msg) {
        // The request runs on the IO scheduler and delivers to the main thread, because every
        // callback that reacts shows a toast.
        Http.getHttpService().duban(UserHelper.getToken(), UserHelper.getSid(),
                unitId, msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showLongToast(PollingSummaryActivity.this, "督办失败");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Code 0 shows a success toast. Any other code is only logged, and network
                        // errors print a stack trace and show a failure toast.
                        if (baseBean.code == 0) {
                            ToastUtils.showLongToast(PollingSummaryActivity.this, "督办成功");
                        } else {
                            LogUtils.e("督办失败", baseBean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }


}
