/*
 * Fills a popup menu list in which each entry is a two-element string row: the title and a flag
 * where "1" marks the selected entry. Rows are recycled through a ViewHolder kept in the view's
 * tag. The selected entry shows its icon and white text, and the others show gray text with the
 * icon hidden.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;

/**
 * description：右上角弹出菜单
 * 适配器
 */
public class RightButtonPopWindowAdapter extends BaseAdapter {

    private Activity context;

    private String[][] datas;

    public RightButtonPopWindowAdapter(Activity context, String[][] datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_right_botton_popwindow, null);
            viewHolder.tv_01 = (TextView) convertView.findViewById(R.id.tv_01);
            viewHolder.iv_01 = (ImageView) convertView.findViewById(R.id.iv_01);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_01.setText(datas[position][0]);
        // Both branches set the icon visibility and the text color, so a recycled row never keeps
        // the previous entry's look. INVISIBLE keeps the icon's space, so the titles stay aligned.
        if (TextUtils.equals(datas[position][1], "1")) {
            viewHolder.iv_01.setVisibility(View.VISIBLE);
            viewHolder.tv_01.setTextColor(Color.WHITE);
        }else{
            viewHolder.iv_01.setVisibility(View.INVISIBLE);
            viewHolder.tv_01.setTextColor(Color.GRAY);
        }
        return convertView;
    }


    class ViewHolder {
        private TextView tv_01;//标题
        private ImageView iv_01;//选中
    }

}
