/*
 * Lists video channels by device name, one text row each, as used by the channel popup in
 * CarsListAdapter. Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.VideoBean;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {
    private Activity activity;
    private List<VideoBean.Data> data;

    public ChannelAdapter(Activity activity, List<VideoBean.Data> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the channel object itself, so an item click listener can read it back by
        // position.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its TextView looked up only when no recycled view is given.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_textview, null);
            holder.tv = convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(data.get(position).getDeviceName());
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
