/*
 * ViewPager that sizes its height to the page currently selected, for use inside a scrolling
 * parent. Pages register their root views by position, and resetHeight records the current
 * position and requests a layout. onMeasure then measures that page's view with no height limit
 * and fixes the pager to that height.
 */
package com.taldedor.ri.routinginspection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 高度随当前页内容变化的ViewPager（放在ScrollView里用）：
 * 各页把自己的根布局按位置登记（setObjectForPosition），翻页时resetHeight(位置)按那一页的内容重设高度
 */
public class CustomViewPager extends ViewPager {

    private final Map<Integer, View> mChildrenViews = new HashMap<>();
    /**
     * Starts at 0, so the first page is used for sizing until resetHeight is called.
     */
    private int current;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no view registered for the position, the pager measures normally with the spec it
        // was given.
        View child = mChildrenViews.get(current);
        if (child != null) {
            // UNSPECIFIED lets the page report its full content height instead of being capped by
            // the parent.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            if (height > 0) {
                // A measured height of 0 keeps the incoming spec, so an empty page does not
                // collapse the pager.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 切到第position页时调用，按该页内容重新测量高度
     */
    public void resetHeight(int position) {
        current = position;
        // Only requests a layout; the new height takes effect in the next onMeasure.
        requestLayout();
    }

    /**
     * 登记第position页的根布局
     */
    public void setObjectForPosition(View view, int position) {
        // Putting a view at the same position again replaces the earlier one, and the map keeps
        // the views it holds.
        mChildrenViews.put(position, view);
    }
}
