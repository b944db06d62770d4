/*
 * Shows the details screen for one IoT device passed in the launching Intent under "equipment",
 * and wires its controls to remote calls. Each remote call runs on an RxJava io thread and
 * delivers to the main thread, where a returned code of 0 fills views and any other code is mostly
 * just logged. Which panels, buttons and title-bar actions appear depends on the device's type id,
 * state and model, chosen once in initView and initData, while the line list reloads on every
 * resume. For type id 141, a limits request starts a Timer that refreshes temperature, real-time,
 * voltage, current and alarm-count data every minute until onDestroy cancels it. A static
 * reference to the live instance, and the request code shared with the feedback screen, let
 * results from that screen close this and other list screens or reassign the device's responsible
 * people.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerXJActivity;
import com.taldedor.ri.routinginspection.adapter.ElectricAdapter;
import com.taldedor.ri.routinginspection.adapter.MdLineAdapter;
import com.taldedor.ri.routinginspection.adapter.RealTimeAdapter;
import com.taldedor.ri.routinginspection.adapter.TraceAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AllTypePollingsiteBean;
import com.taldedor.ri.routinginspection.bean.ElectricAlarmBean;
import com.taldedor.ri.routinginspection.bean.ElectricBean;
import com.taldedor.ri.routinginspection.bean.ElectricMax;
import com.taldedor.ri.routinginspection.bean.HarmonicBean;
import com.taldedor.ri.routinginspection.bean.HistoryAlarm;
import com.taldedor.ri.routinginspection.bean.KkStateBean;
import com.taldedor.ri.routinginspection.bean.MdLineBean;
import com.taldedor.ri.routinginspection.bean.PeopleStateBean;
import com.taldedor.ri.routinginspection.bean.RealTimeBean;
import com.taldedor.ri.routinginspection.dialog.ListSelectPop;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.listener.XselectListener;
import com.taldedor.ri.routinginspection.model.KeyValueModle;
import com.taldedor.ri.routinginspection.utils.GetVideoUrlUtil;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.DateUtils;
import com.calrira.util.GsonUtils;
import com.calrira.view.ListViewForScrollView;
import com.calrira.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailsEquipmentActivity extends BaseActivity {
    /**
     * Holds the view returned by the latest text action added to the title bar, kept only so its
     * text color can be set to white right after it is added.
     */
    TextView textView;
    /**
     * Static handle to the live instance so other screens can reach it; onDestroy clears it only
     * when it still points at the instance being destroyed.
     */
    public static DetailsEquipmentActivity detailsEquipmentActivity;

    @BindView(R.id.ll_trace)
    LinearLayout ll_trace;
    private TraceAdapter mAdapter;
    @BindView(R.id.traceRv)
    RecyclerView traceRv;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.lineChart2)
    LineChart lineChart2;
    @BindView(R.id.lineChart3)
    LineChart lineChart3;
    @BindView(R.id.lineChart4)
    LineChart lineChart4;
    @BindView(R.id.lineChart5)
    LineChart lineChart5;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_remank)
    TextView tvRemank;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.linelayout)
    LinearLayout linelayout;
    @BindView(R.id.tv_signal)
    TextView tv_signal;
    @BindView(R.id.tv_electric)
    TextView tv_electric;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;
    @BindView(R.id.btn_erasure)
    Button btnErasure;
    @BindView(R.id.btn_one_erasure)
    Button btnOneErasure;
    @BindView(R.id.ll_erasure)
    LinearLayout llErasure;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_states)
    TextView tv_states;
    @BindView(R.id.lv_fsv)
    ListViewForScrollView lv_fsv;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.tv_video_device)
    TextView tvVideoDevice;
    @BindView(R.id.lv_history_alarm)
    ListView lv_history_alarm;
    @BindView(R.id.tv_equipment_people)
    TextView tv_equipment_people;
    @BindView(R.id.tv_tem_max)
    TextView tv_tem_max;
    @BindView(R.id.tv_valtage_max)
    TextView tv_valtage_max;
    @BindView(R.id.tv_electricty_max)
    TextView tv_electricty_max;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Rows of the real-time list; getRealTime clears and refills this same list on each poll, and
     * setReal fills it from an asset file.
     */
    List<RealTimeBean.RealTimeData> data = new ArrayList<>();
    /**
     * The device shown on this screen, read once from the launching Intent; every request uses its
     * device number, and initView dereferences it at once, so the Intent must carry it.
     */
    AllTypePollingsiteBean.Point point;
    RealTimeAdapter realTimeAdapter;
    @BindView(R.id.ll_line_num)
    LinearLayout ll_line_num;
    @BindView(R.id.lv_line_number)
    ListViewForScrollView lv_line_number;
    @BindView(R.id.btn_kongkai)
    Button btn_kongkai;
    /**
     * Request code passed by the feedback action in getCourse to startActivityForResult and
     * checked again in onActivityResult before acting on a returned result.
     */
    private static final int REQUESTCODE=1;
    /**
     * Comma-joined ids of the device's responsible people; getDeviceEmp fills it, onActivityResult
     * replaces it, and updateDeviceEmp sends it back to the server.
     */
    private String eid;
    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen; the ids in the @BindView fields above must exist in it.
        return R.layout.activity_details_equipment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate so the layout given by getLayoutId is in place; the
        // annotated view fields and @OnClick handlers only work after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Title reads "IoT device details".
        initTitleBar("物联网设备详细信息");
        // Publishes this instance through the static handle so other screens can finish or call
        // it; onDestroy undoes this.
        detailsEquipmentActivity = this;
        // Unchecked cast of the Serializable extra; a missing extra leaves point null and the next
        // line fails.
        point = (AllTypePollingsiteBean.Point) getIntent().getSerializableExtra("equipment");
        // Only type id "3" shows the breaker control button, and its label is set once getKkstate
        // returns the current switch state; for every other type the button is removed from
        // layout.
        if (point.getDeviceTypeId().equals("3")){
            btn_kongkai.setVisibility(View.VISIBLE);
            getKkstate();
        }else {
            btn_kongkai.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means returning from the line settings or line detail screens
        // shows the server's latest rows, not the ones loaded when the screen opened.
        getMdLine();
    }

    @Override
    protected void initData() {
        // setValue runs before the type checks below, so its title-bar action (for types
        // 0307/0308) is added first; it also starts the limits and polling chain for type 141.
        setValue();
        getDeviceEmp();
        // The state panel is shown only for these eight type ids; any other id, including "3",
        // hides it.
        if (point.getDeviceTypeId().equals("141") || point.getDeviceTypeId().equals("106")
                 || point.getDeviceTypeId().equals("144") || point.getDeviceTypeId().equals("107") || point.getDeviceTypeId().equals("108")
                || point.getDeviceTypeId().equals("136") || point.getDeviceTypeId().equals("1")|| point.getDeviceTypeId().equals("10")) {
            // Types 107 and 141 both get a breakdown action in the title bar, but only 107 also
            // decides the silencing buttons by model.
            if (point.getDeviceTypeId().equals("107")||point.getDeviceTypeId().equals("141")){
                if (point.getDeviceTypeId().equals("107")){
                    // Model "CHW-YG-01" gets only the single-silence button, "CHW-YG-02" gets
                    // single and continuous silence, and any other 107 model hides the whole
                    // silencing row; for type 141 the row's visibility is left as the layout sets
                    // it.
                    if (point.type.equals("CHW-YG-01")){
                        llErasure.setVisibility(View.VISIBLE);
                        btnOneErasure.setVisibility(View.VISIBLE);
                        btnErasure.setVisibility(View.GONE);
                    }else if (point.type.equals("CHW-YG-02")){
                        llErasure.setVisibility(View.VISIBLE);
                        btnOneErasure.setVisibility(View.VISIBLE);
                        btnErasure.setVisibility(View.VISIBLE);
                    }else {
                        llErasure.setVisibility(View.GONE);
                    }
                }
                // The action opens BreakDownActivity with this device's number as "deviceId";
                // addAction returns the action's view, which is cast to TextView so its color can
                // be set.
                textView = (TextView) titlebar.addAction(new TitleBar.TextAction("故障") {
                    @Override
                    public void performAction(View view) {
                        startActivity(new Intent(DetailsEquipmentActivity.this, BreakDownActivity.class).putExtra("deviceId",point.getDeviceNum()));
                    }
                });
                textView.setTextColor(Color.WHITE);
            }
            ll_state.setVisibility(View.VISIBLE);
        } else {
            ll_state.setVisibility(View.GONE);
        }
        // Signal and battery readings are shown only for types 106, 144, 10 and 107, a subset of
        // the ids that show the state panel.
        if (point.getDeviceTypeId().equals("106")||point.getDeviceTypeId().equals("144")||point.getDeviceTypeId().equals("10")||point.getDeviceTypeId().equals("107")){
            linelayout.setVisibility(View.VISIBLE);
            // The raw values get a percent sign appended as text; a signal of 80 displays as
            // "80%", and no range check is done here.
            tv_signal.setText(point.getSignal() + "%");
            tv_electric.setText(point.getElectric2() + "%");
        }else {
            linelayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the device summary views from point and, by type id and state, decides the line list,
     * the 141 charts and limits, the alarm trace and the child-device picker.
     */
    private void setValue() {

        // The shown time is the phone's current date when the screen opens, not a time sent with
        // the device.
        tv_time.setText(DateUtils.getCurrentDate());
        // Each optional text field falls back to a "none yet" placeholder when empty, so the label
        // never shows blank.
        if (TextUtil.isEmpty(point.getDeviceName())) {
            tvName.setText("暂无");
        } else {
            tvName.setText(point.getDeviceName());
        }
        // State 1 shows online with a green dot, 2 shows abnormal with a red dot, and any other
        // value, such as 0 or 3, shows offline with a yellow dot.
        if (point.getDeviceState()==1){
            tvState.setText("在线");
            view.setBackgroundResource(R.drawable.shape_circle_green);
        }else if (point.getDeviceState()==2){
            tvState.setText("异常");
            view.setBackgroundResource(R.drawable.shape_circle_red);
        }else {
            tvState.setText("离线");
            view.setBackgroundResource(R.drawable.shape_circle_yellow);
        }
        if (TextUtil.isEmpty(point.getDeviceNumber())) {
            tvNum.setText("暂无");
        } else {
            tvNum.setText(point.getDeviceNumber());
        }
        if (TextUtil.isEmpty(point.getDeviceType())) {
            tvType.setText("暂无");
        } else {
            tvType.setText(point.getDeviceType());
        }
        if (TextUtil.isEmpty(point.getAddress())) {
            tvAddress.setText("暂无");
        } else {
            tvAddress.setText(point.getAddress());
        }
        if (TextUtil.isEmpty(point.getRemark())) {
            tvRemank.setText("暂无");
        } else {
            tvRemank.setText(point.getRemark());
        }
        // TextUtils.isEmpty treats null and "" alike, so a device with no last data time hides the
        // whole row instead of showing a blank.
        if (TextUtils.isEmpty(point.getLastDataTime())) {
            layoutLastTime.setVisibility(View.GONE);
        } else {
            layoutLastTime.setVisibility(View.VISIBLE);
            tvLastTime.setText(point.getLastDataTime());
        }
      // Types "0307" and "0308" show the line-number list and add a settings action; all other
      // types hide that list.
      if (point.getDeviceTypeId().equals("0307") || point.getDeviceTypeId().equals("0308")){
          ll_line_num.setVisibility(View.VISIBLE);
          // The Intent is built when the action is tapped, so it carries mdLines as last filled by
          // getMdLine; the cast works because the field is an ArrayList.
          textView = (TextView) titlebar.addAction(new TitleBar.TextAction("设置") {
              @Override
              public void performAction(View view) {
                  startActivity(new Intent(DetailsEquipmentActivity.this, MdSetActivity.class).putExtra("deviceId",point.getDeviceNum()) .putExtra("mdLines", (Serializable) mdLines));

              }
          });
          textView.setTextColor(Color.WHITE);
      }else {
          ll_line_num.setVisibility(View.GONE);
      }
        // For type 141 the chart panel is shown and the chart helper's shared static color tables
        // are replaced with these six colors before any chart is drawn.
        if (point.getDeviceTypeId().equals("141")){
            linearLayout.setVisibility(View.VISIBLE);
            // These are static fields, so the new colors stay in effect for every later chart
            // drawn through MPChartHelper in this process, not only on this screen.
            MPChartHelper.LINE_COLORS2 = new int[]{
                    Color.rgb(81, 153, 79), Color.rgb(231, 151, 65), Color.rgb(62, 189, 255), Color.rgb(255, 78, 50),Color.rgb(137, 87, 155),Color.rgb(132, 216, 32)
            };
            MPChartHelper.File_COLORS = new int[]{
                    Color.rgb(81, 153, 79), Color.rgb(231, 151, 65), Color.rgb(62, 189, 255), Color.rgb(255, 78, 50),Color.rgb(137, 87, 155),Color.rgb(132, 216, 32)
            };
            // The limits request is what starts the one-minute polling timer, from either its
            // success or its error path.
            getElectricMax();
        }else {
            linearLayout.setVisibility(View.GONE);

        }
        // An online device (state 1) hides the alarm trace; any other state either links the state
        // label to alarm history (type 141) or loads the trace (every other type).
        if (point.getDeviceState()==1){
            ll_trace.setVisibility(View.GONE);
        }else {
            // For type 141 tapping the state text opens its alarm history screen, and ll_trace
            // keeps its layout visibility since no trace is loaded here.
            if (point.getDeviceTypeId().equals("141")){
                tvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(DetailsEquipmentActivity.this, ElectricHistoryDanngerActivity.class).putExtra("deviceId",point.getDeviceNum()));
                    }
                });
            }else {
                ll_trace.setVisibility(View.VISIBLE);
                getCourse(point.getDeviceNum());
            }

        }
        // Child devices feed the video picker; with none, the picker label is hidden and
        // videoDataList stays empty.
        if (point.getDeviceChilds() != null && point.getDeviceChilds().size() > 0) {
            tvVideoDevice.setVisibility(View.VISIBLE);
            // Clearing first keeps entries from doubling if setValue runs again on the same
            // instance.
            videoDataList.clear();
            List<AllTypePollingsiteBean.deviceChildItem> deviceChilds = point.getDeviceChilds();
            for (int i = 0; i < deviceChilds.size(); i++) {
                // An unnamed child gets a name from its index; the third child (index 2) with a
                // null or empty name is listed as "设备2".
                String name =deviceChilds.get(i).getChildDeviceName()==null
                                ||deviceChilds.get(i).getChildDeviceName().isEmpty()
                                ?"设备"+i : deviceChilds.get(i).getChildDeviceName();
                // The child's id is the key, later handed to GetVideoUrlUtil when the user picks
                // this entry.
                KeyValueModle model = new KeyValueModle(deviceChilds.get(i).getChildDeviceID(), name);
                videoDataList.add(model);
            }
        } else {
            tvVideoDevice.setVisibility(View.GONE);

        }
    }
    @BindView(R.id.ll_equipment_last_time)
    LinearLayout layoutLastTime;
    @BindView(R.id.tv_equipment_last_time)
    TextView tvLastTime;
    MdLineAdapter mdLineAdapter;
    List<MdLineBean.Data> mdLines = new ArrayList<>();
    /**
     * Loads the device's line rows into mdLines and rebuilds the line list, with a tap on a row
     * opening its detail screen; a failed request only logs, leaving the previous rows in place.
     */
    public void getMdLine() {
        Http.getHttpService().mdLine(UserHelper.getToken(), UserHelper.getSid(),point.getDeviceNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MdLineBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(MdLineBean baseBean) {
                        if (baseBean.code == 0) {
                            // mdLines is cleared only on code 0, and then refilled only when data
                            // is non-empty, so an empty or null data list leaves an empty list on
                            // screen.
                            mdLines.clear();
                            if (baseBean.data != null && baseBean.data.size() > 0) {
                                mdLines.addAll(baseBean.data);
                            }
                             // A new adapter is built on each load; it also gets the type id,
                             // which selects how rows are shown for 0307 versus 0308.
                             mdLineAdapter = new MdLineAdapter(DetailsEquipmentActivity.this, mdLines,point.getDeviceTypeId());
                            lv_line_number.setAdapter(mdLineAdapter);
                            lv_line_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    startActivity(new Intent(DetailsEquipmentActivity.this, MdLineDetailActivity.class)
                                            .putExtra("deviceId", point.getDeviceNum())
                                            .putExtra("deviceTypeId", point.getDeviceTypeId())
                                            .putExtra("WarinState",mdLines.get(i).WarinState)
                                            .putExtra("nno",mdLines.get(i).nno)
                                            );
                                }
                            });

                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
    /**
     * Fetches the people responsible for this device, showing their names and keeping their ids
     * joined in eid for a later update.
     */
    public void getDeviceEmp() {
        Http.getHttpService().getDeviceEmp(UserHelper.getToken(), UserHelper.getSid(),point.getDeviceNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PeopleStateBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(PeopleStateBean baseBean) {
                        if (baseBean.code == 0) {
                            // Names and ids are joined in step, so the nth name and the nth id
                            // belong to the same person.
                            StringBuffer nameString = new StringBuffer();
                            StringBuffer eidString = new StringBuffer();
                            if (baseBean.data != null) {
                                for (int i = 0; i < baseBean.data.size(); i++) {
                                    nameString.append(baseBean.data.get(i).ename);
                                    eidString.append(baseBean.data.get(i).eid);
                                    // A comma goes after every item but the last; two people named
                                    // A and B with ids 7 and 9 give "A,B" and "7,9", and one
                                    // person gives no comma.
                                    if (i!=baseBean.data.size()-1){
                                        nameString.append(",");
                                        eidString.append(",");
                                    }
                                }
                            }
                            // With null or empty data both strings stay empty, so eid becomes ""
                            // and the names label is cleared.
                            eid=eidString.toString();
                            tv_equipment_people.setText(nameString.toString());
                        }else {
                            LogUtils.e("error", baseBean.getMsg());
                        }
                    }
                    @Override
                    public void onCompleted() {
                    }
                });
    }
    /**
     * Sends the current eid to the server as the device's responsible people; the on-screen names
     * were already updated by the caller, so a failure toasts the server message without rolling
     * them back.
     */
    public void updateDeviceEmp() {
        Http.getHttpService().updateDeviceEmp(UserHelper.getToken(), UserHelper.getSid(),point.getDeviceNum(),eid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.code == 0) {
                            ToastUtils.showShortToast(DetailsEquipmentActivity.this,"修改成功");

                        }else {
                            ToastUtils.showShortToast(DetailsEquipmentActivity.this,baseBean.getMsg());

                            LogUtils.e("error", baseBean.getMsg());
                        }
                    }
                    @Override
                    public void onCompleted() {
                    }
                });
    }
    /**
     * Entries for the child-device picker, built by setValue from point's child devices.
     */
    private List<KeyValueModle> videoDataList = new ArrayList<>();

    @OnClick(R.id.tv_video_device)
    public void selectDevice() {
        // The popup drops down below the picker label, closes on outside touch, and lists
        // videoDataList as it is when the label is tapped.
        ListSelectPop pop = new ListSelectPop(this, videoDataList);
        pop.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(tvVideoDevice);
        // The listener is attached after the popup is shown, which still works because a selection
        // only comes from a later user tap.
        pop.setXselectListener(new XselectListener() {
            @Override
            public void onSelect(KeyValueModle sites) {
                // The selected entry's key is passed to GetVideoUrlUtil together with this screen
                // as context to fetch and use the video address.
                GetVideoUrlUtil.getVideoUrl(DetailsEquipmentActivity.this, sites.getStrKey());

            }
        });
    }
    /**
     * Last known breaker switch state, 0 or otherwise; it starts at 205 so that, until getKkstate
     * returns, a tap sends 206 because the value is not 0.
     */
    private int kkState = 205;

    @OnClick(R.id.btn_kongkai)
    public void setKkstate() {
        // The command is chosen from the last known state: kkState 0 sends 205, after which the
        // button reads "off" and kkState becomes 1, so the next tap sends 206 and sets kkState
        // back to 0.
        int switchStatus=kkState==0?205:206;
        Http.getHttpService().setKkstate(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNumber(), switchStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The button text and kkState change only on code 0; a non-zero code or an
                        // error leaves both as they were, so the next tap resends the same
                        // command.
                        if (baseBean.code == 0) {
                            ToastUtils.showLongToast(DetailsEquipmentActivity.this, "设置成功");
                            if (switchStatus == 205) {
                                btn_kongkai.setText("空开控制  关");
                                kkState=1;
                            } else {
                                btn_kongkai.setText("空开控制  开");
                                kkState=0;

                            }
                        } else {
                            LogUtils.e("error", baseBean.getMsg());
                        }

                    }

                    @Override
                    public void onCompleted() {
                        // The progress dialog is dismissed only when the stream completes; the
                        // error path logs without dismissing it.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Reads the breaker's current switch value into kkState and labels the button; 0 shows "on",
     * any other value shows "off", matching what setKkstate will send next.
     */
    public void getKkstate() {
        Http.getHttpService().getKkstate(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<KkStateBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(KkStateBean baseBean) {
                        if (baseBean.code == 0) {
                            kkState = baseBean.getData().getCiSwitch();
                            if (kkState == 0) {
                                btn_kongkai.setText("空开控制  开");
                            } else {
                                btn_kongkai.setText("空开控制  关");
                            }
                        } else {
                            LogUtils.e("error", baseBean.getMsg());
                        }

                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }
    /**
     * Sends a silencing request with mode 1; the success toast reads "single silence succeeded".
     */
    @OnClick(R.id.btn_one_erasure)
    public void oneErasure() {
        Http.getHttpService().erasure(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.code == 0) {
                            ToastUtils.showShortToast(DetailsEquipmentActivity.this,"单次消音成功");
                        }else {
                            LogUtils.e("error", baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

    }
    @OnClick(R.id.btn_erasure)
    public void erasure() {
        // Same request as oneErasure but with mode 2; the success toast reads "continuous silence
        // succeeded".
        Http.getHttpService().erasure(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.code == 0) {
                            ToastUtils.showShortToast(DetailsEquipmentActivity.this,"持续消音成功");

                        }else {
                            LogUtils.e("error", baseBean.getMsg());
                        }
                    }
                    @Override
                    public void onCompleted() {
                    }
                });
    }
    /**
     * Loads the temperature, voltage and current limits for type 141 into electricMaxData and
     * shows them as text; whatever the outcome, the polling timer then starts.
     */
    private void getElectricMax() {
        Http.getHttpService().getElectricMax(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ElectricMax>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Starting the timer on error too means the charts still refresh every
                        // minute when limits cannot be read, just with no limit values.
                        startTimer();
                    }

                    @Override
                    public void onNext(ElectricMax response) {
                        if (response.code == 0) {
                            // Stored before the timer starts, so the first chart draws can read
                            // these limits; the labels end with °C, V and A.
                            electricMaxData=response.getData();
                            tv_tem_max.setText("温度上限"+electricMaxData.getTemperatureMax()+"℃");
                            tv_valtage_max.setText("电压上限"+electricMaxData.getValtageMax()+"V");
                            tv_electricty_max.setText("电流上限"+electricMaxData.getElectricityMax()+"A");
                        }else {
                            // A non-zero code hides all three limit labels and leaves
                            // electricMaxData null, so charts get no limit line.
                            tv_tem_max.setVisibility(View.GONE);
                            tv_valtage_max.setVisibility(View.GONE);
                            tv_electricty_max.setVisibility(View.GONE);
                            LogUtils.e("error", response.getMsg());
                        }
                        // Polling starts only after the limits request returns, even with a
                        // non-zero code. The first temperature, voltage and current charts can
                        // then add a limit line when limits exist. If the request fails, onError
                        // starts polling as well, and the charts are drawn without limit lines.
                        startTimer();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

    }
    /**
     * Polling timer created by startTimer; onDestroy cancels it, which stops further runs.
     */
    Timer timer;
    private void startTimer() {
        // Each call creates a new Timer; getElectricMax calls this from exactly one of its onNext
        // or onError paths per request.
        timer = new Timer();
        // The task first runs 10 ms after scheduling and then every 60 × 1000 ms, one minute, each
        // run firing the five requests below.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's own thread; the requests only subscribe there, and
                // every callback is delivered on the main thread by observeOn, so view updates
                // stay on the UI thread.
                getTemperatureData();//电气火灾温度
                getRealTime();   //电气火灾实时数据
                getHistoryValtageData();//电气火灾历史电压
                getHistoryCurrentData();//电气火灾历史电流
                getAlarmTypeNum();//获取设备预警次数
            }
        };
        /*
         * 参数1:需要执行的任务
         * 参数2:开始执行之前的等待时间
         * 参数3:间隔的执行的时间
         */
        timer.schedule(timerTask, 10, 60 * 1000);
    }
    /**
     * Alarm-type rows for the history list; refilled on every poll and read by the row click
     * listener at tap time.
     */
    private List<ElectricAlarmBean.ElectricAlarmType> datas = new ArrayList<>();
    /**
     * Query value sent with both history requests and passed to setLinesChart2; it is never
     * changed in this class, so every request uses 1.
     */
    private int type = 1;
    /**
     * Refreshes the per-type alarm counts for the history list; errors are ignored, leaving the
     * last loaded rows on screen.
     */
    private void getAlarmTypeNum() {
        Http.getHttpService().getAlarmTypeNum(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ElectricAlarmBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ElectricAlarmBean response) {
                        if (response.code == 0) {
                            // The list is cleared and refilled in place, then a new adapter is
                            // built from it on every poll.
                            datas.clear();
                            datas.addAll(response.getData());
                            electricAdapter = new ElectricAdapter(DetailsEquipmentActivity.this, datas);
                            lv_history_alarm.setAdapter(electricAdapter);
                            // Reattaching the listener each poll replaces the previous one; it
                            // reads datas by position when tapped, so it always matches the latest
                            // rows.
                            setListener();
                        }
                    }
                });

        return;
    }
    /**
     * Tapping an alarm-type row opens the alarm history screen filtered by that row's alarm type
     * id for this device.
     */
    private void setListener() {
        lv_history_alarm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                startActivity(new Intent(DetailsEquipmentActivity.this, ElectricHistoryDanngerActivity.class)
                        .putExtra("deviceId", point.getDeviceNum())
                        .putExtra("alarmTypeId", datas.get(i).getAlarmTypeId()));
            }
        });
    }
    private ElectricAdapter electricAdapter;
    /**
     * Requests harmonic data and draws voltage on lineChart and current on lineChart2; the timer
     * does not call it.
     */
    private void getHarmonicData() {
        Http.getHttpService().getHarmonic(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HarmonicBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HarmonicBean response) {
                        if (response.getCode() == 0) {
                            // x-axis labels come only from the A-phase voltage group's harmonic
                            // numbers, and the same labels are reused for the current chart.
                            List<String> listxWd = new ArrayList<>();//A相
                            List<Float> listyWd = new ArrayList<>();
                            List<Float> listyWd1 = new ArrayList<>();//B
                            List<Float> listyWd2 = new ArrayList<>();//C
                            List<Float> listyWd6 = new ArrayList<>();//A相电流
                            List<Float> listyWd7 = new ArrayList<>();//B
                            List<Float> listyWd8 = new ArrayList<>();//C

                            // Groups are matched by exact name; a group with any other name is
                            // skipped, so only these six groups feed the charts.
                            for (int i = 0; i < response.getData().getHarmonicData().size(); i++) {
                                if (response.getData().getHarmonicData().get(i).getGroupName().equals("A相电压")) {
                                    for (int j = 0; j < response.getData().getHarmonicData().get(i).getGroupData().size(); j++) {
                                        listxWd.add(response.getData().getHarmonicData().get(i).getGroupData().get(j).getNum());
                                        listyWd.add(response.getData().getHarmonicData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                } else if (response.getData().getHarmonicData().get(i).getGroupName().equals("B相电压")) {
                                    for (int j = 0; j < response.getData().getHarmonicData().get(i).getGroupData().size(); j++) {
                                        listyWd1.add(response.getData().getHarmonicData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                } else if (response.getData().getHarmonicData().get(i).getGroupName().equals("C相电压")) {
                                    for (int j = 0; j < response.getData().getHarmonicData().get(i).getGroupData().size(); j++) {
                                        listyWd2.add(response.getData().getHarmonicData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                } else if (response.getData().getHarmonicData().get(i).getGroupName().equals("A相电流")) {
                                    for (int j = 0; j < response.getData().getHarmonicData().get(i).getGroupData().size(); j++) {
                                        listyWd6.add(response.getData().getHarmonicData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                } else if (response.getData().getHarmonicData().get(i).getGroupName().equals("B相电流")) {
                                    for (int j = 0; j < response.getData().getHarmonicData().get(i).getGroupData().size(); j++) {
                                        listyWd7.add(response.getData().getHarmonicData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                } else if (response.getData().getHarmonicData().get(i).getGroupName().equals("C相电流")) {
                                    for (int j = 0; j < response.getData().getHarmonicData().get(i).getGroupData().size(); j++) {
                                        listyWd8.add(response.getData().getHarmonicData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                }
                            }
                            // Both charts are drawn only when all six series and the labels are
                            // non-empty; missing any one group shows the yellow "no data" text on
                            // both charts.
                            if (listxWd.size() > 0 && listyWd.size() > 0 && listyWd1.size() > 0 && listyWd2.size() > 0 && listyWd6.size() > 0 && listyWd7.size() > 0 && listyWd8.size() > 0) {
                                setValtageData(listxWd, listyWd, listyWd1, listyWd2);
                                setElectricityData(listxWd, listyWd6, listyWd7, listyWd8);
                            } else {
                                lineChart.setNoDataText("暂无数据");
                                lineChart.setNoDataTextColor(getResources().getColor(R.color.yellow));
                                lineChart.invalidate();

                                lineChart2.setNoDataText("暂无数据");
                                lineChart2.setNoDataTextColor(getResources().getColor(R.color.yellow));
                                lineChart2.invalidate();
                            }
                        } else {
                            lineChart.setNoDataText("暂无数据");
                            lineChart.setNoDataTextColor(getResources().getColor(R.color.yellow));
                            lineChart.invalidate();
                            lineChart2.setNoDataText("暂无数据");
                            lineChart2.setNoDataTextColor(getResources().getColor(R.color.yellow));
                            lineChart2.invalidate();
                        }

                    }
                });
    }

    /**
     * Polls voltage history for the A, B and C phases and draws it on lineChart4, or shows "no
     * data" on error, non-zero code or an empty phase.
     */
    private void getHistoryValtageData() {
        String deviceNum = point.getDeviceNum();
        // The type field goes along with the device number as an extra query value.
        Http.getHttpService().getHistoryValtage(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ElectricBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The null check keeps an error delivered while lineChart4 is null from
                        // throwing before the "no data" text is set.
                        if (lineChart4!=null){
                            lineChart4.setNoDataText("暂无数据");
                            lineChart4.setNoDataTextColor(getResources().getColor(R.color.yellow));
                            lineChart4.invalidate();
                        }
                    }

                    @Override
                    public void onNext(ElectricBean response) {
                        if (response.getCode() == 0) {
                            List<String> listxWd = new ArrayList<>();//A相
                            List<Float> listyWd = new ArrayList<>();
                            List<Float> listyWd1 = new ArrayList<>();//B
                            List<Float> listyWd2 = new ArrayList<>();//C
                            listxWd.clear();
                            // Groups named exactly "A相", "B相" or "C相" are read; any other name is
                            // skipped.
                            for (int i = 0; i < response.getData().size(); i++) {
                                if (response.getData().get(i).getGroupName().equals("A相")) {
                                    for (int j = 0; j < response.getData().get(i).getGroupData().size(); j++) {
                                        // x labels are the A-phase times, so A's points define the
                                        // time axis and B and C are plotted against it by
                                        // position.
                                        listxWd.add(response.getData().get(i).getGroupData().get(j).getTime());
                                        listyWd.add(response.getData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                } else if (response.getData().get(i).getGroupName().equals("B相")) {
                                    for (int j = 0; j < response.getData().get(i).getGroupData().size(); j++) {
                                        listyWd1.add(response.getData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                } else if (response.getData().get(i).getGroupName().equals("C相")) {
                                    for (int j = 0; j < response.getData().get(i).getGroupData().size(); j++) {
                                        listyWd2.add(response.getData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                }
                            }
                            // All three phases and the labels must have at least one point; for
                            // example A with 24 points and C empty shows "no data" instead of a
                            // partial chart.
                            if (listxWd.size() > 0 && listyWd.size() > 0 && listyWd1.size() > 0 && listyWd2.size() > 0) {
                                setHistoryValtageData(listxWd, listyWd, listyWd1, listyWd2);
                            } else {
                                lineChart4.setNoDataText("暂无数据");
                                lineChart4.setNoDataTextColor(getResources().getColor(R.color.yellow));
                                lineChart4.invalidate();
                            }
                        } else {
                            lineChart4.setNoDataText("暂无数据");
                            lineChart4.setNoDataTextColor(getResources().getColor(R.color.yellow));
                            lineChart4.invalidate();
                        }

                    }
                });
    }
    /**
     * Polls current history the same way as getHistoryValtageData, drawing on lineChart5 with the
     * current limit instead of the voltage limit.
     */
    private void getHistoryCurrentData() {
        Http.getHttpService().getHistoryCurrentData(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ElectricBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every "no data" path here checks lineChart5 for null first, so none of
                        // them throws if the view is absent.
                        if (lineChart5!=null){
                            lineChart5.setNoDataText("暂无数据");
                            lineChart5.setNoDataTextColor(getResources().getColor(R.color.yellow));
                            lineChart5.invalidate();
                        }
                    }

                    @Override
                    public void onNext(ElectricBean response) {
                        if (response.getCode() == 0) {
                            List<String> listxWd = new ArrayList<>();//A相
                            List<Float> listyWd = new ArrayList<>();
                            List<Float> listyWd1 = new ArrayList<>();//B
                            List<Float> listyWd2 = new ArrayList<>();//C
                            listxWd.clear();
                            for (int i = 0; i < response.getData().size(); i++) {
                                if (response.getData().get(i).getGroupName().equals("A相")) {
                                    for (int j = 0; j < response.getData().get(i).getGroupData().size(); j++) {
                                        listxWd.add(response.getData().get(i).getGroupData().get(j).getTime());
                                        listyWd.add(response.getData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                } else if (response.getData().get(i).getGroupName().equals("B相")) {
                                    for (int j = 0; j < response.getData().get(i).getGroupData().size(); j++) {
                                        listyWd1.add(response.getData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                } else if (response.getData().get(i).getGroupName().equals("C相")) {
                                    for (int j = 0; j < response.getData().get(i).getGroupData().size(); j++) {
                                        listyWd2.add(response.getData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                }
                            }
                            // All three phases and the labels must be non-empty before the chart
                            // is drawn.
                            if (listxWd.size() > 0 && listyWd.size() > 0 && listyWd1.size() > 0 && listyWd2.size() > 0) {
                                setHistoryCurrentData(listxWd, listyWd, listyWd1, listyWd2);
                            } else {
                                if (lineChart5!=null){
                                    lineChart5.setNoDataText("暂无数据");
                                    lineChart5.setNoDataTextColor(getResources().getColor(R.color.yellow));
                                    lineChart5.invalidate();
                                }
                            }
                        } else {
                            if (lineChart5!=null) {
                                lineChart5.setNoDataText("暂无数据");
                                lineChart5.setNoDataTextColor(getResources().getColor(R.color.yellow));
                                lineChart5.invalidate();
                            }
                        }

                    }
                });
    }

    /**
     * Polls joint temperatures for phases A, B, C and a fourth series labelled N, drawing them on
     * lineChart3.
     */
    private void getTemperatureData() {
        String waterChilledUnitAddress = UserHelper.getBaseUrl();
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        String deviceNum = point.getDeviceNum();
        Http.getHttpService().getTemperature(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ElectricBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (lineChart3 != null) {
                            lineChart3.setNoDataText("暂无数据");
                            lineChart3.setNoDataTextColor(getResources().getColor(R.color.yellow));
                            lineChart3.invalidate();
                        }
                    }

                    @Override
                    public void onNext(ElectricBean response) {
                        if (response.getCode() == 0) {
                            List<String> listxWd = new ArrayList<>();//A相
                            List<Float> listyWd = new ArrayList<>();
                            List<Float> listyWd1 = new ArrayList<>();//B
                            List<Float> listyWd2 = new ArrayList<>();//C
                            List<Float> listyWd3 = new ArrayList<>();//N
                            // Names "A相接头温度", "B相接头温度" and "C相接头温度" pick the first three series; x
                            // labels come from the A group's times.
                            for (int i = 0; i < response.getData().size(); i++) {
                                if (response.getData().get(i).getGroupName().equals("A相接头温度")) {
                                    for (int j = 0; j < response.getData().get(i).getGroupData().size(); j++) {
                                        listxWd.add(response.getData().get(i).getGroupData().get(j).getTime());
                                        listyWd.add(response.getData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                } else if (response.getData().get(i).getGroupName().equals("B相接头温度")) {
                                    for (int j = 0; j < response.getData().get(i).getGroupData().size(); j++) {
                                        listyWd1.add(response.getData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                } else if (response.getData().get(i).getGroupName().equals("C相接头温度")) {
                                    for (int j = 0; j < response.getData().get(i).getGroupData().size(); j++) {
                                        listyWd2.add(response.getData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                } else {
                                    // Every group whose name is none of those three is appended to
                                    // the fourth (N) series, so this series collects all remaining
                                    // groups in response order.
                                    for (int j = 0; j < response.getData().get(i).getGroupData().size(); j++) {
                                        listyWd3.add(response.getData().get(i).getGroupData().get(j).getDataInfo());
                                    }
                                }
                            }
                            // Drawn only when labels and all four series are non-empty; otherwise
                            // lineChart3 shows the yellow "no data" text.
                            if (listxWd.size() > 0 && listyWd.size() > 0 && listyWd1.size() > 0 && listyWd2.size() > 0 && listyWd3.size() > 0) {
                                setTemperatureData(listxWd, listyWd, listyWd1, listyWd2, listyWd3);
                            } else {
                                if (lineChart3 != null) {
                                    lineChart3.setNoDataText("暂无数据");
                                    lineChart3.setNoDataTextColor(getResources().getColor(R.color.yellow));
                                    lineChart3.invalidate();
                                }

                            }
                        } else {
                            if (lineChart3 != null) {
                                lineChart3.setNoDataText("暂无数据");
                                lineChart3.setNoDataTextColor(getResources().getColor(R.color.yellow));
                                lineChart3.invalidate();
                            }
                        }

                    }
                });
    }

    /**
     * Limit values handed to the chart helper; rebuilt as a new list on each draw, so it holds at
     * most one limit.
     */
    private List<Float> lines;
    /**
     * Limits from getElectricMax; stays null when that request fails or returns a non-zero code,
     * and then no limit value is passed to the charts.
     */
    private ElectricMax.Data electricMaxData;
    /**
     * Draws the four temperature series on lineChart3 with legend names A, B, C and N phase,
     * adding the temperature limit when limits were loaded.
     */
    private void setTemperatureData(List<String> listxWd, List<Float> listyWd, List<Float> listyWd1, List<Float> listyWd2, List<Float> listyWd3) {
        yAxisValues = new ArrayList<>();
        yAxisValues.add(listyWd); //A相
        yAxisValues.add(listyWd1);//B相
        yAxisValues.add(listyWd2);//C相
        yAxisValues.add(listyWd3);//N相
        List<String> nameList = new ArrayList<>();
        nameList.add("A相");
        nameList.add("B相");
        nameList.add("C相");
        nameList.add("N相");
        lines = new ArrayList<>();
        lines.clear();
        // With limits loaded, lines holds one value, e.g. a limit of 80 gives [80.0]; without them
        // it is empty.
        if (electricMaxData != null) {
            lines.add(electricMaxData.getTemperatureMax());
        }
        // Uses setLinesChart, unlike the voltage and current history charts, which use
        // setLinesChart2 with the type value.
        MPChartHelper.setLinesChart(lineChart3, listxWd, yAxisValues, nameList, false, null, lines, false);

    }

    /**
     * Builds the temperature chart from the bundled asset "electric.json" with the same grouping
     * rules as getTemperatureData.
     */
    private void setWendu() {
        String json = GsonUtils.getJsonFromAssets("electric.json", this);
        Gson gson = new Gson();
        ElectricBean electricBean = gson.fromJson(json, ElectricBean.class);
        List<String> listxWd = new ArrayList<>();//A相
        List<Float> listyWd = new ArrayList<>();
        List<Float> listyWd1 = new ArrayList<>();//B
        List<Float> listyWd2 = new ArrayList<>();//C
        List<Float> listyWd3 = new ArrayList<>();//N
        // Same group matching as the network version: three exact names, everything else into the
        // N series.
        for (int i = 0; i < electricBean.getData().size(); i++) {
            if (electricBean.getData().get(i).getGroupName().equals("A相接头温度")) {
                for (int j = 0; j < electricBean.getData().get(i).getGroupData().size(); j++) {
                    listxWd.add(electricBean.getData().get(i).getGroupData().get(j).getTime());
                    listyWd.add(electricBean.getData().get(i).getGroupData().get(j).getDataInfo());
                }
            } else if (electricBean.getData().get(i).getGroupName().equals("B相接头温度")) {
                for (int j = 0; j < electricBean.getData().get(i).getGroupData().size(); j++) {
                    listyWd1.add(electricBean.getData().get(i).getGroupData().get(j).getDataInfo());
                }
            } else if (electricBean.getData().get(i).getGroupName().equals("C相接头温度")) {
                for (int j = 0; j < electricBean.getData().get(i).getGroupData().size(); j++) {
                    listyWd2.add(electricBean.getData().get(i).getGroupData().get(j).getDataInfo());
                }
            } else {
                for (int j = 0; j < electricBean.getData().get(i).getGroupData().size(); j++) {
                    listyWd3.add(electricBean.getData().get(i).getGroupData().get(j).getDataInfo());
                }
            }
        }
        // Same all-non-empty rule as getTemperatureData, but here lineChart3 is used without a
        // null check.
        if (listxWd.size() > 0 && listyWd.size() > 0 && listyWd1.size() > 0 && listyWd2.size() > 0 && listyWd3.size() > 0) {
            setTemperatureData(listxWd, listyWd, listyWd1, listyWd2, listyWd3);
        } else {
            lineChart3.setNoDataText("暂无数据");
            lineChart3.setNoDataTextColor(getResources().getColor(R.color.yellow));
            lineChart3.invalidate();
        }


    }

    /**
     * Builds the voltage history chart from the bundled asset "historyvaltage.json" with the same
     * grouping as getHistoryValtageData.
     */
    private void setHistoryValtage() {
        String json = GsonUtils.getJsonFromAssets("historyvaltage.json", this);
        Gson gson = new Gson();
        ElectricBean electricBean = gson.fromJson(json, ElectricBean.class);
        List<String> listxWd = new ArrayList<>();//A相
        List<Float> listyWd = new ArrayList<>();
        List<Float> listyWd1 = new ArrayList<>();//B
        List<Float> listyWd2 = new ArrayList<>();//C
        for (int i = 0; i < electricBean.getData().size(); i++) {
            if (electricBean.getData().get(i).getGroupName().equals("A相")) {
                for (int j = 0; j < electricBean.getData().get(i).getGroupData().size(); j++) {
                    listxWd.add(electricBean.getData().get(i).getGroupData().get(j).getTime());
                    listyWd.add(electricBean.getData().get(i).getGroupData().get(j).getDataInfo());
                }
            } else if (electricBean.getData().get(i).getGroupName().equals("B相")) {
                for (int j = 0; j < electricBean.getData().get(i).getGroupData().size(); j++) {
                    listyWd1.add(electricBean.getData().get(i).getGroupData().get(j).getDataInfo());
                }
            } else if (electricBean.getData().get(i).getGroupName().equals("C相")) {
                for (int j = 0; j < electricBean.getData().get(i).getGroupData().size(); j++) {
                    listyWd2.add(electricBean.getData().get(i).getGroupData().get(j).getDataInfo());
                }
            }
        }

        // Draws only when labels and all three phases are non-empty; otherwise shows "no data" on
        // lineChart4.
        if (listxWd.size() > 0 && listyWd.size() > 0 && listyWd1.size() > 0 && listyWd2.size() > 0) {
            setHistoryValtageData(listxWd, listyWd, listyWd1, listyWd2);
        } else {
            lineChart4.setNoDataText("暂无数据");
            lineChart4.setNoDataTextColor(getResources().getColor(R.color.yellow));
            lineChart4.invalidate();
        }

    }

    /**
     * Draws A, B and C phase voltage history on lineChart4, adding the voltage limit when limits
     * were loaded.
     */
    private void setHistoryValtageData(List<String> listxWd, List<Float> listyWd, List<Float> listyWd1, List<Float> listyWd2) {
        // yAxisValues is a shared field replaced on each draw; the order A, B, C matches nameList
        // index by index.
        yAxisValues = new ArrayList<>();
        yAxisValues.add(listyWd); //A相
        yAxisValues.add(listyWd1);//B相
        yAxisValues.add(listyWd2);//C相
        List<String> nameList = new ArrayList<>();
        nameList.add("A相");
        nameList.add("B相");
        nameList.add("C相");

        lines = new ArrayList<>();
        lines.clear();
        if (electricMaxData != null) {
            lines.add(electricMaxData.getValtageMax());
        }
        // Passes type, which stays 1, to setLinesChart2.
        MPChartHelper.setLinesChart2(lineChart4, listxWd, yAxisValues, nameList, false, null, lines, type);
    }

    /**
     * Draws A, B and C phase current history on lineChart5, adding the current limit when limits
     * were loaded.
     */
    private void setHistoryCurrentData(List<String> listxWd, List<Float> listyWd, List<Float> listyWd1, List<Float> listyWd2) {
        yAxisValues = new ArrayList<>();
        yAxisValues.add(listyWd); //A相
        yAxisValues.add(listyWd1);//B相
        yAxisValues.add(listyWd2);//C相
        List<String> nameList = new ArrayList<>();
        nameList.add("A相");
        nameList.add("B相");
        nameList.add("C相");
        lines = new ArrayList<>();
        lines.clear();
        if (electricMaxData != null) {
            lines.add(electricMaxData.getElectricityMax());
        }
        MPChartHelper.setLinesChart2(lineChart5, listxWd, yAxisValues, nameList, false, null, lines, type);
    }

    /**
     * Fills the real-time list from the bundled asset "realtime.json", showing the empty
     * placeholder when it has no rows.
     */
    private void setReal() {
        realTimeAdapter = new RealTimeAdapter(this, data);
        lv_fsv.setAdapter(realTimeAdapter);
        String json = GsonUtils.getJsonFromAssets("realtime.json", this);
        Gson gson = new Gson();
        RealTimeBean realTimeBean = gson.fromJson(json, RealTimeBean.class);
        // Unlike getRealTime, this keeps one adapter and refreshes it with the new rows.
        if (realTimeBean.getData().size() > 0) {
            rl_no_data.setVisibility(View.GONE);
            lv_fsv.setVisibility(View.VISIBLE);
            data.clear();
            data.addAll(realTimeBean.getData());
            realTimeAdapter.refresh(data);
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
            lv_fsv.setVisibility(View.GONE);
        }

    }

    /**
     * Polls the real-time readings into data and shows the list with its header, or the
     * placeholder when the server returns no rows.
     */
    private void getRealTime() {
        Http.getHttpService().getRealTime(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RealTimeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the header row is hidden; the list keeps whatever rows the
                        // last successful poll loaded.
                        if (ll_title!=null) {
                            ll_title.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(RealTimeBean response) {
                        if (response.getCode() == 0) {
                            // getData is read without a null check, so this path expects a list,
                            // possibly empty, whenever the code is 0.
                            if (response.getData().size() > 0) {
                                rl_no_data.setVisibility(View.GONE);
                                lv_fsv.setVisibility(View.VISIBLE);
                                ll_title.setVisibility(View.VISIBLE);
                                data.clear();
                                data.addAll(response.getData());
                                // A new adapter is set on every poll with at least one row, over
                                // the same data list that was just refilled.
                                realTimeAdapter = new RealTimeAdapter(DetailsEquipmentActivity.this, data);
                                lv_fsv.setAdapter(realTimeAdapter);

                            } else {
                                rl_no_data.setVisibility(View.VISIBLE);
                                tv_states.setText("暂无数据");
                                lv_fsv.setVisibility(View.GONE);
                                ll_title.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-zero code only sets the status text; list, placeholder and
                            // header keep their previous visibility.
                            tv_states.setText("暂无数据");
                        }

                    }
                });
    }

    /**
     * Builds the harmonic voltage and current charts from the bundled asset "valtage.json" with
     * the same grouping and all-non-empty rule as getHarmonicData.
     */
    private void setXieBo() {
        String json = GsonUtils.getJsonFromAssets("valtage.json", this);
        Gson gson = new Gson();
        HarmonicBean harmonicBean = gson.fromJson(json, HarmonicBean.class);
        List<String> listxWd = new ArrayList<>();//A相
        List<Float> listyWd = new ArrayList<>();
        List<Float> listyWd1 = new ArrayList<>();//B
        List<Float> listyWd2 = new ArrayList<>();//C
        List<Float> listyWd6 = new ArrayList<>();//A相电流
        List<Float> listyWd7 = new ArrayList<>();//B
        List<Float> listyWd8 = new ArrayList<>();//C

        for (int i = 0; i < harmonicBean.getData().getHarmonicData().size(); i++) {
            if (harmonicBean.getData().getHarmonicData().get(i).getGroupName().equals("A相电压")) {
                for (int j = 0; j < harmonicBean.getData().getHarmonicData().get(i).getGroupData().size(); j++) {
                    listxWd.add(harmonicBean.getData().getHarmonicData().get(i).getGroupData().get(j).getNum());
                    listyWd.add(harmonicBean.getData().getHarmonicData().get(i).getGroupData().get(j).getDataInfo());
                }
            } else if (harmonicBean.getData().getHarmonicData().get(i).getGroupName().equals("B相电压")) {
                for (int j = 0; j < harmonicBean.getData().getHarmonicData().get(i).getGroupData().size(); j++) {
                    listyWd1.add(harmonicBean.getData().getHarmonicData().get(i).getGroupData().get(j).getDataInfo());
                }
            } else if (harmonicBean.getData().getHarmonicData().get(i).getGroupName().equals("C相电压")) {
                for (int j = 0; j < harmonicBean.getData().getHarmonicData().get(i).getGroupData().size(); j++) {
                    listyWd2.add(harmonicBean.getData().getHarmonicData().get(i).getGroupData().get(j).getDataInfo());
                }

            } else if (harmonicBean.getData().getHarmonicData().get(i).getGroupName().equals("A相电流")) {
                for (int j = 0; j < harmonicBean.getData().getHarmonicData().get(i).getGroupData().size(); j++) {
                    listyWd6.add(harmonicBean.getData().getHarmonicData().get(i).getGroupData().get(j).getDataInfo());
                }

            } else if (harmonicBean.getData().getHarmonicData().get(i).getGroupName().equals("B相电流")) {
                for (int j = 0; j < harmonicBean.getData().getHarmonicData().get(i).getGroupData().size(); j++) {
                    listyWd7.add(harmonicBean.getData().getHarmonicData().get(i).getGroupData().get(j).getDataInfo());
                }
            } else if (harmonicBean.getData().getHarmonicData().get(i).getGroupName().equals("C相电流")) {
                for (int j = 0; j < harmonicBean.getData().getHarmonicData().get(i).getGroupData().size(); j++) {
                    listyWd8.add(harmonicBean.getData().getHarmonicData().get(i).getGroupData().get(j).getDataInfo());
                }
            }
        }
        if (listxWd.size() > 0 && listyWd.size() > 0 && listyWd1.size() > 0 && listyWd2.size() > 0 && listyWd6.size() > 0 && listyWd7.size() > 0 && listyWd8.size() > 0) {
            setValtageData(listxWd, listyWd, listyWd1, listyWd2);
            setElectricityData(listxWd, listyWd6, listyWd7, listyWd8);
        } else {
            lineChart.setNoDataText("暂无数据");
            lineChart.setNoDataTextColor(getResources().getColor(R.color.yellow));
            lineChart.invalidate();
            lineChart2.setNoDataText("暂无数据");
            lineChart2.setNoDataTextColor(getResources().getColor(R.color.yellow));
            lineChart2.invalidate();
        }

    }

    /**
     * Draws the three phase voltage series on lineChart with no limit values.
     */
    private void setValtageData(List<String> listxWd, List<Float> listyWd, List<Float> listyWd1, List<Float> listyWd2) {
        yAxisValues = new ArrayList<>();
        yAxisValues.add(listyWd); //A相
        yAxisValues.add(listyWd1);//B相
        yAxisValues.add(listyWd2);//C相
        List<String> nameList = new ArrayList<>();
        nameList.add("A相电压");
        nameList.add("B相电压");
        nameList.add("C相电压");
        // Unlike the temperature chart, this call passes null for the limits and true as the last
        // flag.
        MPChartHelper.setLinesChart(lineChart, listxWd, yAxisValues, nameList, false, null, null, true);
    }

    /**
     * Draws the three phase current series on lineChart2 with no limit values, using the same x
     * labels as the voltage chart.
     */
    private void setElectricityData(List<String> listxWd, List<Float> listyWd, List<Float> listyWd1, List<Float> listyWd2) {
        yAxisValues = new ArrayList<>();
        yAxisValues.add(listyWd); //A相
        yAxisValues.add(listyWd1);//B相
        yAxisValues.add(listyWd2);//C相
        List<String> nameList = new ArrayList<>();
        nameList.add("A相电流");
        nameList.add("B相电流");
        nameList.add("C相电流");
        MPChartHelper.setLinesChart(lineChart2, listxWd, yAxisValues, nameList, false, null, null, true);
    }

    /**
     * Series list handed to the chart helper; each set…Data method builds a new one before
     * drawing.
     */
    private List<List<Float>> yAxisValues;

    @Override
    protected void onDestroy() {
        // timer is null unless getElectricMax ran and finished; cancelling stops further polling
        // runs after the screen closes.
        if (timer != null) {
            timer.cancel();
        }
        // Compares with this so that a newer instance's handle is not cleared when an older
        // instance is destroyed.
        if (detailsEquipmentActivity == this) {
            detailsEquipmentActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are read only for REQUESTCODE, which getCourse's feedback action uses; result
        // code 6 closes this screen and code 2 changes the responsible people.
        if (resultCode==6){
            if (requestCode==REQUESTCODE){
                // Along with itself, each of the three listed screens is finished only if its
                // static handle is set, so missing ones are skipped.
                finish();
                if (FireAlarmActivity.fireAlarmActivity!=null){
                    FireAlarmActivity.fireAlarmActivity.finish();
                }
                if (EquipmentTypeActivity.equipmentTypeActivity!=null){
                    EquipmentTypeActivity.equipmentTypeActivity.finish();
                }
                if (BuildEquipmentTypeActivity.buildEquipmentTypeActivity!=null){
                    BuildEquipmentTypeActivity.buildEquipmentTypeActivity.finish();
                }
            }

        }else if (resultCode==2){
            // Code 2 expects the returned Intent to hold "username" and "Eid"; the names appear at
            // once and the ids are sent to the server.
            if (requestCode==REQUESTCODE){
                tv_equipment_people.setText(data.getStringExtra("username"));
                eid=data.getStringExtra("Eid");
                // Runs after eid is replaced, so the server receives the newly picked ids, not the
                // ones loaded by getDeviceEmp.
                updateDeviceEmp();
            }
        }

    }

    /**
     * Loads the alarm trace for a device that is not online: the two review comments, the trace
     * timeline, and for state 2 a feedback action in the title bar.
     */
    private void getCourse(String deviceNum) {
        String waterChilledUnitAddress = UserHelper.getBaseUrl();
        Http.getHttpService().getDeviceCourse(UserHelper.getToken(), UserHelper.getSid(), deviceNum)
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
                    public void onNext(HistoryAlarm historyAlarm) {
                        if (historyAlarm.code == 0) {
                            // Only state 2 gets the feedback action; other non-online states still
                            // see the comments and trace but cannot open feedback from here.
                            if (point.getDeviceState()==2){
                                titlebar.addAction(new TitleBar.ImageAction(R.drawable.fankui) {
                                    @Override
                                    public void performAction(View view) {
                                        // Roles "A1001" and "A1004" open DetailDangerXJActivity
                                        // for a result with flag 1, which can come back through
                                        // onActivityResult; any other role opens
                                        // DetailDangerActivity without a result.
                                        if (UserHelper.getRoleId().equals("A1001")){
                                            startActivityForResult(new Intent(DetailsEquipmentActivity.this, DetailDangerXJActivity.class)
                                                    .putExtra("recordId", historyAlarm.getData().getRecordID())
                                                    .putExtra("flag", 1),REQUESTCODE);
                                        }else if (UserHelper.getRoleId().equals("A1004")){
                                            startActivityForResult(new Intent(DetailsEquipmentActivity.this, DetailDangerXJActivity.class)
                                                    .putExtra("recordId", historyAlarm.getData().getRecordID())
                                                    .putExtra("flag", 1),REQUESTCODE);

                                        }else {
                                            startActivity(new Intent(DetailsEquipmentActivity.this, DetailDangerActivity.class)
                                                    .putExtra("recordId", historyAlarm.getData().getRecordID()));
                                        }

                                    }

                                });
                            }


                            // Each review comment falls back to a "no comment yet" placeholder
                            // when empty.
                            if (TextUtil.isEmpty(historyAlarm.getData().getOneCommentContent())) {
                                tvContent1.setText("暂无意见");
                            } else {
                                tvContent1.setText(historyAlarm.getData().getOneCommentContent());
                            }
                            if (TextUtil.isEmpty(historyAlarm.getData().getTwoCommentContent())) {
                                tvContent2.setText("暂无意见");
                            } else {
                                tvContent2.setText(historyAlarm.getData().getTwoCommentContent());
                            }
                            // A new vertical layout manager and adapter are set on each successful
                            // load, showing the records from getDataInfos.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(DetailsEquipmentActivity.this, LinearLayoutManager.VERTICAL, false);
                            List<HistoryAlarm.AlarmInfo> dataList = historyAlarm.getData().getDataInfos();
                            mAdapter = new TraceAdapter(DetailsEquipmentActivity.this, dataList);
                            traceRv.setLayoutManager(layoutManager);

                            traceRv.setAdapter(mAdapter);
                        } else {
                            // A non-zero code only logs the server message; the trace views keep
                            // what the layout showed before.
                            LogUtils.e("101---", historyAlarm.getMsg());
                        }
                    }
                });
    }
}
