/*
 * Shows template entries in a RecyclerView as a single-choice list, each row holding a name and a
 * checkbox. Tapping a row's layout toggles that template, clears every other one, and redraws all
 * rows from the isSelect fields. The caller reads the choice back through getList, which returns
 * the same list passed in. The holder's views are bound through ButterKnife.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.SelectTemplateBean;

import java.util.List;

public class SelectTemplateAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<SelectTemplateBean> list;

    public SelectTemplateAdapter(Context context, List<SelectTemplateBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_template, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // A null name is shown as an empty string so a recycled row does not keep the previous
        // template's name.
        if (list.get(position).templateName != null) {
            viewHolder.tvTemplateName.setText(list.get(position).templateName);
        } else {
            viewHolder.tvTemplateName.setText("");
        }

        viewHolder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state inverts the tapped item, so tapping the chosen template leaves
                // none selected.
                boolean isSelect = !(list.get(position).isSelect);

                // Example: item 2 selected and item 0 tapped. Item 0 becomes true and items 1 and
                // 2 become false.
                for (int m = 0; m < list.size(); m++) {
                    if (m == position) {
                        list.get(m).isSelect = isSelect;
                    } else {
                        list.get(m).isSelect = false;
                    }
                }
                // The previously selected row may sit anywhere in the list, so a full refresh is
                // needed to uncheck it.
                notifyDataSetChanged();
            }
        });


        // The checkbox only mirrors the field and has no listener of its own. It is set on every
        // bind so recycled rows stay accurate.
        viewHolder.cbSelect.setChecked(list.get(position).isSelect);
    }


    public List<SelectTemplateBean> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.tv_template_name)
        TextView tvTemplateName;
        @BindView(R.id.ll_layout)
        LinearLayout ll_layout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields; this must happen before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
