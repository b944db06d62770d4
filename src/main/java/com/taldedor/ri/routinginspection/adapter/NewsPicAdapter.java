/*
 * Shows a grid of news thumbnails, loading each URL with Picasso into an image cell. Cells are
 * recycled through a ViewHolder.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldedor.ri.routinginspection.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewsPicAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflator;
    /**
     * The empty list is replaced by the constructor argument, and the row count comes from that
     * list.
     */
    private List<String> mList = new ArrayList<>();

    public NewsPicAdapter(Activity c, List<String> mList) {
        context = c;
        mInflator = c.getLayoutInflater();
        this.mList = mList;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when there is no recycled cell, and otherwise reuses the holder stored in
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_news_pic, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is scaled to 100×100 pixels. The placeholder shows while the image loads and
        // the error drawable shows if the load fails. Calling into() again on a recycled ImageView
        // replaces the request it had before, so a cell never ends up with another position's
        // image.
        Picasso.with(context).load(mList.get(position)).resize(100, 100)
                .placeholder(R.drawable.icon_jiazaizhong) // optional
                .error(R.drawable.moren)         // optional
                .into(holder.imageView);
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
    }
}
