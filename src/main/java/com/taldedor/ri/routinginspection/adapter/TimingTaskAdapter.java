/*
 * Presents scheduled tasks grouped by kind, each task with its completion state, and sends a tap
 * on a task to an action chosen by the group's position. Group rows show the group name, green and
 * red counts, and an expand arrow. Child rows show the task name and a done or not-done label with
 * a matching coloured dot. Positions 0 to 4 each map to a fixed action, so the group list must
 * arrive in that order. Child rows handle their own clicks because isChildSelectable returns
 * false.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.PlanActivity;
import com.taldedor.ri.routinginspection.activity.society.FireDrillActivity;
import com.taldedor.ri.routinginspection.activity.society.QualityProveActivity;
import com.taldedor.ri.routinginspection.activity.society.SafetyMeetingsActivity;
import com.taldedor.ri.routinginspection.bean.TimingTaskBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 定时任务分组列表适配器
 */
public class TimingTaskAdapter extends BaseExpandableListAdapter {

    private Activity context;
    private List<TimingTaskBean.TimingTaskParent> data;

    public TimingTaskAdapter(Activity context, List<TimingTaskBean.TimingTaskParent> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group's data list must be non-null, since its size is read directly.
        return data.get(groupPosition).getData().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout's root parameters are not applied. The
            // row takes whatever parameters the list gives it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_parent,null);
            holder = new ParentHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.img = convertView.findViewById(R.id.img);
            holder.tv_green = convertView.findViewById(R.id.tv_green);
            holder.tv_red = convertView.findViewById(R.id.tv_red);
            convertView.setTag(holder);
        } else {
            holder = (ParentHolder) convertView.getTag();
        }
        //方法控制展开和关闭的时候的箭头图标的展示
        if (isExpanded) {
            holder.img.setImageResource(R.drawable.icon_down_gray);
        } else {
            holder.img.setImageResource(R.drawable.icon_less);
        }
        //分组的名称赋值
        holder.title.setText(data.get(groupPosition).getName());
        // Prefixing "" turns the value into a String. This way setText never reads an int count as
        // a string resource id.
        holder.tv_green.setText(""+data.get(groupPosition).getGreen());
        holder.tv_red.setText(""+data.get(groupPosition).getRed());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_timing_task_child_item,null);
            holder = new ChildHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_task_name);
            holder.tvStatus = convertView.findViewById(R.id.tv_status);
            holder.imageStatus = convertView.findViewById(R.id.image_status);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final TimingTaskBean.TimingTaskChildInfo TimingTask =
                data.get(groupPosition).getData().get(childPosition);
        holder.tvName.setText(TimingTask.getTaskName());
        // Only status 1 counts as done. Any other value, including 0 or an unknown code, shows 未完成
        // with a red dot.
        if(TimingTask.getTaskStatus() == 1){
            holder.tvStatus.setText("已完成");
            holder.imageStatus.setBackgroundResource(R.drawable.shape_circle_green);
        }else{
            holder.tvStatus.setText("未完成");
            holder.imageStatus.setBackgroundResource(R.drawable.shape_circle_red);
        }

        // A new listener is set on every bind, replacing the one from the row's earlier use, so
        // the captured group and child positions always match the row now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Groups 0 and 1 finish this activity and post the string "goto3" on the default
                // EventBus for its subscribers. Groups 2 to 4 open screens with the current unit
                // id as "unitId". Any other position does nothing.
                switch (groupPosition){
                    case 0:
                    case 1:
                        context.finish();
                        EventBus.getDefault().post("goto3");
                        break;
                    case 2:
                        context.startActivity(new Intent(context,
                                SafetyMeetingsActivity.class).putExtra("unitId", UserHelper.getUnitId()));
                        break;
                    case 3:
                        // In group 3 the screen depends on the task name: a name containing 安全培训
                        // opens FireDrillActivity, and any other name opens PlanActivity.
                        if(data.get(groupPosition).getData().get(childPosition)
                                .getTaskName().contains("安全培训")){
                            context.startActivity(new Intent(context,
                                    FireDrillActivity.class).putExtra("unitId", UserHelper.getUnitId()));
                        }else {
                            context.startActivity(new Intent(context, PlanActivity.class)
                                    .putExtra("unitId", UserHelper.getUnitId()));
                        }
                        break;
                    case 4:
                        // In group 4, only names containing 安全承诺 open QualityProveActivity, with
                        // type "1". Every other task just shows a toast.
                        if(data.get(groupPosition).getData().get(childPosition)
                                .getTaskName().contains("安全承诺")){
                            context.startActivity(new Intent(context,
                                    QualityProveActivity.class).putExtra("type", "1")
                                    .putExtra("unitId", UserHelper.getUnitId()));
                        }else {
                            ToastUtils.showToast(context, "暂无数据详情");
                        }
                        break;
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the expandable list from handling child taps as selections. The
        // click listener set on each child row handles them instead.
        return false;
    }

    private class ChildHolder {
        TextView tvName, tvStatus;
        ImageView imageStatus;
    }

    private class ParentHolder  {
        private TextView title,tv_green,tv_red;
        private ImageView img;
    }
}
