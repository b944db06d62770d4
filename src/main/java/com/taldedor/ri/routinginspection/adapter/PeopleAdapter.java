/*
 * Shows people in a ListView with one name and one check box per row, reusing rows through a
 * ViewHolder; refresh swaps in a new list and redraws.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.PeopleBean;

import java.util.List;

/**
 * 人员选择列表适配器：每行一个名字和一个勾选框。
 * The check box only mirrors People.isCheck(); the list's item click sets the flags and calls
 * refresh.
 */
public class PeopleAdapter extends BaseAdapter {
    private Context context;
    private List<PeopleBean.People> data;

    public PeopleAdapter(Context context, List<PeopleBean.People> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * 刷新列表
     */
    public void refresh(List<PeopleBean.People> data) {
        // Stores the caller's list without copying, so changes made to it later appear on the next
        // redraw.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as empty, so refresh(null) is allowed.
        return data == null ? 0 : data.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_people_row, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_people_name);
            holder.cbCheck = (CheckBox) convertView.findViewById(R.id.cb_people_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PeopleBean.People people = data.get(position);
        holder.tvName.setText(people.getName());
        // The check state is set on every bind from the model, because a recycled row otherwise
        // keeps the tick of whichever person it showed before.
        holder.cbCheck.setChecked(people.isCheck());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        CheckBox cbCheck;
    }
}
