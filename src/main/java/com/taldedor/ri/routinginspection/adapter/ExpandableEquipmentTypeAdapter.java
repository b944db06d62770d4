/*
 * Shows inspection points grouped by type in an ExpandableListView. Each group row carries the
 * type name, a point count and an expand arrow, and each group has exactly one child row holding a
 * GridView of all that group's points. groupTypeList and childrenList are parallel, so index i of
 * one names the group whose points sit at index i of the other. One state value, fixed at
 * construction, picks which coloured counter every group row shows. Tapping a grid cell opens a
 * details screen chosen by the point's device type id, and a long press asks for confirmation
 * before calling deletePollingSite.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DetailsEquipmentActivity;
import com.taldedor.ri.routinginspection.activity.DetailsEquipmentActivity2;
import com.taldedor.ri.routinginspection.activity.DetailsEquipmentActivity3;
import com.taldedor.ri.routinginspection.bean.AllTypePollingsiteBean;

import java.io.Serializable;
import java.util.List;

public class ExpandableEquipmentTypeAdapter extends BaseExpandableListAdapter {
    private int childId;
    private List<String> groupTypeList;
    /**
     * One list of points per group, in the same order as groupTypeList; getGroupView uses its size
     * as the group's count and getChildView hands the whole inner list to one grid.
     */
    private List<List<AllTypePollingsiteBean.Point>> childrenList;
    private Context context;

    /**
     * The context is cast to Activity when rows are inflated and when the grid adapter is built,
     * so it must be an Activity or binding throws ClassCastException.
     */
    public ExpandableEquipmentTypeAdapter(Context context,
                                          List<String> groupTypeList,
                                          List<List<AllTypePollingsiteBean.Point>> childrenList,
                                          int state) {
        this.groupTypeList = groupTypeList;
        this.childrenList = childrenList;
        this.state = state;
        this.context = context;
    }

    /**
     * 获取组的个数
     *
     * @return
     */
    @Override
    public int getGroupCount() {
        return groupTypeList.size();
    }


    /**
     * 获取指定组中的数据
     *
     * @param groupPosition
     * @return
     */
    @Override
    public Object getGroup(int groupPosition) {

        return groupTypeList.get(groupPosition);
    }

    /**
     * 获取指定组中的指定子元素数据。
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenList.get(groupPosition).get(childPosition);
    }

    /**
     * 获取指定组的ID，这个组ID必须是唯一的
     *
     * @param groupPosition
     * @return
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    /**
     * 获取指定组中的指定子元素ID
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every group has a single child, so childPosition, and therefore this id, is always 0.
        return childPosition;
    }


    /**
     * 获取指定组中的子元素个数
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group: that child row is a grid showing every point of the group,
        // not one row per point.
        return 1;
    }


    /**
     * 表示组和子元素是否持有稳定的ID,也就是底层数据的改变不会影响到它们
     *
     * @return false
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Overwritten by the constructor, which runs after this initializer; 1 shows the green
     * counter, 2 the red one, any other value the yellow one.
     */
    private int state = 0;
    private int groupId;

    /**
     * 获取显示指定组的视图对象
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.polling_site_expand_parent_item, null);
            holder.title = convertView.findViewById(R.id.title);
            holder.tv_green_num = (TextView) convertView.findViewById(R.id.tv_green_num);
            holder.tv_red_num = (TextView) convertView.findViewById(R.id.tv_red_num);
            holder.tv_yellow_num = (TextView) convertView.findViewById(R.id.tv_yellow_num);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();

        }
        // The counter shows the size of this group's point list; for example, with state 2 and
        // five points the red counter reads 5 and the other two are hidden. All three visibilities
        // are set on every bind because a recycled row may still show another counter.
        holder.title.setText(groupTypeList.get(groupPosition));
        if (state == 1) {
            holder.tv_green_num.setVisibility(View.VISIBLE);
            holder.tv_red_num.setVisibility(View.GONE);
            holder.tv_yellow_num.setVisibility(View.GONE);
            holder.tv_green_num.setText("" + childrenList.get(groupPosition).size());
        } else if (state == 2) {
            holder.tv_green_num.setVisibility(View.GONE);
            holder.tv_red_num.setVisibility(View.VISIBLE);
            holder.tv_yellow_num.setVisibility(View.GONE);
            holder.tv_red_num.setText("" + childrenList.get(groupPosition).size());
        } else {
            holder.tv_green_num.setVisibility(View.GONE);
            holder.tv_red_num.setVisibility(View.GONE);
            holder.tv_yellow_num.setVisibility(View.VISIBLE);
            holder.tv_yellow_num.setText("" + childrenList.get(groupPosition).size());
        }
        // The arrow image is set on every bind because a recycled row keeps whatever image it had
        // before.
        if (isExpanded) {
            holder.img.setImageResource(R.drawable.icon_down_gray);
        } else {
            holder.img.setImageResource(R.drawable.icon_less);
        }
        return convertView;
    }

    /**
     * 获取显示指定组中的指定子元素数据视图。
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.polling_site_expand_child_item, null);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // The grid is looked up and given a fresh AllPollingSiteAdapter on every bind, so a
        // recycled child row shows the points of the group now being bound.
        childHolder.gv_polling_site = (GridView) convertView.findViewById(R.id.gv_equipment);
        AllPollingSiteAdapter adapter = new AllPollingSiteAdapter((Activity) context, childrenList.get(groupPosition));
        childHolder.gv_polling_site.setAdapter(adapter);
        /*点击事件*/
        childHolder.gv_polling_site.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Device type ids 144 and 167 open DetailsEquipmentActivity2, and 106 opens
                // DetailsEquipmentActivity3. Anything else opens DetailsEquipmentActivity,
                // including null, since TextUtils.equals treats null as unequal to these strings.
                String deviceTypeId = childrenList.get(groupPosition).get(position).getDeviceTypeId();
                // 根据设备类型打开对应的详情页
                if(TextUtils.equals("144",deviceTypeId)||TextUtils.equals("167",deviceTypeId)){
                    // The point is passed under the extra key equipment through a Serializable
                    // cast, so the Point type must be Serializable or the cast fails at tap time.
                    context.startActivity(new Intent(context, DetailsEquipmentActivity2.class).putExtra("equipment", (Serializable) childrenList.get(groupPosition).get(position)));
                }else if(TextUtils.equals("106",deviceTypeId)){
                    context.startActivity(new Intent(context, DetailsEquipmentActivity3.class).putExtra("equipment", (Serializable) childrenList.get(groupPosition).get(position)));
                }else{
                    context.startActivity(new Intent(context, DetailsEquipmentActivity.class).putExtra("equipment", (Serializable) childrenList.get(groupPosition).get(position)));

                }

            }
        });
        /*长按事件*/
        childHolder.gv_polling_site.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only the positive button calls deletePollingSite, with the grid cell position,
                // the group and the child position (always 0); the negative button just dismisses
                // the dialog.
                new AlertDialog.Builder(context).setMessage("您确当要删除该巡检点吗？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePollingSite(position, groupPosition, childPosition);
                    }
                }).show();
                // Returning true consumes the long press, so the grid does not also deliver a
                // normal item click for it.
                return true;
            }
        });
        return convertView;
    }

    private void deletePollingSite(int position, int groupPosition, int childPosition) {
    }

    /**
     * 当选择子节点的时候，调用该方法
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves as not selectable, so taps are left to the grid's own item
        // listeners.
        return false;
    }


    /**
     * Caches the group row's title, three counters and arrow so that recycled rows skip
     * findViewById.
     */
    private class Holder {
        private TextView title, tv_green_num, tv_red_num, tv_yellow_num;
        private ImageView img;

    }

    private class ChildHolder {
        private GridView gv_polling_site;
    }


}
