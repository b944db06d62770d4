/*
 * Shows the photos picked for an inspection as a grid of thumbnails, where the last entry in the
 * list is drawn as an add tile instead of a photo. getView loads every other entry from a local
 * file path with Picasso and wires a delete button that removes that entry from the shared list
 * and redraws. The adapter keeps the list reference it was given, so each deletion also changes
 * the caller's list.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 巡检图片适配器
 */

public class InspectPictureAdapter extends BaseAdapter{
    /**
     * Replaced in the constructor by the caller's list; entries are file paths, except the last
     * one, which stands for the add tile.
     */
    private List<String> imlUrls = new ArrayList<>();
    private LayoutInflater mInflator;
    private Activity context;
    private boolean mEditable = true;
    /**
     * Keeps the activity for inflating rows and for the Picasso context.
     */
    public InspectPictureAdapter(Activity context,List<String> imlUrls){
        this.context=context;
        mInflator=context.getLayoutInflater();
        this.imlUrls = imlUrls;
    }
    @Override
    public int getCount() {
        return imlUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when an entry before a row is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Builds and tags a holder only for new rows; recycled rows reuse the holder's two image
        // views.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout's root size attributes are not applied
            // to the row.
            convertView=context.getLayoutInflater().inflate(R.layout.item_inspect_photo, null);
            holder.imageView=(ImageView)convertView.findViewById(R.id.imageview_image);
            holder.imaDelete=(ImageView)convertView.findViewById(R.id.imagebutton_delete);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // Example: with four entries, positions 0 to 2 show photos and position 3 shows the add
        // image with no delete button, so the last entry can never be removed here.
        if(position ==imlUrls.size()-1){
            holder.imageView.setImageResource(R.drawable.tianjia);
            holder.imaDelete.setVisibility(View.GONE);
        }else {
            holder.imaDelete.setVisibility(View.VISIBLE);
            // The image is loaded from disk at 200x200, with a placeholder while it loads and a
            // fallback image if decoding fails.
            Picasso.with(context)
                    .load(new File(imlUrls.get(position)))
                    .placeholder(R.drawable.icon_jiazaizhong)
                    .resize(200,200)
                    .error(R.drawable.moren)
                    .into(holder.imageView);
        }
        // A new listener is set on every bind, so a recycled delete button always acts on the
        // position it is now showing.
        holder.imaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing shifts later entries down by one; notifyDataSetChanged rebinds every
                // row so each listener gets its new position.
                imlUrls.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        ImageView imaDelete;
    }
    /**
     * Declares a callback with the position of a deleted item.
     */
    public interface OnItemChangedListener {
        void onItemDelete(int position);
    }
}
