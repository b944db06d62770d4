/*
 * Lists the inspection types, one row per entry in the list of ChedkedInspectBean.Data items. Each
 * row inflates item_inspect_type, and a holder caches its text label, radio group with its two
 * state buttons and its grid view. getView caches and reuses these widget references; no values
 * from the list entries are written into them.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.ChedkedInspectBean;

import java.util.List;

/**
 * 巡检类型适配器
 */

public class InspectTypeAdapter extends BaseAdapter{
    /**
     * The row count comes from this list's size.
     */
    private List<ChedkedInspectBean.Data> datas;
    private LayoutInflater mInflator;
    private Activity context;
    /**
     * Keeps the list reference as given, so later changes made by the caller show up on the next
     * redraw.
     */
    public InspectTypeAdapter(Activity context,List<ChedkedInspectBean.Data> datas){
        this.context=context;
        mInflator=context.getLayoutInflater();
        this.datas = datas;
    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows look up their five widgets once; recycled rows read the holder back from the
        // view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView=context.getLayoutInflater().inflate(R.layout.item_inspect_type, null);
            holder.gridView=(GridView)convertView.findViewById(R.id.gridView);
            holder.rg_state=(RadioGroup)convertView.findViewById(R.id.rg_state);
            holder.rb_normal=(RadioButton)convertView.findViewById(R.id.rb_normal);
            holder.rb_abnormal=(RadioButton)convertView.findViewById(R.id.rb_abnormal);
            holder.tv_type=(TextView)convertView.findViewById(R.id.tv_type);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // Tagging after both branches stores the same holder again on recycled rows, which has no
        // further effect.
        convertView.setTag(holder);
        return convertView;
    }
    /**
     * Holds the widget references found in one row's layout.
     */
    static class ViewHolder {
         private TextView tv_type;
         private RadioGroup rg_state;
         private RadioButton rb_normal;
         private RadioButton rb_abnormal;
         private GridView gridView;
    }

}
