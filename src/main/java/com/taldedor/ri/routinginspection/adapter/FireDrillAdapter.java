/*
 * Lists fire drill records as one text row each, showing the record's train title; the list is
 * kept by reference and replaced wholesale through refresh.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.FireDrillBean;

import java.util.List;

public class FireDrillAdapter extends BaseAdapter {
    private LayoutInflater mInflator;
    private List<FireDrillBean.Data> datas;
    private Activity context;

    public FireDrillAdapter(Activity context, List<FireDrillBean.Data> data) {
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.datas = data;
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
        ViewHolder mViewHolder;
        // Inflates and caches the name view only for new rows; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_device_helper, null);
            mViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // position stays within 0 to getCount()-1 only while datas is unchanged, so any change to
        // the list must be followed by a notify call or get can throw.
        FireDrillBean.Data data=datas.get(position);
        mViewHolder.tv_name.setText(data.getTrainTitle());
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
    }

    /**
     * Stores the new list reference and asks the view to rebind every visible row; passing null
     * would make getCount throw.
     */
    public void refresh(List<FireDrillBean.Data> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


}
