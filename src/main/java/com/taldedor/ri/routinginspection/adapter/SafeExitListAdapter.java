/*
 * Lists safe exits and fire passages with their name, type and responsible persons, and lets the
 * user open a camera for each. Tapping the video icon fetches the stream for the exit's single
 * device. When several device ids are stored, it first shows a dropdown of channels and then
 * fetches the chosen one. getVideoInfo requests the stream URL off the main thread, then opens the
 * RTSP player or the general player depending on how the URL begins.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.VideoPlayRTSPActivity;
import com.taldedor.ri.routinginspection.activity.VideoPlayerActivity;
import com.taldedor.ri.routinginspection.bean.SafeExitListBean;
import com.taldedor.ri.routinginspection.bean.SafeExitVideoBean;
import com.taldedor.ri.routinginspection.bean.VideoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description：安全出口列表页适配器
 */
public class SafeExitListAdapter extends BaseAdapter {


    private Activity activity;
    private List<SafeExitListBean.SafeExitInfo> data;


    public SafeExitListAdapter(Activity activity, List<SafeExitListBean.SafeExitInfo> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the click listener can anchor the channel popup on this row's video
        // icon.
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_safe_exit_list, null);
            holder.tvName = convertView.findViewById(R.id.tv_exit_name);
            holder.tvType = convertView.findViewById(R.id.tv_type);
            holder.tvFuzeren = convertView.findViewById(R.id.tv_fuzeren);
            holder.imageVideo = convertView.findViewById(R.id.image_video);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SafeExitListBean.SafeExitInfo item = data.get(position);
        holder.tvName.setText(item.getEntranceName());
        //类型：1为消防通道，其他为安全出口
        if (item.getType() == 1) {
            holder.tvType.setText("类型：消防通道");
        } else {
            holder.tvType.setText("类型：安全出口");
        }

        holder.tvFuzeren.setText("负责人：" + item.getHeadENames());

        holder.imageVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Device ids and names arrive as comma-separated strings. The presence of a comma
                // decides between showing the channel list and fetching directly.
                String deviceIDs = item.getDeviceIDs();
                if (deviceIDs.contains(",")) {
                    String[] idStrs = deviceIDs.split(",");
                    String[] nameStrs = item.getDeviceNames().split(",");
                    List<VideoBean.Data> datas = new ArrayList<>();
                    // Ids and names are paired by index, so the names string must hold at least as
                    // many entries as the ids string. For example, ids "a,b" with names "x,y" give
                    // the two channels a/x and b/y.
                    for (int i = 0; i < idStrs.length; i++) {
                        VideoBean.Data videoData = new VideoBean.Data();
                        videoData.setDeviceId(idStrs[i]);
                        videoData.setDeviceName(nameStrs[i]);
                        datas.add(videoData);
                    }
                    showPop(datas, holder.imageVideo);
                } else {
                    getVideoInfo(deviceIDs);
                }
            }
        });

        return convertView;
    }

    /**
     * 显示通道列表pop
     */
    private void showPop(List<VideoBean.Data> devices, ImageView view) {
        @SuppressLint("InflateParams") View popView =
                LayoutInflater.from(activity).inflate(R.layout.pop_safe_exit_video_channel, null);
        // The final true makes the window focusable, so it takes input while it is shown.
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popView);
        ListView listView = popView.findViewById(R.id.lv_channel);
        listView.setAdapter(new ChannelAdapter(activity, devices));
        popupWindow.showAsDropDown(view);
        // A choice closes the popup before the request starts. The device id is taken by position
        // from the same list that was given to ChannelAdapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                getVideoInfo(devices.get(position).getDeviceId());
            }
        });
    }

    class ViewHolder {
        TextView tvName;
        TextView tvType;
        TextView tvFuzeren;
        ImageView imageVideo;
    }

    /**
     * Sends the stored token, sid and unit id with the chosen device id. subscribeOn runs the
     * request on the io scheduler, and observeOn delivers the result on the main thread, where the
     * toast and startActivity are made.
     */
    private void getVideoInfo(String deviceId) {
        Http.getHttpService().getSafeExitChannelVideo(UserHelper.getToken(),
                UserHelper.getSid(), UserHelper.getUnitId(), deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SafeExitVideoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity, "获取视频失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(SafeExitVideoBean safeExitVideoBean) {
                        // Only code 0 opens a player. Other codes end here without any message
                        // to the user.
                        if (safeExitVideoBean.code == 0) {
                            String url = safeExitVideoBean.getData();
                            Intent intent = new Intent();
                            // The first four characters decide the player: a URL beginning with
                            // "rtsp" opens VideoPlayRTSPActivity, and any other URL opens
                            // VideoPlayerActivity.
                            if (url.substring(0, 4).equals("rtsp")) {
                                intent.setClass(activity, VideoPlayRTSPActivity.class);
                            } else {
                                intent.setClass(activity, VideoPlayerActivity.class);
                            }
                            // The player receives the URL, a fixed title, the device id and an
                            // empty button value.
                            intent.putExtra("url", url);
                            intent.putExtra("name", "消防通道");
                            intent.putExtra("deviceId", deviceId);
                            intent.putExtra("button", "");
                            activity.startActivity(intent);
                        }
                    }
                });
    }
}
