/*
 * Drives a two-level checkable list of units and their people for a selection screen. Groups come
 * from groupList; only the first group exposes children, read from its employee list, and every
 * other group reports none. Check state lives on the beans: tapping a group checkbox gives the
 * group and all its members the same value, while tapping a member row toggles that member and
 * recomputes the first group's flag. Both handlers call notifyDataSetChanged so the views redraw
 * from the beans.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SelectUnitPersonActivity;
import com.taldedor.ri.routinginspection.bean.UnitPersonBean;
import com.taldedor.ri.routinginspection.bean.UnitPersonBean2;
import com.taldedor.ri.routinginspection.http.HttpService;
import com.taldedor.ri.routinginspection.utils.DensityUtils;
import com.squareup.picasso.Picasso;
import com.calrira.util.CircleTransform;

import java.util.List;

public class ContantsExpandableListAdapter extends BaseExpandableListAdapter {

    private List<UnitPersonBean2> groupList;//group列表
    private Context context;

    public ContantsExpandableListAdapter(SelectUnitPersonActivity context, List<UnitPersonBean2> groupList) {
        this.groupList = groupList;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only group 0 has a visible child list, and this expects the first group's employee list
        // to be non-null.
        if(groupPosition == 0){
            return groupList.get(0).getUnitEmpList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Mirrors getChildrenCount: a child of any other group resolves to null.
        if(groupPosition == 0){
            return  groupList.get(0).getUnitEmpList().get(childPosition);
        } else {
            return  null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions, not tied to the beans, and hasStableIds reports false to match.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Holder groupHolder = null;
        if (convertView == null) {
            groupHolder = new Holder();
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.contants_expand_parent_item, null);
            groupHolder.title = (TextView) convertView.findViewById(R.id.title);
            groupHolder.img = (ImageView) convertView.findViewById(R.id.img);
            groupHolder.unit_checkbox = (CheckBox) convertView.findViewById(R.id.unit_checkbox);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (Holder) convertView.getTag();
        }
        // The check state is read from the bean on every bind, so a recycled row does not keep the
        // previous group's check.
        groupHolder.unit_checkbox.setChecked(groupList.get(groupPosition).isCheck());
        groupHolder.title.setText(groupList.get(groupPosition).getUnitName());
        if (isExpanded) {
            groupHolder.img
                    .setImageResource(R.drawable.icon_down_gray);
        } else {
            groupHolder.img.setImageResource(R.drawable.icon_less);
        }
        // A new listener is set on each bind so that it captures the current groupPosition, not
        // the one the recycled view showed last.
        groupHolder.unit_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling flips the group flag and copies the new value to every member; a null
                // or empty member list leaves only the group flag changed.
                if(groupList.get(groupPosition).isCheck()){
                    groupList.get(groupPosition).setCheck(false);
                    if(groupList.get(groupPosition).getUnitEmpList() != null && groupList.get(groupPosition).getUnitEmpList().size() >0){
                        for (int i = 0; i < groupList.get(groupPosition).getUnitEmpList().size(); i++) {
                            groupList.get(groupPosition).getUnitEmpList().get(i).setCheck(false);
                        }
                    }
                }else {
                    groupList.get(groupPosition).setCheck(true);
                    if(groupList.get(groupPosition).getUnitEmpList() != null && groupList.get(groupPosition).getUnitEmpList().size() >0){
                        for (int i = 0; i < groupList.get(groupPosition).getUnitEmpList().size(); i++) {
                            groupList.get(groupPosition).getUnitEmpList().get(i).setCheck(true);
                        }
                    }
                }
                // Redraws the group row and its child rows from the updated beans.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.contants_expand_child_item, null);
            childHolder.tv_item_contacts_name = (TextView) convertView.findViewById(R.id.tv_item_contacts_name);
            childHolder.tv_item_post = (TextView) convertView.findViewById(R.id.tv_item_post);
            childHolder.childCheckBox = (CheckBox) convertView.findViewById(R.id.childCheckBox);
            childHolder.img_item_contacts_header = (ImageView) convertView.findViewById(R.id.img_item_contacts_header);
            childHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Other groups report no children, so only group 0 rows are filled here.
        if (groupPosition == 0) {
            childHolder.tv_item_contacts_name.setText(groupList.get(0).getUnitEmpList().get(childPosition).getName());
            // The avatar URL is HttpService.BASE_HEADER plus the person's head path, resized to
            // DensityUtils.dip2px(context, 48) pixels on each side and then cropped by
            // CircleTransform.
            Picasso.with(context).load(HttpService.BASE_HEADER + groupList.get(0).getUnitEmpList().get(childPosition).getHeadpath())
                    .resize(DensityUtils.dip2px(context, 48), DensityUtils.dip2px(context, 48))
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.my)
                    .error(R.drawable.my)
                    .into(childHolder.img_item_contacts_header);
            childHolder.childCheckBox.setChecked(groupList.get(0).getUnitEmpList().get(childPosition).isCheck());
            // Taps are taken by the row layout's own listener, since isChildSelectable returns
            // false.
            childHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking a member sets the group flag only when every member is then
                    // checked: with three members and two already checked, checking the third
                    // scans all three, finds none unchecked and checks the group. Unchecking any
                    // member always unchecks the group.
                    if (!groupList.get(0).getUnitEmpList().get(childPosition).isCheck()) {
                        groupList.get(0).getUnitEmpList().get(childPosition).setCheck(true);
                        boolean checkFlag = true;
                        for (int i = 0; i < groupList.get(0).getUnitEmpList().size(); i++) {
                            if (!groupList.get(0).getUnitEmpList().get(i).isCheck()) {
                                checkFlag = false;
                                break;
                            }
                        }
                        groupList.get(0).setCheck(checkFlag);
                    } else {
                        groupList.get(0).getUnitEmpList().get(childPosition).setCheck(false);
                        groupList.get(0).setCheck(false);
                    }
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the group row's arrow image, title and checkbox.
     */
    private class Holder {
        private ImageView img;
        private TextView title;
        private CheckBox unit_checkbox;
    }
    /**
     * Caches the child row's views, including the row layout that receives taps.
     */
    private class ChildHolder {
        private CheckBox childCheckBox;
        private ImageView img_item_contacts_header;
        private TextView tv_item_contacts_name;
        private TextView tv_item_post;
        private LinearLayout ll_item;
    }
}
