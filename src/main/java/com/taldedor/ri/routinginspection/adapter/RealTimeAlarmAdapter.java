/*
 * Lists alarm names, one row per RealTimeAlarm, using a two-text row layout whose count view is
 * hidden on every bind. Rows are recycled through a ViewHolder kept in the view tag. The data list
 * is set once in the constructor and is not replaced later.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.RealTimeAlarmBean;

import java.util.List;

/**
 * 报警信息
 */
public class RealTimeAlarmAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflator;
    private List<RealTimeAlarmBean.RealTimeAlarm> data;

    public RealTimeAlarmAdapter(Activity context, List<RealTimeAlarmBean.RealTimeAlarm> data) {
        super();
        this.context = context;
        this.mInflator = context.getLayoutInflater();
        this.data = data;
    }

    @Override
    public int getCount() {
        // getCount reads the constructor's list directly, so that list must be non-null.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Uses the same item_alarm_type row layout as the fault list adapter.
            convertView = context.getLayoutInflater().inflate(R.layout.item_alarm_type, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(data.get(position).getAlarmName());
        // The count view is hidden on each bind, so it stays gone in every row, whichever row the
        // view was recycled from.
        holder.tv_num.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
        private TextView tv_num;
    }
}
