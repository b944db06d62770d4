/*
 * Drives an ExpandableListView with one group per UnitSafetyBean.Data entry and one child per
 * element of that entry's getDataInfos list. Group rows show the type name with its record-unit
 * count and swap an icon by expansion state; child rows show a unit's name, record count and
 * device count. Both row kinds cache their views in tagged holder objects, and group and child IDs
 * are plain positions, which matches hasStableIds returning false.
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
import com.taldedor.ri.routinginspection.bean.UnitSafetyBean;

import java.util.List;

public class SupervisionSafeExpenAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<UnitSafetyBean.Data> data;

    public SupervisionSafeExpenAdapter(Context context, List<UnitSafetyBean.Data> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getDataInfos must be non-null; an empty list gives a group that expands to
        // no children.
        return data.get(groupPosition).getDataInfos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getDataInfos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs restart at zero in every group, so they only identify a child together with
        // its group position.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the layout's own layout params
            // without adding the row to the parent here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cars_expand_group, parent, false);
            holder = new GroupViewHolder();
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.img = convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The title joins the type name, an opening bracket, the record-unit count and a fixed
        // suffix closed by a full-width bracket.
        holder.tv_title.setText(data.get(groupPosition).getTypeName() + "(" + data.get(groupPosition).getRecordUnitNum() + "家）");
        // This runs on every bind, so a recycled group row always shows the icon for its current
        // state: the down arrow when expanded, the other icon when collapsed.
        if (isExpanded) {
            holder.img.setImageResource(R.drawable.icon_down_gray);
        } else {
            holder.img.setImageResource(R.drawable.icon_less);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cars_expand_child, parent, false);
            holder = new ChildViewHolder();
            holder.tv_unit = convertView.findViewById(R.id.tv_unit);
            holder.tv_count = convertView.findViewById(R.id.tv_count);
            holder.tv_equipment_count = convertView.findViewById(R.id.tv_equipment_count);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Each lookup walks data, the group and getDataInfos by position, so the lists must not
        // change between the count calls and binding without a data-set notification.
        holder.tv_unit.setText(data.get(groupPosition).getDataInfos().get(childPosition).getUnitName());
        holder.tv_count.setText(data.get(groupPosition).getDataInfos().get(childPosition).getRecordAllCount()+"");
        holder.tv_equipment_count.setText("物联网设备：  "+data.get(groupPosition).getDataInfos().get(childPosition).getDeviceCount() + "台");
        return convertView;
    }

    static class GroupViewHolder {
        TextView tv_title;
        ImageView img;
    }

    static class ChildViewHolder {
        TextView tv_unit;
        TextView tv_count;
        TextView tv_equipment_count;
    }

    /**
     * Returning true lets child rows be selected and reported through the list's child-click
     * callback.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
