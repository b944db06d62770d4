/*
 * Lists video tutorials from DataBean entries, one numbered TextView per row, with the number
 * taken from the position and starting at 1. Rows are recycled through a ViewHolder tag, and the
 * adapter sets no listeners itself.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.GetTeachInfoByKeyAndUKeyBean;

import java.util.List;

/**
 * 视频教程列表适配器：每行 "序号. 视频名称"，点击由 VideoCourseListActivity 处理。
 */
public class VideoCoursetListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; after the caller changes it, notifyDataSetChanged must run so the count
     * and the numbering update.
     */
    private List<GetTeachInfoByKeyAndUKeyBean.DataBean> data;

    public VideoCoursetListAdapter(Context context, List<GetTeachInfoByKeyAndUKeyBean.DataBean> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_course_row, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_video_course_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The number is position + 1, so it follows list order rather than any ID; the third entry
        // reads "3. " followed by its name, and a null name prints "null".
        holder.tvName.setText((position + 1) + ". " + data.get(position).getVideoName());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
    }
}
