/*
 * Lists fire standards, each row showing the title, the creator with the date, and a content block
 * that stays hidden unless the row is expanded. The expanded set holds the keys of open rows.
 * getView sets the content's visibility from that set, and a row click toggles the row's key and
 * refreshes the list so the change is redrawn. Rows are recycled through a ViewHolder tag, so
 * visibility has to be set on every bind.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.TradeStandardListBean;
import com.calrira.timeselector.TextUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 消防标准列表适配器。
 * A row shows the title, creator and date; tapping it shows or hides the standard's content
 * below the title. Open rows are remembered by StandardID, so paging keeps them open.
 */
public class TradeStandardListAdapter extends BaseAdapter {
    private Context context;
    private List<TradeStandardListBean.TradeStandardInfo> data;
    /**
     * Keys of expanded rows: the StandardID, or the position as text when the ID is null. This
     * class only adds and removes keys, so keys of rows that left data simply stay unused.
     */
    private Set<String> expanded = new HashSet<>();

    public TradeStandardListAdapter(Context context, List<TradeStandardListBean.TradeStandardInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trade_standard_row, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_standard_title);
            holder.tvInfo = (TextView) convertView.findViewById(R.id.tv_standard_info);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_standard_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TradeStandardListBean.TradeStandardInfo info = data.get(position);
        holder.tvTitle.setText(info.getTitle());
        String time = info.getCreateTime() == null ? "" : info.getCreateTime();
        // Keeps only the first 10 characters of the creation time, which is the date part for a
        // value in yyyy-MM-dd HH:mm:ss form.
        if (time.length() > 10) {
            time = time.substring(0, 10);
        }
        // The creator name and four spaces come first only when a name is present, so a missing
        // name leaves just the date.
        holder.tvInfo.setText((TextUtil.isEmpty(info.getCreateName()) ? "" : info.getCreateName() + "    ") + time);
        holder.tvContent.setText(info.getContent());
        // A row with a null StandardID is keyed by its position as text, for example "3" for the
        // fourth row.
        final String key = info.getStandardID() == null ? String.valueOf(position) : info.getStandardID();
        // Set on every bind because a recycled row may have been expanded for another item.
        holder.tvContent.setVisibility(expanded.contains(key) ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set.remove returns false when the key was absent, so one call both closes an
                // open row and signals when to add the key to open a closed one.
                if (!expanded.remove(key)) {
                    expanded.add(key);
                }
                // Rebinds the visible rows so the changed content visibility takes effect.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvInfo;
        TextView tvContent;
    }
}
