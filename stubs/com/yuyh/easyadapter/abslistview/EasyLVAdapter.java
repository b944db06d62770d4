// Stand-in for yuyh EasyAdapter (com.yuyh.easyadapter), which no reachable registry serves:
// a BaseAdapter over a list that inflates the given layout, reuses rows through EasyLVHolder and
// hands each item to the subclass's convert.
package com.yuyh.easyadapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class EasyLVAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected int[] layoutIds;
    protected LayoutInflater mLInflater;

    public EasyLVAdapter(Context context, List<T> list, int... layoutIds) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<T>() : list;
        this.layoutIds = layoutIds;
        this.mLInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This stub always uses layout 0, so any extra layout ids are never inflated. The library
        // picks each row's layout through an overridable getLayoutIndex.
        int index = 0;
        EasyLVHolder holder = convertView == null ? null : (EasyLVHolder) convertView.getTag();
        if (holder == null || holder.mLayoutIndex != index) {
            View view = mLInflater.inflate(layoutIds[index], parent, false);
            holder = new EasyLVHolder(view, index);
        }
        convert(holder, position, mList.get(position));
        return holder.getConvertView();
    }

    public abstract void convert(EasyLVHolder holder, int position, T item);
}
