/*
 * Binds each inspection-status record to a list row that shows the person's avatar, name and
 * phone, the point, normal and abnormal counts, and a pie chart of the finish, no-finish and miss
 * counts. getView reuses inflated rows through a ViewHolder kept in the view tag and refills every
 * field from the record at that position. Chart slices and their colors are built together for
 * each row in the shared color1 list, then copied to an array and written to a static
 * MPChartHelper field before the chart is drawn, so each bind overwrites what the previous row set
 * there.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.bean.PollingConditionBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.github.mikephil.charting.charts.PieChart;
import com.squareup.picasso.Picasso;
import com.calrira.util.CircleTransform;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CollectZRAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflator;
    private List<PollingConditionBean.PollingCondition> datas;
    /**
     * Scratch list of slice colors, reused and cleared on every getView call; its order must match
     * the insertion order of the slice map.
     */
    private ArrayList<Integer> color1 = new ArrayList<>();

    public CollectZRAdapter(Activity context, List<PollingConditionBean.PollingCondition> datas) {
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // General ListView optimization code.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_collect_zr, null);

            holder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_polling_site_num = (TextView) convertView.findViewById(R.id.tv_polling_site_num);
            holder.tv_normal_num = (TextView) convertView.findViewById(R.id.tv_normal_num);
            holder.tv_abnormal_num = (TextView) convertView.findViewById(R.id.tv_abnormal_num);
            holder.pieChart = (PieChart) convertView.findViewById(R.id.mPieChart);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PollingConditionBean.PollingCondition data = datas.get(i);
        // The avatar URL is the image base from UserHelper joined with the record's path; the same
        // drawable shows while loading and on failure, and the loaded image is cropped by
        // CircleTransform.
        Picasso.with(context).load(UserHelper.getImgUrl() + data.getImgPath()).error(R.drawable.my).placeholder(R.drawable.my).transform(new CircleTransform()).into(holder.iv_header);
        holder.tv_name.setText(data.getEName());
        holder.tv_phone.setText(data.getMobileNum());
        holder.tv_polling_site_num.setText("巡检点:" + data.getAllNum());
        holder.tv_normal_num.setText("正常:" + data.getNormalNum());
        holder.tv_abnormal_num.setText("异常:" + data.getAbnormalNum());
        //饼状图
        Map<String, Float> xValues = new LinkedHashMap<>();
        // Each nonzero count adds one slice and one color in the same branch, so slice j and color
        // j stay paired, and zero counts get no slice. For finish 3, no-finish 0 and miss 2, the
        // map holds two entries and the colors are the first and third of the three.
        color1.clear();
        if (data.getFinishNum() != 0) {
            xValues.put("已完成", (float) data.getFinishNum());
            color1.add(Color.rgb(81, 153, 79));
        }
        if (data.getNoFinishNum() != 0) {
            xValues.put("未完成", (float) data.getNoFinishNum());
            color1.add(Color.rgb(231, 151, 65));
        }
        if (data.getMissNum() != 0) {
            xValues.put("漏检", (float) data.getMissNum());
            color1.add(Color.rgb(255, 78, 50));
        }
        int[] colors = new int[color1.size()];
        for (int j = 0; j < color1.size(); ++j) {
            colors[j] = color1.get(j);
        }

        // The field is static, so it holds only the colors of the row bound most recently.
        MPChartHelper.LINE_COLORS2 = colors;

        // When all three counts are zero the map is empty, and the chart shows the no-data text
        // instead of slices.
        if (xValues.size() > 0) {
            MPChartHelper.setPieChart2(holder.pieChart, xValues, "", false);
        } else {
            holder.pieChart.setNoDataText("暂无数据");
            holder.pieChart.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
            // A recycled row may still hold an earlier chart, so its data is cleared and it is redrawn with the new text.
            holder.pieChart.clear();
        }
        return convertView;
    }

    /**
     * Caches the row's child views so that findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        ImageView iv_header;
        TextView tv_name, tv_phone, tv_polling_site_num, tv_normal_num, tv_abnormal_num;

        PieChart pieChart;
    }
}
