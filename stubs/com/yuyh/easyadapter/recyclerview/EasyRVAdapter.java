// Stand-in for yuyh EasyAdapter (com.yuyh.easyadapter), which no reachable registry serves:
// a RecyclerView adapter over a list that inflates one of the given layouts per item and hands
// each item to the subclass's onBindData; item clicks go to an OnItemClickListener.
package com.yuyh.easyadapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class EasyRVAdapter<T> extends RecyclerView.Adapter<EasyRVHolder> {

    protected Context mContext;
    protected List<T> mList;
    protected int[] layoutIds;
    protected LayoutInflater mLInflater;

    private OnItemClickListener<T> itemClickListener;

    public EasyRVAdapter(Context context, List<T> list, int... layoutIds) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<T>() : list;
        this.layoutIds = layoutIds;
        this.mLInflater = LayoutInflater.from(context);
    }

    @Override
    public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutIds == null || layoutIds.length == 0) {
            throw new IllegalArgumentException("EasyRVAdapter needs at least one layout id");
        }
        int index = viewType < 0 || viewType >= layoutIds.length ? 0 : viewType;
        View view = mLInflater.inflate(layoutIds[index], parent, false);
        return new EasyRVHolder(mContext, index, view);
    }

    @Override
    public void onBindViewHolder(final EasyRVHolder holder, int position) {
        final T item = mList.get(position);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, pos, mList.get(pos));
                }
            }
        });
        onBindData(holder, position, item);
    }

    @Override
    public int getItemViewType(int position) {
        return getLayoutIndex(position, mList.get(position));
    }

    /** 多布局时由子类按条目返回布局下标，默认用第一个布局 */
    public int getLayoutIndex(int position, T item) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    protected abstract void onBindData(EasyRVHolder viewHolder, int position, T item);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }
}
