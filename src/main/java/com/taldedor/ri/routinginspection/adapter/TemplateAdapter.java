/*
 * Shows alarm templates as a checkable list, each row holding the template's alarm type name and a
 * check box set from the bean's select flag. getView sets no listener on the check box; it only
 * copies isSelect for each position. Selection is therefore changed on the beans, and the rows
 * catch up when refresh or a notify redraws them. getDatas hands back the same list that the rows
 * are drawn from.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.AlarmTemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板的adapter
 */
public class TemplateAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflator;
    private List<AlarmTemBean.TemplateBean> datas;

    public TemplateAdapter(Activity context, List<AlarmTemBean.TemplateBean> datas){
        this.context = context;
        this.datas = datas;
        mInflator = context.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        // A new row is inflated only when no convertView is offered. Its three child views are
        // cached in a holder kept as the tag, so reused rows skip the lookups.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_select_template, null);
            viewHolder.ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
            viewHolder.cb_select = (CheckBox) view.findViewById(R.id.cb_select);
            viewHolder.tv_template_name = (TextView) view.findViewById(R.id.tv_template_name);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder)view.getTag();
        }
        viewHolder.tv_template_name.setText(datas.get(position).getAlarmTypeName());
        // The checked state is set in both branches because a reused row would otherwise keep the
        // previous item's check mark.
        if(datas.get(position).isSelect()){
            viewHolder.cb_select.setChecked(true);
        }else{
            viewHolder.cb_select.setChecked(false);
        }

        return view;
    }

    static class ViewHolder{
        LinearLayout ll_layout;
        CheckBox cb_select;
        TextView tv_template_name;
    }

    /**
     * Replaces the list reference and notifies, so the next layout pass reads counts and rows from
     * the new list.
     */
    public void refresh(List<AlarmTemBean.TemplateBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list reference. Select flags the caller changes on these beans
     * show up in the rows after the next redraw.
     */
    public List<AlarmTemBean.TemplateBean> getDatas(){
        List<AlarmTemBean.TemplateBean> templateBeans = new ArrayList<>();
        return datas;
    }
}
