/*
 * Feeds an expandable list in which each group is one inspection record and its children are that
 * record's inspection types. Group rows show a title, a time and an arrow that follows the
 * expanded state. Each child row shows the type name, a grid of its pictures built with
 * PictureInfoAdapter, and normal or abnormal radio buttons set from the type's state. Tapping a
 * picture opens DrawingInfoActivity with that picture's URL. Both row kinds reuse their views
 * through holders stored in the view tag.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DrawingInfoActivity;
import com.taldedor.ri.routinginspection.bean.PollingInfoBean;

import java.util.List;

public class PollingInfoAdapter extends BaseExpandableListAdapter {

    private Activity context;
    private List<PollingInfoBean.Data> mList;

    /**
     * Keeps the activity for inflating rows and starting the picture screen, and keeps the list by
     * reference, not as a copy.
     */
    public PollingInfoAdapter(Activity context, List<PollingInfoBean.Data> mList) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its inspect-type list, so a group with an empty
        // list expands to no rows.
        return mList.get(groupPosition).getInspectTypes().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getInspectTypes().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so they repeat across groups; they are not
        // stable, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Rebinds the title, the time and the arrow icon on every call, because the recycled view may
     * belong to another group.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = context.getLayoutInflater().inflate(R.layout.pollingsum_expand_parent_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        PollingInfoBean.Data data = mList.get(groupPosition);
        holder.title.setText(data.getTitleName());
        holder.tv_type.setText(data.getTime());
        // The expanded flag comes from the list view on each call, so the arrow follows expand and
        // collapse without the adapter keeping any state.
        if (isExpanded) {
            holder.img.setImageResource(R.drawable.icon_down_gray);
        } else {
            holder.img.setImageResource(R.drawable.icon_less);
        }
        return convertView;
    }

    /**
     * Each call rebinds the label, a new picture adapter, the grid click handler and both radio
     * buttons for the inspect type at this group and child position.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.polling_info_child_item, null);
            holder.tv_inspect_type = (TextView) convertView.findViewById(R.id.tv_inspect_type);
            holder.gridView = (GridView) convertView.findViewById(R.id.gridView);
            holder.rg_state = (RadioGroup) convertView.findViewById(R.id.rg_state);
            holder.rb_normal = (RadioButton) convertView.findViewById(R.id.rb_normal);
            holder.rb_abnormal = (RadioButton) convertView.findViewById(R.id.rb_abnormal);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final PollingInfoBean.InspectType inspectType = mList.get(groupPosition).getInspectTypes().get(childPosition);
        holder.tv_inspect_type.setText(inspectType.getInspectTypeName() + ":");
        // A new PictureInfoAdapter is made on every bind, so a reused grid always shows the
        // current type's pictures and not the previous ones.
        PictureInfoAdapter adapter = new PictureInfoAdapter(context, inspectType.getImlUrls());
        holder.gridView.setAdapter(adapter);
        // The tapped grid position indexes the same picture list that was given to the grid
        // adapter, so the URL sent as "imgUrl" belongs to the picture that was tapped.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                context.startActivity(new Intent(context, DrawingInfoActivity.class)
                        .putExtra("imgUrl", inspectType.getImlUrls().get(position).getImlUrl()));
            }
        });
        // Only state 1 counts as normal. Any other value, for example 0 or 2, checks the abnormal
        // button. Both buttons are set explicitly so that a reused row drops its old selection.
        if (inspectType.getInspectTypeState() == 1) {
            holder.rb_normal.setChecked(true);
            holder.rb_abnormal.setChecked(false);
        } else {
            holder.rb_normal.setChecked(false);
            holder.rb_abnormal.setChecked(true);
        }
        return convertView;
    }

    /**
     * Children report as not selectable, so taps inside a child row are handled by the grid's own
     * item listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Holds the views of a group row once they have been looked up.
     */
    private class Holder {
        private TextView title;
        private TextView tv_type;
        private ImageView img;
    }

    /**
     * Holds the views of a child row; rg_state is looked up but the buttons are set one by one.
     */
    private class ChildHolder {
        private TextView tv_inspect_type;
        private GridView gridView;
        private RadioGroup rg_state;
        private RadioButton rb_normal, rb_abnormal;
    }
}
