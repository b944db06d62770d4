/*
 * Lists problem entries in a ListView, one row per entry, each showing the entry's number and
 * problem name; rows are recycled through a ViewHolder kept in the view tag.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.GetProblemInfoByKeyAndUKeyBean;

import java.util.List;

public class CommonProblemListAdapter extends BaseAdapter {
    private Activity context;
    private List<GetProblemInfoByKeyAndUKeyBean.DataBean> datas;

    public CommonProblemListAdapter(Activity context, List<GetProblemInfoByKeyAndUKeyBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the backing bean itself, so callers get the same object that the row displays.
        return datas.get(i);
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
            convertView = context.getLayoutInflater().inflate(R.layout.item_common_problem_list, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetProblemInfoByKeyAndUKeyBean.DataBean data = datas.get(i);
        // The label joins number and name with a dot and a space, so number 2 and name "Leak" give
        // "2. Leak".
        holder.tv_name.setText(data.getNum() + ". " + data.getProblemName());
        return convertView;
    }

    /**
     * Holds the row's text views, found once at inflation and reused on every later bind.
     */
    static class ViewHolder {
        TextView tv_name, tv_time;
    }
}
