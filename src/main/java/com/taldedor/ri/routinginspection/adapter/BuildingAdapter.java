/*
 * Shows one row per building from BuildingEquipmentBean.Data through the item_build layout. Each
 * row holds the building's name and three device counts. Rows are recycled with a cached
 * ViewHolder, and refresh replaces the list and redraws.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.BuildingEquipmentBean;

import java.util.List;

public class BuildingAdapter extends BaseAdapter {
    private List<BuildingEquipmentBean.Data> datas;
    private Activity context;
    private LayoutInflater mInflator;

    public BuildingAdapter(Activity context, List<BuildingEquipmentBean.Data> datas) {
        this.context = context;
        this.datas = datas;
        mInflator = context.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // The list must not be null, since the constructor and refresh both store the caller's
        // list as given.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Child views are looked up only when a row is first inflated; recycled rows get them from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_build, null);
            holder.tv_building = (TextView) view.findViewById(R.id.tv_building);
            holder.tv_green_num = (TextView) view.findViewById(R.id.tv_green_num);
            holder.tv_red_num = (TextView) view.findViewById(R.id.tv_red_num);
            holder.tv_yellow_num = (TextView) view.findViewById(R.id.tv_yellow_num);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_building.setText(datas.get(position).getBuildName());
        // The normal, abnormal and offline counts go into the green, red and yellow labels, in
        // that order. Appending an empty string makes each count text; if a count is an int,
        // passing it straight to setText would be read as a resource ID.
        holder.tv_green_num.setText(datas.get(position).getNormal() + "");
        holder.tv_red_num.setText(datas.get(position).getAbnormal() + "");
        holder.tv_yellow_num.setText(datas.get(position).getOffLine() + "");
        return view;
    }

    static class ViewHolder {
        TextView tv_building;
        TextView tv_green_num;
        TextView tv_red_num;
        TextView tv_yellow_num;
    }

    /**
     * This stores the new reference, and notifyDataSetChanged makes the list call getCount and
     * getView again.
     */
    public void refresh(List<BuildingEquipmentBean.Data> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}
