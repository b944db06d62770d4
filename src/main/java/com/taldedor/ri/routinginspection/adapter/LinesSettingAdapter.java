/*
 * Shows the power lines with a switch for each line's air switch, so the user can change breaker
 * states before they are read back. getView draws the name, status dot and switch text from each
 * Line, and clicking the switch flips that Line's airSwitchState in place and redraws. getLines
 * returns the same list with these edits, so a caller can collect the chosen states.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.LinesBean;

import java.util.List;

/**
 * 线路设置适配器
 */

public class LinesSettingAdapter extends BaseAdapter{
    /**
     * Shared with the caller; switch clicks change the Line objects inside it directly.
     */
    private List<LinesBean.Line> datas;
    private LayoutInflater mInflator;
    private Activity context;
    public LinesSettingAdapter(Activity context, List<LinesBean.Line> datas){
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
        if (convertView == null) {
            // New rows look up their four views once and tag them; recycled rows reuse the holder.
            holder = new ViewHolder();
            convertView=context.getLayoutInflater().inflate(R.layout.item_lines_setting, null);
            holder.tv_line_num=(TextView)convertView.findViewById(R.id.tv_line_num);
            holder.view=convertView.findViewById(R.id.view);
            holder.tv_air_switch=(TextView)convertView.findViewById(R.id.tv_air_switch);
            holder.switchButton=(Switch) convertView.findViewById(R.id.switchbutton);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        LinesBean.Line line=datas.get(position);
        holder.tv_line_num.setText(line.lineNumName);
        // Code 1 gives a green dot, 2 red, 3 yellow and 4 gray.
        if(line.lineState==1){
            holder.view.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_green));
        }else if(line.lineState==2){
            holder.view.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_red));
        }else if(line.lineState==3){
            holder.view.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_yellow));
        }else if(line.lineState==4){
            holder.view.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_gray));
        }
        // The switch state and its label both come from airSwitchState: 1 is closed and checked,
        // anything else is open and unchecked.
        if(line.airSwitchState==1){
            holder.tv_air_switch.setText("合闸");
            // setChecked does not fire the click listener, so binding never changes the data.
            holder.switchButton.setChecked(true);
        }else{
            holder.tv_air_switch.setText("分闸");
            holder.switchButton.setChecked(false);
        }
        // A new listener is set on each bind, capturing the Line for this position, so a recycled
        // switch acts on the line it now shows.
        holder.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 1 and 2; any other starting value becomes 1, so for example 0
                // turns into closed on the first click.
                if(line.airSwitchState==1){
                    line.airSwitchState=2;
                }else{
                    line.airSwitchState=1;
                }
                // Rebinding makes the label and switch state follow the changed value.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
    static class ViewHolder {
        TextView tv_line_num;
        View view;
        TextView tv_air_switch;
        Switch switchButton;
    }
    /**
     * Returns the adapter's own list, including every toggle made so far.
     */
    public  List<LinesBean.Line> getLines(){
        return datas;
    }
}
