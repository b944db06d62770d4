/*
 * Shows the photos of one inspection type from a list of ImlUrl entries, reading each entry's
 * address and passing it to PictureAdapter.load so the address is resolved the same way
 * everywhere. Recycled cells keep their ImageView in a ViewHolder tag.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.PollingInfoBean;

import java.util.List;

/**
 * 巡检记录里一个检查类型的照片网格；地址取 ImlUrl.getImlUrl()，加载方式同 PictureAdapter。
 */
public class PictureInfoAdapter extends BaseAdapter {
    private Context context;
    private List<PollingInfoBean.ImlUrl> data;

    public PictureInfoAdapter(Context context, List<PollingInfoBean.ImlUrl> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells and asks for no items; getItem
        // would still throw on null if called directly.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_picture_row, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind reloads the image for the current position; Picasso replaces any pending
        // request still aimed at the recycled cell's ImageView.
        PictureAdapter.load(context, data.get(position).getImlUrl(), holder.imageView);
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
    }
}
