/*
 * Shows a list of departments as a row of names, each followed by a next arrow except the last.
 * When a row is bound, its position is stored in the item view's tag. The adapter itself is the
 * single click listener for every row, so onClick reads that tag and passes the position to
 * whatever OnItemClickListener was set. refresh swaps in a new list and rebinds every row.
 */
package com.calrira.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrira.R;
import com.calrira.bean.PickLinkmanBean;

import java.util.List;

public class CrosswiseDeptAdapter extends RecyclerView.Adapter<CrosswiseDeptAdapter.MyViewHolder>
    implements View.OnClickListener {
  private Context context;
  private List<PickLinkmanBean.Dept_data> list;
  //声明定义的监听
  private OnItemClickListener mOnItemClickListener = null;

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  public CrosswiseDeptAdapter(Context context, List<PickLinkmanBean.Dept_data> list) {
    this.context = context;
    this.list = list;
  }

  @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.top_select_dept_item, null, false);
    MyViewHolder holder = new MyViewHolder(view);
    holder.tv_top_dept = view.findViewById(R.id.tv_top_dept);
    holder.iv_next = view.findViewById(R.id.iv_next);
    // One listener serves all rows, so the position has to come from the tag set in
    // onBindViewHolder rather than from this holder.
    view.setOnClickListener(this);
    return holder;
  }

  @Override public void onBindViewHolder(MyViewHolder holder, int position) {
    holder.tv_top_dept.setText(list.get(position).getDept_name());
    holder.itemView.setTag(position);
    // Only the final item hides its arrow. With three departments, positions 0 and 1 show it and
    // position 2 does not. The else branch is needed because a recycled holder may still carry
    // GONE from an earlier bind.
    if (position == list.size() - 1) {
      holder.iv_next.setVisibility(View.GONE);
    } else {
      holder.iv_next.setVisibility(View.VISIBLE);
    }
  }

  @Override public int getItemCount() {
    return list.size();
  }

  //为ViewHolder中的View设置监听
  @Override public void onClick(View view) {
    // With no listener set, clicks are ignored.
    if (mOnItemClickListener != null) {
      //注意这里使用getTag方法获取position
      mOnItemClickListener.onItemClick(view, (int) view.getTag());
    }
  }

  //提供给外界的设置监听方法
  public void setOnItemClickListener(OnItemClickListener p_oOnItemClickListener) {
    this.mOnItemClickListener = p_oOnItemClickListener;
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {

    private TextView tv_top_dept;
    private ImageView iv_next;

    public MyViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Keeps the passed list by reference and redraws every row, which also moves the hidden arrow to
   * the new last item.
   */
  public void refresh(List<PickLinkmanBean.Dept_data> list) {
    this.list = list;
    notifyDataSetChanged();
  }
}
