/*
 * Shows patrol categories as a single-choice list backed by the isSelect flag on each bean.
 * Tapping a row toggles that bean, clears every other bean and redraws all rows, so at most one
 * bean is selected at a time. Callers read the choice by checking the flags through getList.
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
import com.taldedor.ri.routinginspection.bean.SelectClassifyBean;

import java.util.List;

/**
 * description：选择巡更分类
 */
public class SelectClassifyAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SelectClassifyBean> list;

    public SelectClassifyAdapter(Context context, List<SelectClassifyBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_classify, parent, false);
        return new ViewHolder(view);
    }

    public List<SelectClassifyBean> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.cbSelect.setChecked(list.get(position).isSelect);
        // A null name shows empty text, so a recycled row never keeps the previous category's
        // name.
        if (list.get(position).type_name != null) {
            viewHolder.tvClassifyName.setText(list.get(position).type_name);
        } else {
            viewHolder.tvClassifyName.setText("");
        }
        viewHolder.cbSelect.setChecked(list.get(position).isSelect);

        viewHolder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 单选：切换当前项，其余项取消选中
                boolean isSelect = !list.get(position).isSelect;
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).isSelect = isSelect;
                    } else {
                        list.get(i).isSelect = false;
                    }
                }
                // A full redraw is needed because the previously selected row elsewhere in the
                // list also changed, and rebinding gives every row a listener for its current
                // position. For example, with item 2 selected, tapping item 0 sets item 0 true and
                // item 2 false, and tapping item 0 again leaves nothing selected.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.tv_classify_name)
        TextView tvClassifyName;
        @BindView(R.id.ll_layout)
        LinearLayout ll_layout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
