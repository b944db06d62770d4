/*
 * Lists all power lines, one row per LinesBean.Line, with the line name, a colored status dot and
 * a status text, plus an air-switch text for lines that have a breaker. getView maps numeric codes
 * to fixed Chinese labels and dot drawables. The adapter keeps the caller's list reference and
 * never changes it.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.LinesBean;

import java.util.List;

/**
 * 所有线路列表适配器
 */

public class LinesAdapter extends BaseAdapter{
    private List<LinesBean.Line> datas;
    private LayoutInflater mInflator;
    private Activity context;
    /**
     * Keeps the activity for inflating rows and reading drawables.
     */
    public LinesAdapter(Activity context,List<LinesBean.Line> datas){
        this.context=context;
        mInflator=context.getLayoutInflater();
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
        ViewHolder holder;
        // New rows look up their four views once and tag them; recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView=context.getLayoutInflater().inflate(R.layout.item_lines, null);
            holder.tv_line_num=(TextView)convertView.findViewById(R.id.tv_line_num);
            holder.view=convertView.findViewById(R.id.view);
            holder.tv_air_switch=(TextView)convertView.findViewById(R.id.tv_air_switch);
            holder.tv_state=(TextView)convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        LinesBean.Line line=datas.get(position);
        holder.tv_line_num.setText(line.lineNumName);
        // Code 1 maps to normal with a green dot, 2 to alarm with red, 3 to fault with yellow and
        // 4 to offline with gray.
        if(line.lineState==1){
            holder.tv_state.setText("设备状态:正常");
            holder.view.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_green));
        }else if(line.lineState==2){
            holder.tv_state.setText("设备状态:报警");
            holder.view.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_red));
        }else if(line.lineState==3){
            holder.tv_state.setText("设备状态:故障");
            holder.view.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_yellow));
        }else if(line.lineState==4){
            holder.tv_state.setText("设备状态:离线");
            holder.view.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_gray));
        }
        // An isExistBreaker value of 0 hides the air-switch text; any other value shows it.
        if(line.isExistBreaker==0){
           holder.tv_air_switch.setVisibility(View.GONE);
        }else {
            holder.tv_air_switch.setVisibility(View.VISIBLE);
            // An airSwitchState of 1 reads as closed (合闸); any other value reads as open (分闸).
            if (line.airSwitchState == 1) {
                holder.tv_air_switch.setText("空开状态:合闸");
            } else {
                holder.tv_air_switch.setText("空开状态:分闸");
            }
        }
        return convertView;
    }
    static class ViewHolder {
        TextView tv_line_num;
        View view;
        TextView tv_air_switch;
        TextView tv_state;
    }
}
