/*
 * Shows the details of one inspection device, received through the intent under "equipment", and
 * lets the user pick one of its child video devices to open. initView reads the device into point
 * and titles the screen with its name. initData then calls setValue, which fills each label and
 * fills videoDataList from the device's children. setValue reads point, so initView must have run
 * first. selectDevice shows videoDataList in a drop-down, and choosing an entry passes that
 * entry's key to GetVideoUrlUtil.getVideoUrl.
 */
package com.taldedor.ri.routinginspection.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AllTypePollingsiteBean;
import com.taldedor.ri.routinginspection.dialog.ListSelectPop;
import com.taldedor.ri.routinginspection.listener.XselectListener;
import com.taldedor.ri.routinginspection.model.KeyValueModle;
import com.taldedor.ri.routinginspection.utils.GetVideoUrlUtil;
import com.calrira.timeselector.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class FireAlarmOffLineActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_remank)
    TextView tvRemank;

    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.ll_equipment_last_time)
    LinearLayout layoutLastTime;
    @BindView(R.id.tv_equipment_last_time)
    TextView tvLastTime;

    /**
     * Device being shown. It is set once in initView and read by setValue; the cast there needs a
     * Point stored under "equipment".
     */
    AllTypePollingsiteBean.Point point;

    @BindView(R.id.tv_video_device) TextView tvVideoDevice;

    /**
     * Drop-down entries, one per child device, keyed by child ID. setValue rebuilds the list and
     * selectDevice reads it.
     */
    private List<KeyValueModle> videoDataList = new ArrayList<>();

    @Override
    protected void initView() {
        // Both the cast and the getDeviceName call on the next line depend on the intent carrying
        // a Point under "equipment".
        point = (AllTypePollingsiteBean.Point) getIntent().getSerializableExtra("equipment");
        initTitleBar(point.getDeviceName());
    }

    /**
     * Each text field shows a fixed placeholder string when its source value is null or empty, so
     * no label is left blank.
     */
    private void setValue(){
        if(TextUtil.isEmpty(point.getDeviceName())){
            tvName.setText("暂无");
        }else {
            tvName.setText(point.getDeviceName());
        }
        // Only states 1 and 2 get their own text and a green or red dot. Every other value, such
        // as 0 or 3, falls through to the third text and a yellow dot.
        if (point.getDeviceState() == 1) {
            tvState.setText("在线");
            view.setBackgroundResource(R.drawable.shape_circle_green);
        } else if (point.getDeviceState() == 2) {
            tvState.setText("异常");
            view.setBackgroundResource(R.drawable.shape_circle_red);
        } else {
            tvState.setText("离线");
            view.setBackgroundResource(R.drawable.shape_circle_yellow);
        }
        if(TextUtil.isEmpty(point.getDeviceNumber())){
            tvNum.setText("暂无");
        }else {
            tvNum.setText(point.getDeviceNumber());
        }
        if(TextUtil.isEmpty(point.getDeviceType())){
            tvType.setText("暂无");
        }else {
            tvType.setText(point.getDeviceType());
        }
        if(TextUtil.isEmpty(point.getAddress())){
            tvAddress.setText("暂无");
        }else {
            tvAddress.setText(point.getAddress());
        }
        if(TextUtil.isEmpty(point.getRemark())){
            tvRemank.setText("暂无");
        }else {
            tvRemank.setText(point.getRemark());
        }

        // With no last-data time, the whole row is hidden rather than showing a placeholder.
        if(TextUtils.isEmpty(point.getLastDataTime())){
            layoutLastTime.setVisibility(View.GONE);
        }else{
            layoutLastTime.setVisibility(View.VISIBLE);
            tvLastTime.setText(point.getLastDataTime());
        }

        //视频设备
        if (point.getDeviceChilds() != null && point.getDeviceChilds().size() > 0) {
            tvVideoDevice.setVisibility(View.VISIBLE);
            // Clearing first keeps a repeated setValue call from adding the same children twice.
            videoDataList.clear();
            List<AllTypePollingsiteBean.deviceChildItem> deviceChilds = point.getDeviceChilds();
            for (int i = 0; i < deviceChilds.size(); i++) {
                // An unnamed child gets a fixed prefix plus its list index, so an unnamed third
                // child is labelled with index 2.
                String name = TextUtils.isEmpty(deviceChilds.get(i).getChildDeviceName()) ? "设备" + i : deviceChilds.get(i).getChildDeviceName();
                // The child ID becomes the entry's key. onSelect later reads it back with
                // getStrKey and uses it as the device code.
                KeyValueModle item = new KeyValueModle(deviceChilds.get(i).getChildDeviceID(), name);
                videoDataList.add(item);
            }
        } else {
            // With no children the trigger view is hidden, so selectDevice cannot be reached by a
            // click.
            tvVideoDevice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        setValue();
        // Only sets the message text. Whether noDataView is shown is not changed here.
        tv_no_data.setText("设备已离线");
    }

    /**
     * 选择视频设备
     */
    @OnClick(R.id.tv_video_device)
    public void selectDevice() {
        // The popup lists whatever videoDataList held when setValue last ran.
        ListSelectPop popWindow = new ListSelectPop(this, videoDataList);
        popWindow.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        popWindow.showAsDropDown(tvVideoDevice);
        // The listener is attached after the popup is shown. A choice hands the selected key to
        // the video URL lookup with this activity as context.
        popWindow.setXselectListener(new XselectListener() {
            @Override
            public void onSelect(KeyValueModle item) {
                String deviceCode = item.getStrKey();
                GetVideoUrlUtil.getVideoUrl(FireAlarmOffLineActivity.this, deviceCode);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fire_alarm_offline;
    }

}
