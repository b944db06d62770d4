/*
 * Lists the options of one PatrolTemplate as check boxes and writes each tap back into the
 * option's isCheck flag. A template with typeId "1" behaves as single choice, tracked through
 * index and the check box last ticked; any other typeId toggles each option on its own. The
 * template object is shared with the caller, so the flags the caller reads afterwards reflect the
 * taps.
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
import com.taldedor.ri.routinginspection.bean.PatrolTemplateBean;

public class OptionAdapter extends BaseAdapter {

    /**
     * 上下文对象
     */
    private Activity context;

    private LayoutInflater mInflator;
    private PatrolTemplateBean.PatrolTemplate template;
    /**
     * In single-choice mode this is the check box of the currently chosen row; it is null until
     * the first tap and after refresh.
     */
    CheckBox checkbox;
    /**
     * Position of the chosen option in single-choice mode; -1 means no option has been chosen
     * through this adapter yet.
     */
    int index = -1;//选中单选

    public OptionAdapter(Activity context, PatrolTemplateBean.PatrolTemplate data) {
        this.context = context;
        this.template = data;
        this.mInflator = context.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return template.getOptions().size();
    }

    @Override
    public Object getItem(int i) {
        return template.getOptions().get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_template_info, null);

            viewHolder.contants_checkbox = (CheckBox) convertView.findViewById(R.id.contants_checkbox);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.ll_item_contacts_container = (LinearLayout) convertView.findViewById(R.id.ll_item_contacts_container);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Any isCheck value other than 1 is drawn as unchecked.
        if (template.getOptions().get(position).getIsCheck() == 1) {
            viewHolder.contants_checkbox.setChecked(true);
        } else {
            viewHolder.contants_checkbox.setChecked(false);
        }
        viewHolder.tv_name.setText(template.getOptions().get(position).getContent());
        viewHolder.ll_item_contacts_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.contants_checkbox.setFocusable(true);
                viewHolder.contants_checkbox.requestFocus();
                if (template.getTypeId().equals("1")) {
                    // The first pick clears every option and redraws the whole list, so boxes
                    // ticked from earlier data are cleared too. Later picks only untick the stored
                    // box and clear the option at index: with index 2, tapping row 0 sets option 2
                    // to 0 and option 0 to 1, and index becomes 0, without a full redraw.
                    if (index == -1) {
                        for (int i = 0; i < template.getOptions().size(); i++) {
                            template.getOptions().get(i).setIsCheck(0);
                        }
                        checkbox = viewHolder.contants_checkbox;
                        viewHolder.contants_checkbox.setChecked(true);
                        template.getOptions().get(position).setIsCheck(1);
                        index = position;
                        notifyDataSetChanged();
                    } else {
                        checkbox.setChecked(false);
                        template.getOptions().get(index).setIsCheck(0);
                        checkbox = viewHolder.contants_checkbox;
                        viewHolder.contants_checkbox.setChecked(true);
                        template.getOptions().get(position).setIsCheck(1);
                        index = position;
                    }
                } else {
                    if (template.getOptions().get(position).getIsCheck() == 1) {
                        template.getOptions().get(position).setIsCheck(0);
                        viewHolder.contants_checkbox.setChecked(false);
                    } else {
                        template.getOptions().get(position).setIsCheck(1);
                        viewHolder.contants_checkbox.setChecked(true);
                    }
                }
            }
        });
        return convertView;
    }


    //刷新数据
    public void refresh(PatrolTemplateBean.PatrolTemplate data) {
        // Replaces the template and redraws; index and checkbox are reset.
        this.template = data;
        // After the reset, the next single-choice tap takes the first-pick path, which clears all
        // options of the new template instead of touching a position from the old one.
        index = -1;
        checkbox = null;
        this.notifyDataSetChanged();

    }

    static class ViewHolder {
        CheckBox contants_checkbox;
        TextView tv_name;
        LinearLayout ll_item_contacts_container;
    }
}
