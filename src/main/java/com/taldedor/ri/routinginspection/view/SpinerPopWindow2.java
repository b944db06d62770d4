/*
 * Shows the caller's list in a ListView inside a popup. The adapter reads that list directly, so
 * after changing it the caller calls notifyDateSetChanged to refresh the rows. Item clicks go to
 * the listener passed to the constructor, and their positions index the same list. The popup is
 * focusable and touchable outside, with a transparent background, so a tap outside dismisses it.
 */
package com.taldedor.ri.routinginspection.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.bean.SpinerPopWindow2Bean;

import java.util.List;

/**
 * 下拉选择弹窗：列表显示各项文字（SpinerPopWindow2Bean取getStr()，其它取toString()），
 * 选中项（isSelect）标蓝；点击交给构造时传入的监听；数据改动后调notifyDateSetChanged刷新
 */
public class SpinerPopWindow2<T> extends PopupWindow {

    private static final int SELECTED_COLOR = Color.parseColor("#3399ff");

    private final Context context;
    /**
     * Kept by reference. It may be null, in which case getCount reports no rows.
     */
    private final List<T> list;
    private final ListView listView;
    private final SpinerAdapter adapter;

    public SpinerPopWindow2(Context context, List<T> list, AdapterView.OnItemClickListener clickListener) {
        super(context);
        this.context = context;
        this.list = list;
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // The divider height is 1 px.
        listView.setDividerHeight(1);
        adapter = new SpinerAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(clickListener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets the popup handle outside touches; being transparent, it
        // leaves only the ListView's white showing.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void notifyDateSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Beans show getStr(). Any other item goes through String.valueOf, so a null item shows
     * "null".
     */
    private String textOf(T item) {
        if (item instanceof SpinerPopWindow2Bean) {
            return ((SpinerPopWindow2Bean) item).getStr();
        }
        return String.valueOf(item);
    }

    private class SpinerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public T getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // Recycled rows keep the padding and text size set when they were created. Text and
            // color are set on every bind because a recycled row still carries its old values.
            if (convertView instanceof TextView) {
                textView = (TextView) convertView;
            } else {
                textView = new TextView(context);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        context.getResources().getDisplayMetrics());
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            T item = getItem(position);
            textView.setText(textOf(item));
            //选中的一项用蓝色标出
            boolean selected = item instanceof SpinerPopWindow2Bean && ((SpinerPopWindow2Bean) item).isSelect();
            // The color is reset each time, so a recycled row does not stay blue after its item
            // stops being selected.
            textView.setTextColor(selected ? SELECTED_COLOR : Color.DKGRAY);
            return textView;
        }
    }
}
