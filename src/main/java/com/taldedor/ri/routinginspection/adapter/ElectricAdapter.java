/*
 * Lists alarm types, one row each with the type name and its count followed by the suffix 次. Rows
 * are reused through a ViewHolder kept in the view tag.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.ElectricAlarmBean;

import java.util.List;

public class ElectricAdapter extends BaseAdapter {

    private Activity context;
    private LayoutInflater mInflator;
    /**
     * Read for both the row count and the row content, so it must be non-null. Changes show only
     * after the caller notifies the adapter.
     */
    private List<ElectricAlarmBean.ElectricAlarmType> electricAlarmTypeList;

    public ElectricAdapter(Activity context, List<ElectricAlarmBean.ElectricAlarmType> electricAlarmTypeList) {
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.electricAlarmTypeList = electricAlarmTypeList;
    }

    @Override
    public int getCount() {
        return electricAlarmTypeList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated, and its two text views cached, only when no recycled view is
        // offered.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_alarm_type, null);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tv_name.setText(electricAlarmTypeList.get(position).getAlarmTypeName());
        // The count is joined to the suffix as a string, so a value of 3 shows as 3次.
        viewHolder.tv_num.setText(electricAlarmTypeList.get(position).getAlarmNum() + "次");

        return view;
    }


    /**
     * Holds the two text views so that rebinding skips findViewById.
     */
    static class ViewHolder {
        private TextView tv_name;
        private TextView tv_num;
    }

}
