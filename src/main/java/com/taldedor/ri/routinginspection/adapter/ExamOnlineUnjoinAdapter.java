/*
 * Shows exams not yet taken in a ListView with one recycled row per ExamInfo. Each bind computes
 * the overdue flag once. That flag sets the state label and also picks the screen the row's click
 * listener opens, so the text shown and the screen opened always agree.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.ExamAnswerActivity;
import com.taldedor.ri.routinginspection.activity.ExamOverdueActivity;
import com.taldedor.ri.routinginspection.bean.ExamListBean;
import com.calrira.timeselector.TextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 未参加考试列表适配器。
 * A row shows the paper title, the time limit, the question count and the deadline. An exam past
 * its deadline (is_lost 1) opens read-only in ExamOverdueActivity; any other opens
 * ExamAnswerActivity to be taken. Both get the ExamInfo as "data".
 */
public class ExamOnlineUnjoinAdapter extends BaseAdapter {
    private Activity activity;
    private List<ExamListBean.ExamInfo> data;

    public ExamOnlineUnjoinAdapter(Activity activity, List<ExamListBean.ExamInfo> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Requires a non-null list; nothing here guards against null.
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_exam_online_row, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_exam_title);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_exam_state);
            holder.tvInfo = (TextView) convertView.findViewById(R.id.tv_exam_info);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_exam_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ExamListBean.ExamInfo info = data.get(position);
        // Only an is_lost of exactly 1 counts as overdue; every other value treats the exam as
        // open.
        final boolean overdue = info.getIs_lost() == 1;
        holder.tvTitle.setText(info.getPaperTitle());
        // Grey for expired, orange for not taken; both branches set the colour so recycled rows
        // are repainted.
        if (overdue) {
            holder.tvState.setText("已过期");
            holder.tvState.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.tvState.setText("未参加");
            holder.tvState.setTextColor(Color.parseColor("#FF9900"));
        }
        // A missing duration shows as "限时：-分钟"; with duration 60 and 20 questions the line reads
        // "限时：60分钟    题数：20".
        String text = "限时：" + (TextUtil.isEmpty(info.getDuration()) ? "-" : info.getDuration()) + "分钟";
        if (!TextUtil.isEmpty(info.getNumber())) {
            text += "    题数：" + info.getNumber();
        }
        holder.tvInfo.setText(text);
        // An empty end time leaves just the label.
        holder.tvTime.setText("截止时间：" + (TextUtil.isEmpty(info.getEndTime()) ? "" : info.getEndTime()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen is chosen from the flag captured at bind time, not re-read at
                // tap time.
                Intent intent = new Intent(activity, overdue ? ExamOverdueActivity.class : ExamAnswerActivity.class);
                // The cast selects the Serializable overload of putExtra and requires ExamInfo to
                // be Serializable; otherwise the tap throws ClassCastException.
                intent.putExtra("data", (Serializable) info);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvState;
        TextView tvInfo;
        TextView tvTime;
    }
}
