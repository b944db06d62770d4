/*
 * Backs a selection list of KeyValueModle entries, inflating one text row per entry and reusing it
 * through a ViewHolder; only the value is drawn, and a caller needing the key gets the whole entry
 * back from getItem.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.model.KeyValueModle;

import java.util.List;

/**
 * 下拉选择列表适配器：每行显示一个 KeyValueModle 的 value。
 */
public class ListSelectAdapter extends BaseAdapter {
    private Context context;
    private List<KeyValueModle> data;

    public ListSelectAdapter(Context context, List<KeyValueModle> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list must be set before the adapter is attached.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_select_row, parent, false);
            holder = new ViewHolder();
            holder.tvValue = (TextView) convertView.findViewById(R.id.tv_select_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvValue.setText(data.get(position).getValue());
        return convertView;
    }

    static class ViewHolder {
        TextView tvValue;
    }
}
