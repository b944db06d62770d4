/*
 * Shows inspection points grouped by type in an expandable list. Each group row shows its title
 * plus normal and abnormal counts that are computed on every bind from the group's points. Each
 * group has exactly one child, a GridView filled by PollingAdapter, and tapping a grid cell does
 * nothing. refresh swaps in new point lists, and the counts and grids pick them up the next time
 * rows are bound.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.PollintBean;

import java.util.List;

public class MyPollingAdapter extends BaseExpandableListAdapter {

    private List<String> groupTypeList;
    private List<Integer> groupTypeIdList;
    /**
     * Points for each group, indexed like groupTypeList. The count of that list sets how many
     * groups there are.
     */
    private List<List<PollintBean.Polling>> childrenList;
    /**
     * Typed as Activity, so inflation needs no cast.
     */
    private Activity context;
    private int groupId;
    private int childId;


    public MyPollingAdapter(Activity context, List<String> groupTypeList
            , List<Integer> groupTypeIdList, List<List<PollintBean.Polling>> childrenList) {
        this.groupTypeList = groupTypeList;
        this.childrenList = childrenList;
        this.groupTypeIdList = groupTypeIdList;
        this.context = context;
    }


    @Override
    public int getGroupCount() {
        return groupTypeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child: a grid that shows all of the group's points.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTypeList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenList.get(groupPosition).get(childPosition);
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
        Holder holder;
        // Inflates only when there is no recycled row, and reuses the Holder stored as the tag
        // otherwise.
        if (convertView == null) {
            holder = new Holder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_polling_site_expand_parent, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.tv_green = (TextView) convertView.findViewById(R.id.tv_green);
            holder.tv_red = (TextView) convertView.findViewById(R.id.tv_red);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.title.setText(groupTypeList.get(groupPosition));
        // Status 1 counts as normal and any other value as abnormal. For statuses [1, 0, 1, 2]
        // that gives normal 2 and abnormal 2. An empty group shows 0 and 0.
        List<PollintBean.Polling>pollings=childrenList.get(groupPosition);
        int normal=0;
        int abnormal=0;
        for(int i=0;i < pollings.size();i++){
            if(pollings.get(i).getPointStatus()==1){
              normal++;
            }else{
              abnormal++;
            }
        }
        holder.tv_green.setText("" + normal);
        holder.tv_red.setText("" + abnormal);

        // The arrow icon is set on every bind because recycled rows keep their old icon.
        if (isExpanded) {
            holder.img.setImageResource(R.drawable.icon_down_gray);
        } else {
            holder.img.setImageResource(R.drawable.icon_less);
        }
        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_polling_site_expand_child, null);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.gv_polling_site = (GridView) convertView.findViewById(R.id.gridview);
        // A new PollingAdapter is built on each bind so that a recycled child row shows this
        // group's points.
        PollingAdapter adapter = new PollingAdapter(context, childrenList.get(groupPosition));
        holder.gv_polling_site.setAdapter(adapter);
        holder.gv_polling_site.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        return convertView;
    }

    /**
     * Only replaces the reference. Rows already on screen keep their old counts and grids until
     * they are bound again.
     */
    public void refresh(List<List<PollintBean.Polling>> childrenList) {
        this.childrenList = childrenList;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row cannot be selected. Only the grid cells inside it take touches.
        return false;
    }

    private class Holder {
        private TextView title;
        private ImageView img;
        private TextView tv_green;
        private TextView tv_red;
    }

    private class ChildHolder {
        private GridView gv_polling_site;
    }


    private void deletePollingSite(int pointId, int groupId, int childId) {
    }

}
