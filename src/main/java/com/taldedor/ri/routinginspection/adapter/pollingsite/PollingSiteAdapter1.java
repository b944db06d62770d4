/*
 * Binds a list of building point summaries to list rows, each showing a building name with a
 * normal count and an abnormal count. getCount and getView read the list field directly, and
 * refresh swaps in a new list and calls notifyDataSetChanged so the list view asks again for count
 * and rows. Rows are recycled through a ViewHolder kept in each row's tag.
 */
package com.taldedor.ri.routinginspection.adapter.pollingsite;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.pollingsite.PollingSiteBean1;
import com.calrira.timeselector.TextUtil;

import java.util.List;

/**
 * 巡检点的适配器
 */
public class PollingSiteAdapter1 extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflator;
    /**
     * Held by reference and must not be null, since getCount calls size on it; positions are plain
     * indices into it.
     */
    private List<PollingSiteBean1.DataBean.BuildingPointInfoBean> datas;
    public PollingSiteAdapter1(Activity context, List<PollingSiteBean1.DataBean.BuildingPointInfoBean> datas) {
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
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not follow items when refresh replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convert = null;
        ViewHolder viewHolder;
        // The child views are looked up once per new row and kept in the tag, so recycled rows
        // skip the findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convert = context.getLayoutInflater().inflate(R.layout.item_build, null);
            viewHolder.tv_building = convert.findViewById(R.id.tv_building);
            viewHolder.tv_green_num = convert.findViewById(R.id.tv_green_num);
            viewHolder.tv_red_num = convert.findViewById(R.id.tv_red_num);
            viewHolder.tv_yellow_num = convert.findViewById(R.id.tv_yellow_num);
            viewHolder.ll_green = convert.findViewById(R.id.ll_green);
            viewHolder.ll_red = convert.findViewById(R.id.ll_red);
            viewHolder.ll_yellow = convert.findViewById(R.id.ll_yellow);
            convert.setTag(viewHolder);
        } else {
            convert = convertView;
            viewHolder = (ViewHolder) convert.getTag();
        }
        // Visibility is set on every bind because a recycled row keeps whatever an earlier bind
        // left; the yellow panel is hidden in this list.
        viewHolder.ll_green.setVisibility(View.VISIBLE);
        viewHolder.ll_red.setVisibility(View.VISIBLE);
        viewHolder.ll_yellow.setVisibility(View.GONE);
        PollingSiteBean1.DataBean.BuildingPointInfoBean bean = datas.get(position);
        // Concatenating with an empty string turns the count into text, e.g. 3 becomes "3";
        // setText given a bare int would treat it as a resource id.
        viewHolder.tv_green_num.setText(bean.getNormal() + "");
        viewHolder.tv_red_num.setText(bean.getAbnormal() + "");
        // When TextUtil.isEmpty reports the name as empty, the placeholder "暂无" is shown in place
        // of the name.
        if (TextUtil.isEmpty(bean.getBuildName())) {
            viewHolder.tv_building.setText("暂无");
        } else {
            viewHolder.tv_building.setText(bean.getBuildName());
        }
        return convert;
    }

    public void refresh(List<PollingSiteBean1.DataBean.BuildingPointInfoBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
    /**
     * Static so it keeps no reference to the adapter; one instance lives in each row's tag.
     */
    static class ViewHolder {
        TextView tv_building;
        TextView tv_green_num;
        TextView tv_red_num;
        TextView tv_yellow_num;

        private LinearLayout ll_green;
        private LinearLayout ll_red;
        private LinearLayout ll_yellow;
    }
}
