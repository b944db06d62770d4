/*
 * Feeds an expandable list with unit types as groups and the units of each type as children.
 * Counts, items and row contents are all read directly from the list of unit types passed to the
 * constructor. A group row shows the type name with its unit count, plus an arrow that follows the
 * expanded state. A child row shows one unit's name. Ids are plain positions and hasStableIds
 * reports false.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.TaskUnitListBean;

import java.util.List;

public class TaskUnitAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<TaskUnitListBean.UnitTypes> unitTypes;

    public TaskUnitAdapter(Context context, List<TaskUnitListBean.UnitTypes> unitTypes) {
        this.context = context;
        this.unitTypes = unitTypes;
    }

    @Override
    public int getGroupCount() {
        return unitTypes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group's unit list must be non-null, since its size is read directly. The same list
        // supplies the count shown in the group title.
        return unitTypes.get(groupPosition).getUnitInfos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return unitTypes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return unitTypes.get(groupPosition).getUnitInfos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, so they are unique only inside one group.
        // Because hasStableIds returns false, the list view does not rely on ids staying the same
        // when the data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // Inflating with the parent and false applies the row layout's parameters without
        // attaching the row. The expandable list attaches the returned view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cars_expand_group, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            groupViewHolder.img = convertView.findViewById(R.id.img);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The title is the type name followed by its unit count. For example, a type with three
        // units gets "(3家）" appended.
        groupViewHolder.tv_title.setText(unitTypes.get(groupPosition).getUnitTypeName() + "("
                + unitTypes.get(groupPosition).getUnitInfos().size() + "家）");
        // Both branches set an image, so a reused group row never keeps the arrow from its
        // previous expanded or collapsed state.
        if (isExpanded) {
            groupViewHolder.img.setImageResource(R.drawable.icon_down_gray);
        } else {
            groupViewHolder.img.setImageResource(R.drawable.icon_less);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        // Child rows have their own holder type. The tag cast in the else branch relies on child
        // convert views always coming from this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_unit_child, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_unit = convertView.findViewById(R.id.tv_unit);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Each unit entry must be a UnitInfos, because the implicit cast fails otherwise.
        childViewHolder.tv_unit.setText(unitTypes.get(groupPosition).getUnitInfos()
                .get(childPosition).getUnitName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the expandable list treat taps on unit rows as child clicks.
        return true;
    }

    static class GroupViewHolder {
        TextView tv_title;
        ImageView img;
    }

    static class ChildViewHolder {
        TextView tv_unit;
    }
}
