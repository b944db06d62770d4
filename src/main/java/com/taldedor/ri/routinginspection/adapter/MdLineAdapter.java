/*
 * Lists monitored lines from MdLineBean.Data, one row per entry, showing the line name and a
 * device status label with a red circle for alarm or a green one for normal. Unless the adapter
 * type is "0308", each row also shows an air-switch label reading closed when LineState is 1 and
 * open otherwise. The type is fixed at construction and applies to every row alike.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.MdLineBean;

import java.util.List;

public class MdLineAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflator;
    private List<MdLineBean.Data> datas;
    /**
     * Compared with equals on every bind, so it must be non-null.
     */
    private String type;

    public MdLineAdapter(Activity context, List<MdLineBean.Data> list, String type) {
        super();
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.datas = list;
        this.type = type;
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
            view = context.getLayoutInflater().inflate(R.layout.item_lines, null);
            viewHolder.tv_line_num = view.findViewById(R.id.tv_line_num);
            viewHolder.view = view.findViewById(R.id.view);
            viewHolder.tv_air_switch = view.findViewById(R.id.tv_air_switch);
            viewHolder.tv_state = view.findViewById(R.id.tv_state);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MdLineBean.Data item = datas.get(i);
        viewHolder.tv_line_num.setText(item.LineName);
        // Only WarinState 1 and 0 are handled. For any other value neither branch runs, so a
        // recycled row keeps the label and circle it already had.
        if (item.WarinState == 1) {
            viewHolder.tv_state.setText("设备状态:报警");
            viewHolder.view.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_red));
        } else if (item.WarinState == 0) {
            viewHolder.tv_state.setText("设备状态:正常");
            viewHolder.view.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_green));
        }
        // the air-switch state is hidden for type "0308"
        if (type.equals("0308")) {
            // GONE rather than INVISIBLE, so the hidden label takes no space in the row.
            viewHolder.tv_air_switch.setVisibility(View.GONE);
        } else {
            viewHolder.tv_air_switch.setVisibility(View.VISIBLE);
            // Any LineState other than 1, including 0, is shown as open.
            if (item.LineState == 1) {
                viewHolder.tv_air_switch.setText("空开状态:闭合");
            } else {
                viewHolder.tv_air_switch.setText("空开状态:断开");
            }
        }
        return view;
    }

    static class ViewHolder {
        TextView tv_line_num, tv_air_switch, tv_state;
        View view;
    }
}
