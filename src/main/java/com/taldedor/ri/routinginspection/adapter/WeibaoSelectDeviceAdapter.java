/*
 * Shows one recycled row per device, with its name, its number and a place string, for choosing
 * the device to maintain. Unlike the record list, it sets no listeners on the rows, so choosing a
 * row is left to the list's own item click handling. getItem returns the DeviceInfoItem at that
 * position, and the position is also used as the item id.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.DeviceInfoBean;
import com.calrira.timeselector.TextUtil;

import java.util.List;

/**
 * 维保选择设备列表适配器：设备名称、编号、所在建筑和位置。点击由 WeibaoSelectDeviceActivity 处理。
 */
public class WeibaoSelectDeviceAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, held by reference; a change to it shows after notifyDataSetChanged.
     */
    private List<DeviceInfoBean.DeviceInfoItem> data;

    public WeibaoSelectDeviceAdapter(Context context, List<DeviceInfoBean.DeviceInfoItem> data) {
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
        // The text views are looked up once per inflated row and kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_weibao_select_device_row, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_select_device_name);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_select_device_num);
            holder.tvPlace = (TextView) convertView.findViewById(R.id.tv_select_device_place);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeviceInfoBean.DeviceInfoItem item = data.get(position);
        // Name and number are set as they are, without the empty checks applied to the place.
        holder.tvName.setText(item.getDeviceName());
        holder.tvNum.setText(item.getDeviceNum());
        // Same join as the record list: "B1" with "2F" gives "B1 2F", and a missing building drops
        // the space as well.
        String place = (TextUtil.isEmpty(item.getBuildName()) ? "" : item.getBuildName() + " ")
                + (TextUtil.isEmpty(item.getAddress()) ? "" : item.getAddress());
        holder.tvPlace.setText(place);
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvNum;
        TextView tvPlace;
    }
}
