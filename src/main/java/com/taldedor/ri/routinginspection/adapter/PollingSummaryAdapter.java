/*
 * Feeds an expandable list in which each group is a PointTaskDetailBean and its children are that
 * group's PollingInfoBean items. Group headers show the type name, a miss-count label and an arrow
 * icon that follows the expanded state; each child is a single text line built from its id, name,
 * a state label and a rate label. refresh replaces the list and the isToday flag together and then
 * notifies the view. Until refresh is first called, isToday is false, so the miss-count label can
 * appear from the first bind.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.PollingSummaryExpandableBean;

import java.util.List;

public class PollingSummaryAdapter extends BaseExpandableListAdapter {

    /**
     * Group data; every group must return a non-null polling info list, since getChildrenCount and
     * getChild call size and get on it directly.
     */
    private List<PollingSummaryExpandableBean.DataBean.PointTaskDetailBean> mList;
    private Context context;
    /**
     * When true, getGroupView leaves the miss-count label empty; it is assigned only in refresh.
     */
    private boolean isToday;

    public PollingSummaryAdapter(Context context, List<PollingSummaryExpandableBean.DataBean.PointTaskDetailBean> mList) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mList.get(groupPosition).getPollingInfo().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getPollingInfo().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group: the first child of every group gets id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // The cast requires the constructor's context to be an Activity; any other Context
            // type throws ClassCastException here.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.pollingsum_expand_parent_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        PollingSummaryExpandableBean.DataBean.PointTaskDetailBean groupTitle = mList.get(groupPosition);
        holder.title.setText(groupTitle.getPollingTypeName());
        // The label appears only when the miss count is positive and isToday is false, for example
        // a count of 3 puts 3 into the label text; every other case clears it, so a recycled
        // header shows no stale count.
        if(groupTitle.getTypeMissNum() > 0) {
            if (!isToday) {
                holder.tv_type.setText("漏检" + groupTitle.getTypeMissNum() + "次");
            } else {
                holder.tv_type.setText("");
            }
        }else{
            holder.tv_type.setText("");
        }
        // The arrow is chosen from isExpanded on every bind, because a recycled header may come
        // from a group in the other state.
        if (isExpanded) {
            holder.img.setImageResource(R.drawable.icon_down_gray);
        } else {
            holder.img.setImageResource(R.drawable.icon_less);
        }
        return convertView;
    }

    private void deletePollingSite(final int groupPosition, final int childPosition, final int id) {

    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder childHolder;

        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.pollingsum_expand_child_item, null);
            childHolder.tv_item_post = (TextView) convertView.findViewById(R.id.tv_item_post);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        PollingSummaryExpandableBean.DataBean.PointTaskDetailBean.PollingInfoBean childTitle = mList.get(groupPosition)
                .getPollingInfo().get(childPosition);
        // Type "1" selects the first state label and any other value selects the second;
        // TextUtils.equals compares null without throwing, so a missing type gets the second
        // label.
        String stateLabel = null;
        if (TextUtils.equals(childTitle.getType(), "1"))
            stateLabel = "(正常)";
        else
            stateLabel = "(异常)";
        String rateLabel = null;
        // Same rule for the rate: only "1" picks the first rate label.
        if (TextUtils.equals(childTitle.getRateType(), "1"))
            rateLabel = "日检";
        else
            rateLabel = "月检";
        // Fields are joined with two spaces; string concatenation prints a null id or name as the
        // text "null".
        childHolder.tv_item_post.setText(childTitle.getPollingId() + "  " + childTitle.getPollingName() + "  " + stateLabel + "  " + rateLabel);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private class Holder {
        private TextView title;
        private TextView tv_type;
        private ImageView img;
    }

    private class ChildHolder {
        private TextView tv_item_post;
    }

    /**
     * Stores the new list reference instead of copying it, records the today flag, then redraws so
     * group and child counts are read from the new list.
     */
    public void refresh(List<PollingSummaryExpandableBean.DataBean.PointTaskDetailBean> lists, boolean isToday) {
        this.mList = lists;
        this.isToday = isToday;
        notifyDataSetChanged();
    }
}
