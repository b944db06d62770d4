/*
 * Shows one row per device with its name and a colored status label and icon, both chosen from the
 * record's numeric status. Rows are recycled through a ViewHolder kept in the view tag, and every
 * field is rebound on each call.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.DeviceStateBean;

import java.util.List;

public class DiagnoseAdapter extends BaseAdapter {

    private Activity context;
    /**
     * Held by reference, so clear() also empties the list the caller passed in.
     */
    private List<DeviceStateBean.Data> data;
    private LayoutInflater mInflator;

    public DiagnoseAdapter(Activity context, List<DeviceStateBean.Data> data) {

        this.context = context;
        this.data = data;
        mInflator = context.getLayoutInflater();
    }

    /**
     * Callers should follow this with notifyDataSetChanged so the list redraws with zero rows.
     */
    public void clear() {
        data.clear();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the record itself, so the position must lie between 0 and getCount()-1, or the
        // list throws IndexOutOfBoundsException.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflator.inflate(R.layout.listitem_diagnose, null);
            viewHolder = new ViewHolder();
            viewHolder.icon_state = view.findViewById(R.id.icon_state);
            viewHolder.diagnose = view.findViewById(R.id.diagnose);
            viewHolder.tv_result = view.findViewById(R.id.tv_result);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.diagnose.setText(data.get(position).getDeviceName());
        // Status 1 gives a green label and status 2 a red one. Every other value, including 3 or
        // 0, falls into the yellow offline branch.
        if (data.get(position).getStatus() == 1) {//正常
            viewHolder.tv_result.setText("正常");
            viewHolder.icon_state.setImageResource(R.mipmap.icon_zhengchang);
            viewHolder.tv_result.setTextColor(context.getResources().getColor(R.color.springgreen));
        } else if (data.get(position).getStatus() == 2) {//异常
            viewHolder.icon_state.setImageResource(R.mipmap.icon_yichang);
            viewHolder.tv_result.setText("异常");
            viewHolder.tv_result.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            viewHolder.icon_state.setImageResource(R.drawable.icon_lixian);
            viewHolder.tv_result.setText("离线");
            viewHolder.tv_result.setTextColor(context.getResources().getColor(R.color.yellow));
        }


        return view;
    }

    /**
     * Holds the icon and two text views so that rebinding a recycled row needs no lookups.
     */
    static class ViewHolder {
        ImageView icon_state;
        TextView tv_result;
        TextView diagnose;
    }
}
