/*
 * Lists type counts for a supervision statistics screen, one row per TypeCountInfoBean showing the
 * type name and its count. Rows are inflated through the host activity's layout inflater and reuse
 * their two text views through a ViewHolder kept in the row's tag.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.SupervisionStatisticsFragmentBean;

import java.util.List;

public class SupervisionStatisticsFragmentAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount and getView both read it, so it must be non-null and changes
     * need notifyDataSetChanged.
     */
    private List<SupervisionStatisticsFragmentBean.DataBean.TypeCountInfoBean> datas;
    private LayoutInflater mInflator;
    private Activity context;

    public SupervisionStatisticsFragmentAdapter(Activity context, List<SupervisionStatisticsFragmentBean.DataBean.TypeCountInfoBean> datas) {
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
        // A null convertView starts a new row; otherwise the holder from the recycled row's tag is
        // reused and only the two texts are replaced.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root layout params declared in the item
            // layout are not applied.
            convertView = context.getLayoutInflater().inflate(R.layout.item_supervision_statistics_fragment_adapter, null);
            holder.tv_01 = convertView.findViewById(R.id.tv_01);
            holder.tv_02 = convertView.findViewById(R.id.tv_02);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_01.setText(datas.get(position).getTypeName());
        // Appending an empty string turns the count into a string before it is shown.
        holder.tv_02.setText(datas.get(position).getTypeNum()+"");
        return convertView;
    }

    static class ViewHolder {
        TextView tv_01;
        TextView tv_02;

    }
}
