/*
 * Feeds an AdapterView with one row per study type: each row shows the type name, fills an
 * embedded non-scrolling grid with that type's studies through a nested StudyListAdapter, and
 * opens StudyListActivity when its "more" area is tapped. Rows cache their child views in a
 * ViewHolder kept in the view's tag, so every bind resets the grid adapter and click listener
 * instead of relying on what a recycled row held.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.StudyListActivity;
import com.taldedor.ri.routinginspection.bean.StudyAllTypeListBean;
import com.h.widget.GridViewNoScroll;

import java.util.List;

public class StudyTypeListAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount and every bind read it directly, so it must be non-null and
     * changes need notifyDataSetChanged.
     */
    private List<StudyAllTypeListBean.Data> data;
    private Activity activity;

    public StudyTypeListAdapter(Activity activity, List<StudyAllTypeListBean.Data> data) {
        this.activity = activity;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled row, a new one is inflated and its three child views are looked up once
        // and cached in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_study_type, null);
            holder.tvName = convertView.findViewById(R.id.tv_type_name);
            holder.rlMore = convertView.findViewById(R.id.rl_more);
            holder.gvStudy = convertView.findViewById(R.id.gv_study);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(data.get(position).getTypeName());

        // A new StudyListAdapter is built on every bind; a null or empty study list clears the
        // grid adapter so a recycled row does not keep the previous type's studies.
        if (data.get(position).getStudyList() != null && data.get(position).getStudyList().size() > 0) {
            StudyListAdapter adapter = new StudyListAdapter(activity, data.get(position).getStudyList());
            holder.gvStudy.setAdapter(adapter);
        } else {
            holder.gvStudy.setAdapter(null);
        }

        // The listener is replaced on each bind and captures the final position, so the intent
        // carries this row's type name and ID as the "name" and "id" extras.
        holder.rlMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                activity.startActivity(new Intent(activity, StudyListActivity.class)
                        .putExtra("name", data.get(position).getTypeName())
                        .putExtra("id", data.get(position).getTypeID()));
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        RelativeLayout rlMore;
        GridViewNoScroll gvStudy;
    }

}
