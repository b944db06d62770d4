/*
 * Shows detailed readings per line from MdLineDetailBean.Data: a title with the line name and five
 * values, CurrentLoseNum, TemperNum, CurrentNum, VoltageNum and KwhNum. Each of the five clickable
 * blocks ll0 to ll4 opens MdLinesDataActivity, passing an int "id" from 0 to 4 and the row's
 * LineID as "lineId". That 0 to 4 order is the field order MdLinesDataAdapter uses when its id
 * picks which reading to chart. Views are cached in a ViewHolder kept as the row's tag.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.MdLinesDataActivity;
import com.taldedor.ri.routinginspection.bean.MdLineDetailBean;

import java.util.List;

public class MdLineDetailAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflator;
    private List<MdLineDetailBean.Data> datas;

    public MdLineDetailAdapter(Activity context, List<MdLineDetailBean.Data> list) {
        super();
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.datas = list;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.act_md_line_detail_item, null);
            viewHolder.tv_title = view.findViewById(R.id.tv_title);
            viewHolder.tv_value1 = view.findViewById(R.id.tv_value1);
            viewHolder.tv_value2 = view.findViewById(R.id.tv_value2);
            viewHolder.tv_value3 = view.findViewById(R.id.tv_value3);
            viewHolder.tv_value4 = view.findViewById(R.id.tv_value4);
            viewHolder.tv_value5 = view.findViewById(R.id.tv_value5);
            viewHolder.ll0 = view.findViewById(R.id.ll0);
            viewHolder.ll1 = view.findViewById(R.id.ll1);
            viewHolder.ll2 = view.findViewById(R.id.ll2);
            viewHolder.ll3 = view.findViewById(R.id.ll3);
            viewHolder.ll4 = view.findViewById(R.id.ll4);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final MdLineDetailBean.Data item = datas.get(i);
        // The first row hides its title and every later row shows it. Visibility is reset in both
        // branches, so a view recycled from the first row regains its title at a later position.
        if (i == 0) {
            viewHolder.tv_title.setVisibility(View.GONE);
        } else {
            viewHolder.tv_title.setVisibility(View.VISIBLE);
        }
        // The title text is set even when hidden, which keeps the row complete if it is recycled
        // to a later position.
        viewHolder.tv_title.setText(item.LineName);
        viewHolder.tv_value1.setText(item.CurrentLoseNum);
        viewHolder.tv_value2.setText(item.TemperNum);
        // CurrentNum is turned into text with + "". Passed as a plain int, setText would read it
        // as a string resource id.
        viewHolder.tv_value3.setText(item.CurrentNum + "");
        viewHolder.tv_value4.setText(item.VoltageNum);
        viewHolder.tv_value5.setText(item.KwhNum);
        // Listeners are replaced on every bind, so each lambda captures the item for this position
        // rather than the one a recycled view first showed.
        viewHolder.ll0.setOnClickListener(view1 -> {
            // Tapping the first block sends id 0 with this row's LineID; the next four blocks
            // follow the same pattern with ids 1 to 4.
            context.startActivity(new Intent(context, MdLinesDataActivity.class).putExtra("id", 0).putExtra("lineId", item.LineID));
        });
        viewHolder.ll1.setOnClickListener(view1 -> {
            context.startActivity(new Intent(context, MdLinesDataActivity.class).putExtra("id", 1).putExtra("lineId", item.LineID));
        });
        viewHolder.ll2.setOnClickListener(view1 -> {
            context.startActivity(new Intent(context, MdLinesDataActivity.class).putExtra("id", 2).putExtra("lineId", item.LineID));
        });
        viewHolder.ll3.setOnClickListener(view1 -> {
            context.startActivity(new Intent(context, MdLinesDataActivity.class).putExtra("id", 3).putExtra("lineId", item.LineID));
        });
        viewHolder.ll4.setOnClickListener(view1 -> {
            context.startActivity(new Intent(context, MdLinesDataActivity.class).putExtra("id", 4).putExtra("lineId", item.LineID));
        });
        return view;
    }

    static class ViewHolder {
        TextView tv_title, tv_value1, tv_value2, tv_value3, tv_value4, tv_value5;
        LinearLayout ll0, ll1, ll2, ll3, ll4;
    }
}
