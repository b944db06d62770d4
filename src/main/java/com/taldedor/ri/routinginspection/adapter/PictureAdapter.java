/*
 * Shows a grid of image thumbnails from a list of path strings. Each cell's picture comes from the
 * static load method, which PictureInfoAdapter also calls. getView reuses recycled cells through a
 * ViewHolder tag and hands the path and the cell's ImageView to load. load picks the image source
 * from the path's form and lets Picasso resize, crop and display it.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.calrira.timeselector.TextUtil;

import java.io.File;
import java.util.List;

/**
 * 图片缩略图网格适配器。
 * An entry is loaded the way DrawingInfoActivity shows it when tapped: an "http" address as it
 * is, a "Documents" path from the image server (UserHelper.getImgUrl()), anything else as a local
 * file.
 */
public class PictureAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;

    public PictureAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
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
        load(context, data.get(position), holder.imageView);
        return convertView;
    }

    /**
     * 按地址类型加载缩略图
     */
    static void load(Context context, String path, ImageView imageView) {
        // An empty path shows the default image at once and starts no request.
        if (TextUtil.isEmpty(path)) {
            imageView.setImageResource(R.drawable.moren);
            return;
        }
        // Trimming first keeps leading whitespace from hiding an "http" prefix; without it, such a
        // value would fall through to the local-file branch.
        path = path.trim();
        RequestCreator request;
        // The checks run in order, so an http address that also contains "Documents" is loaded as
        // given and is not prefixed with the image server address.
        if (path.startsWith("http")) {
            request = Picasso.with(context).load(path);
        } else if (path.contains("Documents")) {
            request = Picasso.with(context).load(UserHelper.getImgUrl() + path);
        } else {
            // Anything that is neither an http address nor a "Documents" path is read from local
            // storage as a File.
            request = Picasso.with(context).load(new File(path));
        }
        // Picasso decodes to 200x200 and center-crops to fill the cell, showing the loading
        // drawable meanwhile and the default image on failure; into(imageView) also replaces any
        // earlier request for the same recycled ImageView.
        request.resize(200, 200).centerCrop()
                .placeholder(R.drawable.icon_jiazaizhong)
                .error(R.drawable.moren)
                .into(imageView);
    }

    static class ViewHolder {
        ImageView imageView;
    }
}
