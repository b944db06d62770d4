/*
 * Binds a list of tasks to list rows, each row showing the task name and, when a start time
 * exists, its time range. getView reuses rows by caching the row's text views in a ViewHolder
 * stored as the view's tag. refresh swaps in a new list and tells the attached list view to
 * redraw.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.TaskBean;

import java.util.List;

/**
 * 任务的adapter
 */
public class TaskAdapter extends BaseAdapter {
    private Activity context;
    private List<TaskBean.Task> datas;
    private LayoutInflater mInflator;

    public TaskAdapter(Activity context,List<TaskBean.Task> datas){
        this.context = context;
        this.datas = datas;
        mInflator = context.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        // A null convertView means there is no row to reuse, so a new row is inflated and its text
        // views are cached in a holder set as the tag. A reused row reads its holder back instead,
        // which works because every row made here carries one.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_task, null);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder)view.getTag();
        }
        TaskBean.Task task = datas.get(position);
        // Every "T" in both times becomes a space, and the two times are joined with 至. The else
        // branch clears text left in a reused row by an earlier item.
        if(task.getStartTime() != null){
            viewHolder.tv_time.setText(task.getStartTime().replaceAll("T",
                    " ") + "至" + task.getEndTime().replaceAll("T", " "));
        } else {
            viewHolder.tv_time.setText("");
        }
        viewHolder.tv_name.setText(task.getTaskName());

        return view;
    }

    static class ViewHolder{
        TextView tv_name,tv_time;
    }

    /**
     * Keeps the new list reference rather than copying it, then notifies so that getCount and
     * getView read from the new list.
     */
    public void refresh(List<TaskBean.Task> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }
}
