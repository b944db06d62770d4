/*
 * Shows inspection points as an expandable list grouped by rate type, and records a check-in when
 * the host activity sends a point id through the handler. getPolling loads the groups, sets the
 * host's tagPolling, rebuilds the adapter and starts a shared timer that counts down type-1 points
 * every minute. A handler message leads to getPointSiteInfo, which checks the point's status and
 * timing and opens a two-button dialog. One button posts the check-in through send, which reloads
 * the list, and the other opens PollingAlarmActivity. Each server call is repeated after a fresh
 * login on two specific HTTP error texts, and the update callbacks and visibility changes reload
 * the list.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.AddPollingSiteActivity;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerXJActivity;
import com.taldedor.ri.routinginspection.activity.society.PollingAlarmActivity;
import com.taldedor.ri.routinginspection.adapter.MyPollingAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.PolingSiteBean;
import com.taldedor.ri.routinginspection.bean.PollintBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.TimeTools;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.bean.BaseBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 安全环保 -- 巡检轮训
 */
public class PollingAQFragment extends BaseFragment implements PollingAlarmActivity.UpdatePolling, AddPollingSiteActivity.UpdatePointSiteListener, DetailDangerXJActivity.UpdateInfo {
    /**
     * Set to the latest instance whose view was initialised in initView, and it keeps pointing
     * there until another instance replaces it.
     */
    public static PollingAQFragment pollingAQFragment;
    /**
     * The host activity from onAttach, which is given the handler below.
     */
    private SocietyActivity societyActivity;

    @BindView(R.id.elv_polling_site)
    ExpandableListView elv_polling_site;
    private MyPollingAdapter adapter;
    /**
     * Groups from the most recent successful getPolling, in server order, read by the ten-minute
     * check and by the timer ticks. A new list replaces it on each load, and it stays null until
     * the first load succeeds.
     */
    private List<PollintBean.pointRate> data;
    /**
     * groupTypeIdList, groupTypeList and childrenList are parallel: index i holds the rate type,
     * display name and point list of group i of data, and the three are handed together to
     * MyPollingAdapter.
     */
    private List<Integer> groupTypeIdList;
    private List<String> groupTypeList;
    private List<List<PollintBean.Polling>> childrenList;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * One timer shared by the countdown tasks of every type-1 group; it is cancelled and replaced
     * on each load.
     */
    private Timer timer;
    private List<Long> times;
    AlertDialog.Builder builder;
    /**
     * Non-null from createDialog until a dialog button is pressed; getPointSiteInfo uses it to
     * avoid opening a second dialog.
     */
    Dialog dialog;


    /**
     * Created without a Looper argument, so messages are handled on the looper of the thread that
     * builds the fragment. Each message should carry a pollingSiteId string in its data bundle,
     * and that id is passed straight to getPointSiteInfo.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String pointSiteId = data.getString("pollingSiteId");
            getPointSiteInfo(pointSiteId);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SocietyActivity, because any other context makes this cast throw
        // ClassCastException. Registering the handler here gives the activity its route into
        // getPointSiteInfo.
        societyActivity = (SocietyActivity) context;
        societyActivity.setPollingHandler(handler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aq_polling;
    }

    @Override
    protected void initView() {
        pollingAQFragment = this;
        // Passing null removes the default expand and collapse arrow from each group row.
        elv_polling_site.setGroupIndicator(null);
    }


    /**
     * 获取点巡检信息
     */
    private void getPointSiteInfo(final String pointId) {

        // Ignores the request while a state dialog is open, so repeated messages cannot stack
        // dialogs. Because isShowing is also checked, a dialog closed without a button press still
        // leaves the field set but does not block later requests.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Http.getHttpService()
                .getPollingSiteInfo(UserHelper.getToken(), UserHelper.getSid(), pointId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PolingSiteBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Only these two exact exception texts, each ending in a space, trigger a
                        // new login with the stored name and password. After a login with code 0
                        // the same lookup is repeated for the same point. Any other error is only
                        // logged, and a failed login is ignored.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {

                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        getPointSiteInfo(pointId);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }

                    }

                    @Override
                    public void onNext(PolingSiteBean polingSiteBean) {
                        if (polingSiteBean.code == 0) {
                            // Only a task status equal to the string "1" goes on; any other status
                            // gets a toast and no dialog.
                            if (polingSiteBean.getData().getTaskStatus().equals("1")) { //点状态为正常
                                if (polingSiteBean.getData().getRateType()==1) {//循环点
                                    //判断循环点是否按时巡检的
                                    for (int i = 0; data != null && i < data.size(); i++) {
                                        if (data.get(i).getPointRateType() == 1) {
                                            for (int j = 0; j < data.get(i).getPointSiteInfo().size(); j++) {
                                                if (pointId.equals(data.get(i).getPointSiteInfo().get(j).getPointID())) {
                                                    String timeNextStr = data.get(i).getPointSiteInfo().get(j).getTimeNextStr();
                                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                    // If timeNextStr fails to parse, timeNext stays 0.
                                                    // That is never later than now, so the point passes
                                                    // the check.
                                                    long timeNext = 0;
                                                    try {
                                                        timeNext = dateFormat.parse(timeNextStr).getTime();
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                    long currentTimeMillis = System.currentTimeMillis();
                                                    // Only a next time that still lies ahead is checked.
                                                    // The remaining milliseconds go through
                                                    // TimeTools.getCountTimeByLong and the result is
                                                    // parsed as an int, and above 10 a toast is shown
                                                    // and the return leaves onNext without a dialog. A
                                                    // next time already reached or past opens the
                                                    // dialog.
                                                    if (timeNext > currentTimeMillis) {
                                                        String countTime = TimeTools.getCountTimeByLong(timeNext - currentTimeMillis, true);
                                                        int time = Integer.parseInt(countTime);
                                                        if (time > 10) {
                                                            ToastUtils.showLongToast(getActivity(), "请在巡检前10分钟之后进行巡检");
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    createDialog(pointId, polingSiteBean);
                                } else {
                                    // Points of other rate types open the dialog only when
                                    // pollingState is not 1; state 1 gets a toast saying the point
                                    // was already inspected this month.
                                    if (polingSiteBean.getData().getPollingState() == 1) {
                                        ToastUtils.showLongToast(getActivity(), "本月已巡检");
                                    } else {
                                        createDialog(pointId, polingSiteBean);
                                    }
                                }
                            } else {
                                ToastUtils.showLongToast(getActivity(), "请选择正常巡检点");
                            }
                        } else {
                            // A non-zero code from the server is logged with its message and shows
                            // nothing to the user.
                            LogUtils.e("error", polingSiteBean.getMsg());
                        }
                    }
                });

    }

    private void createDialog(final String pointId, final PolingSiteBean polingSiteBean) {
        // Each call inflates a fresh layout and builds a new dialog, replacing builder and dialog.
        // The two buttons capture this point id and bean.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_state, null);
        Button zhengchang = (Button) view.findViewById(R.id.btn_zhengchang);
        Button yichang = (Button) view.findViewById(R.id.btn_yichang);
        builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setView(view);
        dialog = builder.create();

        zhengchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling and clearing the field before sending lets getPointSiteInfo accept
                // the next point straight away.
                dialog.cancel();
                dialog = null;

                // The check-in is sent with the rate type from the site info, not the group type
                // held in data.
                send(pointId, polingSiteBean.getData().getRateType());
            }
        });
        yichang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog = null;
                // This choice does not post anything here; it hands the point id and the whole
                // site bean to PollingAlarmActivity.
                startActivity(new Intent(getActivity(), PollingAlarmActivity.class)
                        .putExtra("pointId", pointId)
                        .putExtra("polingSiteBean", polingSiteBean)
                );

            }
        });
        dialog.show();
    }

    private void send(String pointid, int pointRateType) {

        // Each field goes as its own multipart/form-data part: token, session id, unit id, role
        // id, point id, a fixed status of "1" and the rate type as text.
        RequestBody bodyToken = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody bodySessionID = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        RequestBody bodyComId = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getUnitId());
        RequestBody roleId = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getRoleId());
        RequestBody bodyID = RequestBody.create(MediaType.parse("multipart/form-data"), pointid);
        RequestBody bodyStatus = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(1));
        RequestBody pointType = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(pointRateType));

        UserHelper.getBaseUrl();
        UserHelper.getToken();
        UserHelper.getSid();
        UserHelper.getUnitId();
        UserHelper.getRoleId();
        String.valueOf(pointRateType);

        // The type part is passed before the status part, and the last five arguments are null. On
        // code 0 the list is reloaded through getPolling, and any other code is shown as a toast
        // and logged. The two HTTP error texts lead to a new login and a repeat of this send with
        // the same values.
        Http.getHttpService()
                .addPollingInfo(bodyToken, bodySessionID, bodyComId, roleId, bodyID, pointType, bodyStatus, null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {

                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        send(pointid, pointRateType);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getCode() == 0) {
                            getPolling();
                        } else {
                            ToastUtils.showLongToast(getActivity(), baseBean.getMsg());
                            LogUtils.e("error", baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads all point groups for the current user's unit and role and rebuilds the list from them.
     * It runs on the first load, on becoming visible, after a successful send and from each update
     * callback. Errors follow the same login-and-repeat rule as the other calls.
     */
    private void getPolling() {
        Http.getHttpService()
                .getPolling(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getRoleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PollintBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {

                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        getPolling();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(PollintBean pollintBean) {
                        // Results that arrive after the fragment has left its activity are
                        // dropped, since the code below needs the host activity.
                        if (getActivity() == null) {
                            return;
                        }
                        if (pollintBean.code == 0) {

                            // loopCount and patternCount take the point counts of the type-1 and
                            // type-2 groups. If several groups share a type, the count of the last
                            // one wins. A group with a null point list leaves its count as it was.
                            int loopCount = 0;
                            int patternCount = 0;
                            if (pollintBean.getData() == null || pollintBean.getData().size() <= 0) {
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无巡检点");
                            } else {
                                noDataView.setVisibility(View.GONE);
                                for (int i = 0; i < pollintBean.getData().size(); i++) {
                                    if (pollintBean.getData().get(i).getPointRateType() == 1) {
                                        if (pollintBean.getData().get(i).getPointSiteInfo() != null) {
                                            loopCount = pollintBean.getData().get(i).getPointSiteInfo().size();
                                        }
                                    } else if (pollintBean.getData().get(i).getPointRateType() == 2) {
                                        if (pollintBean.getData().get(i).getPointSiteInfo() != null) {
                                            patternCount = pollintBean.getData().get(i).getPointSiteInfo().size();
                                        }
                                    }
                                }
                            }
                            // tagPolling on the host records which kinds exist. For example, 3
                            // type-1 points and no type-2 points give 1, the reverse gives 2, both
                            // present give 3, and an empty or missing list gives 4.
                            if (loopCount > 0 && patternCount == 0) {
                                ((SocietyActivity) getActivity()).tagPolling = 1;
                            } else if (loopCount == 0 && patternCount > 0) {
                                ((SocietyActivity) getActivity()).tagPolling = 2;
                            } else if (loopCount > 0 && patternCount > 0) {
                                ((SocietyActivity) getActivity()).tagPolling = 3;
                            } else if (loopCount == 0 && patternCount == 0) {
                                ((SocietyActivity) getActivity()).tagPolling = 4;
                            }

                            // New lists are built rather than cleared, so a timer task that holds
                            // the previous data list can tell that it is stale.
                            data = new ArrayList<>();
                            groupTypeIdList = new ArrayList<>();
                            groupTypeList = new ArrayList<>();
                            childrenList = new ArrayList<>();
                            if (pollintBean.getData() != null) {
                                data.addAll(pollintBean.getData());
                            }
                            for (int i = 0; i < data.size(); i++) {
                                groupTypeIdList.add(data.get(i).getPointRateType());
                                groupTypeList.add(data.get(i).getPointRateTypeName());
                                childrenList.add(data.get(i).getPointSiteInfo());
                            }

                            // A new adapter is set on each load, and every group is expanded so
                            // all points are visible at once.
                            adapter = new MyPollingAdapter(getActivity(), groupTypeList, groupTypeIdList, childrenList);
                            elv_polling_site.setAdapter(adapter);
                            for (int i = 0; i < groupTypeList.size(); i++) {
                                elv_polling_site.expandGroup(i);
                            }

                            // Stops the timer held from the previous load, with all its tasks,
                            // before new tasks are scheduled.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getPointRateType() == 1 && data.get(i).getPointSiteInfo() != null) {
                                    // Each type-1 group gets a task on one shared timer with a
                                    // first delay of 60 000 ms that then fires every 60 000 ms.
                                    // Each tick lowers
                                    // timeNext of every point in the group by one minute, e.g. 600
                                    // 000 becomes 540 000. timeNextStr, which the ten-minute check
                                    // reads, is left unchanged.
                                    if (timer == null) {
                                        timer = new Timer();
                                    }
                                    final int position = i;
                                    // groups and position are captured per task, so each task only
                                    // updates its own group within the list it was created with.
                                    final List<PollintBean.pointRate> groups = data;
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            // Skipped once the fragment is detached. The points
                                            // are changed on the UI thread, and a tick from an
                                            // earlier load is dropped. Collapsing
                                            // and expanding the group makes the list redraw its
                                            // rows with the new values.
                                            if (getActivity() != null) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (groups != data) {
                                                            return;
                                                        }
                                                        // Only timeNext on the shared point objects changes.
                                                        // childrenList holds these same point lists, so the
                                                        // adapter sees the new values.
                                                        for (int j = 0; j < groups.get(position).getPointSiteInfo().size(); j++) {
                                                            long timeNext = groups.get(position).getPointSiteInfo().get(j).getTimeNext();
                                                            timeNext = timeNext - 1000 * 60;
                                                            groups.get(position).getPointSiteInfo().get(j).setTimeNext(timeNext);
                                                        }
                                                        elv_polling_site.collapseGroup(position);
                                                        elv_polling_site.expandGroup(position);
                                                    }
                                                });
                                            }
                                        }
                                    }, 1000 * 60, 1000 * 60);
                                }
                            }
                        } else {
                            // A non-zero code leaves the list, timer and tagPolling as they were
                            // and only logs the message.
                            LogUtils.e("error", pollintBean.getMsg());
                        }
                    }
                });
    }


    @Override
    protected void initData() {
        // This is the first load. Later loads come from the visibility hint, a successful send and
        // the update callbacks.
        getPolling();
    }

    public void updateData() {
        getPolling();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads only when the page becomes visible after its view exists. The view check skips
        // hints that arrive before the views are bound.
        if (isVisibleToUser && view != null) {
            updateData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the shared timer so no countdown task fires after the fragment is destroyed. If
        // nothing has loaded yet, the timer is null and nothing happens.
        cancelAllTimers();
    }

    public void cancelAllTimers() {
        if (timer == null) {
            return;
        }
        timer.cancel();
    }

    /**
     * The three update callbacks each reload the list through getPolling.
     */
    @Override
    public void onUpdatePollingListener() {
        getPolling();
    }

    @Override
    public void onUpdatePointSiteListener() {
        getPolling();
    }

    @Override
    public void onUpdateInfoListener() {
        getPolling();
    }
}
