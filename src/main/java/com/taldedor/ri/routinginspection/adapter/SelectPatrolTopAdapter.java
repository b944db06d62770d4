/*
 * Renders a list of category entries as text rows in a RecyclerView, painting the selected one
 * yellow and the rest white, and passes each tap to a listener as the row's position. The adapter
 * only reads each bean's getSelect flag and never changes it. A click handler that changes the
 * selection must therefore update the beans itself and then notify the adapter.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.SelectPatrolTopBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPatrolTopAdapter
        extends RecyclerView.Adapter<SelectPatrolTopAdapter.BaiDuViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, so both share one instance.
     * Changes the caller makes show only after a notify call.
     */
    List<SelectPatrolTopBean.DataBean> mlist = new ArrayList<>();
    /**
     * Set through setOnItemClickLingsenner. While it is null, taps on a row do nothing.
     */
    OnItemClickLingsenner mLinsener;
    Context mContext;

    public SelectPatrolTopAdapter(Context context,List<SelectPatrolTopBean.DataBean> list) {
        mContext = context;
        mlist = list;
    }


    @Override
    public BaiDuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_top, parent, false);
        return new BaiDuViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaiDuViewHolder holder, int position) {
        SelectPatrolTopBean.DataBean dataBean = mlist.get(position);

        holder.tv_text.setText(dataBean.getCategoryName());

        // getSelect returns a Boolean object, so a null flag counts as not selected instead of
        // failing on unboxing.
        if (dataBean != null && dataBean.getSelect() != null && dataBean.getSelect()) {
            // Yellow marks the selected category; white is the default.
            holder.tv_text.setTextColor(Color.YELLOW);
        } else {
            holder.tv_text.setTextColor(Color.WHITE);
        }
        // The listener is attached again on every bind because a recycled holder may now show a
        // different position.
        holder.tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mLinsener != null) {
                    // The index reported is the position captured when this row was last bound.
                    mLinsener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class BaiDuViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_text;

        public BaiDuViewHolder(final View view) {
            super(view);
            tv_text = (TextView) view.findViewById(R.id.tv_text);
        }
    }


    public void setOnItemClickLingsenner(OnItemClickLingsenner mlinsenner) {
        mLinsener = mlinsenner;
    }

    public interface OnItemClickLingsenner {
        void onItemClick(int position);
    }
}
