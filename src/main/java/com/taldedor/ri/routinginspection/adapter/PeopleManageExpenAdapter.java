/*
 * Shows accounts in an ExpandableListView, one group per AccountListBean and one child row per
 * AccountBean in its childBeans list. Group and child views are recycled through separate holder
 * types. The group header counts its children through getChildrenCount. Each child row loads its
 * avatar with Picasso and wires its phone text to the dialer.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.AccountBean;
import com.taldedor.ri.routinginspection.bean.AccountListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.squareup.picasso.Picasso;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.CircleTransform;

import java.util.List;

/**
 * 人员信息分组列表适配器：组为角色，子项为该角色下的人员(头像、姓名、电话、状态)。
 * Tapping a person's phone number opens the dialer with it.
 */
public class PeopleManageExpenAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<AccountListBean> data;

    public PeopleManageExpenAdapter(Context context, List<AccountListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero, so a group with no people does not fail.
        List<AccountBean> children = data.get(groupPosition).childBeans;
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes childBeans directly and relies on the caller to pass only positions below
        // getChildrenCount.
        return data.get(groupPosition).childBeans.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, and hasStableIds returns false, so they are not treated
        // as stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_people_manage_group_row, parent, false);
            holder = new GroupHolder();
            holder.tvRole = (TextView) convertView.findViewById(R.id.tv_people_role);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        AccountListBean group = data.get(groupPosition);
        // The count comes from getChildrenCount, so a role with 3 people reads "role（3人）" and a
        // null child list reads 0.
        holder.tvRole.setText(group.role + "（" + getChildrenCount(groupPosition) + "人）");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_people_manage_child_row, parent, false);
            holder = new ChildHolder();
            holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_people_head);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_people_manage_name);
            holder.tvTel = (TextView) convertView.findViewById(R.id.tv_people_manage_tel);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_people_manage_status);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final AccountBean people = data.get(groupPosition).childBeans.get(childPosition);
        holder.tvName.setText(people.name);
        holder.tvTel.setText(people.tel);
        holder.tvStatus.setText(people.status);
        // 头像：完整地址直接加载，否则拼接图片服务器地址
        if (TextUtil.isEmpty(people.pic)) {
            // An empty picture path shows the default avatar; setting it explicitly also replaces
            // an avatar left on a recycled row.
            holder.ivHead.setImageResource(R.drawable.my);
        } else {
            // Any value starting with "http", which includes https, is used as it is; any other
            // value is appended to UserHelper.getImgUrl(), e.g. "a/b.jpg" becomes getImgUrl() +
            // "a/b.jpg".
            String url = people.pic.startsWith("http") ? people.pic : UserHelper.getImgUrl() + people.pic;
            // The default avatar serves as both the placeholder while loading and the fallback on
            // error.
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.my)
                    .error(R.drawable.my)
                    .transform(new CircleTransform())
                    .into(holder.ivHead);
        }
        // The tel text gets its own listener, which makes it clickable, so a tap on it goes to the
        // dialer rather than to the row.
        holder.tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number does nothing, so the dialer never opens with a blank number.
                if (!TextUtil.isEmpty(people.tel)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + people.tel));
                    // NEW_TASK is needed because the context is a plain Context, and starting an
                    // activity from a non-Activity context requires the flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child clicks to its listener.
        return true;
    }

    static class GroupHolder {
        TextView tvRole;
    }

    static class ChildHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvTel;
        TextView tvStatus;
    }
}
