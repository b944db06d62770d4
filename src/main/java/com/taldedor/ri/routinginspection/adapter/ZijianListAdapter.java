/*
 * Drives an expandable list in which each check item is one group with exactly one child. The
 * child's radio group and text box write straight back into the ZijianInfo objects of the caller's
 * list. Group rows only read TaskStatus to show finished, unfinished or not chosen; a radio change
 * sets the status and then calls notifyDataSetChanged so the group label follows. Because rows are
 * recycled, each child holder records which group it currently shows, and that index is set to -1
 * while a new item is bound, so changes made by the binding code do not land on the wrong item.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.ZijianBean;
import com.calrira.timeselector.TextUtil;

import java.util.List;

/**
 * 自检自查列表适配器。
 * Each check item is a group ("序号. 标题" and its state) with one child holding the measures,
 * a finished / unfinished choice and the completion text. The choice is written to the item's
 * TaskStatus ("1" finished, "0" unfinished) and the text to its Completion, so the screen can
 * post the list as it is.
 */
public class ZijianListAdapter extends BaseExpandableListAdapter {
    /**
     * Values stored in TaskStatus; any other value, null included, is shown as not chosen.
     */
    public static final String STATUS_FINISH = "1";
    public static final String STATUS_UNFINISH = "0";

    private Activity activity;
    /**
     * The caller's list; edits made in child rows change its items in place.
     */
    private List<ZijianBean.ZijianInfo> data;

    public ZijianListAdapter(Activity activity, List<ZijianBean.ZijianInfo> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, which is the form for that item.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child maps to the same item as its group, because the child is only that item's
        // form.
        return data.get(groupPosition);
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
        // Ids are positions, so they are not stable when the list changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_zijian_group_row, parent, false);
            holder = new GroupHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_zijian_title);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_zijian_state);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        ZijianBean.ZijianInfo info = data.get(groupPosition);
        // Numbering is the position plus 1: position 0 with title "T" gives "1. T".
        holder.tvTitle.setText((groupPosition + 1) + ". " + info.getTaskTitle());
        // Each branch sets both the text and the colour, so a recycled row never keeps the
        // previous item's colour.
        if (STATUS_FINISH.equals(info.getTaskStatus())) {
            holder.tvState.setText("已完成");
            holder.tvState.setTextColor(Color.parseColor("#33CC33"));
        } else if (STATUS_UNFINISH.equals(info.getTaskStatus())) {
            holder.tvState.setText("未完成");
            holder.tvState.setTextColor(Color.RED);
        } else {
            holder.tvState.setText("未选择");
            holder.tvState.setTextColor(Color.parseColor("#999999"));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_zijian_child_row, parent, false);
            holder = new ChildHolder();
            holder.tvMeasures = (TextView) convertView.findViewById(R.id.tv_zijian_measures);
            holder.rgStatus = (RadioGroup) convertView.findViewById(R.id.rg_zijian_status);
            holder.etCompletion = (EditText) convertView.findViewById(R.id.et_zijian_completion);
            // 一个 holder 一个 watcher；绑定新项前 group 置为 -1，避免旧项文字写进新项
            holder.etCompletion.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The range check skips writes while group is -1, and also when the index is
                    // past the end because the list has shrunk.
                    if (holder.group >= 0 && holder.group < data.size()) {
                        data.get(holder.group).setCompletion(s.toString());
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final ZijianBean.ZijianInfo info = data.get(groupPosition);
        // Must come before the setText call further down: that call fires the watcher, and with
        // the old index still set it would copy this item's completion text into the item shown
        // before.
        holder.group = -1;
        holder.tvMeasures.setText(TextUtil.isEmpty(info.getMeasures()) ? "检查要求：无" : "检查要求：" + info.getMeasures());
        // Detaching the listener first keeps check and clearCheck from firing the previous item's
        // listener and rewriting its status while this row is filled in.
        holder.rgStatus.setOnCheckedChangeListener(null);
        if (STATUS_FINISH.equals(info.getTaskStatus())) {
            holder.rgStatus.check(R.id.rb_zijian_finish);
        } else if (STATUS_UNFINISH.equals(info.getTaskStatus())) {
            holder.rgStatus.check(R.id.rb_zijian_unfinish);
        } else {
            // A missing or unknown status shows neither radio button as selected.
            holder.rgStatus.clearCheck();
        }
        holder.rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_zijian_finish) {
                    info.setTaskStatus(STATUS_FINISH);
                } else if (checkedId == R.id.rb_zijian_unfinish) {
                    info.setTaskStatus(STATUS_UNFINISH);
                } else {
                    // Any other id, such as -1 from a cleared group, leaves the status unchanged
                    // and skips the redraw.
                    return;
                }
                // 更新组上的状态文字
                notifyDataSetChanged();
            }
        });
        // A null completion becomes an empty box; this setText runs while group is still -1.
        holder.etCompletion.setText(info.getCompletion() == null ? "" : info.getCompletion());
        // From here on, typing updates this item, because the box now shows the item's own text.
        holder.group = groupPosition;
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves selectable, so the list lets them take clicks.
        return true;
    }

    static class GroupHolder {
        TextView tvTitle;
        TextView tvState;
    }

    static class ChildHolder {
        /**
         * -1 marks a holder that is not bound to any item; afterTextChanged writes nothing while
         * it holds this value.
         */
        int group = -1;
        TextView tvMeasures;
        RadioGroup rgStatus;
        EditText etCompletion;
    }
}
