/*
 * Lists hazard records in a ListView, one row per HistoryDanngerBean.DanngerData, showing its
 * title, start time and a status label derived from its numeric status.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.HistoryDanngerBean;

import java.util.List;

public class HistoryDanngerAdapter extends BaseAdapter {

    private Activity context;
    private LayoutInflater mInflator;
    private List<HistoryDanngerBean.DanngerData> alarmInfos;
    private String status;
    public HistoryDanngerAdapter(Activity context, List<HistoryDanngerBean.DanngerData> alarmInfos,String status) {
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.alarmInfos = alarmInfos;
    }


    @Override
    public int getCount() {
        return alarmInfos.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row keeps its holder in the view tag, so the lookups run only for new views.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_history_dannger, null);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_state = (TextView) view.findViewById(R.id.tv_state);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_name.setText(alarmInfos.get(position).getRecordTitleName());
        viewHolder.tv_time.setText(alarmInfos.get(position).getStartTime());
        // Status 1 shows unprocessed and 2 shows in progress. Any other value, 0 included, shows
        // processed.
        if(alarmInfos.get(position).getStatus() == 1){
            viewHolder.tv_state.setText("未处理");
        }else if(alarmInfos.get(position).getStatus() == 2){
            viewHolder.tv_state.setText("处理中");
        }else {
            viewHolder.tv_state.setText("已处理");
        }
        return view;
    }

    static class ViewHolder {
        private TextView tv_name, tv_time, tv_state;
    }
}
