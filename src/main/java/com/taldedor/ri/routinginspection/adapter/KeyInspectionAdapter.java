/*
 * Lists the key inspection tasks, one row per KeyInspectionInfo, showing the patrol object, its
 * address and the task state. getView binds each row and colors the state label by matching the
 * state text exactly. refresh swaps in a new list and redraws, so the adapter always shows
 * whichever list was passed last.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.KeyInspectionBean;
import com.calrira.timeselector.TextUtil;

import java.util.List;

/**
 * 重点巡视适配器
 */

public class KeyInspectionAdapter extends BaseAdapter{
    /**
     * Replaced as a whole by refresh; the adapter never changes the list itself.
     */
    private List<KeyInspectionBean.KeyInspectionInfo> datas;
    private LayoutInflater mInflator;
    private Activity context;
    public KeyInspectionAdapter(Activity context, List<KeyInspectionBean.KeyInspectionInfo> keyInspectionInfo){
        this.context=context;
        this.datas=keyInspectionInfo;
        mInflator=context.getLayoutInflater();
    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike several adapters in this package, this one returns the real entry for a position.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows look up the three text views once and store them in a tag; recycled rows reuse
        // them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView=context.getLayoutInflater().inflate(R.layout.item_key_inspection, null);
            holder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_address=(TextView)convertView.findViewById(R.id.tv_address);
            holder.tv_state=(TextView)convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        KeyInspectionBean.KeyInspectionInfo info=datas.get(position);
        holder.tv_name.setText(info.getPatrolObject());
        // When TextUtil.isEmpty reports the address empty, the row shows a fixed "address not
        // registered yet" text instead.
        if(TextUtil.isEmpty(info.getAddress())){
            holder.tv_address.setText("地址暂无登记");
        }else{
           holder.tv_address.setText(info.getAddress());
        }
        // The state text is shown as is, and the same text picks the background.
        holder.tv_state.setText(info.getChildTaskState());
        // "待处理" (pending) gives a blue oval, "已处理" (handled) a gray one, and any other text a
        // yellow one, so new states fall back to yellow.
        if(info.getChildTaskState().equals("待处理")){
            holder.tv_state.setBackground(context.getResources().getDrawable(R.drawable.bg_oval_blue));
        }else if(info.getChildTaskState().equals("已处理")){
            holder.tv_state.setBackground(context.getResources().getDrawable(R.drawable.bg_oval_gray));
        }else {
            holder.tv_state.setBackground(context.getResources().getDrawable(R.drawable.bg_oval_yellow));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_address;
        TextView tv_state;
    }

    /**
     * Replaces the list reference and redraws every visible row; the old list is no longer read.
     */
    public void refresh(List<KeyInspectionBean.KeyInspectionInfo> keyInspectionInfo){
        this.datas=keyInspectionInfo;
        notifyDataSetChanged();
    }
}
