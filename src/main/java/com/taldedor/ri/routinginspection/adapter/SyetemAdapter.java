/*
 * Shows a list of SystemBean.SystemData records, each row giving the system name and the time
 * returned by getGreateTime. Rows come from the host activity's inflater, and each row's two text
 * views are cached in a ViewHolder stored in its tag so recycled rows skip the lookups.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.SystemBean;

import java.util.List;

public class SyetemAdapter extends BaseAdapter {
    /**
     * Read by reference in getCount and getView, so the list must be non-null and changes need
     * notifyDataSetChanged.
     */
    private List<SystemBean.SystemData> datas;
    private LayoutInflater mInflator;
    private Activity context;

    public SyetemAdapter(Activity context, List<SystemBean.SystemData> datas) {
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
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
        ViewHolder holder = null;
        // Only a fresh row is inflated and looked up; a recycled row gets its holder back from the
        // tag and just has both texts overwritten.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent the item layout's root layout params are not applied.
            convertView = context.getLayoutInflater().inflate(R.layout.item_system, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(datas.get(position).getSystemName());
        holder.tv_time.setText(datas.get(position).getGreateTime());
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
        private TextView tv_time;
    }
}
