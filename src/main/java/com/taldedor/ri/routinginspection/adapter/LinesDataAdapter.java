/*
 * Lists the sensor readings of a power line, one row per ElectricLineBean.DataInfo, each with its
 * state, alarm limits, current value and a line chart of its history. getView builds the chart
 * series from groupData and passes it to MPChartHelper.setLinesChart, or shows a no-data message
 * when there is no history. The sensor type decides the chart title, the row title and which info
 * and lower-limit sections are visible.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.ElectricLineBean;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

/**
 *电力线路数据列表适配器
 */

public class LinesDataAdapter extends BaseAdapter{
    /**
     * Kept as the caller's reference; the adapter only reads it.
     */
    private List<ElectricLineBean.DataInfo> dataInfos;
    private LayoutInflater mInflator;
    private Activity context;
    public LinesDataAdapter(Activity context,List<ElectricLineBean.DataInfo> dataInfos){
        this.context=context;
        mInflator=context.getLayoutInflater();
        this.dataInfos = dataInfos;
    }
    @Override
    public int getCount() {
        return dataInfos.size();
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
        // New rows look up all their views once and tag them; recycled rows reuse the holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView=context.getLayoutInflater().inflate(R.layout.item_line_data, null);
            holder.tv_title=convertView.findViewById(R.id.tv_title);
            holder.tv_number=convertView.findViewById(R.id.tv_number);
            holder.tv_current_data=convertView.findViewById(R.id.tv_current_data);
            holder.tv_current_state=convertView.findViewById(R.id.tv_current_state);
            holder.tv_upper_limit=convertView.findViewById(R.id.tv_upper_limit);
            holder.tv_lower_limit=convertView.findViewById(R.id.tv_lower_limit);
            holder.line_chart=convertView.findViewById(R.id.line_chart);
            holder.line_lower_limit=convertView.findViewById(R.id.line_lower_limit);
            holder.ll_line_info=convertView.findViewById(R.id.ll_line_info);
            holder.lineChart=convertView.findViewById(R.id.lineChart);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        ElectricLineBean.DataInfo dataInfo=dataInfos.get(position);
        holder.tv_number.setText("编号:"+dataInfo.number);
        // State 1 is normal, 2 alarm, 3 fault, and any other value is shown as offline.
        if(dataInfo.currentState==1){
            holder.tv_current_state.setText("当前状态:正常");
        }else if(dataInfo.currentState==2){
            holder.tv_current_state.setText("当前状态:报警");
        }else if(dataInfo.currentState==3){
            holder.tv_current_state.setText("当前状态:故障");
        }else{
            holder.tv_current_state.setText("当前状态:离线");
        }
        // The limits are shown as text followed by the unit, without any parsing.
        holder.tv_upper_limit.setText("报警上限:"+dataInfo.upperLimitData+dataInfo.unit);
        holder.tv_lower_limit.setText("报警下限:"+dataInfo.lowerLimitData+dataInfo.unit);
        // The chart is drawn only when groupData is non-null and has at least one point.
        if(dataInfo.groupData!=null&&dataInfo.groupData.size()>0){
            List<String> xValues=new ArrayList<>();
            List<Float> yValues=new ArrayList<>();
            List<Float> limitValues=new ArrayList<>();
            List<List<Float>> lists=new ArrayList<>();
            limitValues.clear();
            xValues.clear();
            lists.clear();
            yValues.clear();
            // The upper limit is always a limit line; a non-numeric upper limit makes
            // Float.parseFloat throw a NumberFormatException.
            limitValues.add(Float.parseFloat(dataInfo.upperLimitData));
            // Only voltage sensors (type 1) also get a lower-limit line; example: upper "250" and
            // lower "190" give limit values [250.0, 190.0], while a current sensor gets just
            // [250.0].
            if(dataInfo.sensorType==1){
                limitValues.add(Float.parseFloat(dataInfo.lowerLimitData));
            }
            //拼装数据
            for (int j = 0; j < dataInfo.groupData.size(); j++) {
                // Each point adds its time string as an x label and its dataInfo string parsed as
                // a float as the y value, so both lists stay the same length.
                xValues.add(dataInfo.groupData.get(j).time);
                yValues.add(Float.valueOf(dataInfo.groupData.get(j).dataInfo));
            }
            // The chart gets a list of series; here there is exactly one.
            lists.add(yValues);
            List<String> titleName = new ArrayList<>();
            // Type 1 is voltage, 2 current, 3 temperature, 4 power, and any other type is residual
            // current; the unit is added in parentheses.
            if(dataInfo.sensorType==1){
                titleName.add("电压(" + dataInfo.unit + ")");
            }else if(dataInfo.sensorType==2){
                titleName.add("电流(" + dataInfo.unit + ")");
            }else if(dataInfo.sensorType==3){
                titleName.add("温度(" + dataInfo.unit + ")");
            }else if(dataInfo.sensorType==4){
                titleName.add("功率(" + dataInfo.unit + ")");
            }else{
                titleName.add("剩余电流(" + dataInfo.unit + ")");
            }
            MPChartHelper.setLinesChart(holder.lineChart, xValues, lists, titleName, false, null, limitValues,false);
            // The chart view is told its data changed and invalidated so a recycled row redraws
            // with the new series.
            holder.lineChart.notifyDataSetChanged();
            holder.lineChart.invalidate();
        }else{
            // Clearing removes the series left from a previous binding of this recycled view
            // before the yellow no-data text is shown.
            holder.lineChart.clear();
            holder.lineChart.setNoDataText("暂无数据");
            holder.lineChart.setNoDataTextColor(context.getResources().getColor(R.color.yellow));
            holder.lineChart.invalidate();
        }
        // Every branch sets both sections and both texts, so a recycled row never keeps another
        // sensor's layout.
        if(dataInfo.sensorType==1) {
            holder.ll_line_info.setVisibility(View.VISIBLE);
            holder.line_lower_limit.setVisibility(View.VISIBLE);
            holder.tv_title.setText("电压信息");
            holder.tv_current_data.setText("当前电压:"+dataInfo.currentData+dataInfo.unit);
        }else if(dataInfo.sensorType==2){
            holder.ll_line_info.setVisibility(View.VISIBLE);
            holder.line_lower_limit.setVisibility(View.GONE);
            holder.tv_title.setText("电流信息");
            holder.tv_current_data.setText("当前电流:"+dataInfo.currentData+dataInfo.unit);
        }else if(dataInfo.sensorType==3){
            holder.ll_line_info.setVisibility(View.VISIBLE);
            holder.line_lower_limit.setVisibility(View.GONE);
            holder.tv_title.setText("温度信息");
            holder.tv_current_data.setText("当前温度:"+dataInfo.currentData+dataInfo.unit);
        }else if(dataInfo.sensorType==4){
            // Power rows (type 4) hide the info section as well as the lower-limit section.
            holder.ll_line_info.setVisibility(View.GONE);
            holder.line_lower_limit.setVisibility(View.GONE);
            holder.tv_title.setText("功率信息");
            holder.tv_current_data.setText("当前功率:"+dataInfo.currentData+dataInfo.unit);
        }else{
            holder.ll_line_info.setVisibility(View.VISIBLE);
            holder.line_lower_limit.setVisibility(View.GONE);
            holder.tv_title.setText("剩余电流信息");
            holder.tv_current_data.setText("当前剩余电流:"+dataInfo.currentData+dataInfo.unit);
        }

        return convertView;
    }
    static class ViewHolder {
        TextView tv_title;
        TextView tv_number;
        TextView tv_current_data;
        TextView tv_current_state;
        TextView tv_upper_limit;
        TextView tv_lower_limit;
        LineChart lineChart;
        LinearLayout line_chart;
        LinearLayout line_lower_limit;
        LinearLayout ll_line_info;
    }
}
