/*
 * Shows one list row per RealTimeData entry, with its group name and three readings, each followed
 * by the unit letter V, A or W. refresh swaps the backing list reference and notifies the view, so
 * rows are rebuilt from the new data. getCount, getItem and getView all read whichever list is
 * current.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.RealTimeBean;

import java.util.List;

public class RealTimeAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflator;
    private List<RealTimeBean.RealTimeData> data;

    public RealTimeAdapter(Activity context, List<RealTimeBean.RealTimeData> data) {
        super();
        this.context = context;
        this.data = data;
        this.mInflator = context.getLayoutInflater();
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
        // Inflation and the four findViewById lookups happen only for new rows; a recycled row
        // reuses the holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_real_time, null);
            holder.tv_xiang = (TextView) convertView.findViewById(R.id.tv_xiang);
            holder.tv_valtage = (TextView) convertView.findViewById(R.id.tv_valtage);
            holder.tv_electricity = (TextView) convertView.findViewById(R.id.tv_electricity);
            holder.tv_power = (TextView) convertView.findViewById(R.id.tv_power);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_xiang.setText(data.get(position).getGroupName());
        // Each reading is concatenated with its unit, so a value whose string form is 220 shows
        // "220V"; the exact text follows the getter's string form.
        holder.tv_valtage.setText(data.get(position).getValtage()+"V");
        holder.tv_electricity.setText(data.get(position).getElectricity()+"A");
        holder.tv_power.setText(data.get(position).getPower()+"W");

        return convertView;
    }

    /**
     * Keeps the caller's list as given rather than copying it, so later changes to that list show
     * on the next redraw until refresh is called again.
     */
    public void refresh(List<RealTimeBean.RealTimeData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView tv_xiang;
        TextView tv_valtage;
        TextView tv_electricity;
        TextView tv_power;
    }
}
