/*
 * Renders inspection points for one device state chosen by the caller as an expandable list. Each
 * group header shows a title and a point count from dataList and a dot coloured by state, and each
 * group's single child row is a GridView of its points, filled by AllPollingSiteAdapter2.
 * groupTypeList sets the group count, while dataList and childrenList are read at the same
 * positions, so both need at least as many entries. Tapping a grid item writes the adapter's state
 * onto the point and routes on its device type id to a detail, fire alarm, device info or video
 * screen; for some types the state or the point's type string also decides. A long press opens a
 * confirmation dialog whose positive button calls deletePollingSite.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DetailsEquipmentActivity;
import com.taldedor.ri.routinginspection.activity.DetailsEquipmentActivity2;
import com.taldedor.ri.routinginspection.activity.DetailsEquipmentActivity3;
import com.taldedor.ri.routinginspection.activity.FireAlarmActivity;
import com.taldedor.ri.routinginspection.activity.FireAlarmOffLineActivity;
import com.taldedor.ri.routinginspection.activity.FireAlarmTypeActivity;
import com.taldedor.ri.routinginspection.activity.NewDeviceInfoActivity;
import com.taldedor.ri.routinginspection.activity.VideoPlayRTSPActivity;
import com.taldedor.ri.routinginspection.activity.VideoPlayerActivity;
import com.taldedor.ri.routinginspection.bean.AllTypePollingsiteBean;
import com.taldedor.ri.routinginspection.bean.SafeExitVideoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyExpandableListAdapter2 extends BaseExpandableListAdapter {

    private List<String> groupTypeList;
    private List<String> groupTypeIdList;
    private List<String> groupNormalList;
    List<AllTypePollingsiteBean.Data> data;
    private List<String> groupAbNormalList;
    private List<List<AllTypePollingsiteBean.Point>> childrenList;
    private Context context;
    private String unitId;
    private int groupId;
    /**
     * The default 1 is always replaced by the constructor argument. State 1, 2 and any other value
     * select the green, red and yellow header dot, and the fire alarm screen opened for type id
     * "1".
     */
    private int state = 1;
    private int childId;

    /**
     * Lists are kept by reference, not copied. Context is later cast to Activity, so any other
     * Context throws a ClassCastException when a row is built.
     */
    public MyExpandableListAdapter2(Context context, List<String> groupTypeList, List<String> groupNormalList, List<String> groupAbNormalList, List<List<AllTypePollingsiteBean.Point>> childrenList, int state, List<AllTypePollingsiteBean.Data> dataList, String unitId) {
        this.groupTypeList = groupTypeList;
        this.groupNormalList = groupNormalList;
        this.groupAbNormalList = groupAbNormalList;
        this.childrenList = childrenList;
        this.unitId = unitId;
        this.context = context;
        this.state = state;
        this.data = dataList;
    }

    @Override
    public int getGroupCount() {
        return groupTypeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Exactly one child per group, the grid row holding every point of the group, so
        // childPosition is always 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTypeList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With a single child this returns the group's first point; an empty point list throws
        // IndexOutOfBoundsException.
        return childrenList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    // 获取父项的显示
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A fresh header caches its views in a Holder tag, while recycled views reuse it, so every
        // field below is rewritten on each bind.
        if (convertView == null) {
            holder = new Holder();
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.polling_site_expand_parent_item2, null);
            holder.title = convertView.findViewById(R.id.title);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            holder.view_icon = convertView.findViewById(R.id.view_icon);
            holder.img = convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The title and count come from dataList, not groupTypeList; the count is the size of the
        // group's points list, so a group with 7 points shows "7".
        holder.title.setText(data.get(groupPosition).getTitleName());
        holder.tv_num.setText("" + data.get(groupPosition).getPointsInfo().size());
        // The same state colours every group: 1 green, 2 red, and any other value, such as 3,
        // yellow.
        if (state == 1) {
            holder.view_icon.setBackgroundResource(R.drawable.shape_circle_green);
        } else if (state == 2) {
            holder.view_icon.setBackgroundResource(R.drawable.shape_circle_red);
        } else {
            holder.view_icon.setBackgroundResource(R.drawable.shape_circle_yellow);
        }
        // The arrow shows icon_down_gray while the group is open and icon_less while it is closed.
        if (isExpanded) {
            holder.img.setImageResource(R.drawable.icon_down_gray);
        } else
            holder.img.setImageResource(R.drawable.icon_less);

        return convertView;
    }

    // 获取子项的显示
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.polling_site_expand_child_item, null);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Looked up on every call, including recycled rows, so the holder always points at this
        // convertView's grid.
        holder.gv_polling_site = convertView.findViewById(R.id.gv_equipment);

        //将数据进行绑定
        AllPollingSiteAdapter2 equipmentAdapter = new AllPollingSiteAdapter2((Activity) context, childrenList.get(groupPosition));
        holder.gv_polling_site.setAdapter(equipmentAdapter);

        // 设置监听事件
        holder.gv_polling_site.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String typeId = childrenList.get(groupPosition).get(position).getDeviceTypeId();
                // The Point in childrenList is changed in place before it is put in the Intent.
                // The opened screen therefore receives this adapter's state as the device state,
                // and the change stays on the shared object for later taps.
                childrenList.get(groupPosition).get(position).setDeviceState(state);
                // Checks run in order, and TextUtils.equals lets a null type id fall through to
                // the last branch. Example: typeId "1" with state 2 opens FireAlarmActivity, with
                // state 3 it opens FireAlarmOffLineActivity, and "144" opens
                // DetailsEquipmentActivity2 whatever the state.
                if (TextUtils.equals(typeId, "144") || TextUtils.equals(typeId, "167")) {
                    context.startActivity(new Intent(context, DetailsEquipmentActivity2.class).putExtra("equipment", childrenList.get(groupPosition).get(position)));
                } else if (TextUtils.equals(typeId, "106")) {
                    context.startActivity(new Intent(context, DetailsEquipmentActivity3.class).putExtra("equipment", childrenList.get(groupPosition).get(position)));
                } else if (TextUtils.equals(typeId, "136") || TextUtils.equals(typeId, "105")) {
                    getVideoUrl(childrenList.get(groupPosition).get(position).getDeviceNum(), childrenList.get(groupPosition).get(position).getDeviceName());
                } else {
                    if (TextUtils.equals(typeId, "1")) {
                        if (state == 1) {
                            // The fire alarm screens also receive the unitId passed to the
                            // constructor.
                            context.startActivity(new Intent(context, FireAlarmTypeActivity.class).putExtra("unitId", unitId).putExtra("equipment", childrenList.get(groupPosition).get(position)));
                        } else if (state == 2) {
                            context.startActivity(new Intent(context, FireAlarmActivity.class).putExtra("unitId", unitId).putExtra("equipment", childrenList.get(groupPosition).get(position)));
                        } else {
                            context.startActivity(new Intent(context, FireAlarmOffLineActivity.class).putExtra("unitId", unitId).putExtra("equipment", childrenList.get(groupPosition).get(position)));
                        }
                    } else if (TextUtils.equals(typeId, "0308")) {
                        context.startActivity(new Intent(context, DetailsEquipmentActivity.class).putExtra("equipment", childrenList.get(groupPosition).get(position)));
                    } else {

                        // For the remaining type ids the point's type string decides: null or
                        // empty opens DetailsEquipmentActivity, the two listed model strings open
                        // NewDeviceInfoActivity, and anything else opens DetailsEquipmentActivity.
                        // The emptiness check runs first, so type.equals is never called on null.
                        if (TextUtils.isEmpty(childrenList.get(groupPosition).get(position).type)) {
                            context.startActivity(new Intent(context, DetailsEquipmentActivity.class).putExtra("equipment", childrenList.get(groupPosition).get(position)));

                        } else {
                            String type = childrenList.get(groupPosition).get(position).type;
                            if (type.equals("CHW-ZHDQ-01") || type.equals("CHW-DLDQ-01")) {
                                context.startActivity(new Intent(context, NewDeviceInfoActivity.class).putExtra("equipment", childrenList.get(groupPosition).get(position)));
                            } else {
                                context.startActivity(new Intent(context, DetailsEquipmentActivity.class).putExtra("equipment", childrenList.get(groupPosition).get(position)));
                            }

                        }

                    }
                }


            }
        });
        holder.gv_polling_site.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(context).setMessage("您确当要删除该巡检点吗？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePollingSite(position, groupPosition, childPosition);
                    }
                }).show();
                // Returning true consumes the long press, so no item click fires after it.
                return true;
            }
        });
        return convertView;
    }

    private void getVideoUrl(String deviceId, String name) {

        // The request is made on the io scheduler and its callbacks run on the Android main
        // thread, so they can show toasts and start activities. Credentials and unit id are read
        // from UserHelper at call time.
        Http.getHttpService().getSafeExitChannelVideo(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SafeExitVideoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the same toast text as a non-zero code below and
                        // logs the exception.
                        Toast.makeText(context, "暂无视频信息", Toast.LENGTH_LONG).show();
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(SafeExitVideoBean data) {
                        // Only code 0 counts as success. A getData() address beginning with "rtsp"
                        // opens VideoPlayRTSPActivity and any other address opens
                        // VideoPlayerActivity, passing it as "url" with the device id.
                        if (data.code == 0) {
                            Intent intent = new Intent();
                            if (data.getData().startsWith("rtsp")) {
                                intent.setClass(context, VideoPlayRTSPActivity.class);
                            } else {
                                intent.setClass(context, VideoPlayerActivity.class);
                            }
                            intent.putExtra("url", data.getData());
                            intent.putExtra("name", "");
                            intent.putExtra("deviceId", deviceId);
                            intent.putExtra("button", "");
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "暂无视频信息", Toast.LENGTH_LONG).show();
                            LogUtils.e("error", data.getMsg());
                        }
                    }
                });
    }

    private void deletePollingSite(int position, int groupPosition, int childPosition) {
    }

    /**
     * Caches the header's title, count, state dot and arrow so recycled headers skip findViewById.
     */
    private class Holder {
        private TextView title;
        private TextView tv_num;
        private View view_icon;
        private ImageView img;
    }

    private class ChildHolder {
        private GridView gv_polling_site;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row is not selectable itself; the grid's item listeners handle taps.
        return false;
    }

}
