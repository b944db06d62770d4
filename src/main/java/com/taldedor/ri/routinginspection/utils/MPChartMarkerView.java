/*
 * Chart marker that shows the tapped entry's y value. The constructor finds the first TextView in
 * the inflated layout, or adds a white one when there is none. refreshContent writes the formatted
 * value into that view each time an entry is highlighted.
 */
package com.taldedor.ri.routinginspection.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

/**
 * 点击图表时弹出的标记，显示所点数据的值。
 * 值写在布局里的第一个TextView上；布局里没有TextView时自己加一个
 */
public class MPChartMarkerView extends MarkerView {

    private final TextView tvContent;
    //最多两位小数，如 12 -> "12"，3.456 -> "3.46"
    private final DecimalFormat format = new DecimalFormat("0.##");

    public MPChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        TextView found = findTextView(this);
        if (found == null) {
            found = new TextView(context);
            found.setTextColor(Color.WHITE);
            addView(found);
        }
        tvContent = found;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before the library's refreshContent, so the marker is laid out with the
        // new value.
        tvContent.setText(format.format(e.getY()));
        super.refreshContent(e, highlight);
    }

    private static TextView findTextView(View view) {
        // Depth-first search in child order, so with several TextViews the first one met is used.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView child = findTextView(group.getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
