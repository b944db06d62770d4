/*
 * Shows a list of device items by name, one text row per entry, and recycles rows through a
 * ViewHolder stored in each view's tag.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.HelperBean;

import java.util.List;

public class DeviceHelperAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflator;
    private List<HelperBean.DevicesInfo> datas;

    public DeviceHelperAdapter(Activity context, List<HelperBean.DevicesInfo> datas) {
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // General ListView optimization code.
        ViewHolder holder;
        // When no recycled view is given, the row layout is inflated and its text view looked up
        // once; later binds only fetch the holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_device_helper, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row text is the device item name of the entry at this position, replacing whatever a
        // recycled row showed before.
        holder.tv_name.setText(datas.get(i).getDeviceItemName());
        return convertView;
    }

    /**
     * Holds the single name view so findViewById is not repeated on each bind.
     */
    static class ViewHolder {
        private TextView tv_name;
    }
}
