/*
 * Shows inspection points in an expandable list whose group rows each show a title and three
 * counts, taken from parallel lists that share the group index. Each group has exactly one child,
 * a GridView of that group's points backed by AllPollingSiteAdapter2. Tapping a grid cell picks a
 * detail screen from the point's deviceTypeId, and for fire alarms also from its state or type
 * string. Two device types first fetch a stream URL over the network and then open a player. A
 * long press asks for confirmation before calling deletePollingSite. The context is cast to
 * Activity for inflation, so it must be one.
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
import android.widget.LinearLayout;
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

import java.io.Serializable;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyExpandableListAdapter3 extends BaseExpandableListAdapter {

    /**
     * Group titles. The size of this list sets the group count, and each title also chooses which
     * count blocks the group row shows.
     */
    private List<String> groupTypeList;
    private List<String> groupTypeIdList;
    /**
     * The points of each group. The whole inner list feeds one grid, and grid positions index
     * straight into it.
     */
    private List<List<AllTypePollingsiteBean.Point>> childrenList;
    /**
     * Count text for each group, read at the group index. This list and the two below must each
     * have at least as many entries as groupTypeList.
     */
    private List<String> groupNormalList;
    private List<String> groupAbNormalList;
    private List<String> groupOffLineList;
    private Context context;
    private int groupId;
    private int childId;
    /**
     * Sent only to the fire-alarm screens as the "unitId" extra.
     */
    private String unitId;

    /**
     * The lists are kept by reference, so changes the caller makes later show up on the next bind.
     */
    public MyExpandableListAdapter3(Context context, List<String> groupTypeList, List<String> groupNormalList, List<String> groupAbNormalList, List<String> groupOffLineList, List<List<AllTypePollingsiteBean.Point>> childrenList, String unitId) {
        this.groupTypeList = groupTypeList;
        this.groupNormalList = groupNormalList;
        this.groupAbNormalList = groupAbNormalList;
        this.groupOffLineList = groupOffLineList;
        this.childrenList = childrenList;
        this.context = context;
        this.unitId = unitId;
    }


    @Override
    public int getGroupCount() {
        return groupTypeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always 1, because the single child row is a grid that holds every point of the group.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTypeList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only child position 0 is ever requested, so this returns the group's first point, not
        // the whole list.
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflates only when there is no recycled row, and keeps the view lookups in a Holder
        // stored as the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.polling_site_expand_parent_item3, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.tv_green_num = (TextView) convertView.findViewById(R.id.tv_green_num);
            holder.tv_red_num = (TextView) convertView.findViewById(R.id.tv_red_num);
            holder.tv_yellow_num = (TextView) convertView.findViewById(R.id.tv_yellow_num);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.ll_green = (LinearLayout) convertView.findViewById(R.id.ll_green);
            holder.ll_red = (LinearLayout) convertView.findViewById(R.id.ll_red);
            holder.ll_yellow = (LinearLayout) convertView.findViewById(R.id.ll_yellow);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.title.setText(groupTypeList.get(groupPosition));
        // Concatenating with "" turns a null entry into the text "null" instead of throwing.
        holder.tv_green_num.setText( "" + groupNormalList.get(groupPosition));
        holder.tv_red_num.setText("" + groupAbNormalList.get(groupPosition));
        holder.tv_yellow_num.setText("" + groupOffLineList.get(groupPosition));
        // "在线" shows only the green block, "异常" only the red one and "离线" only the yellow one. Any
        // other title falls through to the last branch and shows all three blocks.
        if (TextUtils.equals(groupTypeList.get(groupPosition), "在线")) {
            holder.ll_green.setVisibility(View.VISIBLE);
            holder.ll_red.setVisibility(View.GONE);
            holder.ll_yellow.setVisibility(View.GONE);
        } else if (TextUtils.equals(groupTypeList.get(groupPosition), "异常")) {
            holder.ll_green.setVisibility(View.GONE);
            holder.ll_red.setVisibility(View.VISIBLE);
            holder.ll_yellow.setVisibility(View.GONE);
        } else if (TextUtils.equals(groupTypeList.get(groupPosition), "离线")) {
            holder.ll_green.setVisibility(View.GONE);
            holder.ll_red.setVisibility(View.GONE);
            holder.ll_yellow.setVisibility(View.VISIBLE);
        }else {
            holder.ll_green.setVisibility(View.VISIBLE);
            holder.ll_red.setVisibility(View.VISIBLE);
            holder.ll_yellow.setVisibility(View.VISIBLE);
        }

        // The arrow icon follows the expanded state on every bind, because recycled rows keep the
        // icon they had before.
        if (isExpanded) {
            holder.img.setImageResource(R.drawable.icon_down_gray);
        } else {
            holder.img.setImageResource(R.drawable.icon_less);
        }
        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.polling_site_expand_child_item, null);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The grid is looked up on every bind, not cached when the holder is created.
        holder.gv_polling_site = (GridView) convertView.findViewById(R.id.gv_equipment);
        // A new adapter is built on each bind so that a recycled child row shows this group's
        // points and not the ones it had before.
        AllPollingSiteAdapter2 adapter = new AllPollingSiteAdapter2((Activity) context, childrenList.get(groupPosition));
        holder.gv_polling_site.setAdapter(adapter);
        // The listener is set again on every bind so that it captures the current groupPosition.
        // Grid position is then an index into the same list the grid adapter shows.
        holder.gv_polling_site.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String deviceTypeId = childrenList.get(groupPosition).get(position).getDeviceTypeId();
                // Routing checks exact string matches in order. For example, "167" opens
                // DetailsEquipmentActivity2 and "0308" opens DetailsEquipmentActivity. Each branch
                // casts the point to Serializable, so Point must implement it or the cast throws.
                if (TextUtils.equals("144", deviceTypeId) || TextUtils.equals("167", deviceTypeId)) {
                    context.startActivity(new Intent(context, DetailsEquipmentActivity2.class).putExtra("equipment", (Serializable) (childrenList.get(groupPosition).get(position))));
                } else if (TextUtils.equals("106", deviceTypeId)) {
                    context.startActivity(new Intent(context, DetailsEquipmentActivity3.class).putExtra("equipment", (Serializable) (childrenList.get(groupPosition).get(position))));
                } else if (TextUtils.equals("136", deviceTypeId) ||
                        TextUtils.equals("105", deviceTypeId)) {
                    // These types open no screen directly. The player starts only once getVideoUrl
                    // gets a usable URL back.
                    getVideoUrl(childrenList.get(groupPosition).get(position).getDeviceNum(),childrenList.get(groupPosition).get(position).getDeviceName());
                } else if (TextUtils.equals("1", deviceTypeId)) {
                    // Fire-alarm points branch on device state: 1 goes to FireAlarmTypeActivity, 2
                    // to FireAlarmActivity, and any other value, such as 0, to
                    // FireAlarmOffLineActivity.
                    if (childrenList.get(groupPosition).get(position).getDeviceState() == 1) {
                        context.startActivity(new Intent(context, FireAlarmTypeActivity.class)
                                .putExtra("unitId", unitId)
                                .putExtra("equipment", (Serializable) (childrenList.get(groupPosition).get(position))));
                    } else if (childrenList.get(groupPosition).get(position).getDeviceState() == 2) {
                        context.startActivity(new Intent(context, FireAlarmActivity.class)
                                .putExtra("unitId", unitId)
                                .putExtra("equipment", (Serializable) (childrenList.get(groupPosition).get(position))));
                    } else {
                        context.startActivity(new Intent(context, FireAlarmOffLineActivity.class)
                                .putExtra("unitId", unitId)
                                .putExtra("equipment", (Serializable) (childrenList.get(groupPosition).get(position))));
                    }
                } else if (TextUtils.equals("0308", deviceTypeId)) {
                    context.startActivity(new Intent(context, DetailsEquipmentActivity.class).putExtra("equipment", (Serializable) (childrenList.get(groupPosition).get(position))));
                } else {
                    // A null or empty type goes straight to DetailsEquipmentActivity. Only the two
                    // exact type strings below open NewDeviceInfoActivity.
                    if (!TextUtils.isEmpty(childrenList.get(groupPosition).get(position).type)) {
                        if (childrenList.get(groupPosition).get(position).type.equals("CHW-ZHDQ-01")
                                || childrenList.get(groupPosition).get(position).type.equals("CHW-DLDQ-01")) {
                            context.startActivity(new Intent(context, NewDeviceInfoActivity.class).putExtra("equipment", (Serializable) (childrenList.get(groupPosition).get(position))));
                        } else {
                            context.startActivity(new Intent(context, DetailsEquipmentActivity.class).putExtra("equipment", (Serializable) (childrenList.get(groupPosition).get(position))));
                        }
                    } else {
                        context.startActivity(new Intent(context, DetailsEquipmentActivity.class).putExtra("equipment", (Serializable) (childrenList.get(groupPosition).get(position))));
                    }
                }
            }
        });

        holder.gv_polling_site.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The negative button has no listener, so "取消" just closes the dialog.
                new AlertDialog.Builder(context).setMessage("您确当要删除该巡检点吗？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePollingSite(position, groupPosition, childPosition);
                    }
                }).show();
                // Returning true consumes the long press, so the item click is not also delivered.
                return true;
            }
        });
        return convertView;
    }


    /**
     * Sends the user's token, sid and unit id together with the device number. The request runs on
     * the IO scheduler and results arrive on the main thread, where the toasts and startActivity
     * have to run.
     */
    private void getVideoUrl(String deviceNum,String deviceName){
        Http.getHttpService().getSafeExitChannelVideo(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(),deviceNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SafeExitVideoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Failures are logged and shown as a "no video" toast.
                        Toast.makeText(context, "暂无视频信息", Toast.LENGTH_LONG).show();
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(SafeExitVideoBean videoBean) {
                        // Requires code 0 and non-empty data. Anything else shows the "no video"
                        // toast and logs the server message.
                        if (videoBean.code == 0 && videoBean.getData() != null && !TextUtils.isEmpty(videoBean.getData())) {
                            Intent intent = new Intent();
                            String url = videoBean.getData();
                            String protocol=url.substring(0,4);
                            if(protocol.equals("rtsp")){
                                intent.setClass(context, VideoPlayRTSPActivity.class);
                            }else{
                                intent.setClass(context, VideoPlayerActivity.class);
                            }
                            // Both players get the same extras: the URL and the device number as
                            // "deviceId", with blank "name" and "button".
                            intent.putExtra("url", url);
                            intent.putExtra("name", "");
                            intent.putExtra("deviceId", deviceNum);
                            intent.putExtra("button", "");
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "暂无视频信息", Toast.LENGTH_LONG).show();
                            LogUtils.e("error", videoBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself cannot be selected. Clicks are handled by the grid cells inside it.
        return false;
    }

    /**
     * Caches the group row's views so a recycled row skips findViewById.
     */
    private class Holder {
        private TextView title;
        private ImageView img;
        private TextView tv_green_num;
        private TextView tv_red_num;
        private TextView tv_yellow_num;
        private LinearLayout ll_green;
        private LinearLayout ll_red;
        private LinearLayout ll_yellow;
    }

    /**
     * Holds the single grid of a child row.
     */
    private class ChildHolder {
        private GridView gv_polling_site;
    }


    private void deletePollingSite(int pointId, int groupId, int childId) {
    }

}
