/*
 * Lists society units from the item_unit_list layout, one row per SocietyUnitsBean.SocietyUnit.
 * Each row shows the unit's name, its address and a running number padded to two digits. The
 * typeface given to the constructor is applied to the number label on every bind. refresh swaps
 * the backing list and redraws the rows.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.SocietyUnitsBean;

import java.util.List;

public class BanksAdapter extends BaseAdapter {
    private List<SocietyUnitsBean.SocietyUnit> datas;
    private Activity context;
    private LayoutInflater mInflator;
    private Typeface typeface;

    public BanksAdapter(Activity context, List<SocietyUnitsBean.SocietyUnit> datas, Typeface typeface) {
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.datas = datas;
        this.typeface = typeface;
    }

    @Override
    public int getCount() {
        // The list must not be null, because its size is read directly.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns null for every position, so callers need the list they passed in to reach a
        // unit.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_unit_list, null);
            holder.tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_unit.setText(datas.get(position).getUnitName());
        holder.tv_address.setText(datas.get(position).getUnitAddress());
        // The typeface is set on each bind, so recycled rows also use the adapter's typeface.
        holder.tv_num.setTypeface(typeface);
        // Numbering starts at 1, and values below 10 get a leading zero. Position 0 shows 01,
        // position 9 shows 10, and position 99 shows 100 with nothing cut off.
        int num=position+1;
        String numStr="";
        if (num<10){
            numStr="0"+num;
        }else {
            numStr=""+num;
        }
        holder.tv_num.setText(numStr);
        return view;
    }

    static class ViewHolder {
        private TextView tv_unit;
        private TextView tv_address;
        private TextView tv_num;
    }

    /**
     * This stores the new list reference, and notifyDataSetChanged makes the list rebuild its
     * rows, numbers included.
     */
    public void refresh(List<SocietyUnitsBean.SocietyUnit> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}
