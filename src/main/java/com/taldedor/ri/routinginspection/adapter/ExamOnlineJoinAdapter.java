/*
 * Shows submitted exams in a ListView with one recycled row per ExamInfo; each bind sets the
 * title, pass state, score line and time, and replaces the row's click listener so a tap refers to
 * the entry now shown.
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
import com.taldedor.ri.routinginspection.activity.ExamReviewActivty;
import com.taldedor.ri.routinginspection.bean.ExamListBean;
import com.calrira.timeselector.TextUtil;

import java.util.List;

/**
 * 已参加考试列表适配器。
 * A row shows the paper title, the score and pass state, and when it was taken; tapping it opens
 * the answer review of that submission (ExamReviewActivty with "submitId" and "score").
 */
public class ExamOnlineJoinAdapter extends BaseAdapter {
    private Activity activity;
    private List<ExamListBean.ExamInfo> data;

    public ExamOnlineJoinAdapter(Activity activity, List<ExamListBean.ExamInfo> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list must be non-null before the adapter is attached.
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
        holder.tvTitle.setText(info.getPaperTitle());
        // IsPass "1" 为合格
        if ("1".equals(info.getIsPass())) {
            holder.tvState.setText("合格");
            // Text colour is set in both branches so a recycled row never keeps the colour of an
            // earlier entry.
            holder.tvState.setTextColor(Color.parseColor("#33CC33"));
        } else {
            // Any other IsPass value, including null, shows as failed; calling equals on the
            // literal avoids a null dereference.
            holder.tvState.setText("不合格");
            holder.tvState.setTextColor(Color.RED);
        }
        // An empty or null score shows as 0 here, but the raw value is what goes to the review
        // screen.
        String score = TextUtil.isEmpty(info.getScore()) ? "0" : info.getScore();
        String infoText = "得分：" + score;
        // Time used is appended only when present, e.g. score 85 and minute 30 give "得分：85
        // 用时：30分钟".
        if (!TextUtil.isEmpty(info.getMinute())) {
            infoText += "    用时：" + info.getMinute() + "分钟";
        }
        holder.tvInfo.setText(infoText);
        // An empty create time leaves just the label.
        holder.tvTime.setText("考试时间：" + (TextUtil.isEmpty(info.getCreateTime()) ? "" : info.getCreateTime()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the held Activity, so no new-task flag is needed.
                activity.startActivity(new Intent(activity, ExamReviewActivty.class)
                        .putExtra("submitId", info.getSubmitId())
                        .putExtra("score", info.getScore()));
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
