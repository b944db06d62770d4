/*
 * Lists the tasks of one plan, numbered from 1, showing each task's name, content and responsible
 * person with phone; tapping the person line opens the dialer. Rows are reused through a
 * ViewHolder tag. Each bind sets a fresh click listener, so the number dialed always belongs to
 * the task currently shown.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.PlanInfoBean;
import com.calrira.timeselector.TextUtil;

import java.util.List;

/**
 * 预案详情里的任务列表适配器：任务名称、内容、负责人及电话(点电话打开拨号)。
 */
public class PlanTaskAdapter extends BaseAdapter {
    private Context context;
    private List<PlanInfoBean.PlanTaskInfo> data;

    public PlanTaskAdapter(Context context, List<PlanInfoBean.PlanTaskInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_plan_task_row, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_task_name);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_task_content);
            holder.tvCreater = (TextView) convertView.findViewById(R.id.tv_task_creater);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PlanInfoBean.PlanTaskInfo task = data.get(position);
        // The number comes from the list position, so the first task reads "1. " followed by its
        // name, and a null name leaves just "1. ".
        holder.tvName.setText((position + 1) + ". " + (task.getPlanTaskName() == null ? "" : task.getPlanTaskName()));
        holder.tvContent.setText(task.getPlanTaskContent());
        // The person line holds the label and the name (empty if null); the phone is appended
        // after two spaces only when present, so name X and phone 123 give "负责人：X  123".
        String creater = "负责人：" + (task.getCreaterName() == null ? "" : task.getCreaterName());
        if (!TextUtil.isEmpty(task.getCreaterIDPhone())) {
            creater += "  " + task.getCreaterIDPhone();
        }
        holder.tvCreater.setText(creater);
        // The whole person line is clickable, but a click does nothing when the task has no phone;
        // this is the same check used when building the text.
        holder.tvCreater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtil.isEmpty(task.getCreaterIDPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + task.getCreaterIDPhone()));
                    // Needed because context may not be an Activity, and starting an activity from
                    // a non-Activity Context requires NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvContent;
        TextView tvCreater;
    }
}
