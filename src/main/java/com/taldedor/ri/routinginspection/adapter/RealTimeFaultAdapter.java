/*
 * Lists fault names, one row per RealTimeFault, using the two-text item_alarm_type layout with its
 * count view hidden on every bind. Rows are recycled through a ViewHolder stored in the view tag.
 * The data list is held from the constructor onward and is not swapped.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.RealTimeFaultBean;

import java.util.List;

public class RealTimeFaultAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflator;
    private List<RealTimeFaultBean.RealTimeFault> data;

    public RealTimeFaultAdapter(Activity context, List<RealTimeFaultBean.RealTimeFault> data) {
        super();
        this.context = context;
        this.mInflator = context.getLayoutInflater();
        this.data = data;
    }

    @Override
    public int getCount() {
        // The constructor's list is read directly here, so it must be non-null.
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
        // Only new rows are inflated and looked up; recycled rows take their holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_alarm_type, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the fault name is shown; the count view is hidden on each bind, so it is gone in
        // every row.
        holder.tv_name.setText(data.get(position).getFaultName());
        holder.tv_num.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
        private TextView tv_num;
    }
}
