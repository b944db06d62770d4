/*
 * Shows patrol objects as a multi-choice list and keeps the owning SelectSocietyUnitActivity's
 * collection of chosen objects in step with each bean's isSelect flag. Each tap adds the bean to
 * that collection or removes it, then flips the flag and the checkbox in place without redrawing
 * other rows.
 */
package com.taldedor.ri.routinginspection.adapter;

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
import com.taldedor.ri.routinginspection.activity.supervision.SelectSocietyUnitActivity;
import com.taldedor.ri.routinginspection.bean.PatrolObjectBean;

import java.util.List;

/**
 * description：选择巡更对象
 */
public class SelectPatrolObjectAdapter extends RecyclerView.Adapter {

    private SelectSocietyUnitActivity context;
    private List<PatrolObjectBean> list;

    public SelectPatrolObjectAdapter(SelectSocietyUnitActivity context, List<PatrolObjectBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_patrol_object, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (list.get(position).patrolObjectName != null) {
            viewHolder.tvObjectName.setText(list.get(position).patrolObjectName);
        } else {
            viewHolder.tvObjectName.setText("");
        }
        viewHolder.cbSelect.setChecked(list.get(position).isSelect);

        viewHolder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read before it is flipped, and it decides whether the bean is
                // removed or added. Removal relies on the collection finding this same bean. For
                // example, an unselected bean is added, its flag becomes true and its box is
                // checked, and a second tap removes it again.
                boolean isSelect = list.get(position).isSelect;
                if (isSelect){
                    context.getObjLists().remove(list.get(position));
                }else {
                    context.getObjLists().add(list.get(position));
                }
                list.get(position).isSelect = !isSelect;
                // Only this row's checkbox changes, so no notify call is made.
                viewHolder.cbSelect.setChecked(!isSelect);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public List<PatrolObjectBean> getList() {
        return list;
    }

    /**
     * Replaces only this adapter's list. The activity's collection of chosen objects is not
     * touched here, so beans chosen earlier stay in it.
     */
    public void refresh(List<PatrolObjectBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.tv_object_name)
        TextView tvObjectName;
        @BindView(R.id.ll_layout)
        LinearLayout ll_layout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
