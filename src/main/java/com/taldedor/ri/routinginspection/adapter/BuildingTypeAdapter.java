/*
 * Feeds a list with one row per building, showing the building name beside a count and a coloured
 * dot. The state given to the constructor is fixed for the adapter's life. That state decides, for
 * every row alike, which count is read from each item and which dot colour is drawn. refresh swaps
 * the backing list but keeps that state. Rows are recycled through a ViewHolder stored as the
 * view's tag.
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

public class BuildingTypeAdapter extends BaseAdapter {

    private List<BuildingEquipmentBean.Data> datas;
    private Activity context;
    private LayoutInflater mInflator;
    /**
     * Set only in the constructor, so the adapter cannot switch between counts later. Any value
     * other than 1 or 2 takes the last branch in getView.
     */
    private int state;
//  1正常  2异常  其他离线

    public BuildingTypeAdapter(Activity context, List<BuildingEquipmentBean.Data> datas, int state) {
        this.context = context;
        this.state = state;
        this.datas = datas;
        mInflator = context.getLayoutInflater();
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is passed in. Its holder is kept as the
        // tag so later calls skip the findViewById lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_build_type, null);

            viewHolder.tv_building = (TextView) view.findViewById(R.id.tv_building);
            viewHolder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            viewHolder.view_icon = view.findViewById(R.id.view_icon);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();

        }
        viewHolder.tv_building.setText(datas.get(position).getBuildName());

        // Example: with state 2, each row gets the red dot and its abnormal count. States 0 and 3
        // both land in the final branch with the yellow dot and the offline count.
        if (state == 1) {
            viewHolder.view_icon.setBackgroundResource(R.drawable.shape_circle_green);
            viewHolder.tv_num.setText(datas.get(position).getNormal() + "");
        } else if (state == 2) {
            viewHolder.view_icon.setBackgroundResource(R.drawable.shape_circle_red);
            viewHolder.tv_num.setText(datas.get(position).getAbnormal() + "");
        } else {
            viewHolder.view_icon.setBackgroundResource(R.drawable.shape_circle_yellow);
            viewHolder.tv_num.setText(datas.get(position).getOffLine() + "");
        }

        return view;
    }

    /**
     * Stores the given list reference as it is, without copying, then asks the attached list view
     * to redraw from it.
     */
    public void refresh(List<BuildingEquipmentBean.Data> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    /**
     * Caches the row's three child views, looked up once when the row is inflated.
     */
    static class ViewHolder {

        private TextView tv_num;
        private View view_icon;
        TextView tv_building;
    }
}
