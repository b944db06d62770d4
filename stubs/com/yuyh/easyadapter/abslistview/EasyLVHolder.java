// Stand-in for yuyh EasyAdapter (com.yuyh.easyadapter), which no reachable registry serves:
// the per-row holder of EasyLVAdapter; it caches the row's views and sets their content by id.
package com.yuyh.easyadapter.abslistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class EasyLVHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    /** 当前行所用布局在 layoutIds 中的下标 */
    final int mLayoutIndex;

    EasyLVHolder(View convertView, int layoutIndex) {
        this.mConvertView = convertView;
        this.mLayoutIndex = layoutIndex;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public EasyLVHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
