/*
 * Backs a list of fire-source types, one text row per type showing its name; getItem returns the
 * type record at the given position.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.FireSourceTypeListBean;

import java.util.List;

public class FireSourceTypeAdapter extends BaseAdapter {

    private Activity activity;
    private List<FireSourceTypeListBean.FireSourceTypeInfo> data;

    public FireSourceTypeAdapter(Activity activity, List<FireSourceTypeListBean.FireSourceTypeInfo> data) {
        this.activity = activity;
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

        ViewHolder viewHolder;
        if(convertView==null) {
            viewHolder = new ViewHolder();
            // Rows are inflated only when no recycled view is supplied; the holder kept in the tag
            // spares later lookups.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_textview, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // data must not be null, and the index must stay below data.size(), which getCount ensures
        // only while the list is unchanged.
        viewHolder.tv.setText(data.get(position).getName());

        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }

}
