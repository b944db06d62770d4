/*
 * Feeds a photo grid from a list of local file paths whose last entry is not a photo but the "add"
 * cell. Photos load from disk through Picasso and carry a delete button; the last cell shows the
 * add icon with no delete button. Taps report through a single OnItemChangedListener. A delete
 * removes the path and reports its position, a tap on the add cell reports onItemAdd so the caller
 * can add a photo, and a tap on a photo opens DrawingInfoActivity with its path. The list is the
 * caller's own, so removals here change it directly.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DrawingInfoActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddPictureAdapter extends BaseAdapter {
    private LayoutInflater mInflator;
    private Activity context;
    private List<String> imlUrls=new ArrayList<>();

    /**
     * onItemDelete fires after the entry has already been removed. onItemAdd fires on a tap of the
     * add cell without anything being added here.
     */
    public interface OnItemChangedListener {
        void onItemAdd(int position);
        void onItemDelete(int position);
    }
    private boolean mEditable=true;
    private OnItemChangedListener mItemChangedListener=null;

    public AddPictureAdapter(Activity context, List<String> urls) {
        this.context =  context;
        this.mInflator = context.getLayoutInflater();
        this.imlUrls=urls;
    }

    @Override
    public int getCount() {
        return imlUrls.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; paths are read through getImlUrls instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        if (view==null){
            viewHolder=new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_inspect_photo, null);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.imageview_image);
            viewHolder.imaDelete = (ImageView) view.findViewById(R.id.imagebutton_delete);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        //填充数据
        if (position==imlUrls.size()-1){
            // Cancels any Picasso load still pending for a recycled view, otherwise a photo
            // finishing late would overwrite the add icon.
            Picasso.with(context).cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.drawable.tianjia);
            viewHolder.imaDelete.setVisibility(View.GONE);
        }else {
            // recycled views may come from the "add" cell with the delete button hidden
            viewHolder.imaDelete.setVisibility(View.VISIBLE);
            // Entries other than the last are treated as file paths and scaled to 100 by 100
            // pixels, with a loading placeholder and a fallback image on error.
            Picasso.with(context)
                    .load(new File(imlUrls.get(position)))
                    .placeholder(R.drawable.icon_jiazaizhong)
                    .error(R.drawable.moren)
                    .resize(100, 100)
                    .into(viewHolder.imageView);
        }
        viewHolder.imaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. Removal shifts later entries left and
                // notifyDataSetChanged rebinds them; for example, deleting index 1 from [a, b, c,
                // add] leaves [a, c, add] with c rebound at 1.
                imlUrls.remove(position);
                if(mItemChangedListener!=null){
                    mItemChangedListener.onItemDelete(position);
                }
                notifyDataSetChanged();
            }
        });
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add-cell check is repeated against the list's current size at tap time.
                if (position==imlUrls.size()-1){
                    if(mItemChangedListener!=null){
                        mItemChangedListener.onItemAdd(position);
                    }
                    notifyDataSetChanged();
                }else {
                    String url=imlUrls.get(position);
                    context.startActivity(new Intent(context, DrawingInfoActivity.class)
                            .putExtra("imgUrl", imlUrls.get(position)));
                }
            }
        });
        return view;
    }

    /**
     * Both this and addListener replace the single listener, so a second call drops the first.
     */
    public void setItemChangedListener(OnItemChangedListener item) {
        this.mItemChangedListener = item;
    }

    public void addListener(OnItemChangedListener item) {
        this.mItemChangedListener = item;
    }

    public void refresh(List<String> urls){
        imlUrls=urls;
        notifyDataSetChanged();
    }

    public List<String> getImlUrls(){
        return imlUrls;
    }

    static class ViewHolder {
        ImageView imageView;
        ImageView imaDelete;
    }
}
