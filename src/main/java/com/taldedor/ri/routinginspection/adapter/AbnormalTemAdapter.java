/*
 * Binds selectable abnormal templates to list rows, each showing the template's abnormal name and
 * a checkbox. The checkbox mirrors the bean's select flag. The adapter keeps the list reference it
 * is given, so getDatas hands back that same list and refresh swaps in a new one and redraws. The
 * checkbox is only ever set from the bean here, so code that changes a selection must update the
 * bean and then call refresh or notifyDataSetChanged.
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
import com.taldedor.ri.routinginspection.bean.AbnormalTemBean;

import java.util.ArrayList;
import java.util.List;

public class AbnormalTemAdapter extends BaseAdapter {
    private LayoutInflater mInflator;
    private Activity context;
    private List<AbnormalTemBean.TemplateBean> datas;

    public AbnormalTemAdapter(Activity context, List<AbnormalTemBean.TemplateBean> datas) {
        this.context =  context;
        this.datas=datas;
        this.mInflator = context.getLayoutInflater();
    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        // Each row is inflated once and its child views cached in a ViewHolder stored as the
        // view's tag. Recycled rows reuse that holder rather than searching the layout again.
        if (view==null){
            viewHolder=new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_select_template, null);
            viewHolder.ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
            viewHolder.cb_select = (CheckBox) view.findViewById(R.id.cb_select);
            viewHolder.tv_template_name =   view.findViewById(R.id.tv_template_name);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }

        viewHolder.tv_template_name.setText(datas.get(position).getAbnormalName());
        // Both branches set the checkbox because a recycled row may still show the previous item's
        // checked state.
        if (datas.get(position).isSelect()){
            viewHolder.cb_select.setChecked(true);
        }else {
            viewHolder.cb_select.setChecked(false);
        }
        return view;
    }

    public void refresh(List<AbnormalTemBean.TemplateBean> datas){
        this.datas =  datas;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes the caller makes to it show up
     * on the next redraw.
     */
    public List<AbnormalTemBean.TemplateBean> getDatas(){
        List<AbnormalTemBean.TemplateBean> list=new ArrayList<>();
        return  this.datas;
    }


    static class ViewHolder {
        CheckBox cb_select;
        LinearLayout ll_layout;
        TextView tv_template_name;
    }


}
