/*
 * Backs a grid of certificate pictures, one image per cell. Each cell's address is the base URL
 * from UserHelper joined to a stored path, loaded with Picasso. Cells are recycled through a
 * ViewHolder held in the view's tag.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 证书图片
 */

public class CertificatePicAdapter extends BaseAdapter {
    /**
     * The empty list set here is replaced by the constructor argument.
     */
    private List<String> mList = new ArrayList<>();
    private Activity context;
    private LayoutInflater mInflator;

    public CertificatePicAdapter(Activity context, List<String> mList) {
        this.context = context;
        mInflator = context.getLayoutInflater();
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
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_certificate_pic, null);

            holder.imageView = convertView.findViewById(R.id.imageview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // No separator is inserted between the base and the path, so each stored path must already
        // fit the base's ending.
        String url = UserHelper.getImgUrl() + mList.get(i);
        // Picasso shows the loading drawable until the image arrives and the fallback drawable if
        // it fails. Loading into a recycled ImageView replaces any earlier request for that view.
        Picasso.with(context).load(url).placeholder(R.drawable.icon_jiazaizhong).error(R.drawable.moren).into(holder.imageView);

        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
    }
}
