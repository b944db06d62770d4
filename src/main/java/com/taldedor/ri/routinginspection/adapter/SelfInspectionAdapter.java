/*
 * Drives an expandable list where each group is one self-inspection type with exactly one child: a
 * grid of that type's inspection points. Group rows show the type name and an arrow that reflects
 * whether the group is expanded. Each child bind builds a fresh SelfPollingSiteAdapter for the
 * grid. Tapping a grid cell opens one of two screens, chosen by type. When type is 0 (the default,
 * and always with the two-argument constructor), SafetySelfActivity opens with the type's name,
 * id, description and the tapped point. Any other value opens DetailRecordActivity with the unit,
 * year, month, day and the point.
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
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.nineplace.DetailRecordActivity;
import com.taldedor.ri.routinginspection.activity.nineplace.SafetySelfActivity;
import com.taldedor.ri.routinginspection.bean.SelfInspectionBean;

import java.io.Serializable;
import java.util.List;

public class SelfInspectionAdapter extends BaseExpandableListAdapter {

    private Activity context;
    private List<SelfInspectionBean.SelfInspectionTypes> mList;
    /**
     * 0 chooses the SafetySelfActivity path and any other value the record path. year, month, day
     * and unitId are read only on the record path.
     */
    private int type = 0;
    private String year;
    private String month;
    private String day;
    private String unitId;

    /**
     * Leaves type at 0 and the date and unit fields null, so every grid tap opens
     * SafetySelfActivity.
     */
    public SelfInspectionAdapter(Activity context, List<SelfInspectionBean.SelfInspectionTypes> mList) {
        this.mList = mList;
        this.context = context;
    }

    public SelfInspectionAdapter(Activity context, List<SelfInspectionBean.SelfInspectionTypes> mList, int type, String year,
                                 String month, String day, String unitId) {
        this.mList = mList;
        this.context = context;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.unitId = unitId;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        if (mList == null) {
            return 0;
        }

        return mList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group has one child row that holds its whole grid, however many points the group
        // has.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return mList.get(i);
    }

    /**
     * With one child per group, childPosition is only ever 0.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This returns the group's first point. A group with an empty point list throws
        // IndexOutOfBoundsException.
        return mList.get(groupPosition).getPointList().get(childPosition);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions. Because hasStableIds returns false, the list does not
        // rely on them across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A group row is inflated and its views cached in a Holder tag only when no recycled view
        // is given.
        if (convertView == null) {
            holder = new Holder();
            convertView = context.getLayoutInflater().inflate(
                    R.layout.pollingsum_expand_parent_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        SelfInspectionBean.SelfInspectionTypes group = null;
        if (mList != null) {
            group = mList.get(i);
            // The type label is hidden in every group row; only the title shows.
            holder.tv_type.setVisibility(View.GONE);
            holder.title.setText(group.getPollingTypeName());
        }

        // isExpanded picks the arrow: icon_down_gray when open, icon_less when closed.
        if (isExpanded) {
            holder.img.setImageResource(R.drawable.icon_down_gray);
        } else {
            holder.img.setImageResource(R.drawable.icon_less);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = context.getLayoutInflater().inflate(
                    R.layout.self_inspection_child_item, null);
            holder.gridView = (GridView) convertView.findViewById(R.id.gridView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Held in a final local so the click listener below can index into this group's points.
        final List<SelfInspectionBean.SelfInspectionPoint> selfInspectionPoints = mList.get(groupPosition).getPointList();
        // A new adapter on each bind keeps the grid in step with the group's current points and
        // passes along the type id.
        SelfPollingSiteAdapter adapter = new SelfPollingSiteAdapter(context, selfInspectionPoints, mList.get(groupPosition).getPollingTypeId());
        holder.gridView.setAdapter(adapter);
        // The listener is replaced on each bind because a recycled child view may now belong to
        // another groupPosition.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // type is fixed by the constructor, so every grid in this adapter opens the same
                // screen.
                if (type == 0) {
                    context.startActivity(new Intent(context, SafetySelfActivity.class)
                            .putExtra("pollingTypeName", mList.get(groupPosition).getPollingTypeName())
                            .putExtra("pollingTypeId", mList.get(groupPosition).getPollingTypeId())
                            .putExtra("describe", mList.get(groupPosition).getDescribe())
                            .putExtra("selfInspectionPoint", (Serializable) selfInspectionPoints.get(position))
                    );
                } else {
                    context.startActivity(new Intent(context, DetailRecordActivity.class)
                            .putExtra("unitId", unitId)
                            .putExtra("year", year)
                            .putExtra("month", month)
                            .putExtra("day", day)
                            .putExtra("selfInspectionPoint", (Serializable) selfInspectionPoints.get(position))
                    );
                }

            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so taps are handled only by the grid's own item listener.
        return false;
    }

    /**
     * Caches one group row's views in its tag so recycled rows skip findViewById.
     */
    private class Holder {
        private TextView title;
        private TextView tv_type;
        private ImageView img;
    }

    private class ChildHolder {
        private GridView gridView;
    }

}
