/*
 * Renders inspection points as an expandable list. Each group header shows a type title, three
 * count texts and an arrow, and each group's single child row is a GridView of that group's
 * points, filled by AllPollingSiteAdapter. The constructor's string lists and childrenList are
 * read in parallel by group position, so each must hold at least as many entries as groupTypeList.
 * Tapping a grid item routes on the point's device type id, either to one of three detail
 * activities or to getVideoUrl, which asks the server for a stream address and opens a player. A
 * long press opens a confirmation dialog whose positive button calls deletePollingSite.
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

public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    private List<String> groupTypeList;
    private List<String> groupTypeIdList;
    private List<String> groupNormalList;
    private List<String> groupAbNormalList;
    private List<String> groupOffLineList;
    private List<List<AllTypePollingsiteBean.Point>> childrenList;
    private Context context;
    private int groupId;
    private int childId;

    /**
     * The lists are stored by reference, not copied, so later changes made by the caller show up
     * when the list redraws. Context is cast to Activity when rows are built, so any other Context
     * fails with a ClassCastException on the first row.
     */
    public MyExpandableListAdapter(Context context, List<String> groupTypeList, List<String> groupNormalList, List<String> groupAbNormalList,List<String> groupOffLineList, List<List<AllTypePollingsiteBean.Point>> childrenList) {
        this.groupTypeList = groupTypeList;
        this.groupNormalList = groupNormalList;
        this.groupAbNormalList = groupAbNormalList;
        this.groupOffLineList = groupOffLineList;
        this.childrenList = childrenList;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groupTypeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the grid row holding all of the group's points, so
        // the childPosition given to getChildView and getChild is always 0 here.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTypeList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With one child per group this returns the group's first point, not the point tapped in
        // the grid; a group with an empty point list throws IndexOutOfBoundsException.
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
        // A fresh header inflates the layout and caches its views in a Holder tag, while a
        // recycled convertView reuses that Holder. Every field below is therefore set on each
        // call, so no values are left over from a previously shown group.
        if (convertView == null) {
            holder = new Holder();
            convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.polling_site_expand_parent_item,null);
            holder.title = convertView.findViewById(R.id.title);
            holder.tv_green_num = convertView.findViewById(R.id.tv_green_num);
            holder.tv_red_num = convertView.findViewById(R.id.tv_red_num);
            holder.tv_yellow_num = convertView.findViewById(R.id.tv_yellow_num);
            holder.img = convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        holder.title.setText(groupTypeList.get(groupPosition));
        // Concatenating with "" just yields the stored text, so a null entry shows as the word
        // null instead of throwing.
        holder.tv_green_num.setText(""+ groupNormalList.get(groupPosition));
        holder.tv_red_num.setText(""+ groupAbNormalList.get(groupPosition));
        holder.tv_yellow_num.setText(""+ groupOffLineList.get(groupPosition));
        // The arrow is picked on each bind from isExpanded: icon_down_gray while the group is
        // open, icon_less while it is closed.
        if (isExpanded) {
            holder.img.setImageResource(R.drawable.icon_down_gray);
        }else
            holder.img.setImageResource(R.drawable.icon_less);
        return convertView;
    }

    // 获取子项的显示
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildHolder holder = null;
        if(convertView == null){
            holder = new ChildHolder();
            convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.polling_site_expand_child_item,null);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The grid is looked up on every call, recycled rows included, so the holder always refers
        // to this convertView's grid.
        holder.gv_polling_site = convertView.findViewById(R.id.gv_equipment);

        //将数据进行绑定
        AllPollingSiteAdapter equipmentAdapter = new AllPollingSiteAdapter((Activity)context,childrenList.get(groupPosition));
        holder.gv_polling_site.setAdapter(equipmentAdapter);
        // 设置监听事件
        holder.gv_polling_site.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the tapped grid cell and indexes this group's point list.
                // TextUtils.equals accepts null, so a point without a type id falls through to
                // DetailsEquipmentActivity. Example: "106" opens DetailsEquipmentActivity3, while
                // "105" requests a video instead.
                String typeId = childrenList.get(groupPosition).get(position).getDeviceTypeId();
                if (TextUtils.equals(typeId,"144") || TextUtils.equals(typeId,"167")) {
                    // The Point travels under the extra "equipment", so it must be a type
                    // Intent.putExtra accepts, such as Serializable or Parcelable.
                    context.startActivity(new Intent(context, DetailsEquipmentActivity2.class).putExtra("equipment", childrenList.get(groupPosition).get(position)));
                } else if (TextUtils.equals(typeId,"106")) {
                    context.startActivity(new Intent(context, DetailsEquipmentActivity3.class).putExtra("equipment", childrenList.get(groupPosition).get(position)));
                } else if (TextUtils.equals(typeId,"136") || TextUtils.equals(typeId,"105")) {
                    getVideoUrl(childrenList.get(groupPosition).get(position).getDeviceNum(), childrenList.get(groupPosition).get(position).getDeviceName());
                } else {
                    context.startActivity(new Intent(context, DetailsEquipmentActivity.class).putExtra("equipment", childrenList.get(groupPosition).get(position)));
                }

            }
        });
        holder.gv_polling_site.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(context).setMessage("您确当要删除该巡检点吗？").setNegativeButton("取消",null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePollingSite(position, groupPosition, childPosition);
                    }
                }).show();
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
        return convertView;
    }

    private void getVideoUrl(String deviceId, String name) {

        // The request runs on the io scheduler and its results arrive on the Android main thread,
        // so the Toast and startActivity calls below run on the UI thread. Token, sid and unit id
        // are read from UserHelper at call time.
        Http.getHttpService().getSafeExitChannelVideo(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SafeExitVideoBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged and the user is told the video could not be loaded.
                LogUtils.e("error", e.toString());
                Toast.makeText(context, "获取视频信息失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(SafeExitVideoBean data) {
                // Only code 0 counts as success. An address from getData() starting with "rtsp"
                // opens VideoPlayRTSPActivity and any other address opens VideoPlayerActivity;
                // both receive it as "url" along with deviceId and empty "name" and "button"
                // extras.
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
                    // A non-zero code shows a toast and logs the server message instead of opening
                    // a player.
                    Toast.makeText(context, "暂无视频信息", Toast.LENGTH_LONG).show();
                    LogUtils.e("error", data.getMsg());
                }
            }
        });
    }
    private void deletePollingSite(int position, int groupPosition, int childPosition) {
    }
    private class Holder {
        private TextView title;
        private TextView tv_green_num;
        private TextView tv_red_num;
        private TextView tv_yellow_num;
        private ImageView img;
    }

    private class ChildHolder {
        private GridView gv_polling_site;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself is not selectable; taps are handled by the grid's item listeners.
        return false;
    }

}
