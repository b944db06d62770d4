/*
 * Builds a single list row that charts one kind of reading over time for a line. The id given at
 * construction picks both field and labels: 0 leakage current, 1 temperature, 2 current, 3
 * voltage, and any other value uses KwhNum labelled as power. getView takes the line state from
 * the first entry and collects every entry's CreateTime as x labels and the chosen field as y
 * values. It hands these as one series to MPChartHelper.setLinesChart. With a null or empty list,
 * the chart shows a yellow no-data message instead.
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
import com.taldedor.ri.routinginspection.bean.MdLineChartBean;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

public class MdLinesDataAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflator;
    private List<MdLineChartBean.DataInfo> dataInfos;
    /**
     * Values outside 0 to 3 all fall into the final KwhNum/power branch of each of the three
     * if-chains. The chains must keep the same order so title, legend and data agree.
     */
    private int id;

    public MdLinesDataAdapter(Activity context, List<MdLineChartBean.DataInfo> list, int id) {
        super();
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.dataInfos = list;
        this.id = id;
    }

    @Override
    public int getCount() {
        // Always one row, because the whole list becomes a single chart; getView is therefore only
        // asked for position 0.
        return 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_line_data, null);
            viewHolder.tv_title = view.findViewById(R.id.tv_title);
            viewHolder.tv_number = view.findViewById(R.id.tv_number);
            viewHolder.tv_current_data = view.findViewById(R.id.tv_current_data);
            viewHolder.tv_current_state = view.findViewById(R.id.tv_current_state);
            viewHolder.tv_upper_limit = view.findViewById(R.id.tv_upper_limit);
            viewHolder.tv_lower_limit = view.findViewById(R.id.tv_lower_limit);
            viewHolder.line_chart = view.findViewById(R.id.line_chart);
            viewHolder.line_lower_limit = view.findViewById(R.id.line_lower_limit);
            viewHolder.ll_line_info = view.findViewById(R.id.ll_line_info);
            viewHolder.lineChart = view.findViewById(R.id.lineChart);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // ll_line_info is hidden on every bind; only the state text, title and chart are filled.
        viewHolder.ll_line_info.setVisibility(View.GONE);
        // With i always 0, this reads LineState from the first entry: 1 shows the switch as
        // closed, anything else as open. On a null or empty list the state text is left as it was.
        if (dataInfos != null && dataInfos.size() > i) {
            if(dataInfos.get(i).LineState == 1){
                viewHolder.tv_current_state.setText("线路状态:已合闸");
            }else{
                viewHolder.tv_current_state.setText("线路状态:已断开");
            }
        }

        if (dataInfos != null && dataInfos.size() > 0) {
            List<String> xValues = new ArrayList<>();//x轴数据
            List<Float> yValues1 = new ArrayList<>();//y轴数据
            List<Float> limitValues = new ArrayList<>();//限制数据
            List<List<Float>> val = new ArrayList<>();
            limitValues.clear();
            xValues.clear();
            val.clear();
            yValues1.clear();
            // Each entry adds one point in list order: for example three entries give three
            // CreateTime labels and three y values from the field chosen by id.
            for (int k = 0; k < this.dataInfos.size(); k++) {
                xValues.add(this.dataInfos.get(k).CreateTime);
                if (id == 0) {
                    yValues1.add(Float.valueOf(this.dataInfos.get(k).CurrentLoseNum));
                } else if (id == 1) {
                    yValues1.add(Float.valueOf(this.dataInfos.get(k).TemperNum));
                } else if (id == 2) {
                    yValues1.add(Float.valueOf(this.dataInfos.get(k).CurrentNum));
                } else if (id == 3) {
                    yValues1.add(Float.valueOf(this.dataInfos.get(k).VoltageNum));
                } else {
                    yValues1.add(Float.valueOf(this.dataInfos.get(k).KwhNum));
                }
            }
            // val holds one list per series; only one series is added, matching the single legend
            // name built next.
            val.add(yValues1);
            List<String> names = new ArrayList<>();//图例名称
            if (id == 0) {
                names.add("漏电流");
            } else if (id == 1) {
                names.add("温度");
            } else if (id == 2) {
                names.add("电流");
            } else if (id == 3) {
                names.add("电压");
            } else {
                names.add("功率");
            }
            // limitValues is still empty here, so no limit values are supplied to the helper.
            MPChartHelper.setLinesChart(viewHolder.lineChart, xValues, val, names, false, null, limitValues, false);
            // notifyDataSetChanged makes the chart recompute from its new data and invalidate
            // redraws it; both follow setLinesChart so the drawn chart reflects the new series.
            viewHolder.lineChart.notifyDataSetChanged();
            viewHolder.lineChart.invalidate();
        } else {
            // The chart displays this text only while it has no data; invalidate forces the redraw
            // so the message appears.
            viewHolder.lineChart.setNoDataText("暂无数据");
            viewHolder.lineChart.setNoDataTextColor(context.getResources().getColor(R.color.yellow));
            viewHolder.lineChart.invalidate();
        }


        // The title uses the same id mapping as the legend and data above, with any unmatched id
        // labelled as power.
        if (id == 0) {
            viewHolder.tv_title.setText("漏电流信息");
        } else if (id == 1) {
            viewHolder.tv_title.setText("温度信息");
        } else if (id == 2) {
            viewHolder.tv_title.setText("电流信息");
        } else if (id == 3) {
            viewHolder.tv_title.setText("电压信息");
        } else {
            viewHolder.tv_title.setText("功率信息");
        }

        return view;
    }

    static class ViewHolder {
        TextView tv_title, tv_number, tv_current_data, tv_current_state, tv_upper_limit, tv_lower_limit;
        LinearLayout line_chart, line_lower_limit, ll_line_info;
        LineChart lineChart;
    }
}
