/*
 * Shows monitoring devices as a grid of cells, each with the same camera icon and the device name
 * from VideoBean.Data. Cells are recycled through a ViewHolder tag. The adapter sets no click
 * listener, so taps go to the grid's item click handling.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.VideoBean;

import java.util.List;

/**
 * 视频监控设备网格适配器：摄像头图标 + 设备名称。点击由 VideoListActivity 处理。
 */
public class VideoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller; after changing it, the caller must call notifyDataSetChanged, and
     * getCount reads it directly, so it must not be null.
     */
    private List<VideoBean.Data> data;

    public VideoAdapter(Context context, List<VideoBean.Data> data) {
        this.context = context;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_row, parent, false);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_video_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_video_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon is set on every bind even though it never varies, so a reused cell always shows
        // it.
        holder.ivIcon.setImageResource(R.drawable.camera_yellow);
        // The name is read by position on each bind, so a recycled cell shows the device it now
        // stands for.
        holder.tvName.setText(data.get(position).getDeviceName());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
    }
}
