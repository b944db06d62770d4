// Stand-in for yuyh EasyAdapter (com.yuyh.easyadapter), which no reachable registry serves:
// a RecyclerView holder that caches the views of one item layout and sets their content by id.
package com.yuyh.easyadapter.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class EasyRVHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    protected Context mContext;
    /** 条目所用布局在 layoutIds 中的下标 */
    protected int mLayoutIndex;

    public EasyRVHolder(Context context, int layoutIndex, View itemView) {
        super(itemView);
        this.mContext = context;
        this.mLayoutIndex = layoutIndex;
        this.mConvertView = itemView;
    }

    /** 按 id 取子 View，取过一次后缓存 */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public View getItemView() {
        return mConvertView;
    }

    public EasyRVHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** visibility 取 View.VISIBLE / INVISIBLE / GONE */
    public EasyRVHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public EasyRVHolder setImageDrawableRes(int viewId, int drawableRes) {
        ImageView view = getView(viewId);
        view.setImageDrawable(mContext.getResources().getDrawable(drawableRes));
        return this;
    }
}
